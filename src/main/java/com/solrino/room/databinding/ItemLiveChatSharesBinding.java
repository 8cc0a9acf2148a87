/*
 * Wraps the share chat-message layout, whose RelativeLayout root holds a nested normal chat
 * message and a share text view. bind finds the nested container by id and binds it with the
 * normal-message binding before looking up the share text. Either step can throw: this class
 * reports a missing container or share view, and the nested bind reports a missing inner view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Inflated from {@code res/layout/item_live_chat_shares.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveChatSharesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A full normal-message binding for the container view, so its fields reach the nested views
     * directly.
     */
    @NonNull
    public final ItemLiveChatNormalBinding normalMessage;

    @NonNull
    public final TextView chatClickShare;

    private ItemLiveChatSharesBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemLiveChatNormalBinding normalMessage,
            @NonNull TextView chatClickShare) {
        this.rootView = rootView;
        this.normalMessage = normalMessage;
        this.chatClickShare = chatClickShare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given container layout params.
     */
    @NonNull
    public static ItemLiveChatSharesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChatSharesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching happens below, so bind
        // receives the inflated root.
        View root = inflater.inflate(R.layout.item_live_chat_shares, parent, false);
        // attachToParent set to true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChatSharesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before the lookup, so a break here reports msg_container.
            id = R.id.msg_container;
            View msgContainer = ViewBindings.findChildViewById(rootView, id);
            if (msgContainer == null) {
                break missingId;
            }
            // Throws its own exception if any inner view is missing or the container is not a
            // ConstraintLayout, before tv_chat_click_share is ever looked up.
            ItemLiveChatNormalBinding normalMessage = ItemLiveChatNormalBinding.bind(msgContainer
            );

            id = R.id.tv_chat_click_share;
            TextView chatClickShare = ViewBindings.findChildViewById(rootView, id);
            if (chatClickShare == null) {
                break missingId;
            }

            // The root cast to RelativeLayout comes only after both lookups succeed.
            return new ItemLiveChatSharesBinding((RelativeLayout) rootView, normalMessage,
                    chatClickShare);
        }
        // Reached only through a break. id names whichever of the two views was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
