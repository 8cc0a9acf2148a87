package com.solrino.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Clips a view's drawing to a rounded rectangle of its size. clip saves the canvas before clipping,
 * so the drawing code restores it when done.
 */
public class RoundClipHelper {

    private final View view;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundClipHelper(View view, Context context) {
        this.view = view;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        rebuildPath();
        view.invalidate();
    }

    /**
     * Called with the view's new size on each layout.
     */
    public void updateSize(int width, int height) {
        bounds.set(0, 0, width, height);
        rebuildPath();
    }

    public void clip(Canvas canvas) {
        canvas.save();
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
    }

    private void rebuildPath() {
        clipPath.reset();
        if (bounds.width() > 0 && bounds.height() > 0) {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
    }
}
