/*
 * Replaces a run of text with the same characters drawn at the span's own size and colour over a
 * filled rounded rectangle. getSize measures the run at that size and adds the horizontal padding,
 * so the layout reserves room. draw repeats the measurement, builds the box from the font metrics
 * and the padding, then paints the box and then the text. Both methods change the shared Paint for
 * a while and restore it before returning.
 */
package com.solrino.markdown.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Inline code: the text at its own size and colour on a rounded background, with the given
 * padding around it.
 */
public final class CodeBlockSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float textSize;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    private final RectF rect = new RectF();

    public CodeBlockSpan(int backgroundColor, int textColor, float textSize,
                         int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float size = paint.getTextSize();
        // The Paint is shared with the rest of the line, so its size is swapped only for the
        // measurement and set back right after.
        paint.setTextSize(textSize);
        // Example: a run measuring 40.4 px with left and right padding of 6 gives round(40.4) + 12
        // = 52.
        int width = Math.round(paint.measureText(text, start, end)) + paddingLeft + paddingRight;
        paint.setTextSize(size);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float size = paint.getTextSize();
        int color = paint.getColor();
        paint.setTextSize(textSize);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The box runs from the ascent minus the top padding to the descent plus the bottom
        // padding around baseline y, so it can reach past the line's top and bottom.
        rect.set(x, y + metrics.ascent - paddingTop, x + width + paddingLeft + paddingRight,
                y + metrics.descent + paddingBottom);
        paint.setColor(backgroundColor);
        // The corner radius is half the vertical padding, capped at half the box height. Padding
        // of 4 + 4 gives a radius of 4.
        float radius = Math.min(paddingTop + paddingBottom, rect.height()) / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + paddingLeft, y, paint);
        paint.setColor(color);
        paint.setTextSize(size);
    }
}
