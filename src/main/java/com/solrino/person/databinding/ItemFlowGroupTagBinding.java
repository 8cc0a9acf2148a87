/*
 * Binds the item_flow_group_tag layout, whose root is itself the tag TextView. inflate inflates
 * it, optionally attaches it and calls bind, which only casts the given view. rootView and tagText
 * always reference the same object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ItemFlowGroupTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tagText;

    private ItemFlowGroupTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlowGroupTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlowGroupTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flow_group_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlowGroupTagBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit null check is the only failure bind reports itself.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root doubles as the tag lookup; a root that is not a TextView raises
        // ClassCastException here.
        TextView tagText = (TextView) rootView;

        return new ItemFlowGroupTagBinding((TextView) rootView, tagText);
    }
}
