/*
 * An ImageView that clips its image to the opaque area of a shape drawable. setFrame keeps the
 * shape's bounds equal to the view's local size. onDraw renders the shape and then the image into
 * an offscreen bitmap with SRC_IN, so the image's pixels survive only where the two overlap, and
 * then draws that bitmap onto the real canvas. The shape comes from a styled attribute when the
 * view is built, or from either setShapeDrawable overload.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.solrino.kilaaudio.R;

/**
 * 以形状Drawable作为遮罩的ImageView
 *
 */
public class MaskImageView extends AppCompatImageView {

    /**
     * When null, onDraw draws the image into the offscreen bitmap without clipping.
     */
    private Drawable    shapeDrawable;

    private boolean     cacheValid = false; // 位图缓存是否有效，ImageView大小改变时被重置为无效
    private Bitmap      cacheBitmap;        // 缓存位图
    /**
     * Size of the current cacheBitmap. initPaint resets both to 0, so the next onDraw sees a
     * mismatch and allocates a bitmap of the view's size.
     */
    private int         cacheWidth;
    private int         cacheHeight;

    private Paint       maskPaint;
    private Rect        bounds;             // 绘制范围
    private RectF       boundsF;

    private int         shapeDrawableRes;
    private int         shapeDrawableAttrRes;

    /**
     * 加载shapeDrawable
     */
    private void loadShapeDrawable() {
        // The attribute read at styleable index 0 wins over index 1 when both are set. If neither
        // is set, the current shapeDrawable is kept.
        if (shapeDrawableAttrRes != 0) {
            shapeDrawable = getResources().getDrawable(shapeDrawableAttrRes, null);
        } else if (shapeDrawableRes != 0) {
            shapeDrawable = getResources().getDrawable(shapeDrawableRes);
        }

        if (shapeDrawable != null) {
            shapeDrawable.setCallback(this);
            if (bounds != null) {
                shapeDrawable.setBounds(bounds);
            }
        }
    }

    private void initPaint() {
        // 初始化画笔
        maskPaint = new Paint();
        // 设置为抗锯齿
        maskPaint.setAntiAlias(true);
        // 取两张图层相交的部分
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 在onDraw()中按实际大小重建
        cacheBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        cacheWidth = 0;
        cacheHeight = 0;
    }

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        shapeDrawableRes = a.getResourceId(1, 0);
        shapeDrawableAttrRes = a.getResourceId(0, 0);
        loadShapeDrawable();
        a.recycle();

        initPaint();
    }

    /**
     * Drawable状态改变时，更新Drawable状态
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable d = shapeDrawable;
        if (d != null && d.isStateful()) {
            d.setState(getDrawableState());
        }

        // When the view copies its parent's state, a redraw is posted so the shape's new state
        // shows in the next frame.
        if (isDuplicateParentStateEnabled()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 重绘Drawable
     */
    @Override
    public void invalidateDrawable(Drawable dr) {
        // Changes to the shape only invalidate this view; ImageView's own handling is kept for its
        // image drawable.
        if (dr == shapeDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 如果bounds为null说明还未进行setFrame，不作操作直接返回
        if (bounds == null) {
            return;
        }

        int w = bounds.width();
        int h = bounds.height();

        // 宽高为0时不作操作
        if (w == 0 || h == 0) {
            return;
        }

        // 如果画布缓存无效或者视图的大小改变才刷新画布
        if (!cacheValid || w != cacheWidth || h != cacheHeight) {
            // When the size is unchanged, the existing bitmap is cleared and reused. When the size
            // is new, the 1x1 placeholder is recycled and replaced; for example, on the first draw
            // of a 200x100 view after initPaint set the size to 0x0, a 200x100 bitmap replaces it.
            if (w == cacheWidth && h == cacheHeight) {
                // 大小未变，直接清除
                cacheBitmap.eraseColor(0);
            } else {
                // 重置
                cacheBitmap.recycle();
                cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                cacheWidth = w;
                cacheHeight = h;
            }

            Canvas tempCanvas = new Canvas(cacheBitmap);
            if (shapeDrawable != null) {
                int sc;
                sc = tempCanvas.save();
                shapeDrawable.draw(tempCanvas); // 先画上Drawable
                // The layer is saved after the shape is drawn. The image goes into this layer, and
                // restoreToCount composites it onto the shape with SRC_IN, which keeps image
                // pixels only where the shape is opaque, scaled by the shape's alpha.
                tempCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(tempCanvas);       // 后画上原图，此时原图会截取两者相交部分
                tempCanvas.restoreToCount(sc);
            } else {
                super.onDraw(tempCanvas);
            }
        }

        // 最终将缓存位图绘制到画布上
        canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, null);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);

        // Uses local coordinates: for l=10 and r=110 the width is 100, so the shape and the
        // offscreen bitmap both start at 0,0.
        bounds = new Rect(0, 0, r - l, b - t);
        boundsF = new RectF(bounds);
        Drawable d = shapeDrawable;
        if (d != null) {
            d.setBounds(bounds);
        }

        if (changed) {
            cacheValid = false;
        }
        return changed;
    }

    public void setShapeDrawable(Drawable drawable) {
        shapeDrawable = drawable;
        if (shapeDrawable != null) {
            shapeDrawable.setCallback(this);
            if (bounds != null) {
                shapeDrawable.setBounds(bounds);
            }
        }
        // Calling initPaint here forces a new offscreen bitmap on the next onDraw.
        initPaint();
    }

    /**
     * 判断传入的Drawable
     */
    @Override
    protected boolean verifyDrawable(Drawable dr) {
        // Accepting the shape here lets its invalidation callbacks reach invalidateDrawable.
        return dr == shapeDrawable || super.verifyDrawable(dr);
    }

    public void setShapeDrawable(int shapeDrawableRes) {
        this.shapeDrawableRes = shapeDrawableRes;
        // The attribute id is cleared so that loadShapeDrawable uses the given resource, because
        // it checks the attribute id first.
        this.shapeDrawableAttrRes = 0;
        loadShapeDrawable();
        initPaint();
    }
}
