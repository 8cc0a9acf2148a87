/*
 * Adds no margin and draws a horizontal line across the vertical middle of each line the span
 * covers, in the paint's current colour. The line runs from x to the layout's width, or for
 * right-to-left text to 0. The stroke is a sixteenth of the text size and at least 1 px. Style and
 * stroke width are restored afterwards.
 */
package com.solrino.markdown.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * A horizontal rule across the line, in the text colour. It holds no state, so one instance
 * serves every node.
 */
public final class ThematicBreakSpan implements LeadingMarginSpan {

    /**
     * The constructor is private, so this shared object is the only instance.
     */
    public static final ThematicBreakSpan instance = new ThematicBreakSpan();

    private ThematicBreakSpan() {
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        float strokeWidth = p.getStrokeWidth();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(Math.max(1f, p.getTextSize() / 16f));
        float y = (top + bottom) / 2f;
        int right = layout != null ? layout.getWidth() : c.getWidth();
        c.drawLine(x, y, dir > 0 ? right : 0, y, p);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(style);
    }
}
