/*
 * Draws the normal gacha entrance background as two particle layers stacked in one list: spreading
 * rings first, twinkling stars on top. initParticles fills the list from decoded drawables and the
 * band size baseSize, and drawParticles paints the list in that order each frame.
 */
package com.solrino.room.view.enter.part;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.solrino.room.R;
import com.solrino.room.view.enter.part.dy.CircleRingLayer;
import com.solrino.room.view.enter.part.star.StarBlingLayer;

/**
 * The normal gacha entrance's animated background (layout_normal_gacha_view's view_anim_bg, which BaseEnterView drives):
 * rings bursting from the middle of the band with twinkling stars.
 */
public class FireWorksView extends BaseAnimRenderView {
    /**
     * At 30 ms per frame the view runs at about 33 frames a second, which the layers' frame-based
     * timings assume.
     */
    public static final int FRAME_TIME_MS = 30;

    public FireWorksView(Context context) {
        this(context, null);
    }

    public FireWorksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireWorksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFrameTime() {
        return FRAME_TIME_MS;
    }

    @Override
    protected void initParticles() {
        // Three rings, each spreading over 2 seconds, started 15 frames apart, so at about 30
        // frames a second they begin half a second apart.
        particles.add(new CircleRingLayer(BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_enter_circle), 2, baseSize, 15, 3));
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
