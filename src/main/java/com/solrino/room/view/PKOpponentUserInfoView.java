/*
 * Shows the PK opponent's avatar, nickname, buffer icon, voice circle, microphone status and
 * follow button. Call setPkInfo before setUserInfo, because isSelf compares the stored pkUserId
 * with the logged-in account. setUserInfo uses it to hide the follow button, and reportClick uses
 * it along with pkType. A tap on the avatar layout goes to onClick, which runs the callback for
 * the logged-in account, triggers a follow when one is possible, or otherwise fires this view's
 * own click.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.common.analytics.AnalyticsReporter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.room.usercard.FollowManager;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;

import account.ServiceHub;

public class PKOpponentUserInfoView extends ConstraintLayout implements View.OnClickListener {

    /**
     * 右侧主播头像
     */
    private AvatarImageView avatarView;

    /**
     * 右侧主播昵称
     */
    private TextView nameText;

    /**
     * 血条buffer
     */
    private ImageView bufferImage;

    /**
     * 语音聊天室连麦嘉宾背景圆圈
     */
    private ImageView voiceBgCircle;

    /**
     * 麦位话筒状态
     */
    private ImageView soundStatusImage;

    /**
     * 关注按钮
     */
    private PKAttentionView followButton;

    /**
     * 用户PK行为的用户ID
     */
    private long pkUserId;

    /**
     * PK类型
     */
    private int pkType;

    public PKOpponentUserInfoView(Context context) {
        this(context, null);
    }

    public PKOpponentUserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKOpponentUserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKOpponentUserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_pk_opponent_user_info_view, this);
        avatarView = view.findViewById(R.id.aiv_user_header);
        soundStatusImage = view.findViewById(R.id.iv_guest_sound_status);
        avatarView.setSexBorderVisible(false);
        nameText = view.findViewById(R.id.tv_user_name);
        bufferImage = view.findViewById(R.id.iv_buffer);
        voiceBgCircle = view.findViewById(R.id.iv_voice_connect_guest_bg_circle);
        followButton = view.findViewById(R.id.tv_follow);
        // Every follow result, followed or unfollowed, sends the same click report.
        followButton.setRequestFollowCallback(new FollowManager.RequestFollowCallback() {
            @Override
            public void onFollowResult(boolean isFollow) {
                reportClick();
            }
        });

        // The avatar layout is optional, and without it taps on the avatar get none of the
        // handling in onClick.
        View layout = view.findViewById(R.id.aiv_layout);
        if (layout != null) {
            // The listener passes the tapped view from onVisitorClick into this view's onClick, so
            // that method decides the action.
            layout.setOnClickListener(new VisitorClickListener() {
                @Override
                public void onVisitorClick(View view) {
                    PKOpponentUserInfoView.this.onClick(view);
                }
            });
        }
    }

    /**
     * 主播是不是自己
     */
    private boolean isSelf() {
        // pkUserId is 0 until setPkInfo runs, so the result is only meaningful after that call.
        return pkUserId == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * 上报点击事件
     */
    private void reportClick() {
        HashMap<String, String> map = new HashMap<>(7);
        map.put("position", "1");
        map.put("pk_type", String.valueOf(pkType));
        map.put("isJump", "3");
        // userType is 0 when the opponent is the logged-in account and 1 otherwise. pk_type is
        // whatever setPkInfo last stored.
        map.put("userType", isSelf() ? "0" : "1");
        AnalyticsReporter.getInstance().createEvent(getContext(), "default", "pkView_userInfo_click")
                .eventType("1").params(map).commit();
    }

    public void hideBuffer() {
        if (bufferImage.getVisibility() == GONE) {
            return;
        }
        bufferImage.setImageDrawable(null);
        bufferImage.setVisibility(GONE);
    }

    public void showBuffer() {
        if (bufferImage.getVisibility() == VISIBLE) {
            return;
        }
        ImageLoader.getInstance().displayResource(bufferImage, R.drawable.live_icon_blood_buffer);
        bufferImage.setVisibility(VISIBLE);
    }

    /**
     * 设置语音聊天室PK主播背景框是否显示
     */
    public void setVoiceCircleVisible(boolean visible) {
        if (voiceBgCircle != null) {
            voiceBgCircle.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 麦位话筒状态
     *
     * @param controlVisibility 麦位控制按钮是否可见
     * @param voiceOpen         麦位控制按钮状态
     */
    public void setSoundStatus(boolean controlVisibility, boolean voiceOpen) {
        // Layouts without the microphone view skip the call.
        if (soundStatusImage == null) {
            return;
        }
        // The icon is chosen from voiceOpen first, then controlVisibility alone decides whether it
        // shows, so a hidden icon still holds the latest state.
        soundStatusImage.setImageResource(voiceOpen ? R.drawable.live_icon_sound_on : R.drawable.live_icon_sound_off);
        soundStatusImage.setVisibility(controlVisibility ? VISIBLE : GONE);
    }

    public AvatarImageView getAivUserHeader() {
        return avatarView;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Only the avatar layout gets special handling. Any other view falls straight through to
        // performClick.
        if (v.getId() == R.id.aiv_layout) {
            // The callback runs only when one is set and the opponent is the logged-in account.
            // Otherwise control moves on to the follow check.
            if (callback != null && isSelf()) {
                callback.onClickAction();
                return;
            }
            // Clicking the follow button starts the follow, and its result callback then sends the
            // click report.
            if (followButton.canFollow()) {
                followButton.performClick();
                return;
            }
        }
        // Fires whatever click listener a caller has set on this whole view.
        performClick();
    }

    /**
     * Null until setOnCallback is called, and onClick checks for null before using it.
     */
    private OnCallback callback;

    public void setOnCallback(OnCallback onCallback) {
        this.callback = onCallback;
    }

    /**
     * 设置PK的相关信息
     *
     * @param pkUserId PK用户信息
     * @param pkType   PK类型
     */
    public void setPkInfo(long pkUserId, int pkType) {
        // Plain stores with no refresh, so the follow button's visibility only reflects these
        // values on the next setUserInfo.
        this.pkUserId = pkUserId;
        this.pkType = pkType;
    }

    public void setUserInfo(@NonNull DataPkUserInfo data, boolean isFollow) {
        nameText.setText(data.getNickname());
        DataLogin dataLogin = new DataLogin();
        dataLogin.setGender(data.getGender());
        dataLogin.setHeadPortraitUrl(data.getHeadPortraitUrl());
        avatarView.setData(dataLogin);
        if (followButton != null) {
            // For the logged-in account the button becomes INVISIBLE, keeping its space. Otherwise
            // it gets the follow state and this user's id.
            if (isSelf()) {
                followButton.setVisibility(INVISIBLE);
            } else {
                followButton.setFollowed(isFollow, data.getId());
            }
        }
    }

    /**
     * Invoked from onClick when the avatar layout is tapped and the opponent is the logged-in
     * account.
     */
    public interface OnCallback {
        void onClickAction();
    }
}
