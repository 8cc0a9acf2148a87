/*
 * Binds the pet growth record dialog layout to typed view references. inflate builds the view tree
 * from live_dialog_pet_growth_record and hands its root to bind. Callers can also pass an already
 * inflated root straight to bind. bind looks up ten required child views by id in a fixed order
 * and stores them, with the ConstraintLayout root, in one holder whose references never change. If
 * any id resolves to no view, binding ends with a NullPointerException naming that id, so a
 * binding that is returned always holds all ten views.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

/**
 * Each public field is final and is set once in the private constructor. The fields hold
 * references to views inside the root, so changes made through them act on the displayed tree.
 */
public final class LiveDialogPetGrowthRecordBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers cannot swap the root while the
     * child fields still point into it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final ViewStub emptyView;
    @NonNull
    public final ImageFilterView ivBg;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final Space spaceBottom;
    /**
     * The footer and the header are typed as plain View, so bind accepts any view class under
     * these two ids without a cast failure.
     */
    @NonNull
    public final View swipeLoadMoreFooter;
    @NonNull
    public final View swipeRefreshHeader;
    @NonNull
    public final UxinRecyclerView swipeTarget;
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;
    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private LiveDialogPetGrowthRecordBinding(
        @NonNull ConstraintLayout root,
        @NonNull Barrier barrierBottom,
        @NonNull ViewStub emptyView,
        @NonNull ImageFilterView ivBg,
        @NonNull AppCompatImageView ivTitle,
        @NonNull Space spaceBottom,
        @NonNull View swipeLoadMoreFooter,
        @NonNull View swipeRefreshHeader,
        @NonNull UxinRecyclerView swipeTarget,
        @NonNull SwipeToLoadLayout swipeToLoadLayout,
        @NonNull AppCompatTextView tvConfirm
    ) {
        this.rootView = root;
        this.barrierBottom = barrierBottom;
        this.emptyView = emptyView;
        this.ivBg = ivBg;
        this.ivTitle = ivTitle;
        this.spaceBottom = spaceBottom;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogPetGrowthRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no parent to build LayoutParams from the root's
        // layout_ attributes, so those attributes are dropped until the root is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogPetGrowthRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false. The root therefore gets LayoutParams
        // generated by the parent but is not added yet. The explicit addView below attaches it
        // only when asked. parent must be non-null when attachToParent is true, or addView throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.live_dialog_pet_growth_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is added, so when it throws, the root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static LiveDialogPetGrowthRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.barrier_bottom;
            // findChildViewById searches the descendants of rootView and casts the match to the
            // local's declared type. A view with the right id but an unrelated class therefore
            // fails with ClassCastException, not with the missing-view exception below.
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.empty_view;
            ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // The check order decides which id is reported. If iv_title and tv_confirm are both
            // absent, the block exits here at iv_title, and the message names only iv_title.
            id = R.id.iv_title;
            AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipe_to_load_layout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The ConstraintLayout cast happens here,
            // so a root of the wrong type that is also missing a child reports the missing id
            // first.
            return new LiveDialogPetGrowthRecordBinding((ConstraintLayout) rootView, barrierBottom,
                emptyView, ivBg, ivTitle, spaceBottom, swipeLoadMoreFooter, swipeRefreshHeader,
                swipeTarget, swipeToLoadLayout, tvConfirm);
        }
        // Reached only through a break, so id still holds the value assigned just before the
        // failed lookup. getResourceName turns it into the full package:type/entry form, for
        // example ending in id/iv_bg.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
