/*
 * Span that forces each covered line to a fixed height and centers the text vertically by adding
 * half the spare height above and half below. The font's original ascent and descent are
 * remembered on first use so every call computes from the same base.
 */
package com.solrino.markdown.spans;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import org.jetbrains.annotations.Nullable;

import kotlin.math.MathKt;

public final class LineHeightCenterSpanDuplicate implements LineHeightSpan {
    private final int lineHeight;
    @Nullable
    private Integer ascentOverride;
    @Nullable
    private Integer descentOverride;

    public LineHeightCenterSpanDuplicate(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * The fields are filled once; later calls leave them unchanged, because the metrics object
     * passed in already carries the padded values from earlier passes.
     */
    private final void captureFontMetrics(Paint.FontMetricsInt fontMetrics) {
        if (ascentOverride == null) {
            ascentOverride = Integer.valueOf(fontMetrics.ascent);
        }

        if (descentOverride == null) {
            descentOverride = Integer.valueOf(fontMetrics.descent);
        }

    }

    @Override
    public void chooseHeight(@Nullable CharSequence text, int start, int end, int spanstartv, int lineHeight, @Nullable Paint.FontMetricsInt fontMetrics) {
        if (fontMetrics != null) {
            this.captureFontMetrics(fontMetrics);
            int ascent = this.ascentOverride != null ? this.ascentOverride.intValue() : fontMetrics.ascent;
            int descent = this.descentOverride != null ? this.descentOverride.intValue() : fontMetrics.descent;
            int fontHeight = descent - ascent;
            if (fontHeight > 0 && this.lineHeight > 0) {
                // Example: lineHeight 48, ascent -16, descent 4 gives fontHeight 20 and extra 28,
                // so ascent becomes -30 and descent 18; an extra of 29 splits as 15 above and 14
                // below.
                int extra = this.lineHeight - fontHeight;
                // A line beginning after the span's start is treated as a continuation and gets no
                // top padding, only bottom padding.
                boolean isStartSpan = start <= (text instanceof Spanned ? ((Spanned) text).getSpanStart(this) : start);
                int ascentOffset = isStartSpan ? MathKt.roundToInt(Math.ceil(extra / 2.0)) : 0;
                int descentOffset = MathKt.roundToInt(Math.floor(extra / 2.0));
                ascent -= ascentOffset;
                descent += descentOffset;
                fontMetrics.ascent = ascent;
                fontMetrics.descent = descent;
                // top and bottom are matched to the new ascent and descent so the line box uses
                // exactly the chosen height.
                fontMetrics.top = fontMetrics.ascent;
                fontMetrics.bottom = fontMetrics.descent;
            }
        }
    }
}
