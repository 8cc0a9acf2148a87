package com.solrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Text written in columns, top to bottom, the first column on the right. The view is as wide as
 * the columns of its text, or of the total text when one is set (so a scroll view around it can
 * be sized for text still to come).
 */
public class TextViewVertical extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private String totalText;
    private int textVerticalMargin;

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * The whole text that will be shown: the view's width is kept for all of it.
     */
    public void setTotalText(String totalText) {
        this.totalText = totalText;
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /**
     * Space between two characters of a column, in pixels.
     */
    public void setTextVerticalMargin(int margin) {
        this.textVerticalMargin = margin;
        requestLayout();
        invalidate();
    }

    /**
     * The width of one column.
     */
    public int getOneWordWidth() {
        return (int) (paint.getTextSize() * 1.5f);
    }

    private int getWordHeight() {
        return (int) paint.getTextSize() + textVerticalMargin;
    }

    /**
     * How many characters one column holds.
     */
    public int getColWordCount() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1, height / Math.max(1, getWordHeight()));
    }

    /**
     * How many columns of the total text (or of the text) there are.
     */
    public int getTotalCol() {
        String all = totalText != null && totalText.length() > text.length() ? totalText : text;
        return columnsOf(all, getColWordCount());
    }

    /**
     * How many columns fit in the space the view is shown in (its parent's width).
     */
    public int getColNumOfScreen() {
        int width = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getWidth() : getWidth();
        return Math.max(1, width / Math.max(1, getOneWordWidth()));
    }

    private static int columnsOf(String s, int perColumn) {
        return s == null || s.isEmpty() ? 0 : (s.length() + perColumn - 1) / perColumn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            String all = totalText != null ? totalText : text;
            height = getPaddingTop() + getPaddingBottom() + Math.max(1, all.length()) * getWordHeight();
        }
        int perColumn = Math.max(1, (height - getPaddingTop() - getPaddingBottom()) / Math.max(1, getWordHeight()));
        String all = totalText != null && totalText.length() > text.length() ? totalText : text;
        int width = getPaddingLeft() + getPaddingRight() + columnsOf(all, perColumn) * getOneWordWidth();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int perColumn = getColWordCount();
        int colWidth = getOneWordWidth();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float right = getWidth() - getPaddingRight();
        for (int i = 0; i < text.length(); i++) {
            int col = i / perColumn;
            int row = i % perColumn;
            float x = right - col * colWidth - colWidth / 2f;
            float y = getPaddingTop() + row * getWordHeight() - fm.ascent;
            canvas.drawText(text, i, i + 1, x, y, paint);
        }
    }
}
