package com.solrino.gift.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One hole of a guide mask: the target view it uncovers, the hole's bounds in the mask's own
 * coordinates, its shape and the views anchored to it.
 * Shapes: 0 a rectangle (corners rounded by roundedRadius), 1 a circle, 2 an oval, any other a
 * rectangle with fully rounded ends.
 */
public class HoleInfo {
    public View view;
    public RectF rect;
    public List<View> anchoredViews;
    private Rect holeRect;
    private int holeShape;
    private float roundedRadius;
    private Rect screenRect;

    public HoleInfo(View view, Rect holeRect, int holeShape, float roundedRadius, View... anchoredChilds) {
        this.view = view;
        this.holeRect = holeRect;
        this.holeShape = holeShape;
        this.roundedRadius = roundedRadius;
        this.anchoredViews = anchoredChilds == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(anchoredChilds));
    }

    /**
     * Takes the mask's rect on screen and works out the hole's bounds relative to it: the given
     * hole rect, or else the target view's own rect on screen.
     */
    public void setScreenRect(Rect screenRect) {
        this.screenRect = screenRect;
        Rect target = holeRect;
        if (target == null && view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            target = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        if (target == null) {
            rect = null;
            return;
        }
        int left = screenRect != null ? screenRect.left : 0;
        int top = screenRect != null ? screenRect.top : 0;
        rect = new RectF(target.left - left, target.top - top, target.right - left, target.bottom - top);
    }

    public Path getHoleBounds() {
        if (rect == null) {
            return null;
        }
        Path path = new Path();
        switch (holeShape) {
            case 0:
                path.addRoundRect(rect, roundedRadius, roundedRadius, Path.Direction.CW);
                break;
            case 1:
                path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2F, Path.Direction.CW);
                break;
            case 2:
                path.addOval(rect, Path.Direction.CW);
                break;
            default:
                float radius = Math.min(rect.width(), rect.height()) / 2F;
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                break;
        }
        return path;
    }

    /**
     * Draws the hole with the given paint; false when there is no hole to draw.
     */
    public boolean drawHole(Canvas canvas, Paint paint) {
        Path path = getHoleBounds();
        if (path == null) {
            return false;
        }
        canvas.drawPath(path, paint);
        return true;
    }

    /**
     * Ends the anchoring: the hole's bounds are worked out again from the target's place now.
     */
    public void finishAnchor() {
        setScreenRect(screenRect);
    }
}
