/*
 * Holds the shape that the RC views share: per-corner radii read from the RCAttrs attributes, a
 * clip path rebuilt for the padded area on each size change, and a stroke drawn along that same
 * path. Callers change the radii first and then call onSizeChanged, because clip and drawStroke
 * only use the path as it was last built. The fields are package-visible so views in this package
 * can set stroke values directly.
 */
package com.solrino.ui.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.ui.R;

/**
 * The rounding that the RC views share: the corner radii and stroke read from RCAttrs, a clip path
 * kept to the view's size, and the stroke drawn over the content.
 */
class RCHelper {

    // top-left, top-right, bottom-right, bottom-left, each as x and y radius
    final float[] radii = new float[8];
    /**
     * When true, the path is a circle and the corner radii are ignored.
     */
    boolean roundAsCircle;
    int strokeColor = Color.WHITE;
    int strokeWidth;
    final Path clipPath = new Path();
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF layer = new RectF();

    void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        strokeColor = ta.getColor(R.styleable.RCAttrs_stroke_color, Color.WHITE);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        // round_corner is the fallback for every per-corner attribute that is not given.
        int corner = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        int topLeft = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, corner);
        int topRight = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, corner);
        int bottomRight = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, corner);
        int bottomLeft = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, corner);
        ta.recycle();
        setCorner(0, topLeft);
        setCorner(1, topRight);
        setCorner(2, bottomRight);
        setCorner(3, bottomLeft);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    void setCorner(int index, int radius) {
        // Example: index 2 (bottom-right) writes radii[4] and radii[5], using the same value for
        // the x and y radius.
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
    }

    void setRadius(int radius) {
        for (int i = 0; i < 4; i++) {
            setCorner(i, radius);
        }
    }

    void onSizeChanged(View view, int w, int h) {
        layer.set(0, 0, w, h);
        clipPath.reset();
        // The path covers only the area inside the padding, so padding lies outside the clip.
        RectF area = new RectF(view.getPaddingLeft(), view.getPaddingTop(),
                w - view.getPaddingRight(), h - view.getPaddingBottom());
        if (roundAsCircle) {
            // Example: a 200 by 100 padded area gives a circle of radius 50 at its centre.
            float r = Math.min(area.width(), area.height()) / 2;
            clipPath.addCircle(area.centerX(), area.centerY(), r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, radii, Path.Direction.CW);
        }
    }

    void clip(Canvas canvas) {
        canvas.clipPath(clipPath);
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth > 0) {
            // The colour is applied on each draw, so a direct change to strokeColor shows on the
            // next frame.
            strokePaint.setColor(strokeColor);
            // The stroke is centred on the path. When the caller draws it inside the path clip, as
            // the RC layouts do, the outer half is cut off and strokeWidth pixels remain visible.
            strokePaint.setStrokeWidth(strokeWidth * 2);
            canvas.drawPath(clipPath, strokePaint);
        }
    }
}
