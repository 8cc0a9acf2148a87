/*
 * Draws a circle whose diameter is the shorter side of its draw bounds. It has no animator of its
 * own, so start leaves it still unless a subclass supplies one.
 */
package com.solrino.room.mic.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 画在绘制区域内的圆点
 */
public class CircleSprite extends ShapeSprite {

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        Rect bounds = getDrawBounds();
        if (bounds != null) {
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }
}
