/*
 * Draws a voice-message bubble: one of two layouts is inflated according to the layout_orientation
 * attribute, and the same orientation picks the animated and still icons. startVoiceAnimation runs
 * a frame animation on the icon until stopVoiceAnimation stops it and puts back a still image.
 * setVoiceTime sets the duration label and widens the bubble with the clip length.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;

public class ChatVoiceView extends FrameLayout {

    /**
     * 自己的
     */
    public static final int ORIENTATION_SELF = 1;
    private LinearLayout voiceLayout;
    private ImageView voiceIcon;
    private TextView timeText;
    private AnimationDrawable voiceAnimation;
    //默认是自己的
    private int orientation = ORIENTATION_SELF;


    public ChatVoiceView(@NonNull Context context) {
        this(context, null);
    }
    public ChatVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatVoiceView);
        // Any value other than ORIENTATION_SELF selects the other-side layout; a missing attribute
        // counts as self.
        orientation = typedArray.getInt(R.styleable.ChatVoiceView_layout_orientation, ORIENTATION_SELF);
        int layoutId = orientation == ORIENTATION_SELF ? R.layout.chat_voice_self_item : R.layout.chat_voice_other_item;
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // below search the new children.
        View rootView = LayoutInflater.from(context).inflate(layoutId, this);
        typedArray.recycle();

        voiceLayout = rootView.findViewById(R.id.ll_chat_voice);
        voiceIcon = rootView.findViewById(R.id.iv_voice_pic);
        timeText = rootView.findViewById(R.id.tv_time_length);
    }

    public void startVoiceAnimation() {
        if (orientation == ORIENTATION_SELF) {
            voiceIcon.setImageResource(R.drawable.anim_skin_frame_600ms_group_chat_right);
        } else {
            voiceIcon.setImageResource(R.drawable.anim_skin_frame_600ms_group_chat_left);
        }
        // The cast requires the chosen drawable to be an AnimationDrawable; the field keeps it so
        // stopVoiceAnimation can stop it.
        voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
        if (!voiceAnimation.isRunning()) {
            voiceAnimation.start();
        }
    }

    /**
     * Works before any start because the null check skips stopping; the icon is then reset to the
     * still image for the current side.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        if (orientation == ORIENTATION_SELF) {
            voiceIcon.setImageResource(R.drawable.group_icon_chat_room_voice_right_3);
        } else {
            voiceIcon.setImageResource(R.drawable.group_icon_chat_room_voice_left_3);
        }
    }

    /**
     * 设置音频时长
     */
    public void setVoiceTime(int time) {
        timeText.setText(time + "\"");
        // LayoutParams here is FrameLayout.LayoutParams, so voiceLayout's params must be of that
        // type for the cast to succeed.
        LayoutParams lp =
                (LayoutParams) voiceLayout.getLayoutParams();
        int width;
        // From 1 to 11 seconds the width grows by 6 dp per second, from 66 dp at 1 to 126 dp at
        // 11. Every other value, including 0 and anything above 11, uses the second formula: 20
        // seconds gives 138 dp and 0 gives 113 dp.
        if (time <= 11 && time >= 1){
            width = DensityUtils.dp2px(getContext(),66 + (time - 1) * 6);
        }else{
            width = DensityUtils.dp2px(getContext(),(float) Math.ceil((time - 11) * 1.2653061F + 126.0F));
        }
        lp.width = width;
        voiceLayout.setLayoutParams(lp);
    }

}
