/*
 * Binds the live_dialog_guardian_seal_sing_up_layout dialog to twelve child views: two text-view
 * buttons, a nested ConstraintLayout, three Space views, an AvatarImageView, a ShapeableImageView,
 * two ImageViews and two text views. Both inflate overloads end in bind, which also works on a
 * root inflated elsewhere. bind resolves the ids in alphabetical order and throws a
 * NullPointerException for the first one absent, so a binding exists only when the layout holds
 * all twelve.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveDialogMelbeNixSingUpLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Found by id among the descendants, so it is separate from the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clUserLayout;

    /**
     * endSpace, space and startSpace all use the androidx.legacy Space type, so the layout has to
     * declare that class for each of them.
     */
    @NonNull
    public final Space endSpace;

    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final ImageView ivEdition;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final Space space;

    @NonNull
    public final Space startSpace;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private LiveDialogMelbeNixSingUpLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
            @NonNull ConstraintLayout clUserLayout, @NonNull Space endSpace,
            @NonNull AvatarImageView ivAvatar, @NonNull ShapeableImageView ivBackground,
            @NonNull ImageView ivEdition, @NonNull ImageView ivTitle, @NonNull Space space,
            @NonNull Space startSpace, @NonNull TextView tvContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clUserLayout = clUserLayout;
        this.endSpace = endSpace;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.ivEdition = ivEdition;
        this.ivTitle = ivTitle;
        this.space = space;
        this.startSpace = startSpace;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogMelbeNixSingUpLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, the root is built without parent layout params and
        // the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogMelbeNixSingUpLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to size the root; attaching happens on the next lines and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.live_dialog_guardian_seal_sing_up_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogMelbeNixSingUpLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // With twelve checks in id order, a layout lacking both iv_avatar and tv_name reports
            // iv_avatar, and tv_name is never looked up.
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

            id = R.id.cl_user_layout;
            ConstraintLayout clUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (clUserLayout == null) {
                break missingId;
            }

            id = R.id.end_space;
            Space endSpace = ViewBindings.findChildViewById(rootView, id);
            if (endSpace == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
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

            // Found by the id space; a widget of another class under that id fails the assignment
            // with ClassCastException.
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.start_space;
            Space startSpace = ViewBindings.findChildViewById(rootView, id);
            if (startSpace == null) {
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

            // Runs only when every lookup succeeded; the root cast is the one step that can still
            // fail, with ClassCastException.
            return new LiveDialogMelbeNixSingUpLayoutBinding((ConstraintLayout) rootView,
                    btnCancel, btnConfirm, clUserLayout, endSpace, ivAvatar, ivBackground, ivEdition,
                    ivTitle, space, startSpace, tvContent, tvName);
        }
        // getResourceName expands the failing id into its full resource name, so the message shows
        // a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
