/*
 * A SeekBar whose track thickens while the user drags it. It registers itself as its own change
 * listener and keeps any caller's listener separately, forwarding each event; the start and end of
 * a touch flip the touching flag and swap drawables. With a skin set, the track comes from layered
 * drawables built from the skin's colors, 2 dp tall normally and 4 dp while touching, with the
 * skin's two icons as thumbs; without a skin it falls back to fixed resources.
 */
package com.solrino.basemodule.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.SeekBar;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.seekbar.DrawableItem;

/**
 * 可缩放的SeekBar
 */
@SuppressLint({"UseCompatLoadingForDrawables", "AppCompatCustomView"})
public class ZoomSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    // Set in init to 2 dp and 4 dp in pixels and passed to createProgressDrawable as layer
    // heights.
    private int MIN_CORNER_RADIUS;
    private int MAX_CORNER_RADIUS;

    private Drawable normalProgressDrawable;
    private Drawable touchProgressDrawable;

    private DrawableItem skin;

    private OnSeekBarChangeListener seekBarChangeListener;
    // True between onStartTrackingTouch and onStopTrackingTouch; selects the drawable set in
    // updateDrawables.
    private boolean touching;

    private Drawable createProgressDrawable(String bgColor, String progressColor, int cornerRadius) {
        // Colors that fail to parse fall back to fixed defaults.
        int bg = DensityUtils.parseColor(bgColor, Color.parseColor("#26ffffff"));
        int progress = DensityUtils.parseColor(progressColor, Color.parseColor("#cdffffff"));

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(bg);
        // A 100 dp radius exceeds any track height used here, so every layer draws with fully
        // rounded ends.
        bgDrawable.setCornerRadius(DisplayUtils.dpToPxInt(100));

        GradientDrawable secondaryProgressDrawable = new GradientDrawable();
        secondaryProgressDrawable.setColor(bg);
        secondaryProgressDrawable.setCornerRadius(DisplayUtils.dpToPxInt(100));

        GradientDrawable progressGradientDrawable = new GradientDrawable();
        progressGradientDrawable.setColor(progress);
        progressGradientDrawable.setCornerRadius(DisplayUtils.dpToPxInt(100));

        Drawable[] drawables = new Drawable[3];
        drawables[0] = bgDrawable;
        // Clipped from the start edge so the level SeekBar sets shows only the filled part; the
        // ids set below let SeekBar find the progress and secondary-progress layers.
        drawables[1] = new ClipDrawable(secondaryProgressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        drawables[2] = new ClipDrawable(progressGradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        if (layerDrawable.getNumberOfLayers() < 3) {
            return null;
        }
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The cornerRadius argument becomes the height of all three vertically centred layers,
        // which is what makes the touched track thicker.
        layerDrawable.setLayerHeight(0, cornerRadius);
        layerDrawable.setLayerHeight(1, cornerRadius);
        layerDrawable.setLayerHeight(2, cornerRadius);

        layerDrawable.setLayerGravity(0, Gravity.CENTER_VERTICAL);
        layerDrawable.setLayerGravity(1, Gravity.CENTER_VERTICAL);
        layerDrawable.setLayerGravity(2, Gravity.CENTER_VERTICAL);

        return layerDrawable;
    }

    public ZoomSeekBar(Context context) {
        super(context);
        init();
    }

    public ZoomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calls the super method directly because the override below only stores the caller's
        // listener, so touch tracking here keeps working whatever callers set.
        super.setOnSeekBarChangeListener(this);
        MIN_CORNER_RADIUS = DisplayUtils.dpToPxInt(2);
        MAX_CORNER_RADIUS = DisplayUtils.dpToPxInt(4);
    }

    private void updateDrawables() {
        // Uses the _s and _n resources when there is no skin or built drawable; until the first
        // touch or setSkin, the bar keeps the drawables from its style.
        if (touching) {
            if (skin == null || touchProgressDrawable == null) {
                setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_radio_play_stream_s));
                setThumb(getResources().getDrawable(R.drawable.radio_player_page_thumb_s));
            } else {
                setProgressDrawable(touchProgressDrawable);
                setThumb(skin.getSecondaryIcon());
            }
        } else {
            if (skin == null || normalProgressDrawable == null) {
                setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_radio_stream_play_n));
                setThumb(getResources().getDrawable(R.drawable.radio_player_page_thumb_n));
            } else {
                setProgressDrawable(normalProgressDrawable);
                setThumb(skin.getIcon());
            }
        }
    }

    public DrawableItem getSkin() {
        return skin;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touching = true;
        updateDrawables();
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touching = false;
        updateDrawables();
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.seekBarChangeListener = l;
    }

    public void setSkin(DrawableItem skinItem) {
        // Skips the rebuild when a skin with the same id is set again or when old and new are both
        // null; a null skin restores the default resources.
        if (skin != null && skinItem != null && skin.getId() == skinItem.getId()) {
            return;
        }
        if (skin == null && skinItem == null) {
            return;
        }
        this.skin = skinItem;
        if (skinItem == null) {
            updateDrawables();
            return;
        }
        // Title gives the background color and subtitle the progress color; both sets are rebuilt
        // so the next touch uses the new skin.
        touchProgressDrawable = createProgressDrawable(skinItem.getTitle(), skinItem.getSubtitle(), MAX_CORNER_RADIUS);
        normalProgressDrawable = createProgressDrawable(skinItem.getTitle(), skinItem.getSubtitle(), MIN_CORNER_RADIUS);
        updateDrawables();
    }
}
