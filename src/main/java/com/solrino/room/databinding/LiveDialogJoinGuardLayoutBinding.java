/*
 * Binds the live_dialog_join_guard_layout dialog to two text-view buttons, a nested
 * ConstraintLayout, a ShapeableImageView background, a Space and three text views. Callers either
 * use inflate, which creates the tree and calls bind at once, or call bind on a root they already
 * have. bind checks the eight ids one at a time in alphabetical order and leaves the labelled
 * block at the first one absent, so the NullPointerException message names only that id. The
 * fields are final and set once in the private constructor, which only bind calls.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveDialogJoinGuardLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Found by id among the descendants, so it is a different ConstraintLayout from the one
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clAwardLayout;

    @NonNull
    public final ShapeableImageView ivBackground;

    /**
     * This is the androidx.legacy Space, not android.widget.Space; the cast in the lookup requires
     * the layout to use this class.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGuardGroupMemberDescribe;

    @NonNull
    public final TextView tvTitle;

    private LiveDialogJoinGuardLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
            @NonNull ConstraintLayout clAwardLayout, @NonNull ShapeableImageView ivBackground,
            @NonNull Space space, @NonNull TextView tvContent,
            @NonNull TextView tvGuardGroupMemberDescribe, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clAwardLayout = clAwardLayout;
        this.ivBackground = ivBackground;
        this.space = space;
        this.tvContent = tvContent;
        this.tvGuardGroupMemberDescribe = tvGuardGroupMemberDescribe;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogJoinGuardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogJoinGuardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that the inflater returns this layout's root rather than
        // parent, and that root is what bind expects.
        View root = inflater.inflate(R.layout.live_dialog_join_guard_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogJoinGuardLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Order matters only for error reporting: if btn_cancel and tv_title are both absent,
            // the message names btn_cancel because it is checked first.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_award_layout;
            ConstraintLayout clAwardLayout = ViewBindings.findChildViewById(rootView, id);
            if (clAwardLayout == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_guard_group_member_describe;
            TextView tvGuardGroupMemberDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardGroupMemberDescribe == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check of its own, so a root that is not a
            // ConstraintLayout throws ClassCastException only after all eight children are found.
            return new LiveDialogJoinGuardLayoutBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, clAwardLayout, ivBackground, space, tvContent,
                    tvGuardGroupMemberDescribe, tvTitle);
        }
        // id still holds the last id assigned before the break, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
