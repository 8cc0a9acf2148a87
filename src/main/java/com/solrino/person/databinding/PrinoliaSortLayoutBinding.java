/*
 * Binds the sort panel layout, made of a LinearLayout root, a close icon, a tab bar, a tab
 * container and an open-text view. Both inflate overloads end in bind, which checks each required
 * id in turn and throws on the first one that is absent. The root is exposed twice, through
 * getRoot and through the sortLayout field.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PrinoliaSortLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIcon;
    /**
     * This is the same object as rootView, not a separate child. bind assigns it from the root
     * instead of looking it up by id.
     */
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final LinearLayout sortTabBar;
    @NonNull
    public final LinearLayout sortTabLayout;
    @NonNull
    public final TextView sortOpenText;

    private PrinoliaSortLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView closeIcon,
            @NonNull LinearLayout sortLayout,
            @NonNull LinearLayout sortTabBar,
            @NonNull LinearLayout sortTabLayout,
            @NonNull TextView sortOpenText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.sortLayout = sortLayout;
        this.sortTabBar = sortTabBar;
        this.sortTabLayout = sortTabLayout;
        this.sortOpenText = sortOpenText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot to a
     * container.
     */
    @NonNull
    public static PrinoliaSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoliaSortLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching. When parent is non-null, it only supplies
        // layout params, and the attach is done just below.
        View root = inflater.inflate(R.layout.prinolia_sort_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoliaSortLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that fails breaks here with id still set to the id that failed, and control
        // goes to the exception after the block.
        missingId:
        {
            id = R.id.iv_sort_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is the sort layout. It can never be
            // null, so there is no missing-id check. A root that is not a LinearLayout throws
            // ClassCastException here, before the remaining ids are checked.
            LinearLayout sortLayout = (LinearLayout) rootView;

            id = R.id.sort_tab_bar;
            LinearLayout sortTabBar = ViewBindings.findChildViewById(rootView, id);
            if (sortTabBar == null) {
                break missingId;
            }

            id = R.id.sort_tab_layout;
            LinearLayout sortTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortTabLayout == null) {
                break missingId;
            }

            id = R.id.tv_sort_open;
            TextView sortOpenText = ViewBindings.findChildViewById(rootView, id);
            if (sortOpenText == null) {
                break missingId;
            }

            return new PrinoliaSortLayoutBinding((LinearLayout) rootView, closeIcon, sortLayout, sortTabBar, sortTabLayout, sortOpenText);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
