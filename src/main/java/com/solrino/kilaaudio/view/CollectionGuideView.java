/*
 * Dims its whole area with a translucent mask, cuts a rounded hole over an anchor view, and
 * removes itself from its parent when a tap is released. show turns the anchor's window position
 * into local coordinates for the hole, and onDraw paints the mask and then clears the hole.
 * onTouchEvent consumes every event, so nothing beneath gets touches while the guide is up.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen guide over the window that dims everything except the anchor (the library tab
 * button). Any tap takes it away.
 */
public class CollectionGuideView extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF holeRect = new RectF();
    private boolean hasHole;

    public CollectionGuideView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default, so without this the mask would never be painted.
        setWillNotDraw(false);
        // A software layer lets the CLEAR mode punch a hole through the mask.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#99000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setVisibility(INVISIBLE);
    }

    public void show(View anchorView) {
        // A null or hidden anchor leaves no hole, and the guide still shows, fully dimmed.
        if (anchorView != null && anchorView.isShown()) {
            int[] anchorLocation = new int[2];
            int[] selfLocation = new int[2];
            anchorView.getLocationInWindow(anchorLocation);
            getLocationInWindow(selfLocation);
            // Subtracting this view's window position gives local coordinates: an anchor at (300,
            // 1800) over a view at (0, 100) starts the hole at (300, 1700).
            float left = anchorLocation[0] - selfLocation[0];
            float top = anchorLocation[1] - selfLocation[1];
            holeRect.set(left, top, left + anchorView.getWidth(), top + anchorView.getHeight());
            hasHole = true;
        }
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (hasHole) {
            // Half the shorter side fully rounds the ends; a 120x60 hole gets radius 30.
            float radius = Math.min(holeRect.width(), holeRect.height()) / 2f;
            canvas.drawRoundRect(holeRect, radius, radius, clearPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        // Consuming ACTION_DOWN as well is what makes the later ACTION_UP arrive here.
        return true;
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
