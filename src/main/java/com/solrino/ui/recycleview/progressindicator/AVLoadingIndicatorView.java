/*
 * Custom view that draws a loading animation by handing its canvas and paint to an indicator
 * object picked by an integer type. The type and colour come from XML attributes or setters;
 * createIndicator builds the matching indicator and attaches this view to it. The indicator's
 * animators are created on the first layout, once the view has a size. After that, window attach
 * and detach and visibility changes start, cancel or end them. Until that first layout, the
 * animate calls have no effect.
 */
package com.solrino.ui.recycleview.progressindicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.ui.R;
import com.solrino.ui.recycleview.progressindicator.indicator.BaseIndicator;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator0;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator1;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator2;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator3;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator4;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator5;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator6;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator7;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator8;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator9;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator10;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator11;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator12;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator13;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator14;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator15;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator16;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator17;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator18;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator19;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator20;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator21;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator22;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator23;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator24;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator25;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator26;
import com.solrino.ui.recycleview.progressindicator.indicator.Indicator27;

/**
 * 进度条
 */
public class AVLoadingIndicatorView extends View {

    public @interface Indicator {
    }

    /**
     * Each value selects the indicator case of the same number in createIndicator.
     * INDICATOR_TYPE_30 has no case of its own, so it falls to the default.
     */
    public static final int INDICATOR_TYPE_0 = 0;
    public static final int INDICATOR_TYPE_1 = 1;
    public static final int INDICATOR_TYPE_2 = 2;
    public static final int INDICATOR_TYPE_3 = 3;
    public static final int INDICATOR_TYPE_4 = 4;
    public static final int INDICATOR_TYPE_5 = 5;
    public static final int INDICATOR_TYPE_6 = 6;
    public static final int INDICATOR_TYPE_7 = 7;
    public static final int INDICATOR_TYPE_8 = 8;
    public static final int INDICATOR_TYPE_9 = 9;
    public static final int INDICATOR_TYPE_10 = 10;
    public static final int INDICATOR_TYPE_11 = 11;
    public static final int INDICATOR_TYPE_12 = 12;
    public static final int INDICATOR_TYPE_13 = 13;
    public static final int INDICATOR_TYPE_14 = 14;
    public static final int INDICATOR_TYPE_15 = 15;
    public static final int INDICATOR_TYPE_16 = 16;
    public static final int INDICATOR_TYPE_17 = 17;
    public static final int INDICATOR_TYPE_18 = 18;
    public static final int INDICATOR_TYPE_19 = 19;
    public static final int INDICATOR_TYPE_20 = 20;
    public static final int INDICATOR_TYPE_21 = 21;
    public static final int INDICATOR_TYPE_22 = 22;
    public static final int INDICATOR_TYPE_23 = 23;
    public static final int INDICATOR_TYPE_24 = 24;
    public static final int INDICATOR_TYPE_25 = 25;
    public static final int INDICATOR_TYPE_26 = 26;
    public static final int INDICATOR_TYPE_27 = 27;
    public static final int INDICATOR_TYPE_30 = 30;


    /**
     * The current drawer; it is replaced, never reused, whenever the type changes.
     */
    BaseIndicator indicator;

    /**
     * One paint is shared with every indicator; the colour setter changes it in place, so the next
     * draw picks up the new colour.
     */
    Paint paint;

    int indicatorColor;
    int indicatorType;

    /**
     * Set on the first layout so that setUpAnimators runs once per indicator, after the view has a
     * size.
     */
    private boolean started;

    /**
     * Builds a new indicator for indicatorType. It does not create animators; the caller decides
     * whether setUpAnimators must follow.
     */
    private void createIndicator() {

        switch (indicatorType) {
            case INDICATOR_TYPE_0:
                indicator = new Indicator0();
                break;
            case INDICATOR_TYPE_1:
                indicator = new Indicator1();
                break;
            case INDICATOR_TYPE_2:
                indicator = new Indicator2();
                break;
            case INDICATOR_TYPE_3:
                indicator = new Indicator3();
                break;
            case INDICATOR_TYPE_4:
                indicator = new Indicator4();
                break;
            case INDICATOR_TYPE_5:
                indicator = new Indicator5();
                break;
            case INDICATOR_TYPE_6:
                indicator = new Indicator6();
                break;
            case INDICATOR_TYPE_7:
                indicator = new Indicator7();
                break;
            case INDICATOR_TYPE_8:
                indicator = new Indicator8();
                break;
            case INDICATOR_TYPE_9:
                indicator = new Indicator9();
                break;
            case INDICATOR_TYPE_10:
                indicator = new Indicator10();
                break;
            case INDICATOR_TYPE_11:
                indicator = new Indicator11();
                break;
            case INDICATOR_TYPE_12:
                indicator = new Indicator12();
                break;
            case INDICATOR_TYPE_13:
                indicator = new Indicator13();
                break;
            case INDICATOR_TYPE_14:
                indicator = new Indicator14();
                break;
            case INDICATOR_TYPE_15:
                indicator = new Indicator15();
                break;
            case INDICATOR_TYPE_16:
                indicator = new Indicator16();
                break;
            case INDICATOR_TYPE_17:
                indicator = new Indicator17();
                break;
            case INDICATOR_TYPE_18:
                indicator = new Indicator18();
                break;
            case INDICATOR_TYPE_19:
                indicator = new Indicator19();
                break;
            case INDICATOR_TYPE_20:
                indicator = new Indicator20();
                break;
            case INDICATOR_TYPE_21:
                indicator = new Indicator21();
                break;
            case INDICATOR_TYPE_22:
                indicator = new Indicator22();
                break;
            case INDICATOR_TYPE_23:
                indicator = new Indicator23();
                break;
            case INDICATOR_TYPE_24:
                indicator = new Indicator24();
                break;
            case INDICATOR_TYPE_25:
                indicator = new Indicator25();
                break;
            case INDICATOR_TYPE_26:
                indicator = new Indicator26();
                break;
            case INDICATOR_TYPE_27:
                indicator = new Indicator27();
                break;
            // Any id without a case, including 30, falls back to the first indicator so that
            // indicator is never null.
            default:
                indicator = new Indicator0();
                break;
        }

        // The indicator reads this view's size and asks it to redraw, so it must be attached
        // before it draws or builds animators.
        indicator.attachView(this);
    }

    public AVLoadingIndicatorView(Context context) {
        super(context);
        // With null attributes the styled array yields the defaults: type 0 and white.
        initAttributes(null, 0);
    }

    /**
     * Truncates toward zero; at density 2.75, 30 dp gives 82.5 and so 82 px.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Reads only the two attributes below; defStyle is not passed to obtainStyledAttributes.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.AVLoadingIndicatorView);

        indicatorType = a.getInt(R.styleable.AVLoadingIndicatorView_indicator, INDICATOR_TYPE_0);//指定新的属性
        indicatorColor = a.getColor(R.styleable.AVLoadingIndicatorView_indicator_color, Color.WHITE);//指定新的属性
        // The TypedArray must be recycled once both values have been read; it is not used
        // afterwards.
        a.recycle();

        //设置画笔
        paint = new Paint();
        paint.setColor(this.indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Runs last so the indicator is created after the paint it will draw with.
        createIndicator();
    }

    /**
     * @param widthMeasureSpec  the width measurement spec
     * @param heightMeasureSpec the height measurement spec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 30 dp square; the parent's spec may override it.
        int width = dpToPx(30);
        int height = dpToPx(30);
        setMeasuredDimension(measureSize(width, widthMeasureSpec),
                measureSize(height, heightMeasureSpec));
    }

    /**
     * EXACTLY takes the spec size, AT_MOST takes the smaller of the two, and UNSPECIFIED keeps the
     * preferred size. For example, a preferred 82 under AT_MOST 60 gives 60.
     */
    private int measureSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        }
        return result;
    }

    /**
     * @param canvas the canvas on which the background will be drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing is delegated; the view itself paints nothing beyond what View.onDraw does.
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 首次布局时创建动画
        if (!started) {
            started = true;
            startAnimation();
        }
    }

    void startAnimation() {
        // Replaces the indicator's animator list with a fresh one from createAnimators.
        indicator.setUpAnimators();
    }

    void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    /**
     * Starts the animation
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first layout the indicator has no animators, so this start does nothing; it
        // matters on later re-attachment.
        indicator.animate(BaseIndicator.AnimAction.START);
    }

    /**
     * Stops the animation
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // CANCEL stops running animators where they are, unlike END, which jumps them to their
        // final values.
        indicator.animate(BaseIndicator.AnimAction.CANCEL);
    }


    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        paint.setColor(indicatorColor);
        // Requests a redraw so the new colour appears without waiting for the next animation
        // frame.
        this.invalidate();
    }

    /**
     * The replacement indicator gets animators only through setUpAnimators, which runs on the
     * first layout, or here once the view has already been laid out.
     */
    public void setIndicatorId(int id) {
        this.indicatorType = id;
        // The previous indicator is simply replaced; no animate call is made on it here.
        createIndicator();
        if (started) {
            startAnimation();
        }
    }

    /**
     * @param visibility Visibility mode value of INVISIBLE, GONE or VISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        // Acting only on a real change avoids restarting or ending animators when the same
        // visibility is set again.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            // Hiding uses END, so running animators finish at their end values rather than
            // stopping mid-frame.
            if (visibility == GONE || visibility == INVISIBLE) {
                indicator.animate(BaseIndicator.AnimAction.END);
            } else {
                // VISIBLE starts only the animators that are not already running.
                indicator.animate(BaseIndicator.AnimAction.START);
            }
        }
    }


    /**
     * This constructor and the ones below all route through initAttributes, so type, colour, paint
     * and indicator are set the same way.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @TargetApi(21)
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr);
    }

}
