/*
 * Wraps a view inflated from the normal live-chat message layout, with typed references to its
 * ConstraintLayout root and ten child views: bubble images, avatar, nickname, message text and an
 * identification view. inflate creates the view and hands it to bind. bind finds each child by id
 * in a fixed order and either returns a fully filled binding or throws on the first id it cannot
 * find. The same bind is also used by the share-message binding on a view nested inside a larger
 * layout, so its root must itself be a ConstraintLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LiveUserIdentificationView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Inflated from {@code res/layout/item_live_chat_normal.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveChatNormalBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting whatever view it was given, so it is the outer
     * view of this layout even when that view sits inside another layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBubbleLeftTop;

    @NonNull
    public final ImageView ivBubbleRightBottom;

    @NonNull
    public final ImageView ivBubbleRightTop;

    /**
     * Bound from R.id.iv_header, so the field name and the id differ. Keep both in step when
     * renaming.
     */
    @NonNull
    public final AvatarImageView header;

    @NonNull
    public final ImageView ivSpecialBubbleBg;

    @NonNull
    public final TextView msgInfo;

    /**
     * msgRoot and relaBubble are nested RelativeLayouts found under the root by id, not the root
     * itself.
     */
    @NonNull
    public final RelativeLayout msgRoot;

    @NonNull
    public final RelativeLayout relaBubble;

    @NonNull
    public final TextView nickname;

    /**
     * Bound from R.id.view_ud.
     */
    @NonNull
    public final LiveUserIdentificationView userIdentificationView;

    /**
     * Only bind calls this, and only after all ten lookups return non-null. That is what lets
     * every field be annotated NonNull.
     */
    private ItemLiveChatNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBubbleLeftTop, @NonNull ImageView ivBubbleRightBottom,
            @NonNull ImageView ivBubbleRightTop, @NonNull AvatarImageView header,
            @NonNull ImageView ivSpecialBubbleBg, @NonNull TextView msgInfo,
            @NonNull RelativeLayout msgRoot, @NonNull RelativeLayout relaBubble,
            @NonNull TextView nickname,
            @NonNull LiveUserIdentificationView userIdentificationView) {
        this.rootView = rootView;
        this.ivBubbleLeftTop = ivBubbleLeftTop;
        this.ivBubbleRightBottom = ivBubbleRightBottom;
        this.ivBubbleRightTop = ivBubbleRightTop;
        this.header = header;
        this.ivSpecialBubbleBg = ivSpecialBubbleBg;
        this.msgInfo = msgInfo;
        this.msgRoot = msgRoot;
        this.relaBubble = relaBubble;
        this.nickname = nickname;
        this.userIdentificationView = userIdentificationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveChatNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChatNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so that the inflated root, not the parent,
        // is what reaches bind. The parent only supplies layout params here.
        View root = inflater.inflate(R.layout.item_live_chat_normal, parent, false);
        // Passing true with a null parent fails at addView, so a parent is required whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChatNormalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step writes id before looking it up. A break therefore leaves id naming the
            // view that was missing, which the code after the block reports.
            id = R.id.iv_bubble_left_top;
            ImageView ivBubbleLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleLeftTop == null) {
                break missingId;
            }

            id = R.id.iv_bubble_right_bottom;
            ImageView ivBubbleRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleRightBottom == null) {
                break missingId;
            }

            id = R.id.iv_bubble_right_top;
            ImageView ivBubbleRightTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleRightTop == null) {
                break missingId;
            }

            id = R.id.iv_header;
            AvatarImageView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.iv_special_bubble_bg;
            ImageView ivSpecialBubbleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSpecialBubbleBg == null) {
                break missingId;
            }

            id = R.id.msg_info;
            TextView msgInfo = ViewBindings.findChildViewById(rootView, id);
            if (msgInfo == null) {
                break missingId;
            }

            id = R.id.msg_root;
            RelativeLayout msgRoot = ViewBindings.findChildViewById(rootView, id);
            if (msgRoot == null) {
                break missingId;
            }

            id = R.id.rela_bubble;
            RelativeLayout relaBubble = ViewBindings.findChildViewById(rootView, id);
            if (relaBubble == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.view_ud;
            LiveUserIdentificationView userIdentificationView = ViewBindings.findChildViewById(rootView, id);
            if (userIdentificationView == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only once every child is found. A root of another
            // type then throws ClassCastException instead of the missing-view exception.
            return new ItemLiveChatNormalBinding((ConstraintLayout) rootView, ivBubbleLeftTop,
                    ivBubbleRightBottom, ivBubbleRightTop, header, ivSpecialBubbleBg, msgInfo,
                    msgRoot, relaBubble, nickname, userIdentificationView);
        }
        // For example, if the first four views are found but iv_special_bubble_bg is not, id holds
        // R.id.iv_special_bubble_bg and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
