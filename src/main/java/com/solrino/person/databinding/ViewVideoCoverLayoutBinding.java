/*
 * Wraps the view_video_cover_layout layout, whose root is an RCRelativeLayout holding two required
 * ImageViews. inflate builds the view hierarchy and hands it to bind, which resolves both children
 * by ID before the private constructor stores them. If either child is absent, bind throws instead
 * of returning a partial binding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class ViewVideoCoverLayoutBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView ivCenterIcon;

    @NonNull
    public final ImageView ivWorkCover;

    private ViewVideoCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
            @NonNull ImageView ivCenterIcon, @NonNull ImageView ivWorkCover) {
        this.rootView = rootView;
        this.ivCenterIcon = ivCenterIcon;
        this.ivWorkCover = ivWorkCover;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-derived layout params.
        // The explicit addView then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_video_cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoCoverLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, center icon then cover. Breaking out leaves id at the failed
        // lookup, so a missing iv_work_cover puts its resource name in the message.
        missingId: {
            id = R.id.iv_center_icon;
            ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterIcon == null) {
                break missingId;
            }

            id = R.id.iv_work_cover;
            ImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkCover == null) {
                break missingId;
            }

            // Assumes the root is an RCRelativeLayout; another root type throws
            // ClassCastException.
            return new ViewVideoCoverLayoutBinding((RCRelativeLayout) rootView, ivCenterIcon,
                    ivWorkCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
