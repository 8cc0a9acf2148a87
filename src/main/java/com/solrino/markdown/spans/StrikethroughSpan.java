/*
 * Draws its run of text with the unchanged paint, then a horizontal line through it in the span's
 * colour. getSize reports the plain measured width, so the layout is unaffected. The paint's
 * colour and stroke width are restored after the line is drawn.
 */
package com.solrino.markdown.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Struck-out text whose line has its own colour; the text keeps the paint's colour.
 */
public final class StrikethroughSpan extends ReplacementSpan {
    private final int color;

    public StrikethroughSpan(int color) {
        this.color = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so the midpoint of ascent and descent lies above the baseline, near
        // the middle of the glyphs.
        float lineY = y + (metrics.ascent + metrics.descent) / 2f;
        int paintColor = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        paint.setColor(color);
        // The stroke is a twelfth of the text size and at least 1 px, so 36 px text gives a 3 px
        // line.
        paint.setStrokeWidth(Math.max(1f, paint.getTextSize() / 12f));
        canvas.drawLine(x, lineY, x + width, lineY, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(paintColor);
    }
}
