/*
 * Wraps the inflated view_teenager_home_title layout, holding its ConstraintLayout root and three
 * required children as final fields. Both inflate overloads lead into bind, which looks up each
 * child by ID and builds the instance through the private constructor. If any child is missing,
 * the whole bind fails.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ViewTeenagerHomeTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView ivEndIcon;

    @NonNull
    public final AppCompatImageView ivStartIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ViewTeenagerHomeTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ivEndIcon, @NonNull AppCompatImageView ivStartIcon, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivEndIcon = ivEndIcon;
        this.ivStartIcon = ivStartIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ViewTeenagerHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTeenagerHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build layout params from the
        // parent. Attaching happens separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_teenager_home_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTeenagerHomeTitleBinding bind(@NonNull View rootView) {
        // Holds the ID of the child currently being looked up, so when a lookup fails the
        // exception below names the first missing view.
        int id;
        missingId: {
            id = R.id.iv_end_icon;
            AppCompatTextView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEndIcon == null) {
                break missingId;
            }

            id = R.id.iv_start_icon;
            AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStartIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast unchecked, so a view that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ViewTeenagerHomeTitleBinding((ConstraintLayout) rootView, ivEndIcon,
                    ivStartIcon, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
