/*
 * Keeps one SpannableStringBuilder and an offset, lastStart, that marks where the newest piece
 * begins. Every append method first moves lastStart to the current end, then adds either text or a
 * single placeholder character that an ImageSpan or SpaceSpan covers. Each style setter goes
 * through span(), which covers lastStart to the end, so a setter affects only the piece appended
 * just before it. Calling setters before any append, or after a null piece, adds nothing. The
 * optional TextView supplies the Resources and Context used for images, and create() pushes the
 * text into it.
 */
package com.solrino.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.ui.span.CenteredImageSpan;

import app.appinit.AppResources;

/**
 * Builds styled text piece by piece: each append adds a piece, and the setters that follow style
 * the last piece. create() returns the text and, when the builder was made with a TextView, sets
 * it there.
 */
public class SpanUtils {

    /**
     * In appendImage, ALIGN_CENTER picks CenteredImageSpan, ALIGN_BASELINE picks
     * ImageSpan.ALIGN_BASELINE, and every other value, unknown ones included, falls to
     * ImageSpan.ALIGN_BOTTOM; setVerticalAlign acts only on ALIGN_CENTER.
     */
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;

    /**
     * Null when built with the public constructor; then images take system Resources or the
     * AppResources context, and create() only returns the text.
     */
    private final TextView textView;
    /**
     * get() and create() return this same instance, so appends made after either call still change
     * the text they returned.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the newest piece; span() styles lastStart up to the end. Example:
     * append("ab") then append("cde") leaves lastStart 2, so setBold() covers offsets 2 to 5 only.
     */
    private int lastStart;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Set even when text is null, so the newest piece is empty and later setters do nothing
        // rather than style the piece before it.
        lastStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * A blank of the given width in pixels.
     */
    public SpanUtils appendSpace(int size) {
        lastStart = builder.length();
        // A single placeholder character; SpaceSpan sets its width and draws nothing, so the
        // character itself never shows.
        builder.append("<");
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at this boundary from growing the span.
        builder.setSpan(new SpaceSpan(size), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(Drawable drawable, int align) {
        // Moved before the null check so that a null drawable also leaves an empty newest piece.
        lastStart = builder.length();
        if (drawable == null) {
            return this;
        }
        if (drawable.getBounds().isEmpty()) {
            // ImageSpan sizes the image from its bounds, so bounds that are still empty are
            // replaced with the intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        builder.append("<");
        ImageSpan span = align == ALIGN_CENTER ? new CenteredImageSpan(drawable)
                : new ImageSpan(drawable, align == ALIGN_BASELINE ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM);
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(Bitmap bitmap, int align) {
        if (bitmap == null) {
            // Same result as a null drawable: an empty newest piece, so following setters are
            // dropped.
            lastStart = builder.length();
            return this;
        }
        // The Resources set the density BitmapDrawable scales the bitmap for; without a TextView
        // the system Resources are used.
        Resources resources = textView != null ? textView.getResources() : Resources.getSystem();
        return appendImage(new BitmapDrawable(resources, bitmap), align);
    }

    public SpanUtils appendImage(int resId, int align) {
        Context context = textView != null ? textView.getContext() : AppResources.getInstance().getContext();
        return appendImage(ContextCompat.getDrawable(context, resId), align);
    }

    public SpanUtils setFontSize(int size) {
        // Passes isSp false, so size is taken in pixels.
        return setFontSize(size, false);
    }

    /**
     * The last piece's size, in sp when isSp, else in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setForegroundColor(int color) {
        // color is a packed ARGB int as ForegroundColorSpan takes it; an alpha byte of zero leaves
        // the piece invisible.
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setStrikethrough() {
        return span(new StrikethroughSpan());
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * Aligns the last text piece against the line: ALIGN_CENTER centres it vertically (beside an
     * image), ALIGN_BOTTOM / ALIGN_BASELINE leave it on the baseline.
     */
    public SpanUtils setVerticalAlign(int align) {
        // Any value other than ALIGN_CENTER adds no span and returns the builder unchanged.
        if (align != ALIGN_CENTER) {
            return this;
        }
        return span(new CenterTextSpan());
    }

    /**
     * The text built so far, without setting it anywhere.
     */
    public SpannableStringBuilder get() {
        return builder;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    private SpanUtils span(Object span) {
        // True only when the newest piece is non-empty; before any append both values are 0 and
        // nothing is set.
        if (builder.length() > lastStart) {
            builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    private static class SpaceSpan extends ReplacementSpan {
        /**
         * Pixels, returned as the span's width whatever the paint is.
         */
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
        }
    }

    /**
     * Keeps the text's own measured width but draws it with its baseline moved so the glyphs sit
     * midway between the line's top and bottom.
     */
    private static class CenterTextSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The measured float width is rounded to whole pixels, for example 37.6 becomes 38.
            return Math.round(paint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Puts the glyph middle, (ascent + descent) / 2 below the baseline, at the line middle
            // (top + bottom) / 2. Example: top 0, bottom 60, ascent -28, descent 8 give baseline
            // (60 - 8 + 28) / 2 = 40, so glyphs span 12 to 48, centred on 30.
            float baseline = (top + bottom - fm.descent - fm.ascent) / 2f;
            canvas.drawText(text, start, end, x, baseline, paint);
        }
    }
}
