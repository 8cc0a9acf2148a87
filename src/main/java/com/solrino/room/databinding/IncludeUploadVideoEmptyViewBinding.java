/*
 * Binds the include_upload_video_empty_view layout, a LinearLayout root with a TextView and an
 * ImageView, to typed fields. The inflate overloads build the tree and hand it to bind, which
 * finds empty_tv, then icon, and throws naming the first missing id. The container field is the
 * root itself, so it and getRoot() are the same view.
 */
package com.solrino.room.databinding;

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

import com.solrino.room.R;

public final class IncludeUploadVideoEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyTv;

    /**
     * Holds the same object as rootView, not a child found by id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    private IncludeUploadVideoEmptyViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emptyTv, @NonNull LinearLayout container, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.emptyTv = emptyTv;
        this.container = container;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeUploadVideoEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeUploadVideoEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent adds the root once via addView below and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.include_upload_video_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeUploadVideoEmptyViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A missing empty_tv is reported first, but a
            // root that is not a LinearLayout throws ClassCastException before icon is searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, so the root and container arguments
            // are the same object.
            return new IncludeUploadVideoEmptyViewBinding((LinearLayout) rootView, emptyTv, container, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
