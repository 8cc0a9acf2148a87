/*
 * Draws a count that rolls vertically from its old value to its new one, showing any value above
 * 100 as "100+". setNewNumber starts an ObjectAnimator that drives the "progress" property from 0
 * to 1. onDraw then places the old and new texts one text height apart, shifted by progress in a
 * direction set by whether the number went up or down. setNumber jumps straight to the final
 * frame. Width is measured from the displayed string and height from the paint's font metrics.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Nullable;

/**
 * 数字滚动控件
 *
 */
public class NumberRollView extends View {

    /**
     * Old value's text, rebuilt in place by updateTexts. An old value of 0 or less is stored as
     * empty text.
     */
    private StringBuilder currentText;
    /**
     * New value's text, also rebuilt by updateTexts.
     */
    private StringBuilder nextText;
    private final String maxText = "100+";
    private int lastNumber, number;
    private Paint paint;
    /**
     * textSize is in pixels because it goes straight to Paint.setTextSize. baseline is set in
     * onMeasure.
     */
    private float progress, textSize = 45, baseline;
    private int duration = 1000;
    private int numTextHeight, measuredWidth;
    private ObjectAnimator animator;
    private Interpolator interpolator;
    private int textColor = Color.WHITE;

    public NumberRollView(Context context) {
        this(context, null);
    }

    public NumberRollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberRollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumberRollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    private void initPaint(Context context) {
        currentText = new StringBuilder();
        nextText = new StringBuilder();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // Cubic-curve easing with control points (0.25, 0.1) and (0.25, 1). PathInterpolator, like
        // the four-argument View constructor, needs API level 21.
        interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    }

    public int getNumber() {
        return number;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any running roll and then drops the animator. The next setNewNumber creates a
        // fresh one through createAnimator.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllListeners();
        }
        animator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with numTextHeight 60 and baseline 48 when the number goes up: at progress 0 the
        // old text sits at y 48 and the new text at 108, and at progress 1 the old text is at -12
        // and the new one at 48. So the new value rises from below. When the number goes down, the
        // new value drops in from above.
        boolean isFallDown = lastNumber < number;
        float h = numTextHeight * (isFallDown ? progress : 1 - progress);
        float y1 = baseline - h;
        float y2 = numTextHeight + baseline - h;

        canvas.drawText((isFallDown ? currentText : nextText).toString(), 0, y1, paint);
        canvas.drawText((isFallDown ? nextText : currentText).toString(), 0, y2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureWidth(widthMeasureSpec);
        numTextHeight = measureHeight(heightMeasureSpec);
        // Puts the baseline at 80% of the measured height, for example 48 for a height of 60.
        baseline = (float) (numTextHeight * 0.8);
        setMeasuredDimension(measuredWidth, numTextHeight);

    }

    /**
     * 设置动画执行时间
     */
    public void setDuration(int duration) {
        this.duration = duration;
        if (animator != null){
            animator.setDuration(duration);
        }
    }

    /**
     * 设置动画插值器，传null时使用线性插值器
     */
    public void setInterpolator(@Nullable Interpolator interpolator) {
        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
        this.interpolator = interpolator;
        if (animator != null){
            animator.setInterpolator(interpolator);
        }
    }

    /**
     * 用新数字设置数字视图
     * 如果有可用的渐变动画，如果要无动画地设置新数字，请使用setNumber（int）代替。
     */
    public void setNewNumber(int newNumber) {
        // An unchanged value returns early, so lastNumber keeps its earlier value and no animation
        // runs.
        if (newNumber == number)
            return;
        lastNumber = number;
        number = newNumber;

        // Grows the view before the roll when the new text is wider. A narrower result shrinks the
        // view only when the animator's end listener requests layout.
        if (measureNumberWidth(number) > measuredWidth) {
            requestLayout();
        }
        updateTexts();
        // The animator is created once and reused, and start() replays it from progress 0.
        if (animator == null)
            createAnimator();
        animator.start();
    }

    /**
     * 用新数字设置数字视图
     */
    public void setNumber(int newNumber) {
        // Unlike setNewNumber, this runs even for an equal value. With progress at 1, the new text
        // lands on the baseline whichever direction the number moved.
        lastNumber = number;
        number = newNumber;
        updateTexts();
        setProgress(1);
        requestLayout();
    }

    /**
     * ObjectAnimator finds this setter by the property name "progress", so renaming it stops the
     * roll.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Changing the colour or size does not request a new layout or redraw. The new values take
     * effect on the next measure or draw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (paint != null) {
            paint.setColor(textColor);
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        if (paint != null) {
            paint.setTextSize(textSize);
        }
    }

    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST uses the text width but never more than the limit offered by the parent.
                size = Math.min(measureNumberWidth(number), size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = measureNumberWidth(number);
                break;
        }
        return size;
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                int numHeight = getNumTextHeight();
                size = Math.min(numHeight, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = getNumTextHeight();
                break;
        }
        return size;
    }

    private int measureNumberWidth(int number) {
        // Example: 100 is measured as "100" and 101 as "100+". Horizontal padding is added to the
        // text width.
        String str = number > 100 ? maxText : String.valueOf(number);
        return (int) paint.measureText(String.valueOf(str)) + getPaddingLeft() + getPaddingRight();
    }

    private int getNumTextHeight() {
        // ascent is negative, so subtracting it and adding descent gives the full line height
        // before vertical padding is added.
        return (int) (-paint.ascent() + paint.descent()) + getPaddingTop() + getPaddingBottom();
    }

    private void createAnimator() {
        animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-measures after the roll so the width fits the final number.
                requestLayout();
            }
        });
    }

    private void updateTexts() {
        currentText.delete(0, currentText.length());
        nextText.delete(0, nextText.length());
        // An old value of 0 or less shows no text while rolling out, whereas a new value of 0 or
        // less is drawn as written.
        if (lastNumber > 100) {
            currentText.append(maxText);
        } else if (lastNumber > 0) {
            currentText.append(String.valueOf(lastNumber));
        } else {
            currentText.append("");
        }

        if (number > 100) {
            nextText.append(maxText);
        } else {
            nextText.append(String.valueOf(number));
        }
    }
}
