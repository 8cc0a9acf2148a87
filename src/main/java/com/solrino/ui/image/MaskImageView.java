/*
 * Clips the view's image to the shape of a mask drawable. Each rebuild in onDraw paints the mask
 * into an offscreen bitmap, opens a layer with a SRC_IN paint, draws the ImageView's own content
 * into that layer and restores it, so only image pixels lying under opaque mask pixels remain. The
 * bitmap is then drawn to the real canvas. The mask comes from XML attributes or either
 * setShapeDrawable overload, and setFrame supplies the local bounds that both the mask and onDraw
 * depend on, so nothing is drawn before the first layout.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.solrino.ui.R;

public class MaskImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Paint for the compositing layer: anti-aliased, with the SRC_IN transfer mode.
     */
    private Paint paint;
    private Drawable shapeDrawable;

    /**
     * View bounds in local coordinates
     */
    private Rect bounds;
    private RectF maskRect;
    /**
     * Offscreen target sized to the view; cachedWidth and cachedHeight record its allocated size,
     * and 0 means only the 1x1 placeholder exists.
     */
    private Bitmap maskBitmap;
    private int cachedWidth;
    private int cachedHeight;

    private boolean cacheValid = false;

    private int maskResId;

    private int aboveLMaskResId;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        maskResId = arr.getResourceId(R.styleable.MaskImageView_mask, 0);
        aboveLMaskResId = arr.getResourceId(R.styleable.MaskImageView_above_l_mask, 0);
        // Runs before any layout, so bounds is still null here and setFrame sizes the drawable
        // later.
        loadShapeDrawable();
        arr.recycle();

        initPaintAndBitmap();

    }

    public void setShapeDrawable(int resId) {
        maskResId = resId;
        // Clearing the alternate id makes loadShapeDrawable use the given id; if resId is 0
        // neither branch loads, and the previous mask stays in place.
        aboveLMaskResId = 0;
        loadShapeDrawable();

        initPaintAndBitmap();
    }

    private void loadShapeDrawable() {
        // The alternate resource is loaded through the two-argument getDrawable with a null theme;
        // otherwise the one-argument form is used.
        if (aboveLMaskResId != 0) {
            this.shapeDrawable = getResources().getDrawable(aboveLMaskResId, null);
        } else if (maskResId != 0) {
            this.shapeDrawable = getResources().getDrawable(maskResId);
        }
        if (shapeDrawable != null) {
            // Registering the callback routes the mask's invalidations to invalidateDrawable
            // below.
            shapeDrawable.setCallback(this);
            if (bounds != null) {
                shapeDrawable.setBounds(bounds);
            }
        }
    }

    private void initPaintAndBitmap() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // A 1x1 placeholder with a cached size of zero forces the next onDraw to recycle it and
        // allocate a bitmap of the real size.
        maskBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        cachedWidth = 0;
        cachedHeight = 0;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (shapeDrawable != null && shapeDrawable.isStateful()) {
            shapeDrawable.setState(getDrawableState());
        }

        // Posts a redraw on the next animation frame when the view mirrors its parent's drawable
        // state.
        if (isDuplicateParentStateEnabled()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Invalidations from the mask redraw the whole view, because the mask is baked into the
        // offscreen bitmap rather than drawn directly.
        if (drawable == shapeDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null) {
            return;
        }

        final int w = bounds.width();
        final int h = bounds.height();

        if (w == 0 || h == 0) {
            return; // nothing to draw (empty bounds)
        }

        // Rebuild when flagged invalid or when the size differs from the allocated bitmap, for
        // example after a resize from 100x50 to 120x50.
        boolean recacheSrcBitmap = !cacheValid || w != cachedWidth || h != cachedHeight;
        if (recacheSrcBitmap) {

            if (w == cachedWidth && h == cachedHeight) {
                // 重用已经创建的bitmap
                maskBitmap.eraseColor(Color.TRANSPARENT);
            } else {
                maskBitmap.recycle();
                maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                cachedWidth = w;
                cachedHeight = h;
            }
            Canvas maskCanvas = new Canvas(maskBitmap);

            // can restore states later
            int state;
            if (shapeDrawable != null) {
                // draw mask
                state = maskCanvas.save();
                shapeDrawable.draw(maskCanvas); // draw the mask into the dst bitmap
                // The layer covers the whole view; when restoreToCount closes it, its pixels are
                // composited onto the mask with SRC_IN, keeping image pixels only where the mask
                // has alpha.
                maskCanvas.saveLayer(maskRect, paint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(maskCanvas); // draw the image into the dst bitmap
                maskCanvas.restoreToCount(state);
            } else {
                // Without a mask the image is drawn unclipped into the bitmap.
                super.onDraw(maskCanvas);
            }

        } // else use cached masked bitmap

        // bounds always starts at 0,0, so the bitmap lands at the view's top-left corner.
        canvas.drawBitmap(maskBitmap, bounds.left, bounds.top, null);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);

        // Bounds are in local coordinates: a frame of (10, 20, 110, 70) gives (0, 0, 100, 50).
        bounds = new Rect(0, 0, r - l, b - t);
        maskRect = new RectF(bounds);

        if (shapeDrawable != null) {
            shapeDrawable.setBounds(bounds);
        }

        // Only a real frame change marks the mask bitmap invalid.
        if (changed) {
            cacheValid = false;
        }

        return changed;
    }

    /**
     * Set masked shape drawable
     *
     * @param drawable
     */
    public void setShapeDrawable(Drawable drawable) {
        // Unlike the resource-based overload, a null drawable is accepted and clears the mask.
        this.shapeDrawable = drawable;
        if (drawable != null) {
            shapeDrawable.setCallback(this);
            if (bounds != null) {
                shapeDrawable.setBounds(bounds);
            }
        }

        initPaintAndBitmap();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the mask lets it schedule and invalidate through this view.
        return (who == shapeDrawable) || super.verifyDrawable(who);
    }
}
