/*
 * Binds the dialog_item_bind_group layout: a RelativeLayout root holding two text views, summary
 * and title. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * both children by id, then either returns a binding holding all three views or throws with the
 * name of the first id it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogItemBindGroupBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView summaryTv;

    @NonNull
    public final TextView titleTv;

    private DialogItemBindGroupBinding(@NonNull RelativeLayout root, @NonNull TextView summaryTv,
            @NonNull TextView titleTv) {
        this.root = root;
        this.summaryTv = summaryTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogItemBindGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogItemBindGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflating straight into the parent
        // would return the parent itself, and bind would then search the wrong view. The parent is
        // still used for layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_item_bind_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogItemBindGroupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.summary_tv;
            TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
            if (summaryTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new DialogItemBindGroupBinding((RelativeLayout) rootView, summaryTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
