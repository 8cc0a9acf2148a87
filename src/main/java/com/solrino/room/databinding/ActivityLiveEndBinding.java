/*
 * Binds the activity_live_end layout, whose RelativeLayout root must contain an ImageView with id
 * iv_live_background. inflate creates the tree and optionally attaches it, then bind checks for
 * that single view and stores the root and the image together. If the image is missing, bind
 * throws rather than returning a partial binding.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ActivityLiveEndBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLiveBackground;

    private ActivityLiveEndBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView ivLiveBackground) {
        this.rootView = rootView;
        this.ivLiveBackground = ivLiveBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached so that the layout root, not parent, is returned. parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_live_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveEndBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the labelled block has a single exit path, taken only when
        // iv_live_background is not found under the root.
        missingId:
        {
            id = R.id.iv_live_background;
            ImageView ivLiveBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveBackground == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityLiveEndBinding((RelativeLayout) rootView, ivLiveBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
