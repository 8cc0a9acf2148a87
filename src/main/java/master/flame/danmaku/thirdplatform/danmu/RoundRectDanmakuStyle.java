/*
 * Draws a rounded-rectangle background behind each danmaku by overriding hooks of j_2. i fills a
 * semi-transparent black rounded rectangle with the class's own paint. j draws a similar, slightly
 * narrower rectangle with the supplied alphaPaint when the danmaku's o is non-zero, and k is left
 * empty, so it draws nothing. Padding, offset and corner radius are converted from dp to pixels
 * once in the constructor and reused on every draw.
 */
package master.flame.danmaku.thirdplatform.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.android.j_2;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 用于弹幕绘制背景样式
 */
public class RoundRectDanmakuStyle extends j_2 {

    private final Paint paint = new Paint();

    /**
     * These initial values are dp amounts that the constructor replaces with pixels. It reads the
     * current values of cornerRadius, horizontalPadding and verticalOffset as input, so editing
     * those initialisers changes the converted size, while verticalPadding always converts a
     * literal 5.
     */
    private int verticalPadding = 5;
    private int cornerRadius = 16;
    private int horizontalPadding = 0;
    private int verticalOffset = 1;

    public RoundRectDanmakuStyle(Context context) {
        this.verticalPadding = com.solrino.base.utils.DensityUtils.dip2px(context, 5);
        this.cornerRadius = com.solrino.base.utils.DensityUtils.dip2px(context, cornerRadius);
        this.horizontalPadding = com.solrino.base.utils.DensityUtils.dip2px(context, horizontalPadding);
        this.verticalOffset = com.solrino.base.utils.DensityUtils.dip2px(context, verticalOffset);
    }

    @Override
    public void e(BaseDanmaku baseDanmaku, TextPaint textPaint, boolean requestReset) {
        // Pure pass-through to j_2's e, adding no behaviour.
        super.e(baseDanmaku, textPaint, requestReset);
    }

    @Override
    public void i(BaseDanmaku danmaku, Canvas canvas, float left, float top) {

        // The shared paint's anti-aliasing and colour are set on every call, so nothing needs to
        // configure it beforehand.
        paint.setAntiAlias(true);

        // 背景颜色设置为半透明黑色
        paint.setColor(Color.parseColor("#66000000"));

        // The box spans danmaku.r horizontally from left, and runs vertically from top +
        // verticalPadding - verticalOffset to top + s - verticalPadding + 2 * verticalOffset; for
        // example, padding 10 px, offset 2 px, top 0 and s 60 give 8 to 54.
        RectF rectF = new RectF(
                left,
                top + verticalPadding - verticalOffset,
                left + danmaku.r,
                top + danmaku.s - verticalPadding + verticalOffset * 2);

        // 设置圆角
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void j(BaseDanmaku danmaku, Paint alphaPaint, Canvas canvas, float left, float top) {
        // Draws only when o is non-zero; the rectangle is inset 2 px on each side compared with
        // i's and uses the caller's alphaPaint, not this class's paint.
        if (danmaku.o != 0) {
            alphaPaint.setAntiAlias(true);
            RectF rectF = new RectF(
                    left + 2,
                    top + verticalPadding - verticalOffset,
                    left + danmaku.r - 2,
                    top + danmaku.s - verticalPadding + verticalOffset * 2);

            // 设置圆角
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, alphaPaint);
        }
    }

    /**
     * Empty override, so this style draws nothing here.
     */
    @Override
    public void k(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint linePaint) {
    }
}
