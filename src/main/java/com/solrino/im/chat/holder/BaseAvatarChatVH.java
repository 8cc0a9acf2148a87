/*
 * Extends the dated chat item with the sender's avatar, a live-status animation, a nickname and an
 * identification badge. The constructor lets the base class inflate the message layout first, then
 * looks these views up in the finished item. On each bind it lets the base class handle the date
 * header, then reads the sender from the message's user info. It copies the message's frame URL
 * onto that user object before handing it to the avatar, and decides the live badge from the
 * current activity and the shared provider.
 */
package com.solrino.im.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import listener.ClickListener;
import account.ServiceHub;

import java.util.Collections;
import java.util.List;

/**
 * 带有头像的会话item基础类.
 */

public abstract class BaseAvatarChatVH extends BaseChatVH {
    private FrameLayout livingContainer;
    private ImageView livingCover;

    private TextView nicknameView;
    public AvatarImageView avatarImage;
    UserIdentificationInfoLayout identificationLayout;

    /**
     * Shared across items; a null provider or a false isLiving() hides the live badge for every
     * bound message.
     */
    private final BaseChatListAdapter.LiveRoomProvider livingState;
    private final boolean showInfoMark;
    public final BaseChatListAdapter.ChatActionListener clickListener;

    /**
     * Runs after the base constructor has inflated and attached the subclass layout, so views
     * inside it can be found here; the two flags are fixed for the holder's lifetime.
     */
    BaseAvatarChatVH(View itemView, LayoutInflater inflater,
                     boolean showNicknameAndIdentification, boolean showInfoMark,
                     BaseChatListAdapter.ChatActionListener clickListener,
                     BaseChatListAdapter.LiveRoomProvider livingState) {
        super(itemView, inflater);
        this.showInfoMark = showInfoMark;
        this.clickListener = clickListener;
        this.livingState = livingState;
        initAvatarView();
        initLivingViews();
        initNicknameView(showNicknameAndIdentification);
        initIdentificationLayout(showNicknameAndIdentification);
    }

    private void initAvatarView() {
        avatarImage = itemView.findViewById(R.id.iv_avatar);
    }

    private void initLivingViews() {
        livingContainer = itemView.findViewById(R.id.fl_living_container);
        livingCover = itemView.findViewById(R.id.iv_living_cover);
    }

    private void initNicknameView(boolean showNicknameAndIdentification) {
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        // Only ever switches to visible; when the flag is false the layout's own visibility is
        // kept.
        if (showNicknameAndIdentification) {
            nicknameView.setVisibility(View.VISIBLE);
        }
    }

    private void initIdentificationLayout(boolean showNicknameAndIdentification) {
        identificationLayout = itemView.findViewById(R.id.uiil_user_mark);
        if (showNicknameAndIdentification) {
            identificationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(DataChatMsgContent msgContent, int position, long refTime) {
        super.bindData(msgContent, position, refTime);

        DataLogin dataLogin = msgContent == null ? null : msgContent.getUserInfo();
        // With no message or no sender, the avatar, badge and text views keep whatever the
        // previous binding set.
        if (dataLogin == null) {
            return;
        }
        if (avatarImage != null) {
            // 聊天消息的头像挂件与用户信息中的不同时，同步到用户信息；消息没有挂件时清空
            if (!TextUtils.isEmpty(msgContent.getHeadBoxUrl())) {
                List<DataAvatarFrame> avatarFrameList = dataLogin.getAvatarFrameList();
                // Rewrites only when the list is not exactly one frame with the same URL, so
                // rebinding the same message keeps the existing list; a two-frame list is replaced
                // by a single frame.
                if (avatarFrameList == null || avatarFrameList.size() != 1
                        || !TextUtils.equals(avatarFrameList.get(0).getPicUrl(), msgContent.getHeadBoxUrl())) {
                    DataAvatarFrame dataAvatarFrame = new DataAvatarFrame();
                    dataAvatarFrame.setPicUrl(msgContent.getHeadBoxUrl());
                    dataLogin.setAvatarFrameList(Collections.singletonList(dataAvatarFrame));
                }
            } else {
                // An empty frame URL clears the list on the user object itself, not on a copy.
                dataLogin.setAvatarFrameList(null);
            }
            avatarImage.setShowKLogo(true);
            // Called after the frame sync so the avatar sees the list just set.
            avatarImage.setData(dataLogin, showInfoMark);
            avatarImage.setBorderVisible(0);
            // A new listener is set on each bind and captures this message's sender.
            avatarImage.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (clickListener != null) {
                        // Reports room 0 when the sender has no room response.
                        long roomId = 0;
                        if (dataLogin.getRoomResp() != null) {
                            roomId = dataLogin.getRoomResp().getRoomId();
                        }
                        clickListener.onReportMessage(dataLogin.getId(), roomId, "click_tuoke_private_conversation_chat_profile");
                    }
                }
            });
        }

        if (livingContainer != null) {
            // The activity check wins over the provider: inside a live-streaming activity the
            // badge stays hidden even for a living user.
            if (ServiceHub.getInstance().getLiveModuleService().isLiveStreamingActivity(context)) {
                //直播间时，不显示人直播状态动画
                livingContainer.setVisibility(View.GONE);
            } else if (livingState == null || !livingState.isLiving()) {
                livingContainer.setVisibility(View.GONE);
            } else {
                livingContainer.setVisibility(View.VISIBLE);
                livingCover.setBackgroundResource(R.drawable.living_status_anim);
                // The cast assumes the background resource is an AnimationDrawable; any other
                // drawable type throws ClassCastException.
                AnimationDrawable drawable = (AnimationDrawable) livingCover.getBackground();
                drawable.start();
            }
        }

        if (nicknameView != null) {
            nicknameView.setText(dataLogin.getNickname());
        }
        if (identificationLayout != null) {
            identificationLayout.setUserInfo(dataLogin);
        }
    }
}
