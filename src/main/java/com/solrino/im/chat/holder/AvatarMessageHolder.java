/*
 * Extends the dated message row with the sender's avatar, avatar frame, live-status badge,
 * nickname and identification marks. The constructor finds these views once, after the base
 * constructor has inflated the content layout. It only ever switches the nickname and marks to
 * visible, so their hidden state comes from the layout. Each bind lets the base class handle the
 * date header first, then fills the views from the message's user info and routes avatar taps to
 * the action listener with the user id and room id.
 */
package com.solrino.im.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import account.ServiceHub;

import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.Collections;
import java.util.List;

import ui.click.DebouncedClickListener;

public abstract class AvatarMessageHolder extends BaseMessageHolder {

    /**
     * Forwarded to avatarView.setData on every bind.
     */
    private final boolean showVip;
    /**
     * Shared with subclasses, which route their own taps to it; when null, taps do nothing.
     */
    public final ChatAdapter.ChatActionListener actionListener2;
    /**
     * Asked on each bind whether the living badge should show; when null, the badge stays hidden.
     */
    private final ChatAdapter.RoomProvider livingStatusProvider;
    private TextView nicknameView;
    private FrameLayout livingContainer;
    private ImageView livingCover;

    public AvatarImageView avatarView;
    UserIdentificationInfoLayout identifyLayout;

    AvatarMessageHolder(View itemView, LayoutInflater inflater, boolean showNickName, boolean showVip, ChatAdapter.ChatActionListener actionListener, ChatAdapter.RoomProvider livingStatusProvider) {
        super(itemView, inflater);
        this.showVip = showVip;
        actionListener2 = actionListener;
        this.livingStatusProvider = livingStatusProvider;
        bindAvatar();
        bindLivingViews();
        bindNickname(showNickName);
        bindIdentifyLayout(showNickName);
    }

    /**
     * Syncs the user's avatar frame list with the frame URL carried by the message, changing the
     * DataLogin in place: an empty URL clears the list, otherwise it becomes a single frame with
     * that URL.
     */
    private void applyHeadBox(DataChatMsgContent contentData, final DataLogin userInfo) {
        String headBoxUrl = contentData.getHeadBoxUrl();
        if (TextUtils.isEmpty(headBoxUrl)) {
            userInfo.setAvatarFrameList(null);
        } else {
            // 已是同一个头像框时不再重复设置
            List<DataAvatarFrame> frameList = userInfo.getAvatarFrameList();
            // Skips only when the list holds exactly one frame with the same URL; any other list,
            // including one with several frames, is replaced.
            if (frameList != null && frameList.size() == 1 && TextUtils.equals(frameList.get(0).getPicUrl(), headBoxUrl)) {
                return;
            } else {
                DataAvatarFrame dataAvatarFrame = new DataAvatarFrame();
                dataAvatarFrame.setPicUrl(headBoxUrl);
                userInfo.setAvatarFrameList(Collections.singletonList(dataAvatarFrame));
            }
        }
    }

    private void bindAvatar() {
        avatarView = itemView.findViewById(R.id.iv_avatar);
    }

    private void bindIdentifyLayout(boolean showNickName) {
        identifyLayout = itemView.findViewById(R.id.uiil_user_mark);
        if (showNickName) {
            identifyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindLivingViews() {
        livingContainer = itemView.findViewById(R.id.fl_living_container);
        livingCover = itemView.findViewById(R.id.iv_living_cover);
    }

    private void bindNickname(boolean showNickName) {
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        if (showNickName) {
            nicknameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(DataChatMsgContent model, int position, long last) {
        super.bind(model, position, last);
        final DataLogin userInfo = model.getUserInfo();
        // Without user info, the avatar, badge and nickname views keep whatever the recycled
        // holder last showed; only the date header was updated.
        if (userInfo == null) {
            return;
        }

        if (avatarView != null) {
            // Runs before setData so the avatar view receives the frame list for this message.
            applyHeadBox(model, userInfo);
            avatarView.setShowKLogo(true);
            avatarView.setData(userInfo, showVip);
            avatarView.setBorderVisible(0);
            avatarView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (actionListener2 != null) {
                        // Room id falls back to 0 when the user has no room info.
                        long roomId = userInfo.getRoomResp() != null ? userInfo.getRoomResp().getRoomId() : 0L;
                        actionListener2.onReplyClick(userInfo.getId(), roomId, "click_tuoke_private_conversation_chat_profile");
                    }
                }
            });
        }

        if (livingContainer != null) {
            // The badge shows only outside the live-streaming screen and when the provider reports
            // living; otherwise it is hidden so a recycled row does not keep a stale badge.
            if (!ServiceHub.getInstance().getLiveModuleService().isLiveStreamingActivity(context)
                    && livingStatusProvider != null && livingStatusProvider.isLiving()) {
                livingContainer.setVisibility(View.VISIBLE);
                // The background is reset on every bind and its animation started; the cast relies
                // on this drawable resource being a frame animation.
                livingCover.setBackgroundResource(R.drawable.living_status_anim);
                AnimationDrawable galleryAnimation = (AnimationDrawable) livingCover.getBackground();
                galleryAnimation.start();
            } else {
                livingContainer.setVisibility(View.GONE);
            }
        }

        if (nicknameView != null) {
            nicknameView.setText(userInfo.getNickname());
        }
        if (identifyLayout != null) {
            identifyLayout.bindLoginDefault(userInfo);
        }
    }
}
