/*
 * Image view that trims a fixed margin from each edge of a bitmap, stretches the rest to fill the
 * whole view and clips it to rounded corners. The constructor reads the four trims and the corner
 * radius from XML attributes, with defaults of 10 dp and 5 dp, and decodes a bundled card drawable
 * as the first bitmap. setBitmap swaps in a new bitmap and recomputes the source rectangle from
 * the same trims. onLayout passes the current size to the round-clip helper, and onDraw applies
 * its clip before drawing. onDraw does not call super, so the ImageView drawable and scale type
 * are not drawn; only this bitmap is.
 */
package com.solrino.collect.prinolia.awake;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.collect.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RoundClipHelper;
import app.log.AppLogger;

/**
 * 按照设定的边距裁剪 bitmap 并以圆角绘制的 View
 */
public class CenterCropImageView extends AppCompatImageView {

    private final String TAG = "CenterCropImageView";
    private Bitmap bitmap;
    /**
     * Bitmap filtering smooths the result, because the source is scaled to whatever size the view
     * has.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int clipLeft; // 是从左侧裁剪的距离，不是裁剪结果的开始位置
    private final int clipRight; // 是从右侧裁剪的距离
    private final int clipTop; // 是从顶部裁剪的距离
    private final int clipBottom; // 是从底部裁剪的距离
    // 裁剪显示的 Rect
    private final Rect srcRect = new Rect();
    // 绘制的目标的 Rect
    private final Rect dstRect = new Rect();
    // 使用 RoundClipHelper 实现圆角
    private final RoundClipHelper roundHelper;
    private static final int DEFAULT_CLIP_OFFSET = DisplayUtils.dpToPxInt(10);
    private static final int DEFAULT_CLIP_RADIUS = DisplayUtils.dpToPxInt(5);

    public CenterCropImageView(@NonNull Context context) {
        this(context, null);
    }

    public CenterCropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterCropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CenterCropImageView, defStyleAttr, 0);
        this.clipLeft = attributes.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_left, DEFAULT_CLIP_OFFSET);
        this.clipTop = attributes.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_top, DEFAULT_CLIP_OFFSET);
        this.clipRight = attributes.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_right, DEFAULT_CLIP_OFFSET);
        this.clipBottom = attributes.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_bottom, DEFAULT_CLIP_OFFSET);
        final int clipRadius = attributes.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_radius, DEFAULT_CLIP_RADIUS);
        attributes.recycle();

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_bg_gift_card);

        if (bitmap != null) {
            // Example: a 300 by 400 px bitmap with 30 px trims gives a source of (30,30) to
            // (270,370), a region of 240 by 340 px.
            srcRect.set(clipLeft, clipTop, bitmap.getWidth() - clipRight, bitmap.getHeight() - clipBottom);
        }
        paint.setAntiAlias(true);

        roundHelper = new RoundClipHelper(this, getContext());
        roundHelper.setRadius(clipRadius);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied first so the bitmap is drawn inside the rounded outline.
        roundHelper.clip(canvas);
        int width = getWidth();
        int height = getHeight();

        dstRect.set(0, 0, width, height);

        // The source is scaled on each axis separately to fill the view, so aspect ratio is not
        // kept: a 240 by 340 px source in a 140 by 180 view is scaled by different factors in
        // width and height.
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth();
        int height = getHeight();
        // Keeps the rounded clip in step with the view size, which the dialog changes on every
        // animation frame.
        roundHelper.updateSize(width, height);
    }

    /**
     * 设置 bitmap 数据
     *
     * @param bitmap 图像数据
     */
    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is logged and ignored, so the previous bitmap, such as the default card,
        // stays on screen.
        if (bitmap == null) {
            AppLogger.common(TAG, "bitmap is null");
            return;
        }

        this.bitmap = bitmap;
        srcRect.set(clipLeft, clipTop, bitmap.getWidth() - clipRight, this.bitmap.getHeight() - clipBottom);
        // invalidate schedules onDraw so the new source region is drawn.
        invalidate();
    }
}
