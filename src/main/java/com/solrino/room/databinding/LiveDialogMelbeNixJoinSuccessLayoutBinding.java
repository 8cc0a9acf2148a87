/*
 * Binds the live_dialog_guardian_seal_join_success_layout to nine views: a plain View, a Space, a
 * confirm text view, a nested ConstraintLayout, an AvatarImageView, two ImageViews and two text
 * views. inflate turns the layout into a tree and passes its root to bind. bind looks the views up
 * in a fixed order and stops at the first one that is absent. The binding keeps the root apart
 * from every child and never changes its fields once built.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveDialogMelbeNixJoinSuccessLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget under bg_user passes the lookup.
     */
    @NonNull
    public final View bgUser;

    /**
     * Also from androidx.legacy; the cast in the lookup needs the layout to declare that class.
     */
    @NonNull
    public final Space bgUserSpace;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Unlike the container in the interact title bindings, this is a child found under
     * R.id.container, not the root cast again.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final ImageView ivEdition;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    private LiveDialogMelbeNixJoinSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgUser, @NonNull Space bgUserSpace, @NonNull TextView btnConfirm,
            @NonNull ConstraintLayout container, @NonNull AvatarImageView ivAvatar,
            @NonNull ImageView ivEdition, @NonNull ImageView ivTitle, @NonNull TextView tvContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.bgUser = bgUser;
        this.bgUserSpace = bgUserSpace;
        this.btnConfirm = btnConfirm;
        this.container = container;
        this.ivAvatar = ivAvatar;
        this.ivEdition = ivEdition;
        this.ivTitle = ivTitle;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogMelbeNixJoinSuccessLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogMelbeNixJoinSuccessLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it size the new root; when attachToParent is true
        // and parent is null, addView below throws.
        View root = inflater.inflate(R.layout.live_dialog_guardian_seal_join_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogMelbeNixJoinSuccessLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.bg_user;
            // Every lookup searches only the root's descendants; a child whose id matches but
            // whose class differs fails the cast with ClassCastException, not the missing-view
            // NullPointerException.
            View bgUser = ViewBindings.findChildViewById(rootView, id);
            if (bgUser == null) {
                break missingId;
            }

            id = R.id.bg_user_space;
            Space bgUserSpace = ViewBindings.findChildViewById(rootView, id);
            if (bgUserSpace == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Searched under the root, so a root that itself carried the id container would not
            // satisfy this lookup.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_edition;
            ImageView ivEdition = ViewBindings.findChildViewById(rootView, id);
            if (ivEdition == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Built only when all nine lookups succeed; a failure at tv_name, the last check,
            // still discards the eight views already found.
            return new LiveDialogMelbeNixJoinSuccessLayoutBinding((ConstraintLayout) rootView, bgUser,
                    bgUserSpace, btnConfirm, container, ivAvatar, ivEdition, ivTitle, tvContent,
                    tvName);
        }
        // Turns the failing int id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
