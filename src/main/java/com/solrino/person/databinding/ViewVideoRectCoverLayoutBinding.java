/*
 * Binds view_video_rect_cover_layout the same way: an RCRelativeLayout root with a required center
 * icon and cover image. Callers either inflate, optionally attaching to a parent, or pass an
 * existing root to bind. bind fails fast with the missing child's resource name rather than
 * leaving null fields.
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

public final class ViewVideoRectCoverLayoutBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView ivCenterIcon;

    @NonNull
    public final ImageView ivWorkCover;

    private ViewVideoRectCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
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
    public static ViewVideoRectCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoRectCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attaching is left to the addView
        // below, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_video_rect_cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoRectCoverLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error after the labeled block reports exactly which
        // ID was not found.
        int id;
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

            // Fields are set only after both lookups succeed. The root cast fails with
            // ClassCastException if the layout's root is not an RCRelativeLayout.
            return new ViewVideoRectCoverLayoutBinding((RCRelativeLayout) rootView, ivCenterIcon,
                    ivWorkCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
