/*
 * Draws the site-wide broadcast background from two particle layers: shooting stars are added
 * first and drawn underneath, and the star emitter is added second and drawn over them. Each layer
 * is built once in initParticles from a decoded drawable and baseSize, and drawParticles paints
 * the list in order.
 */
package com.solrino.room.view.enter.part;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.solrino.room.R;
import com.solrino.room.view.enter.part.em.StarTailLayer;
import com.solrino.room.view.enter.part.star.StarEmitter;

/**
 * The site-wide broadcast's animated background (layout_site_wide_broadcast's view_anim_bg, which BaseEnterView drives):
 * shooting stars crossing the band and stars rising around it.
 */
public class TalkAllRenderView extends BaseAnimRenderView {
    public static final int FRAME_TIME_MS = 30;

    public TalkAllRenderView(Context context) {
        this(context, null);
    }

    public TalkAllRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkAllRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFrameTime() {
        return FRAME_TIME_MS;
    }

    @Override
    protected void initParticles() {
        // Three tail stars, each crossing the band in 3 seconds, entering at the right edge and
        // leaving past the left.
        particles.add(new StarTailLayer(BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_enter_star_tail), 3, baseSize));
        // Uses the big star drawable where GiftRenderView uses the small one.
        particles.add(new StarEmitter(BitmapFactory.decodeResource(getResources(), R.drawable.base_icon_enter_star_big), FRAME_TIME_MS, baseSize));
    }

    @Override
    protected void drawParticles(Canvas canvas) {
        int size = particles.size();
        for (int i = 0; i < size; i++) {
            particles.get(i).draw(canvas);
        }
    }
}
