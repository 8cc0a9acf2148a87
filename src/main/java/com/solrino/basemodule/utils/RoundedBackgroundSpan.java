package com.solrino.basemodule.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its characters as a small badge: the text at the given size, centred on the line, over a
 * rounded background in the text's own color at low alpha. The rank texts put one on each side of
 * the highlighted rank (RoomRankPagerAdapter, RoomFeedRankAdapter).
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final int BACKGROUND_ALPHA = 0x33;

    private final float textSize;

    public RoundedBackgroundSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        Paint badgePaint = badgePaint(paint);
        float padding = textSize / 4;
        return (int) (badgePaint.measureText(text, start, end) + padding * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Paint badgePaint = badgePaint(paint);
        float padding = textSize / 4;
        float width = badgePaint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = badgePaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2, x + width, centerY + textHeight / 2);
        int color = badgePaint.getColor();
        badgePaint.setAlpha(BACKGROUND_ALPHA * Color.alpha(color) / 0xFF);
        canvas.drawRoundRect(rect, textHeight / 2, textHeight / 2, badgePaint);
        badgePaint.setColor(color);
        canvas.drawText(text, start, end, x + padding,
                centerY - (metrics.ascent + metrics.descent) / 2, badgePaint);
    }

    private Paint badgePaint(Paint paint) {
        Paint badgePaint = new Paint(paint);
        badgePaint.setTextSize(textSize);
        badgePaint.setAntiAlias(true);
        return badgePaint;
    }
}
