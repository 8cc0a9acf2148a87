package com.solrino.markdown.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A list item: a round bullet of the given colour and size, indented, with a gap before the text
 * (the bullet is drawn on the item's first line only).
 */
public final class ListItemSpan implements LeadingMarginSpan {
    private final int bulletColor;
    private final int indent;
    private final int gap;
    private final int bulletSize;

    public ListItemSpan(int bulletColor, int indent, int gap, int bulletSize) {
        this.bulletColor = bulletColor;
        this.indent = indent;
        this.gap = gap;
        this.bulletSize = bulletSize;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return indent + bulletSize + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(bulletColor);
        float radius = bulletSize / 2f;
        float cx = x + dir * (indent + radius);
        float cy = (top + bottom) / 2f;
        c.drawCircle(cx, cy, radius, p);
        p.setColor(color);
        p.setStyle(style);
    }
}
