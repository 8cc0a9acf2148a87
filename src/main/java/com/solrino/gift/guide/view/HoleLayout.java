/*
 * Draws its children into an offscreen layer, then erases each registered hole path from that
 * layer so whatever lies behind the layout shows through. Callers register one path per view with
 * addHole, replace it by adding the same view again, and drop holes with removeHole or clearHoles.
 * Each change triggers a redraw. A HoldDrawInterceptor may take over drawing a hole, and returning
 * true skips the default erase.
 */
package com.solrino.gift.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class HoleLayout extends FrameLayout {

    /**
     * Keyed by view, so a view has at most one hole; a null path is stored but never drawn by the
     * default branch.
     */
    private Map<View, Path> holes = new HashMap<>();
    private Paint holePaint;
    private PorterDuffXfermode holeXfermode;
    private RectF holeRect;
    private HoldDrawInterceptor holdDrawInterceptor;

    public HoleLayout(Context context) {
        super(context);
        init();
    }

    public HoleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        holePaint = new Paint();
        holePaint.setAntiAlias(true);
        holeRect = new RectF();
    }

    public void setHoldDrawInterceptor(HoldDrawInterceptor interceptor) {
        this.holdDrawInterceptor = interceptor;
    }

    public void clearHoles() {
        holes.clear();
        invalidate();
    }

    public void addHole(View holeView, Path holePath) {
        holes.put(holeView, holePath);
        invalidate();
    }

    public void removeHole(View holeView) {
        holes.remove(holeView);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shared paint still holds DST_OUT from the previous frame, and clearing it keeps the
        // layer from being composited in erase mode on restore.
        holePaint.setXfermode(null);
        holeRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int count = canvas.saveLayer(holeRect, holePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        for (View holeView : holes.keySet()) {
            Path holePath = holes.get(holeView);
            if (holeXfermode == null) {
                // DST_OUT removes destination pixels wherever the path is drawn, and here that
                // only touches the layer saved above.
                holeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            }
            holePaint.setXfermode(holeXfermode);
            boolean doInterceptHole = false;
            if (holdDrawInterceptor != null) {
                // The interceptor receives the paint already in DST_OUT mode, so it can erase its
                // own shape with it.
                doInterceptHole = holdDrawInterceptor.interceptHoldDraw(holeView, canvas, holePath, holePaint);
            }
            if (holePath != null && !doInterceptHole) {
                canvas.drawPath(holePath, holePaint);
            }
        }
        canvas.restoreToCount(count);
    }

    public interface HoldDrawInterceptor {
        boolean interceptHoldDraw(View holeView, Canvas canvas, Path holePath, Paint holdPaint);
    }
}
