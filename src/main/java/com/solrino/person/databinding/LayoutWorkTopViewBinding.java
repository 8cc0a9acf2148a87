/*
 * Binds the work top view layout. bind finds the child under filter_tip_layout and wraps it in a
 * LayotWorkCountAndTypBinding, then finds a TitleBar, and returns a binding over the LinearLayout
 * root. Callers reach the child's own views through filterTipBinding rather than through fields
 * here.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class LayoutWorkTopViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the filter_tip_layout child; it is held instead of the raw view.
     */
    @NonNull
    public final LayotWorkCountAndTypBinding filterTipBinding;

    @NonNull
    public final TitleBar titleBar;

    private LayoutWorkTopViewBinding(@NonNull LinearLayout rootView,
        @NonNull LayotWorkCountAndTypBinding filterTipBinding, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.filterTipBinding = filterTipBinding;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWorkTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree with no parent, so it stays detached and carries no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWorkTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Parent shapes layout parameters only. The addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_work_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWorkTopViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.filter_tip_layout;
            View filterTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterTipLayout == null) {
                break missingId;
            }
            // Runs before the title bar lookup. An exception thrown by the nested bind propagates
            // directly instead of reaching the missing-ID error below.
            LayotWorkCountAndTypBinding filterTipBinding = LayotWorkCountAndTypBinding.bind(filterTipLayout);

            id = R.id.tb_title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new LayoutWorkTopViewBinding((LinearLayout) rootView, filterTipBinding, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
