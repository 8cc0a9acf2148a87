/*
 * Two matrices are combined on every change. baseMatrix fits the drawable into the padded content
 * area, and zoomMatrix holds the user's pinch, drag and double-tap on top of it. applyMatrix
 * multiplies the two into drawMatrix and passes it to setImageMatrix. A new drawable or a new size
 * refits baseMatrix and clears zoomMatrix, so any zoom is lost then. The zoom level is read back
 * from zoomMatrix's x scale, and the gestures keep it between 1 and MAX_SCALE.
 */
package com.solrino.imagepreview.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image centred in the view and, while zoom is supported, lets the
 * user pinch (1x to 3x), drag the zoomed image and double-tap between 1x and 2x.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Limits are relative to the fitted image, since they apply to zoomMatrix and not to the
     * combined matrix.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private Matrix baseMatrix;
    private Matrix zoomMatrix;
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private boolean supportZoom = true;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        // MATRIX scale type is needed for setImageMatrix to decide how the image is drawn.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getZoomScale();
                float factor = detector.getScaleFactor();
                // The requested scale is clamped to 1..3 and the factor recomputed from it. For
                // example, current 2.5 and factor 1.4 would give 3.5; that is clamped to 3, so the
                // factor becomes 1.2 and the result lands exactly on 3.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                // Scaling about the gesture's focus point keeps the spot between the fingers in
                // place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size there is nothing to drag, so the scroll is left alone.
                if (getZoomScale() <= 1f) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double-tap on any zoomed state goes back to fitted; from 1x it zooms to 2x
                // about the tapped point.
                if (getZoomScale() > 1f) {
                    resetZoom();
                } else {
                    zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }

    public boolean isSupportZoom() {
        return supportZoom;
    }

    /** Back to the fitted image, with no zoom or drag. */
    public void resetZoom() {
        if (zoomMatrix == null) {
            return;
        }
        zoomMatrix.reset();
        applyMatrix();
    }

    /** Fits the image to the view's current size again, e.g. after the view was resized. */
    public void updateDisplayMatrix() {
        // Field initialisers and the constructor body run after the superclass constructor, so a
        // drawable set from there arrives while baseMatrix is still null.
        if (baseMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Before layout the size is 0, and a drawable without an intrinsic size reports -1; in
        // either case baseMatrix stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly and centres the result. For example, a 2000x1000 image in a
            // 1000x1000 area scales by 0.5 to 1000x500 and is offset 250 down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        applyMatrix();
    }

    private float getZoomScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only uniform scales and translations are ever posted, so the x scale entry is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // The zoom is applied after the fit, so focus and tap points act in view coordinates.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateDisplayMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDisplayMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportZoom || scaleDetector == null) {
            // When zoom is off, touches get the plain ImageView handling.
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
