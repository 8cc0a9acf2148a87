/*
 * Draws the middle-gift entrance background from two particle layers kept in one list, the star
 * emitter first and the twinkling stars above it. initParticles decodes each layer's drawable and
 * sizes it by baseSize. drawParticles paints the list in insertion order, so a layer added later
 * covers the one added earlier.
 */
package com.solrino.room.view.enter.part;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.solrino.room.R;
import com.solrino.room.view.enter.part.star.StarBlingLayer;
import com.solrino.room.view.enter.part.star.StarEmitter;

/**
 * The middle-gift entrance's animated background (layout_middle_gift_enter's view_anim_bg, which BaseEnterView drives): stars
 * rising around the band and twinkling stars over it.
 */
public class GiftRenderView extends BaseAnimRenderView {
    public static final int FRAME_TIME_MS = 30;

    public GiftRenderView(Context context) {
        this(context, null);
    }

    public GiftRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFrameTime() {
        return FRAME_TIME_MS;
    }

    @Override
    protected void initParticles() {
        // Both layers get FRAME_TIME_MS, the same value getFrameTime reports, so each layer's
        // per-frame step matches the time between the view's draws.
        particles.add(new StarEmitter(BitmapFactory.decodeResource(getResources(), R.drawable.base_icon_enter_star_small), FRAME_TIME_MS, baseSize));
        particles.add(new StarBlingLayer(BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_enter_star_bling), FRAME_TIME_MS, baseSize));
    }

    @Override
    protected void drawParticles(Canvas canvas) {
        int size = particles.size();
        for (int i = 0; i < size; i++) {
            particles.get(i).draw(canvas);
        }
    }
}
