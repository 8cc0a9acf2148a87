/*
 * Binds the live_pk_info_dialog layout: a ConstraintLayout root holding a detail image, a tab
 * layout and a pager. Callers either use one of the two inflate overloads, which both end in bind,
 * or hand an existing root to bind directly. bind returns a binding only when all three ids
 * resolve, and otherwise throws naming the first one that did not.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class LivePkInfoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView detailImage;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final BottomSheetViewPager viewPager;

    private LivePkInfoDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView detailImage, @NonNull KilaTabLayout tabLayout,
            @NonNull BottomSheetViewPager viewPager) {
        this.rootView = rootView;
        this.detailImage = detailImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePkInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root proper layout params while keeping the
        // inflated root as the returned view, which bind needs to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.live_pk_info_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePkInfoDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        // The lookup order is iv_detail, tab_layout, view_pager. For example, with both tab_layout
        // and view_pager absent, the exception names tab_layout.
        missingId: {
            id = R.id.iv_detail;
            AppCompatImageView detailImage = ViewBindings.findChildViewById(rootView, id);
            if (detailImage == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new LivePkInfoDialogBinding((ConstraintLayout) rootView, detailImage, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
