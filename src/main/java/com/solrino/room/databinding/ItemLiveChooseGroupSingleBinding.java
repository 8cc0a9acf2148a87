/*
 * Wraps the single-item layout of the live group chooser: a FrameLayout root and one name
 * TextView. inflate creates the view and hands it to bind. bind looks up the text by id and
 * returns the binding, or throws naming that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Inflated from {@code res/layout/item_live_choose_group_single.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveChooseGroupSingleBinding implements ViewBinding {
    /**
     * Returned by getRoot as the FrameLayout type that bind casts the root to.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView nameTv;

    /**
     * Private. bind calls it only after name_tv is found, so nameTv is never null.
     */
    private ItemLiveChooseGroupSingleBinding(@NonNull FrameLayout rootView,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveChooseGroupSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChooseGroupSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the inflated root itself reaches bind. The parent, if
        // any, only shapes its layout params.
        View root = inflater.inflate(R.layout.item_live_choose_group_single, parent, false);
        // A parent must be given when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChooseGroupSingleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast after the lookup has succeeded.
            return new ItemLiveChooseGroupSingleBinding((FrameLayout) rootView, nameTv);
        }
        // Only name_tv can be missing, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
