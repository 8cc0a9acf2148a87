/*
 * Audio card view that shows a cover image and a play-state flag: a static image when stopped and
 * a frame animation when playing. BaseAudioPlayStateView drives the overridden hooks, and bindData
 * passes the item to setBaseData and loads the cover from the item's login data.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.collect.dynamic.card.audio.BaseAudioPlayStateView;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

/**
 * 播放的View
 */
public class PersonAudioView extends BaseAudioPlayStateView {

    private ImageView coverView;
    private ImageView audioFlagView;

    public PersonAudioView(@NonNull Context context) {
        this(context, null);
    }

    public PersonAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view and keeps the two image views the state hooks use.
     */
    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, R.layout.person_audio_view, this);
        coverView = findViewById(R.id.iv_cover_dynamic);
        audioFlagView = findViewById(R.id.iv_audio_flag_dynamic);
    }

    @Override
    protected void showStopped() {
        // The reset runs only if the background is an AnimationDrawable, as left by showPlaying;
        // otherwise the flag is left as is.
        Drawable animationDrawable = audioFlagView.getBackground();
        if (animationDrawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animationDrawable;
            if (anim.isRunning()) {
                anim.stop();
            }
            // Clears the animated background and shows the base_icon_audio_anim_0 image as the
            // stopped icon.
            audioFlagView.setBackgroundResource(R.color.transparent);
            audioFlagView.setImageResource(R.drawable.base_icon_audio_anim_0);
        }
    }

    @Override
    protected void showPlaying() {
        audioFlagView.setImageResource(R.color.transparent);
        // The image was made transparent so this background shows through; setting it yields the
        // AnimationDrawable that is then started.
        audioFlagView.setBackgroundResource(R.drawable.base_anim_audio_playing);
        ((AnimationDrawable) audioFlagView.getBackground()).start();
    }

    public void bindData(TimelineItemResp itemResp) {
        // setBaseData is called before the null check; the cover load is skipped when the item or
        // its login data is null.
        setBaseData(itemResp);
        if (itemResp != null && itemResp.getDataLogin() != null) {
            UxinImageLoader.getInstance().displayWithOptions(coverView,
                    itemResp.getDataLogin().getHeadPortraitUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_voice).setResizeSizeDp(160, 160));
        }
    }
}
