/*
 * Binds the person_skeleton_item_suit_detail layout: a ConstraintLayout root with three
 * SkeletonRectView children, a Space and a plain View. The two inflate overloads build the tree
 * from the layout and route it through bind, which is also the entry point for a tree inflated
 * elsewhere. bind resolves the five IDs in a fixed order. It either constructs the binding with
 * all of them or throws naming the first ID not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemSuitDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as SkeletonRectView, so the view behind this ID must be of that class or a subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final SkeletonRectView btnEnabled;

    @NonNull
    public final SkeletonRectView ivAvatarDecor;

    /**
     * A Space draws nothing, but it is still required and exposed like the other children.
     */
    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final SkeletonRectView tvName;

    @NonNull
    public final View viewBg;

    private PersonSkeletonItemSuitDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView btnEnabled, @NonNull SkeletonRectView ivAvatarDecor,
            @NonNull Space spaceBottom, @NonNull SkeletonRectView tvName, @NonNull View viewBg) {
        this.rootView = rootView;
        this.btnEnabled = btnEnabled;
        this.ivAvatarDecor = ivAvatarDecor;
        this.spaceBottom = spaceBottom;
        this.tvName = tvName;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonSkeletonItemSuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is created without a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonItemSuitDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_skeleton_item_suit_detail, parent, false);
        // The view is added only after inflation, so that root is the layout's own root; addView
        // requires parent to be non-null in this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonSkeletonItemSuitDetailBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // btn_enabled is checked first, so if both it and tv_name are absent, the message
            // names btn_enabled.
            id = R.id.btn_enabled;
            SkeletonRectView btnEnabled = ViewBindings.findChildViewById(rootView, id);
            if (btnEnabled == null) {
                break missingId;
            }

            id = R.id.iv_avatar_decor;
            SkeletonRectView ivAvatarDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarDecor == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.tv_name;
            SkeletonRectView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Every local passed here was checked for null above, which backs the @NonNull fields.
            return new PersonSkeletonItemSuitDetailBinding((ConstraintLayout) rootView, btnEnabled,
                    ivAvatarDecor, spaceBottom, tvName, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
