/*
 * Keeps typed references to the icon and name views of a member privilege item whose layout is
 * inflated straight into a caller-supplied parent. inflate adds the layout's content to parent and
 * then binds parent itself, so getRoot returns that container rather than a new view. bind can
 * also be applied to any view that already holds both children.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveMemberPrivilegeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIconMemberRight;

    @NonNull
    public final TextView tvNameMemberRight;

    private ItemLiveMemberPrivilegeBinding(@NonNull View rootView, @NonNull ImageView ivIconMemberRight,
            @NonNull TextView tvNameMemberRight) {
        this.rootView = rootView;
        this.ivIconMemberRight = ivIconMemberRight;
        this.tvNameMemberRight = tvNameMemberRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This enforces the non-null contract at run time, because the layout is inflated into
        // parent and parent becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so the child IDs can
        // be found from parent afterwards.
        inflater.inflate(R.layout.item_live_member_privilege, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemLiveMemberPrivilegeBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in declaration order and stop at the first missing ID, which id still holds
        // when the exception message is built.
        missingId: {
            id = R.id.iv_icon_member_right;
            ImageView ivIconMemberRight = ViewBindings.findChildViewById(rootView, id);
            if (ivIconMemberRight == null) {
                break missingId;
            }

            id = R.id.tv_name_member_right;
            TextView tvNameMemberRight = ViewBindings.findChildViewById(rootView, id);
            if (tvNameMemberRight == null) {
                break missingId;
            }

            // No cast is applied, so any view type is accepted as the root as long as both
            // children are found under it.
            return new ItemLiveMemberPrivilegeBinding(rootView, ivIconMemberRight, tvNameMemberRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
