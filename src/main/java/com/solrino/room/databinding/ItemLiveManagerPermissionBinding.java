/*
 * Holds typed references to the switch image and name text of a permission row, so callers can
 * update them without repeated ID lookups. Both inflate overloads build the row layout and then
 * call bind, which can also wrap a view tree the caller already has. bind checks each required
 * child in a fixed order and throws on the first one that is absent, so an instance exists only
 * when every field points at a real view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveManagerPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivPermissionSwitch;

    @NonNull
    public final AppCompatTextView tvPermissionName;

    private ItemLiveManagerPermissionBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatImageView ivPermissionSwitch,
            @NonNull AppCompatTextView tvPermissionName) {
        this.rootLayout = rootLayout;
        this.ivPermissionSwitch = ivPermissionSwitch;
        this.tvPermissionName = tvPermissionName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLiveManagerPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the row comes back detached, and the caller must add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveManagerPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply only layout params, and attaching
        // happens in the next step, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_live_manager_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveManagerPermissionBinding bind(@NonNull View rootView) {

        int id;
        // Breaking out of this labeled block skips the constructor and leaves id holding the ID
        // that was being searched, which the message below reports.
        missingId: {
            id = R.id.iv_permission_switch;
            AppCompatImageView ivPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivPermissionSwitch == null) {
                break missingId;
            }

            id = R.id.tv_permission_name;
            AppCompatTextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionName == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ItemLiveManagerPermissionBinding((RelativeLayout) rootView, ivPermissionSwitch, tvPermissionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
