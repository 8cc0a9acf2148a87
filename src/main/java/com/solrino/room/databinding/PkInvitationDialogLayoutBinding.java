/*
 * Gives typed access to the pk_invitation_dialog_layout view tree: a RelativeLayout root and
 * seventeen required children. Among the children are a Material ShapeableImageView and a
 * UserIdentificationInfoLayout from the sharedbox module. inflate builds the tree and passes its
 * root to bind. bind resolves every child by id in a fixed order and either returns a fully
 * populated holder or throws on the first id that is missing. The holder only finds views; text,
 * images and click handling are left to the caller.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class PkInvitationDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as a plain View, so the lookup only needs a matching id, and callers get no
     * widget-specific methods.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final ImageView ivAuth;

    /**
     * findChildViewById is generic, so the cast to ShapeableImageView happens at the assignment in
     * bind. A view of another class under iv_avatar fails there with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llCenter;

    @NonNull
    public final LinearLayout llNickname;

    /**
     * A descendant RelativeLayout found by id, and a different object from rootView. The lookup
     * searches below the root, so it can never return the root itself.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDamNum;

    @NonNull
    public final TextView tvFansNum;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSlogan;

    /**
     * A custom view from the sharedbox module. bind only locates it by id and does not configure
     * it.
     */
    @NonNull
    public final UserIdentificationInfoLayout userIdentify;

    /**
     * The parameter order must match the argument order in bind. Nine arguments share the type
     * TextView, so swapping two of them still compiles but binds the wrong views.
     */
    private PkInvitationDialogLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View divider1,
            @NonNull FrameLayout flAvatar,
            @NonNull ImageView ivAuth,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull LinearLayout llButtons,
            @NonNull LinearLayout llCenter,
            @NonNull LinearLayout llNickname,
            @NonNull RelativeLayout rlContainer,
            @NonNull TextView tv1,
            @NonNull TextView tvAccept,
            @NonNull TextView tvCancel,
            @NonNull TextView tvDamNum,
            @NonNull TextView tvFansNum,
            @NonNull TextView tvMode,
            @NonNull TextView tvNickname,
            @NonNull TextView tvSlogan,
            @NonNull UserIdentificationInfoLayout userIdentify
    ) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.flAvatar = flAvatar;
        this.ivAuth = ivAuth;
        this.ivAvatar = ivAvatar;
        this.llButtons = llButtons;
        this.llCenter = llCenter;
        this.llNickname = llNickname;
        this.rlContainer = rlContainer;
        this.tv1 = tv1;
        this.tvAccept = tvAccept;
        this.tvCancel = tvCancel;
        this.tvDamNum = tvDamNum;
        this.tvFansNum = tvFansNum;
        this.tvMode = tvMode;
        this.tvNickname = tvNickname;
        this.tvSlogan = tvSlogan;
        this.userIdentify = userIdentify;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkInvitationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkInvitationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params; with attachToParent true it must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.pk_invitation_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkInvitationDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            // The checks run in the written order, and the first null leaves the block. For
            // example, if both tv_accept and tv_cancel are absent, only tv_accept is reported, and
            // nothing after it is looked up.
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.iv_auth;
            ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
            if (ivAuth == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.ll_center;
            LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.ll_nickname;
            LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
            if (llNickname == null) {
                break missingId;
            }

            // The same id may exist in other layouts without conflict, because the search is
            // limited to the children of this root.
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_accept;
            TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_dam_num;
            TextView tvDamNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDamNum == null) {
                break missingId;
            }

            id = R.id.tv_fans_num;
            TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_slogan;
            TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan == null) {
                break missingId;
            }

            id = R.id.user_identify;
            UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
            if (userIdentify == null) {
                break missingId;
            }

            // Every reference is non-null by this point; the root still has to be a
            // RelativeLayout, or this cast throws ClassCastException.
            return new PkInvitationDialogLayoutBinding((RelativeLayout) rootView, divider1,
                    flAvatar, ivAuth, ivAvatar, llButtons, llCenter, llNickname, rlContainer, tv1,
                    tvAccept, tvCancel, tvDamNum, tvFansNum, tvMode, tvNickname, tvSlogan,
                    userIdentify);
        }
        // id holds the lookup that failed. getResourceName turns it into a package:id/name string
        // for the message, such as one ending in id/tv_slogan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
