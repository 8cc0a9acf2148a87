/*
 * Shape sprite that draws a rounded rectangle inside its draw bounds and supplies no animator of
 * its own.
 */
package com.solrino.room.mic.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.appinit.AppResources;

import com.solrino.base.utils.DensityUtils;

public class RoundRectSprite extends ShapeSprite {

    /**
     * A 5 dp gap converted to pixels once per instance; it is trimmed from the right edge of the
     * drawn rectangle.
     */
    private final int rightGap = DensityUtils.dip2px(AppResources.getInstance().getContext(), 5.0F);

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        if (getDrawBounds() != null) {
            Rect rect = getDrawBounds();
            RectF rf = new RectF(rect.left, rect.top, rect.right - rightGap, rect.bottom);
            // Corner radius is a third of the full bounds width, using integer division, so a
            // width of 30 px gives a radius of 10 on both axes.
            canvas.drawRoundRect(rf, rect.width() / 3, rect.width() / 3, paint);
        }

    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }
}
