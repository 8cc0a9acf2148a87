/*
 * Draws a bitmap named in XML attributes into a rectangle that can grow to the right, optionally
 * showing it only through a cut-out region. In masked mode, onDraw paints a rectangle from the
 * left edge to clipRight, minus a triangle that ends at maskLeft. It then draws the bitmap with
 * SRC_IN, so the bitmap appears only where that shape was painted. setMaskRange and extendRight
 * change the geometry and redraw, and setWillNotDrawMask switches to drawing the bitmap unclipped.
 */
package com.solrino.gift.show.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.base.utils.DensityUtils;
import com.solrino.giftmodule.R;

/**
 * 描述: 需要绘制区域留空效果的裁切FrameLayout的子View
 */
public class BigGiftKnifeView extends View {

    private final int ZERO_OFFSET = 0;
    private Bitmap bitmap;
    private int left = 0;
    private int top = 0;
    /**
     * Right and bottom edges of the bitmap rect in pixels, converted from the src_width and
     * src_height attributes given in dp.
     */
    private int right;
    private int bottom;
    // 用于绘制滤镜遮挡或滤镜区域裁切
    private int maskLeft = 0;
    /**
     * Right edge of the painted area; it is 0 until setMaskRange is called, and in masked mode the
     * painted shape is empty until then.
     */
    private int clipRight;
    private Paint paint;
    private Xfermode xfermode;
    /**
     * Width of the triangular notch, 27 dp.
     */
    private final int maskWidth = DensityUtils.dip2px(getContext(), 27f);
    private Context context;

    private RectF rect;
    private Path lightPath;
    private Path maskPath;

    private PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;

    private boolean willNotDrawMask;

    private final int edgeOffset =  DensityUtils.dip2px(getContext(),3);
    private RectF clipRect;

    /**
     * Returns null if decoding throws, and onDraw then skips drawing the bitmap.
     */
    private Bitmap decodeBitmap(int drawableResId) {
        Bitmap resource = null;
        try {
            resource = BitmapFactory.decodeResource(getContext().getResources(), drawableResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resource;
    }

    private void initAttributes(AttributeSet set, int defStyleAttr) {
        final TypedArray arr = context.obtainStyledAttributes(set, R.styleable.GiftKnifeView, defStyleAttr, defStyleAttr);
        int resourceId = arr.getResourceId(R.styleable.GiftKnifeView_src_drawable, 0);
        // src_width and src_height are read as plain ints and treated as dp; when either is
        // missing it reads as 0, which gives an empty rect.
        int src_width = arr.getInt(R.styleable.GiftKnifeView_src_width, 0);
        int src_height = arr.getInt(R.styleable.GiftKnifeView_src_height, 0);
        right = DensityUtils.dip2px(getContext(), src_width);
        bottom = DensityUtils.dip2px(getContext(), src_height);
        arr.recycle();
        lightPath = new Path();
        maskPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        xfermode = new PorterDuffXfermode(mode);
        bitmap = decodeBitmap(resourceId);
        rect = new RectF(left, top, right, bottom);
        // A software layer makes the SRC_IN transfer mode composite against the path drawn just
        // before it on this view's own pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public BigGiftKnifeView(Context context) {
        this(context, null);
    }

    /**
     * 向右扩张
     */
    public void extendRight(int distance){
        // Only the bitmap rect grows; for example, a right edge of 300 extended by 20 stretches
        // the bitmap across 0 to 320, while the painted area still ends at clipRight.
        right += distance;
        rect = new RectF(left, top, right, bottom);
        invalidate();
    }


    public void setMaskRange(int clipRight, int maskLeft) {
        this.clipRight = clipRight;
        this.maskLeft = maskLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!willNotDrawMask) {
            canvas.save();

            // 指定区域绘制，区域外不绘制
            lightPath.reset();
            maskPath.reset();
            // Treats bottom as a height measured from top; since top is 0, this matches the rect's
            // bottom.
            lightPath.addRect(left, top, clipRight, top + bottom, Path.Direction.CCW);
            maskPath.moveTo(maskLeft - maskWidth, top);
            maskPath.lineTo(maskLeft, top);
            maskPath.lineTo(maskLeft, top + bottom);
            maskPath.close();
            // Cuts the triangle out of the painted rectangle, leaving a slanted edge that ends at
            // maskLeft.
            lightPath.op(maskPath, Path.Op.DIFFERENCE);
            canvas.drawPath(lightPath, paint);

            // 最终绘制
            paint.setXfermode(xfermode);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
            // Cleared so that the path drawn in the next frame paints normally.
            paint.setXfermode(null);

            canvas.restore();
        } else {
            //不需要绘制遮挡模式，直接绘制图片，节省效率
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
        }

    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void setWillNotDrawMask(boolean willNotDrawMask) {
        this.willNotDrawMask = willNotDrawMask;

    }

    public BigGiftKnifeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BigGiftKnifeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs, defStyleAttr);
    }
}
