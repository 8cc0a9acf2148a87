/*
 * Wraps the add-item layout of the live group chooser: a LinearLayout root and one name TextView.
 * groupLayout and getRoot both refer to the same root view, since bind takes the root as the group
 * layout instead of looking it up. bind then finds the name text by id and throws naming that id
 * if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Inflated from {@code res/layout/item_live_choose_group_add.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveChooseGroupAddBinding implements ViewBinding {
    /**
     * Same object as groupLayout. Both are filled from the one root view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final TextView nameTv;

    /**
     * Private. bind reaches it only after name_tv is found.
     */
    private ItemLiveChooseGroupAddBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout groupLayout, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.groupLayout = groupLayout;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveChooseGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChooseGroupAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always sees the inflated root. A given parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_live_choose_group_add, parent, false);
        // A null parent with true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChooseGroupAddBinding bind(@NonNull View rootView) {
        // The root view itself is the group layout.
        LinearLayout groupLayout = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            return new ItemLiveChooseGroupAddBinding((LinearLayout) rootView, groupLayout, nameTv);
        }
        // Only name_tv can be missing, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
