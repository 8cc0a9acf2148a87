/*
 * Shows one audio entry of a purchase timeline: an audio icon and label, the uploader's avatar,
 * nickname and level, and an audio preview view. It also implements PurchaseDifferentViewHost, so
 * a caller can place one extra view in a slot and register a tap callback. setOnItemClickListener
 * must be called before setData, because the tap handler is attached only while binding. The mask
 * hook does nothing here.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.event.EventCallback2;

import com.solrino.data.audio.DataAudioResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.view.PersonAudioView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.unitydata.TimelineItemResp;

public class AudioCommonView extends LinearLayout implements PurchaseDifferentViewHost {
    private Context context;
    private FrameLayout differentContainer;
    private View differentView;
    private AvatarImageView avatarView;

    private TextView nicknameView;
    private UserIdentificationInfoLayout levelLayout;

    private ImageView avgSymbolView;
    private TextView avgSymbolText;
    private LinearLayout avatarNickLayout;
    private EventCallback2 itemClickListener;
    private PersonAudioView audioView;

    public AudioCommonView(Context context) {
        this(context, null);
    }

    public AudioCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with this view as the attached parent, so the layout's root content becomes
        // this LinearLayout's children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_audio_layout, this, true);
        differentContainer = rootView.findViewById(R.id.fl_different);
        avatarView = rootView.findViewById(R.id.avatar_iv);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        levelLayout = rootView.findViewById(R.id.level_layout);
        avgSymbolView = rootView.findViewById(R.id.iv_avg_novel_symbol);
        avgSymbolText = rootView.findViewById(R.id.tv_avg_novel_symbol);
        avatarNickLayout = rootView.findViewById(R.id.ll_avatar_nick_layout);
        audioView = rootView.findViewById(R.id.group_audio_view);
    }
    /**
     * The nickname is replaced only when the new one is non-empty, so a reused view can keep the
     * previous user's name; a null user leaves avatar, name and level untouched.
     */
    protected void bindUserInfo(DataLogin userInfo) {
        if (null != userInfo) {
            avatarView.setData(userInfo, true);
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                nicknameView.setText(userInfo.getNickname());
            }
            nicknameView.setSingleLine(true);
            levelLayout.bindLoginDefault(userInfo);
        }
    }

    @Override
    public View getDifferentView() {
        return this.differentView;
    }

    @Override
    public void setMaskResource(@DrawableRes int maskRes, @ColorRes int maskBgColor, @StringRes int descRes) {}

    //是否显示头像和昵称
    public void setAvatarNickLayoutVisible(int show) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole
        // avatar-and-nickname row.
        this.avatarNickLayout.setVisibility(show);
    }
    /**
     * timelineItemResp must be non-null; the audio view always receives the whole item even when
     * it has no audio part.
     */
    public void setData(TimelineItemResp timelineItemResp) {
        avgSymbolView.setImageResource(R.drawable.icon_personage_audio);
        avgSymbolText.setText(context.getResources().getString(R.string.audio));
        DataAudioResp dataAudioResp = timelineItemResp.getAudioResp();
        if (null != dataAudioResp) {
            bindUserInfo(dataAudioResp.getUserResp());
        }

        audioView.bindData(timelineItemResp);

        // With no callback registered at this point, no tap handler is attached and any previously
        // set one stays in place.
        if (null != itemClickListener) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event code 200 identifies an audio-item tap to the callback, which receives
                    // the full timeline item.
                    itemClickListener.onEvent(200, timelineItemResp);
                }
            });
        }
    }

    @Override
    public void setDifferentView(View view) {
        this.differentView = view;
        // The slot holds at most one extra view: any previous one is removed before the new one is
        // added.
        this.differentContainer.removeAllViews();
        this.differentContainer.addView(view);
    }

    @Override
    public void setOnItemClickListener(EventCallback2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
