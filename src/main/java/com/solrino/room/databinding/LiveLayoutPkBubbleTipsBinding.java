/*
 * Wraps live_layout_pk_bubble_tips, whose root is itself the one bound TextView, so binding needs
 * no child lookup and cannot fail on a missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveLayoutPkBubbleTipsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView bubbleText;

    /**
     * rootView and bubbleText are the same object, so getRoot() and bubbleText can be used
     * interchangeably.
     */
    private LiveLayoutPkBubbleTipsBinding(@NonNull TextView rootView, @NonNull TextView bubbleText) {
        this.rootView = rootView;
        this.bubbleText = bubbleText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutPkBubbleTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLayoutPkBubbleTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_layout_pk_bubble_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLayoutPkBubbleTipsBinding bind(@NonNull View rootView) {
        // With no child lookup there is no missing-id path. A null root is the only case reported
        // by name, and a root that is not a TextView fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView bubbleText = (TextView) rootView;

        return new LiveLayoutPkBubbleTipsBinding((TextView) rootView, bubbleText);
    }
}
