/*
 * getSize takes the span's width from the drawable's bounds and widens the line's font metrics
 * when the drawable is taller than the text. draw places the drawable with its middle on the
 * text's middle. A null drawable takes no width and draws nothing.
 */
package com.solrino.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Puts a drawable in the text at its own bounds (or its intrinsic size), centred on the line.
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
        // Bounds already set by the caller are kept; only empty bounds fall back to the intrinsic
        // size.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (drawable == null) {
            return 0;
        }
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.height();
            int centerY = pfm.ascent + fontHeight / 2;
            // Centres the drawable on the font's middle and grows the line to fit: ascent -28 and
            // descent 8 give a middle of -10, and a 40 px drawable makes ascent -30 and descent
            // 10. A drawable shorter than the text leaves both as they were.
            fm.ascent = Math.min(pfm.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is bounds.right, so a left bound above 0 adds blank space before the image.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
