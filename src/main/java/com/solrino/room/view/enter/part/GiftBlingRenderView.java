/*
 * Render view for gift entries that draws four particle layers on 30 ms frames. The first layer,
 * the circle ring, is clipped to a pill of height baseSize centred vertically. The other three
 * draw unclipped on top, in list order. The clip path is created in the constructor when memory
 * isn't low and rebuilt on each size change.
 */
package com.solrino.room.view.enter.part;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.R;
import com.solrino.room.view.enter.part.dy.CircleRingLayer;
import com.solrino.room.view.enter.part.em.StarTailLayer;
import com.solrino.room.view.enter.part.star.StarBlingLayer;
import com.solrino.room.view.enter.part.star.StarEmitter;

public class GiftBlingRenderView extends BaseAnimRenderView {
    public static final int FRAME_TIME_MS = 30;

    public GiftBlingRenderView(Context context) {
        this(context, null);
    }

    public GiftBlingRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBlingRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        if (!DeviceUtils.isMemoryLow()) {
            // Made after super so it exists before the first onSizeChanged fills it; on low memory
            // it stays null, and both onDraw and onSizeChanged skip their work in that case.
            clipPath = new Path();
        }
    }
    @Override
    protected int getFrameTime() {
        return FRAME_TIME_MS;
    }
    @Override
    protected void initParticles() {
        particles.add(new CircleRingLayer(BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_enter_circle), 5, baseSize, 5, 10));
        particles.add(new StarTailLayer(BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_enter_star_tail), 5, baseSize));
        particles.add(new StarEmitter(BitmapFactory.decodeResource(getResources(), R.drawable.base_icon_enter_star_big), FRAME_TIME_MS, baseSize));
        particles.add(new StarBlingLayer(BitmapFactory.decodeResource(getResources(), R.drawable.live_icon_enter_star_bling), 30, baseSize));
    }

    private Path clipPath;

    @Override
    protected void drawParticles(Canvas canvas) {
        // save and restore limit the clip to the ring layer alone.
        canvas.save();
        canvas.clipPath(clipPath);
        int size = particles.size();
        particles.get(0).draw(canvas);
        canvas.restore();
        for (int i = 1; i < size; i++) {
            particles.get(i).draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) {
            return;
        }

        if (!DeviceUtils.isMemoryLow()) {
            clipPath.reset();
            int top = (h - baseSize) / 2;
            // Example: h = 100 and baseSize = 68 px give a band from y 16 to 84 with corner radius
            // 34, so the ends are full half-circles.
            clipPath.addRoundRect(0, top, w, top + baseSize, baseSize / 2, baseSize / 2, Path.Direction.CW);
        }
    }
}
