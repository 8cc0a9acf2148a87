/*
 * Binds the upgrade task progress layout. inflate builds the tree from
 * R.layout.layout_upgrade_task_progress, and bind requires a LinearLayout and a ProgressBar
 * beneath a RelativeLayout root before constructing the binding. The root is exposed both through
 * getRoot and as the public contentView field.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutUpgradeTaskProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llGiftPackContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Refers to the same RelativeLayout as rootView, not to a separate child.
     */
    @NonNull
    public final RelativeLayout contentView;

    private LayoutUpgradeTaskProgressBinding(@NonNull RelativeLayout rootView,
        @NonNull LinearLayout llGiftPackContainer, @NonNull ProgressBar progressBar,
        @NonNull RelativeLayout contentView) {
        this.rootView = rootView;
        this.llGiftPackContainer = llGiftPackContainer;
        this.progressBar = progressBar;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpgradeTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is inflated detached and without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpgradeTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters here, while attaching is left to the explicit
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_upgrade_task_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpgradeTaskProgressBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.ll_gift_pack_container;
            LinearLayout llGiftPackContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGiftPackContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Only reached after both children are found; a root of another type throws
            // ClassCastException here.
            RelativeLayout contentView = (RelativeLayout) rootView;

            return new LayoutUpgradeTaskProgressBinding((RelativeLayout) rootView, llGiftPackContainer, progressBar,
                contentView);
        }
        // getResourceName turns the failed id into its package:type/name form for the message. For
        // example, it names progressBar when only ll_gift_pack_container was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
