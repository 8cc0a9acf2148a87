/*
 * Draws a square circular progress indicator: a full ring in firstColor under a filled wedge in
 * secondColor that starts at the top and grows clockwise with progress, plus an optional centred
 * percentage label. Colours, ring width and label visibility come from XML attributes with
 * defaults set in code, and setters change them later and redraw. Each progress setter scales its
 * input by max/100 and clamps it to 0..100 before invalidate triggers onDraw. onDraw derives the
 * centre and radius from the current width. The smooth setter drives progress up from 0 with a
 * ValueAnimator instead of setting it at once.
 */
package com.solrino.basemodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.solrino.collect.R;

public class CircleProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint arcPaint, textPaint;

    /**
     * 圆环的颜色
     */
    private int firstColor, secondColor;

    /**
     * 圆环的宽度
     */
    private int circleWidth;

    /**
     * 渐变色数组
     */
    private int[] colorArray;

    /**
     * 圆环扫过的角度
     */
    private float sweepAngle;

    /**
     * 最大进度
     */
    private long max = 100;

    /**
     * 当前进度
     */
    private long progress = 0;

    /**
     * 是否显示中间的进度
     */
    private boolean showText = false;


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed through so that a theme style can also supply these attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        colorArray = new int[2];
        colorArray[0] = Color.parseColor("#27B197");
        colorArray[1] = Color.parseColor("#00A6D5");
        // getIndexCount only covers attributes set in XML, so the defaults are assigned here
        // before reading the attributes that are present.
        firstColor = Color.LTGRAY;
        secondColor = Color.BLUE;
        // The default ring width is 6 dp, converted to pixels for the current display density.
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.circleProgressBar_firstColor) {
                firstColor = a.getColor(attr, Color.LTGRAY);
            } else if (attr == R.styleable.circleProgressBar_secondColor) {
                secondColor = a.getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.circleProgressBar_circleWidth) {
                // The XML width is read as a dimension already in pixels, whereas setCircleWidth
                // takes dp.
                circleWidth = a.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.circleProgressBar_isShowText) {
                showText = a.getBoolean(attr, false);
                // 在前面显示
                bringToFront();
            }
        }
        // Recycled once every attribute is read; the TypedArray must not be used after this.
        a.recycle();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        // 线的宽度
        arcPaint.setStrokeWidth(circleWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // Text size is in raw pixels and is not scaled by density.
        textPaint.setTextSize(30);
    }

    /**
     * Forces a square using the smaller of the two spec sizes and ignores the spec modes; for
     * example, 300x200 becomes 200x200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int measure = Math.min(width, height);
        setMeasuredDimension(measure, measure);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int tempCentre = getWidth() / 2;
        // 圆环的半径
        int tempRadius = tempCentre - circleWidth / 2;
        drawRing(canvas, tempCentre, tempRadius);
        if (showText) {
            drawText(canvas, tempCentre, tempRadius);
        }
    }

    public void setFirstColor(int color) {
        firstColor = color;
        arcPaint.setColor(firstColor);
        invalidate();
    }

    /**
     * 设置圆环宽度
     */
    public void setCircleWidth(int width) {
        // Takes dp and converts it to pixels; for example, 6 dp at density 2 becomes 12 px.
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        arcPaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    /**
     * 设置圆环的渐变颜色
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 绘制进度圆环，无渐变效果
     */
    private void drawRing(Canvas canvas, int tempCentre, int tempRadius) {
        // The shader is cleared on each draw so the flat colours set below are used.
        arcPaint.setShader(null);
        arcPaint.setColor(firstColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(tempCentre, tempCentre, tempRadius, arcPaint);
        RectF oval = new RectF(tempCentre - tempRadius, tempCentre - tempRadius, tempCentre + tempRadius, tempCentre + tempRadius);
        arcPaint.setColor(secondColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // FILL with useCenter true draws a pie wedge rather than a stroked arc. It starts at -90
        // degrees (the top) and sweeps clockwise, so progress 25 of max 100 sweeps 90 degrees.
        arcPaint.setStyle(Paint.Style.FILL);
        sweepAngle = progress * 360f / max;
        canvas.drawArc(oval, -90, sweepAngle, true, arcPaint);
    }

    private void drawText(Canvas canvas, int tempCentre, int tempRadius) {
        // Formats one decimal in the default locale, so progress 37 of max 100 gives "37.0%".
        String text = String.format("%.1f", progress * 100f / max);
        text = text + "%";
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF000000);
        textPaint.setStrokeWidth(0);
        Rect textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        int height = (metricsInt.bottom - metricsInt.top) / 2;
        // The baseline centres the font's top-to-bottom box on the view centre: centre + (bottom -
        // top) / 2 - bottom.
        int textHeight = tempCentre + height - metricsInt.bottom;
        canvas.drawText(text, tempCentre, textHeight, textPaint);
    }

    /**
     * 设置进度
     */
    public void setProgress(long progress) {
        // The parameter shadows the field, so the scaled and clamped value is written through
        // this.progress. With max 100, setProgress(150) stores 100 and setProgress(-5) stores 0.
        progress = progress * max / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    public void setProgress(long progress, boolean isSmooth) {
        // Uses the same scaling and clamping as setProgress(long); for example, an input of 80
        // gives a target of 80.
        long target = max * progress / 100;
        if (target < 0) {
            target = 0;
        }
        if (target > 100) {
            target = 100;
        }
        if (isSmooth) {
            // Animates from 0 on every call, not from the current progress, over 1000 ms. The
            // overshoot interpolator lets values pass the target briefly before they settle.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) target);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CircleProgressBar.this.progress = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        } else {
            // The non-smooth path passes the unscaled input to setProgress(long), which does its
            // own scaling.
            setProgress(progress);
        }
    }

    /**
     * 设置中间进度文字的大小
     */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * drawRing sets the paint colour again on every draw, so the stored field is what decides the
     * wedge colour.
     */
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        arcPaint.setColor(secondColor);
        invalidate();
    }
}
