/*
 * Shows a PK anchor's avatar, nickname, blood-bar buffer icon and voice-room circle. setUserInfo
 * copies the nickname, gender and portrait URL into a new DataLogin for the avatar view.
 * showBuffer and hideBuffer toggle the buffer icon and do nothing when it is already in the
 * requested state.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import org.jetbrains.annotations.NotNull;

public class PKAnchorUserInfoView extends ConstraintLayout {

    /**
     * 左侧主播头像
     */
    private AvatarImageView avatarView;

    /**
     * 主播名称
     */
    private TextView nameText;

    /**
     * 血条buffer
     */
    private ImageView bufferImage;

    /**
     * 语音聊天室连麦主播背景圆圈
     */
    private ImageView voiceBgCircle;

    public PKAnchorUserInfoView(Context context) {
        this(context, null);
    }

    public PKAnchorUserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKAnchorUserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKAnchorUserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With a root given, inflate attaches the layout to this view and returns this view, so
        // the lookups below search this view's own children.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_pk_anchor_user_info_view, this);
        avatarView = view.findViewById(R.id.aiv_user_header);
        // The sex-coloured border is turned off once here, and setUserInfo leaves it off.
        avatarView.setSexBorderVisible(false);
        nameText = view.findViewById(R.id.tv_user_name);
        bufferImage = view.findViewById(R.id.iv_buffer);
        voiceBgCircle = view.findViewById(R.id.iv_voice_connect_host_bg_circle);
    }

    public void hideBuffer() {
        // Returning early avoids clearing an image that is already hidden.
        if (bufferImage.getVisibility() == GONE) {
            return;
        }
        // The drawable is dropped on hide, which is why showBuffer loads it through ImageLoader
        // again each time.
        bufferImage.setImageDrawable(null);
        bufferImage.setVisibility(GONE);
    }

    public void showBuffer() {
        // Returning early avoids reloading the resource while the icon is already shown.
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
        // A layout without the circle leaves the field null, and the call then does nothing.
        if (voiceBgCircle != null) {
            // INVISIBLE keeps the circle's space in the layout, so neighbouring views do not shift
            // when it toggles.
            voiceBgCircle.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public AvatarImageView getAivUserHeader() {
        return avatarView;
    }

    public void setUserInfo(@NotNull DataPkUserInfo data) {
        nameText.setText(data.getNickname());
        // Only gender and portrait URL are filled in. Every other DataLogin field keeps its
        // default when the avatar view reads it.
        DataLogin dataLogin = new DataLogin();
        dataLogin.setGender(data.getGender());
        dataLogin.setHeadPortraitUrl(data.getHeadPortraitUrl());
        avatarView.setData(dataLogin);
    }
}
