/*
 * Holds the required views of the guard chat room layout, whose RCFrameLayout root also serves as
 * the content layout. inflate builds the root, optionally attaches it, and calls bind. bind finds
 * the empty icon and text, a frame and a linear container, a background image and two name texts
 * by id in a fixed order, throwing on the first absent one. rootView and contentLayout both refer
 * to one view instance.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCFrameLayout;

public final class LayoutGuardChatRoomBinding implements ViewBinding {
    @NonNull
    private final RCFrameLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout zhutaiLayout;

    @NonNull
    public final ImageView guardChatRoomBg;

    @NonNull
    public final LinearLayout noChatRoomLayout;

    /**
     * Same object as rootView, obtained by casting the root rather than by a lookup.
     */
    @NonNull
    public final RCFrameLayout contentLayout;

    @NonNull
    public final TextView chatRoomNameText;

    @NonNull
    public final TextView editGuardNameText;

    private LayoutGuardChatRoomBinding(@NonNull RCFrameLayout rootView,
            @NonNull ImageView emptyIcon,
            @NonNull TextView emptyText,
            @NonNull FrameLayout zhutaiLayout,
            @NonNull ImageView guardChatRoomBg,
            @NonNull LinearLayout noChatRoomLayout,
            @NonNull RCFrameLayout contentLayout,
            @NonNull TextView chatRoomNameText,
            @NonNull TextView editGuardNameText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.zhutaiLayout = zhutaiLayout;
        this.guardChatRoomBg = guardChatRoomBg;
        this.noChatRoomLayout = noChatRoomLayout;
        this.contentLayout = contentLayout;
        this.chatRoomNameText = chatRoomNameText;
        this.editGuardNameText = editGuardNameText;
    }

    @Override
    @NonNull
    public RCFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless form; the root has no container layout params and is not attached anywhere.
     */
    @NonNull
    public static LayoutGuardChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuardChatRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation so only layout params come from the parent; addView
        // attaches the root when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_guard_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven child lookups run in order; with the first four found and ll_ketai_no_chat_room
     * absent, id holds that id when the block is left and the message names it.
     */
    @NonNull
    public static LayoutGuardChatRoomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.fl_zhutai;
            FrameLayout zhutaiLayout = ViewBindings.findChildViewById(rootView, id);
            if (zhutaiLayout == null) {
                break missingId;
            }

            id = R.id.iv_guard_chat_room_bg;
            ImageView guardChatRoomBg = ViewBindings.findChildViewById(rootView, id);
            if (guardChatRoomBg == null) {
                break missingId;
            }

            id = R.id.ll_ketai_no_chat_room;
            LinearLayout noChatRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (noChatRoomLayout == null) {
                break missingId;
            }

            // The root itself is the content layout; findChildViewById looks only below the root,
            // so the root is cast instead. This cast sits between lookups, so a wrong root type
            // throws ClassCastException before tv_chat_room_name and tv_edit_guard_name are
            // checked.
            RCFrameLayout contentLayout = (RCFrameLayout) rootView;

            id = R.id.tv_chat_room_name;
            TextView chatRoomNameText = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomNameText == null) {
                break missingId;
            }

            id = R.id.tv_edit_guard_name;
            TextView editGuardNameText = ViewBindings.findChildViewById(rootView, id);
            if (editGuardNameText == null) {
                break missingId;
            }

            // The second cast of the root yields the same instance already passed as
            // contentLayout.
            return new LayoutGuardChatRoomBinding((RCFrameLayout) rootView, emptyIcon, emptyText,
                    zhutaiLayout, guardChatRoomBg, noChatRoomLayout, contentLayout,
                    chatRoomNameText, editGuardNameText);
        }
        // The id left by the failed lookup is turned into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
