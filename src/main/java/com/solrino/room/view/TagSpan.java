/*
 * Draws a span of text as a pill: a filled rounded rectangle in the background colour, with the
 * text drawn in the text colour and inset by padding on the left. getSize stores the measured
 * width that draw later uses for the rectangle.
 */
package com.solrino.room.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TagSpan extends ReplacementSpan {

    private int backgroundColor, textColor, textWidth, padding;

    public TagSpan(int backgroundColor, int textColor, int padding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.padding = padding;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint) {
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // Width comes from the last getSize call. For example, text measuring 40 px with padding 8
        // gives a 56 px box, text starting at x + 8, and a corner radius of 18.
        RectF rectF = new RectF(x, y + paint.ascent(), x + textWidth, y + paint.descent());
        canvas.drawRoundRect(rectF, 10 + padding, 10 + padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            @Nullable Paint.FontMetricsInt fm) {
        textWidth = (int) (paint.measureText(text, start, end) + padding * 2);
        return textWidth;
    }
}
