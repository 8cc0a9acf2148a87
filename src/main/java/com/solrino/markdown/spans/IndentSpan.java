/*
 * Gives every line it covers the same 16 dp leading margin and paints a solid 4 dp stripe at the
 * edge of that margin, in the span's colour. Both sizes are converted once in the constructor. The
 * paint's style and colour are restored after drawing.
 */
package com.solrino.markdown.spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Indents its lines and draws a stripe of the given colour in the indent, as a quote bar.
 */
public final class IndentSpan implements LeadingMarginSpan {
    private static final float STRIPE_WIDTH_DP = 4f;
    private static final float MARGIN_DP = 16f;

    private final int color;
    private final int stripeWidth;
    private final int margin;

    public IndentSpan(int color) {
        this.color = color;
        // Uses the system display density, not a Context's. At density 3 the stripe is 12 px and
        // the margin 48 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.stripeWidth = Math.round(STRIPE_WIDTH_DP * density);
        this.margin = Math.round(MARGIN_DP * density);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return margin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int paintColor = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        // For right-to-left text (dir negative), x is the right edge of the margin, so the stripe
        // is drawn to its left.
        int left = dir > 0 ? x : x - stripeWidth;
        c.drawRect(left, top, left + stripeWidth, bottom, p);
        p.setColor(paintColor);
        p.setStyle(style);
    }
}
