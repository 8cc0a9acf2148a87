/*
 * Landscape bottom bar of a video room that inflates its gift, more, danmaku-switch, message,
 * comment, connect-mic and definition controls. It offers setters for the danmaku icon, the
 * definition label and red points. A single click listener set on this view is passed to this view
 * and to all seven controls, so the listener must tell them apart by the clicked view.
 */
package com.solrino.room.core.view.landscape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

public class VideoRoomLandscapeBottomView extends ConstraintLayout {
    private BottomControlView giftButton;
    private BottomControlView moreButton;
    private ImageView danmakuSwitcher;
    private BottomControlView messageButton;
    private TextView commentText;
    private BottomControlView connectMicButton;
    private TextView definitionText;

    public VideoRoomLandscapeBottomView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoRoomLandscapeBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoRoomLandscapeBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @SuppressLint("CutPasteId")
    private void initViews(Context context) {
        // Passing this as root attaches the inflated contents to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_room_landscape_bottom, this);

        giftButton = findViewById(R.id.iv_land_gift);
        moreButton = findViewById(R.id.btn_live_landscape_show_more_viewer);
        danmakuSwitcher = findViewById(R.id.iv_land_danmaku);
        messageButton = findViewById(R.id.btn_landscape_personal_msg_viewers);
        commentText = findViewById(R.id.tv_land_comment);
        connectMicButton = findViewById(R.id.btn_landscape_connect_mic_viewers);
        definitionText = findViewById(R.id.tv_land_multi_rate);
    }

    public ImageView getIvLandDanmuSwitcher() {
        return danmakuSwitcher;
    }

    public boolean isDefinitionVisible() {
        return definitionText != null
                && definitionText.getVisibility() == VISIBLE;
    }

    /**
     * The Boolean tag lets code holding the switcher, for example through getIvLandDanmuSwitcher,
     * read the current state from the view itself.
     */
    public void setDanmakuState(boolean isOpen) {
        if (danmakuSwitcher != null) {
            danmakuSwitcher.setImageResource(isOpen ?
                    R.drawable.icon_landscape_danmaku_open : R.drawable.icon_landscape_danmaku_closed);
            danmakuSwitcher.setTag(isOpen);
        }
    }


    public void setDefinitionText(String text) {
        if (definitionText != null) {
            definitionText.setText(text);
        }
    }

    /**
     * Takes a View visibility constant, not a boolean. isDefinitionVisible treats both INVISIBLE
     * and GONE as hidden.
     */
    public void setDefinitionVisible(int visible) {
        if (definitionText != null) {
            definitionText.setVisibility(visible);
        }
    }


    /**
     * Unlike setMoreRedPoint, there is no null check here or in setMessageRedPointShown, so these
     * buttons must exist in the layout.
     */
    public void setGiftRedPoint(boolean isParticipate) {
        giftButton.setRedPointVisibility(isParticipate);
    }

    public void setMessageRedPointShown(boolean isShowRedPoint) {
        messageButton.setRedPointVisibility(isShowRedPoint);
    }

    public void setMoreRedPoint(boolean isShowInteractSwitch) {
        if (moreButton != null) {
            moreButton.setRedPointVisibility(isShowInteractSwitch);
        }
    }

    /**
     * Needs all seven controls to exist in the inflated layout. Setting a listener also makes each
     * control clickable, and passing null clears the listener on all of them.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        giftButton.setOnClickListener(l);
        moreButton.setOnClickListener(l);
        danmakuSwitcher.setOnClickListener(l);
        messageButton.setOnClickListener(l);
        commentText.setOnClickListener(l);
        connectMicButton.setOnClickListener(l);
        definitionText.setOnClickListener(l);
    }
}
