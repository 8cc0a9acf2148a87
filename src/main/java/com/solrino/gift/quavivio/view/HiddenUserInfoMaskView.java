/*
 * Draws a bitmap mask whose visible area is a rectangle with a triangle cut out of it, for the
 * hidden-user animation. setMaskResource renders a drawable into a bitmap as wide as the view plus
 * an extra width and 68dp tall. setMaskBounds sets the rectangle width and the triangle position.
 * Both methods request a redraw. onDraw first paints the cut shape, then draws the bitmap with
 * SRC_IN, so only the bitmap pixels inside that shape appear. The view uses a software layer.
 */
package com.solrino.gift.quavivio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.solrino.base.utils.DensityUtils;

/**
 * 处理神秘人动画遮罩的view
 *
 */
public class HiddenUserInfoMaskView extends View {

    /**
     * 三角遮罩宽度
     */
    private final int slantWidth = DensityUtils.dpToPx(getContext(), 80);
    /**
     * 外扩宽度
     */
    private final int extraWidth = DensityUtils.dpToPx(getContext(), 100);

    /**
     * Null until setMaskResource runs; onDraw draws nothing while it or destRect is null.
     */
    private Bitmap maskBitmap;
    private RectF destRect;
    /**
     * maskWidth and slantX stay 0 until setMaskBounds runs, which gives an empty rectangle and
     * nothing visible.
     */
    private int maskWidth;
    private int slantX;
    /**
     * A fixed 68dp set in initPaints, not the measured height of the view.
     */
    private int viewHeight;
    private Path outlinePath;
    private Path slantPath;

    private Paint paint;
    private Xfermode xfermode;

    public HiddenUserInfoMaskView(Context context) {
        super(context);
        initPaints();
    }

    public HiddenUserInfoMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public HiddenUserInfoMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 最终可用动画宽度：控件宽度+外扩宽度
     *
     * @return 动画宽度
     */
    public int getAnimWidth() {
        // Example: a 300px-wide view at density 2, with extraWidth of 100dp = 200px, gives 500px.
        return getWidth() + extraWidth;
    }

    private Bitmap createDrawableBitmap(@DrawableRes int resId, int width, int height) {
        // A zero size cannot be used for Bitmap.createBitmap, so null is returned and onDraw skips
        // drawing.
        if (width == 0 || height == 0) {
            return null;
        }
        Drawable drawable = getResources().getDrawable(resId);//拿到drawable
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Stretches the drawable over the whole bitmap, so the drawable's own aspect ratio is not
        // kept.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void initPaints() {
        viewHeight = DensityUtils.dpToPx(getContext(), 68);
        outlinePath = new Path();
        slantPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置遮罩，用于显示
     *
     * @param resId drawable id
     */
    public void setMaskResource(@DrawableRes int resId) {
        int width = getAnimWidth();
        maskBitmap = createDrawableBitmap(resId, width, viewHeight);
        // destRect matches the bitmap size, so the bitmap is drawn 1:1 from the left edge and
        // extends past the view width by extraWidth.
        destRect = new RectF(0, 0, width, viewHeight);
        invalidate();
    }

    /**
     * 设置遮罩的边界，本类通过从矩形中减去三角形生成遮罩的视图。
     *
     * @param width  遮罩矩形的宽度
     * @param slantX 遮罩的斜三角形X坐标
     */
    public void setMaskBounds(int width, int slantX) {
        maskWidth = width;
        this.slantX = slantX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maskBitmap == null || destRect == null) {
            return;
        }
        canvas.save();

        outlinePath.reset();
        slantPath.reset();
        outlinePath.addRect(0, 0, maskWidth, viewHeight, Path.Direction.CCW);

        // The triangle has a vertical edge at slantX from top to bottom, then runs back along the
        // bottom by slantWidth. Example: slantX 400 and slantWidth 160 give corners (400,0),
        // (400,h) and (240,h). Removing it leaves a diagonal edge from (240,h) up to (400,0).
        slantPath.moveTo(slantX, 0);
        slantPath.lineTo(slantX, viewHeight);
        slantPath.lineTo(slantX - slantWidth, viewHeight);
        slantPath.close();

        // 用三角形从矩形中去掉一部分
        outlinePath.op(slantPath, Path.Op.DIFFERENCE);
        // The shape is drawn first with the plain paint, so its pixels form the destination that
        // SRC_IN keeps.
        canvas.drawPath(outlinePath, paint);

        paint.setXfermode(xfermode);
        // 得到一个由 两个path得到的矩形与  源BitMap的相交结果
        canvas.drawBitmap(maskBitmap, null, destRect, paint);
        // The same paint is reused on the next draw, so the mode is cleared before the shape is
        // painted again normally.
        paint.setXfermode(null);

        canvas.restore();
    }

}
