/*
 * Render view that draws one star emitter layer on 60 ms frames and, when the gift-effect switch
 * is on, a shimmer arc underneath it. The arc is rebuilt on each size change and laid out across
 * the full width, with a baseSize band centred vertically. With effects off or memory low, only
 * the stars draw.
 */
package com.solrino.room.view.enter.part;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.room.R;
import com.solrino.room.view.enter.part.firwork.ShimmerArcPart;
import com.solrino.room.view.enter.part.star.StarEmitter;

/**
 * Describe: star和arc
 */
public class BlingAndLightRenderView extends BaseAnimRenderView {
    public static final int FRAME_TIME_MS = 60;


    private boolean disableEffects;
    private ShimmerArcPart fireworkLayer;

    public BlingAndLightRenderView(Context context) {
        this(context, null);
    }

    public BlingAndLightRenderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlingAndLightRenderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned after super returns, so it is still false while the superclass constructor
        // calls initParticles.
        disableEffects = !LiveGiftEffectSwitcher.isEffectEnabled();
        if (isInEditMode()) {
            return;
        }
    }

    @Override
    protected int getFrameTime() {
        return FRAME_TIME_MS;
    }

    @Override
    protected void initParticles() {
        particles.add(new StarEmitter(BitmapFactory.decodeResource(getResources(), R.drawable.base_icon_enter_star_big), FRAME_TIME_MS, baseSize));
    }

    @Override
    protected void drawParticles(Canvas canvas) {
        // The arc is drawn first so the stars paint over it; it stays null until a size arrives,
        // and it stays null whenever effects are off.
        if (fireworkLayer != null) {
            fireworkLayer.draw(canvas);
        }
        particles.get(0).draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) {
            return;
        }

        if (!DeviceUtils.isMemoryLow()) {
            // Example: h = 100 and baseSize = 68 px give top = 16.
            int top = (h - baseSize) / 2;
            if (disableEffects) {
                return;
            }

            fireworkLayer = new ShimmerArcPart(FRAME_TIME_MS, baseSize, top);
            fireworkLayer.strokeWidth = DensityUtils.dp2px(getContext(), 1.0F);
            fireworkLayer.layout(w, baseSize);
        }
    }
}
