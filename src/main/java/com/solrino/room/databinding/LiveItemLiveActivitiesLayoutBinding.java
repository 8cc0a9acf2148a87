/*
 * Holds typed references to the views of the live_item_live_activities_layout tree: an icon, tag,
 * time and title text, and a line view. Both inflate overloads build the tree and pass its root to
 * bind, and callers that already hold an inflated root can call bind directly. bind looks up each
 * child by id and throws at once if any is absent, so a returned instance never holds a null
 * field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveItemLiveActivitiesLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has checked every argument before calling
     * this.
     */
    private LiveItemLiveActivitiesLayoutBinding(@NonNull ConstraintLayout rootView, 
                                                @NonNull ShapeableImageView ivIcon, @NonNull TextView tvTag, @NonNull TextView tvTime,
                                                @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemLiveActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemLiveActivitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater build layout params from
        // parent without adding the view, so bind always gets the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.live_item_live_activities_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemLiveActivitiesLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump to the error path with id still set to
        // the id that was not found; lookups run icon, tag, time, title, line, so only the first
        // missing one is reported.
        missingId:
        {
            id = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new LiveItemLiveActivitiesLayoutBinding((ConstraintLayout) rootView, ivIcon,
                    tvTag, tvTime, tvTitle, viewLine);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing tv_time
        // gives a message ending in id/tv_time and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
