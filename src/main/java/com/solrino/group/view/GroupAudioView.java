/*
 * Shows an audio card's cover image and a play-state icon on top of the base audio play-state
 * view. initView inflates the layout and keeps the cover and flag image views. showPlaying and
 * showStopped switch the flag between a running frame animation and a still first frame. bindData
 * hands the item to the base class and then loads the cover. The low-RAM flag is read only while
 * bindData loads the cover, so it has to be set before bindData to take effect.
 */
package com.solrino.group.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.dynamic.card.audio.BaseAudioPlayStateView;
import com.solrino.group.R;
import com.solrino.unitydata.TimelineItemResp;

public class GroupAudioView extends BaseAudioPlayStateView {

    private ImageView coverImage;
    private ImageView audioFlagImage;
    private boolean lowRamPhoneFlag;  // 是否是低ram机器

    public GroupAudioView(@NonNull Context context) {
        this(context, null);
    }

    public GroupAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 初始化视图
    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Fills the two image fields that showStopped, showPlaying and bindData read, so it has to
        // run before any of them.
        View.inflate(context, R.layout.group_audio_view, this);
        coverImage = findViewById(R.id.iv_cover_dynamic);
        audioFlagImage = findViewById(R.id.iv_audio_flag_dynamic);
    }

    @Override
    protected void showStopped() {
        Drawable animDrawable = audioFlagImage.getBackground();
        // Resets only when the background is still the animation set by showPlaying; otherwise the
        // icon is left as it is.
        if (animDrawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) animDrawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            // Clears the animated background and puts the still first frame in the foreground,
            // undoing both steps of showPlaying.
            audioFlagImage.setBackgroundResource(R.color.transparent);
            audioFlagImage.setImageResource(R.drawable.base_icon_audio_anim_0);
        }
    }

    @Override
    protected void showPlaying() {
        audioFlagImage.setImageResource(R.color.transparent);
        // The cast on the next line depends on this resource decoding to an AnimationDrawable. The
        // foreground is cleared first so the animation behind it can be seen.
        audioFlagImage.setBackgroundResource(R.drawable.base_anim_audio_playing);
        ((AnimationDrawable) audioFlagImage.getBackground()).start();
    }

    public void bindData(TimelineItemResp timelineItemResp) {
        // Runs before the null checks, so the base class gets the item even when it is null.
        setBaseData(timelineItemResp);
        // A null item, a null login or a blank avatar URL all fall back to the fixed placeholder,
        // so a reused view never keeps the previous item's cover.
        if (null != timelineItemResp && null != timelineItemResp.getDataLogin() && !StringUtils.isBlank(timelineItemResp.getDataLogin().getHeadPortraitUrl())) {
            UxinImageLoader.getInstance().displayWithOptions(coverImage, timelineItemResp.getDataLogin().getHeadPortraitUrl(),
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setForceStaticImage(lowRamPhoneFlag));
        } else {
            coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        lowRamPhoneFlag = flag;
    }
}
