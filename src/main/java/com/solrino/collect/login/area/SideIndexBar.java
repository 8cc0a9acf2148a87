/*
 * Draws a vertical strip of index letters and reports which letter the finger is over.
 * setIndexData copies the letters and centers the block vertically by deriving topOffset from the
 * recorded viewHeight. onDraw centers each letter in its itemHeight slot, and onTouchEvent maps
 * the touch y back to a slot using the same topOffset and itemHeight, so drawing and hit-testing
 * line up. A press or drag selects a slot and can show an optional hint view; releasing or
 * cancelling clears both.
 */
package com.solrino.collect.login.area;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.collect.R;

import java.util.ArrayList;
import java.util.List;

public class SideIndexBar extends View {
    private int textSize;
    private int normalColor;
    private int highlightColor;
    private OnIndexSelectedListener listener;
    private List<String> letters;

    /**
     * -1 means no slot is selected.
     */
    private int selectedIndex = -1;
    private Paint normalPaint;

    private Paint highlightPaint;
    /**
     * Empty space above the first slot; it is computed once in setIndexData and not recomputed
     * when the size changes.
     */
    private float topOffset;

    private float itemHeight;
    private int viewWidth;
    private int viewHeight;

    private TextView hintView;
    private int navigationBarHeight;


    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Context context;

    private void initView(Context context) {
        this.context = context;
        this.letters = new ArrayList<>();
        textSize = context.getResources().getDimensionPixelSize(R.dimen.item_index_bar_tv_size);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.item_index_bar_tv_height);
        normalColor = skin.support.SkinCompat.getColor(R.color.color_text_2nd);
        highlightColor = skin.support.SkinCompat.getColor(R.color.color_text_2nd);

        this.normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.normalPaint.setTextSize(textSize);
        this.normalPaint.setColor(normalColor);

        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setTextSize(textSize);
        this.highlightPaint.setColor(highlightColor);
    }

    public SideIndexBar setIndexListener(OnIndexSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public SideIndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.letters.size(); i++) {
            String letter = this.letters.get(i);
            Paint.FontMetrics fontMetrics = this.normalPaint.getFontMetrics();
            float textWidth = this.normalPaint.measureText(letter);
            // 字体垂直居中把文字向下偏移，原因：水平绘制默认从X轴绘制，但是垂直是上去一半的高度，所以需要下移一半
            // 公式：下移基本距离（随i变化）+ 默认的向上偏移（描述部分）+ 下移一半距离
            float y = (((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom) + (this.itemHeight * i) + (this.itemHeight / 2) + this.topOffset;
            canvas.drawText(letter, (this.viewWidth - textWidth) / 2.0f, y, i == this.selectedIndex ? this.highlightPaint : this.normalPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = getWidth();
        if (Math.abs(h - oldh) == this.navigationBarHeight) {
            this.viewHeight = h;
        } else {
            this.viewHeight = Math.max(getHeight(), oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event also goes through performClick.
        performClick();
        switch (event.getAction()) {
            // Actions 0 and 2 are DOWN and MOVE; 1 and 3 are UP and CANCEL. Example: y 250,
            // topOffset 100, itemHeight 40 gives (250 - 100) / 40 = 3.75, so slot 3; out-of-range
            // values are clamped to the first or last slot.
            case 0:
            case 2:
                float y = event.getY();
                int size = this.letters.size();
                int index = (int) ((y - this.topOffset) / this.itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= size) {
                    index = size - 1;
                }
                // With no letters the clamp yields -1, so this check rejects the touch. Without a
                // listener nothing is selected. Dragging within one slot reports it only once.
                if (this.listener != null && index >= 0 && index < size && index != this.selectedIndex) {
                    this.selectedIndex = index;
                    if (this.hintView != null) {
                        this.hintView.setVisibility(0);
                        this.hintView.setText(this.letters.get(index));
                    }
                    this.listener.onIndexSelected(this.letters.get(index), index);
                    invalidate();
                    break;
                }
                break;
            case 1:
            case 3:
                this.selectedIndex = -1;
                if (this.hintView != null) {
                    this.hintView.setVisibility(8);
                }
                invalidate();
                break;
        }
        // Returning true for every event keeps MOVE and UP events coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(String tag, int position);
    }

    public void setIndexData(List<String> letterList) {
        // A null or empty list leaves the current letters in place. postInvalidate allows this
        // call from a non-UI thread.
        if (letterList != null && letterList.size() > 0) {
            this.letters.clear();
            this.letters.addAll(letterList);
            float f = this.viewHeight;
            float f2 = this.itemHeight;
            this.topOffset = (f - (this.letters.size() * f2)) / 2.0f;
            postInvalidate();
        }
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        // Must be set before a resize for onSizeChanged to recognize a navigation bar toggle.
        this.navigationBarHeight = navigationBarHeight;
    }
}
