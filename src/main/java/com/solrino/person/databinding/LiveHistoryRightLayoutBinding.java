/*
 * Binds the live history right-side layout. inflate builds the tree from
 * R.layout.live_history_right_layout, and bind finds two TextViews beneath a RelativeLayout root
 * and returns a binding that holds both.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LiveHistoryRightLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private LiveHistoryRightLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the result is detached and lacks container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent is handed to the inflater only for layout parameters. Attaching is left to
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.live_history_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveHistoryRightLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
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

            // Reached only when both lookups succeeded; the RelativeLayout cast throws
            // ClassCastException for any other root type.
            return new LiveHistoryRightLayoutBinding((RelativeLayout) rootView, tvTime, tvTitle);
        }
        // id is tv_time if the first lookup failed, otherwise tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
