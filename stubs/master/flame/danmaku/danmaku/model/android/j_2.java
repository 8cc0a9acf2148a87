// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the cache stuffer (j_2), which measures
// and draws one danmaku: e = measure (sets r, s), f = prepare, i = background, j = border,
// k = text stroke, l = text. Proxy gets each danmaku before it is drawn and when it is released.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class j_2 {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    static String[] lines(BaseDanmaku danmaku) {
        return danmaku.d == null ? new String[]{""} : danmaku.d.toString().split("\n", -1);
    }

    public void e(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        paint.setTextSize(danmaku.n);
        float width = 0;
        String[] lines = lines(danmaku);
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        danmaku.r = width + 2 * danmaku.p;
        danmaku.s = lineHeight * lines.length + 2 * danmaku.p;
    }

    public void f(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    public void i(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    protected void j(BaseDanmaku danmaku, Paint alphaPaint, Canvas canvas, float left, float top) {
        if (danmaku.o != 0) {
            alphaPaint.setStyle(Paint.Style.STROKE);
            alphaPaint.setColor(danmaku.o);
            canvas.drawRect(left, top, left + danmaku.r, top + danmaku.s, alphaPaint);
            alphaPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void k(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (danmaku.l != 0) {
            Paint stroke = new Paint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(3f);
            stroke.setColor(danmaku.l);
            canvas.drawText(lineText, left, top, stroke);
        }
    }

    public void l(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        paint.setColor(danmaku.i);
        canvas.drawText(lineText, left, top, paint);
    }

    /** Draws the danmaku with its top-left corner at (left, top). */
    public void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        i(danmaku, canvas, left, top);
        paint.setTextSize(danmaku.n);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float baseline = top + danmaku.p - metrics.ascent;
        for (String line : lines(danmaku)) {
            k(danmaku, line, canvas, left + danmaku.p, baseline, paint);
            l(danmaku, line, canvas, left + danmaku.p, baseline, paint, false);
            baseline += lineHeight;
        }
        j(danmaku, new Paint(Paint.ANTI_ALIAS_FLAG), canvas, left, top);
    }

    public void clearCaches() {
    }
}
