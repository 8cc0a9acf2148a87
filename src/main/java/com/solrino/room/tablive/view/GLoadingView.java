/*
 * Draws a loading indicator made of two filled circles that slide past each other horizontally,
 * with their overlap painted in a third colour. A ValueAnimator drives fraction from 0 to 1, and
 * onDraw turns that value into circle positions and radii. The forward flag flips at each start
 * and repeat and swaps which radius and paint each circle uses. Size, colour, timing and scale
 * come from XML attributes or setters and are clamped by validateParams. The animator is rebuilt
 * or dropped when timing or geometry change, and it is suspended while the view is detached from
 * the window.
 */
package com.solrino.room.tablive.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.solrino.room.R;

public class GLoadingView extends View {
    /**
     * Field initialisers run after the View constructor, so getResources is already usable for the
     * dp conversion.
     */
    private final float defaultRadius = dpToPx(6);
    private final float defaultGap = dpToPx(0.8f);

    private float radius1;
    private float radius2;
    private float gap;
    private float rtlScale;
    private float ltrScale;

    private int color1;
    private int color2;
    private int mixColor;

    private int duration;
    private int pauseDuration;
    private float scaleStartFraction;
    private float scaleEndFraction;

    private static final int DEFAULT_COLOR1 = 0xFF21F3BE;
    private static final int DEFAULT_COLOR2 = 0xFF0F90FE;
    private static final int DEFAULT_MIX_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_DURATION = 350;
    private static final int DEFAULT_PAUSE_DURATION = 0;
    private static final float DEFAULT_SCALE_START = 0.3f;
    private static final float DEFAULT_SCALE_END = 0.7f;

    private static final float DEFAULT_RTL_SCALE = 0.8f;
    private static final float DEFAULT_LTR_SCALE = 1.0f;

    private float fraction;
    /**
     * cancelled blocks the restart in onAnimationEnd, and forward selects the radius and paint
     * order in onDraw.
     */
    boolean cancelled = false;
    boolean forward = true;

    /**
     * This is the distance between the two centres at fraction 0, radius1 + radius2 + gap, so
     * unscaled circles start exactly gap apart.
     */
    private float totalWidth;

    private ValueAnimator animator;
    /**
     * Set on detach when the animator had started, so the animation resumes on the next attach.
     */
    private boolean restartOnAttach = false;

    private Paint paint1;
    private Paint paint2;
    private Paint mixPaint;

    private Path path1;
    private Path path2;
    private Path intersectPath;

    public GLoadingView(Context context) {
        this(context, null);
    }

    public GLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GLoadingView);

        radius1 = attributes.getDimension(R.styleable.GLoadingView_radius1, defaultRadius);
        radius2 = attributes.getDimension(R.styleable.GLoadingView_radius2, defaultRadius);
        gap = attributes.getDimension(R.styleable.GLoadingView_gap, defaultGap);
        rtlScale = attributes.getFloat(R.styleable.GLoadingView_rtlScale, DEFAULT_RTL_SCALE);
        ltrScale = attributes.getFloat(R.styleable.GLoadingView_ltrScale, DEFAULT_LTR_SCALE);


        color1 = attributes.getColor(R.styleable.GLoadingView_color1, DEFAULT_COLOR1);
        color2 = attributes.getColor(R.styleable.GLoadingView_color2, DEFAULT_COLOR2);
        mixColor = attributes.getColor(R.styleable.GLoadingView_mixColor, DEFAULT_MIX_COLOR);

        duration = attributes.getInt(R.styleable.GLoadingView_duration, DEFAULT_DURATION);
        pauseDuration = attributes.getInt(R.styleable.GLoadingView_pauseDuration, DEFAULT_PAUSE_DURATION);
        scaleStartFraction = attributes.getFloat(R.styleable.GLoadingView_scaleStartFraction, DEFAULT_SCALE_START);
        scaleEndFraction = attributes.getFloat(R.styleable.GLoadingView_scaleEndFraction, DEFAULT_SCALE_END);

        attributes.recycle();

        // Validation must come before totalWidth, the paints and the animator are built from these
        // values.
        validateParams();
        totalWidth = radius1 + radius2 + gap;

        initPaints();
        setupAnimator();
    }

    private void validateParams() {
        radius1 = radius1 > 0f ? radius1 : defaultRadius;
        radius2 = radius2 > 0f ? radius2 : defaultRadius;
        gap = gap >= 0 ? gap : defaultGap;

        rtlScale = rtlScale >= 0f ? rtlScale : DEFAULT_RTL_SCALE;
        ltrScale = ltrScale >= 0f ? ltrScale : DEFAULT_LTR_SCALE;

        duration = duration > 0 ? duration : DEFAULT_DURATION;
        pauseDuration = pauseDuration >= 0 ? pauseDuration : DEFAULT_PAUSE_DURATION;
        // The start fraction is kept within 0 to 0.5 and the end within 0.5 to 1, so the grow
        // phase finishes before the shrink phase begins.
        if (scaleStartFraction < 0.f || scaleStartFraction > .5f) {
            scaleStartFraction = DEFAULT_SCALE_START;
        }
        if (scaleEndFraction < .5f || scaleEndFraction > 1f) {
            scaleEndFraction = DEFAULT_SCALE_END;
        }
    }

    private float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    private void setupAnimator() {
        fraction = 0f;
        cancelAnimator();

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);

        // With a pause, each cycle plays once on an ease curve, and onAnimationEnd starts it again
        // after the start delay. Without a pause, the animator repeats forever on a linear curve.
        if (pauseDuration > 0) {
            animator.setStartDelay(pauseDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();

                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // startAnimation sets forward to false before starting, so this flip makes the
                // first cycle forward.
                forward = !forward;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the paused mode reaches a natural end. A cancel also ends the animation,
                // but onAnimationCancel runs first and sets cancelled, so a cancel never restarts
                // it.
                if (!cancelled && animator != null) {
                    animator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Flipping at each repeat swaps the radii and paints. At fraction 1 the first
                // circle sits on the right, and the swap lets the next cycle begin with each
                // colour where it stopped.
                forward = !forward;
            }

        });
    }


    private void initPaints() {
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint1.setColor(color1);
        paint2.setColor(color2);
        mixPaint.setColor(mixColor);

        path1 = new Path();
        path2 = new Path();
        intersectPath = new Path();
    }

    public void startAnimation() {
        try {

            if (animator == null) {
                setupAnimator();
            }

            // Cancelling here sets cancelled, which the posted runnable clears just before
            // starting again.
            if (animator.isRunning()) {
                animator.cancel();
            }

            post(new Runnable() {
                @Override
                public void run() {
                    cancelled = false;
                    forward = false;
                    try {
                        animator.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getDuration() {
        return duration;
    }

    public float getGap() {
        return gap;
    }

    public float getLtrScale() {
        return ltrScale;
    }

    public int getMixColor() {
        return mixColor;
    }

    public int getPauseDuration() {
        return pauseDuration;
    }

    public float getRadius1() {
        return radius1;
    }

    public float getRadius2() {
        return radius2;
    }

    public float getRtlScale() {
        return rtlScale;
    }

    public float getScaleEndFraction() {
        return scaleEndFraction;
    }

    public float getScaleStartFraction() {
        return scaleStartFraction;
    }

    /**
     * A running animator overwrites this value on its next update.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }

    /**
     * The listeners are still attached when cancel runs, so cancelled becomes true. Afterwards the
     * animator is null, and startAnimation builds a new one.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops invalidations for a view that is no longer in a window, and
        // the saved flag lets onAttachedToWindow restart it.
        restartOnAttach = animator != null && animator.isStarted();
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        float centerY = getMeasuredHeight() / 2.0f;

        float r1;
        float r2;
        Paint p1;
        Paint p2;

        if (forward) {

            r1 = radius1;
            r2 = radius2;
            p1 = paint1;
            p2 = paint2;
        } else {
            r1 = radius2;
            r2 = radius1;
            p1 = paint2;
            p2 = paint1;

        }

        // Example with both radii at 6dp and gap at 0.8dp: totalWidth is 12.8dp, so at fraction 0
        // the centres sit 6.4dp left and right of the middle, and at fraction 1 they have traded
        // places.
        float startX = getMeasuredWidth() / 2.0f - totalWidth / 2.0f + totalWidth * fraction;
        float endX = getMeasuredWidth() / 2.0f + totalWidth / 2.0f - totalWidth * fraction;

        float temp1;
        float temp2;
        // The first circle, which moves left to right, scales by ltrScale, and the second scales
        // by rtlScale. Example with start 0.3, rtlScale 0.8 and fraction 0.15: tempFraction is
        // 0.5, so the second radius is r2 × (1 − 0.2 × 0.5) = 0.9 × r2.
        if (fraction <= scaleStartFraction) {// scale from 1 towards the target scales
            float tempFraction = scaleStartFraction > 0f ? 1.0f / scaleStartFraction * fraction : 1f;

            temp1 = r1 * (1f + (ltrScale - 1.0f) * tempFraction);
            temp2 = r2 * (1f + (rtlScale - 1.0f) * tempFraction);

        } else if (fraction >= scaleEndFraction) {// scale back towards 1
            // tempFraction falls from 1 at scaleEndFraction to 0 at fraction 1, so both circles
            // end the cycle at their plain radius.
            float tempFraction = (fraction - 1.0f) / (scaleEndFraction - 1.0f);

            temp1 = r1 * (1f + (ltrScale - 1.0f) * tempFraction);
            temp2 = r2 * (1f + (rtlScale - 1.0f) * tempFraction);

        } else {
            temp1 = r1 * ltrScale;
            temp2 = r2 * rtlScale;
        }

        path1.reset();

        path1.addCircle(startX, centerY, temp1, Path.Direction.CW);

        path2.reset();
        path2.addCircle(endX, centerY, temp2, Path.Direction.CW);

        // The overlap is computed as a separate path and drawn last, so mixColor covers the region
        // where the circles meet.
        intersectPath.op(path1, path2, Path.Op.INTERSECT);

        canvas.drawPath(path1, p1);
        canvas.drawPath(path2, p2);

        canvas.drawPath(intersectPath, mixPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        // The scale is floored at 1 because the circles are drawn at full radius at both ends of a
        // cycle.
        float maxScale = Math.max(rtlScale, ltrScale);
        maxScale = Math.max(maxScale, 1f);

        // The wrap size adds 1dp of slack. With defaults it comes to 0.8 + 24 + 1 = 25.8dp wide
        // and 13dp tall, truncated to whole pixels.
        int widthWrapContent = (int) (gap + (radius1 * 2f + radius2 * 2f) * maxScale + dpToPx(1));
        int heightWrapContent = (int) (Math.max(radius1, radius2) * 2.0f * maxScale + dpToPx(1));
        // Any mode other than EXACTLY, including AT_MOST, uses the computed size without clamping
        // it to the given limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widthWrapContent;

        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : heightWrapContent;

        setMeasuredDimension(width, height);
    }

    public void setColors(int color1, int color2, int mixColor) {
        this.color1 = color1;
        this.color2 = color2;
        this.mixColor = mixColor;
        validateParams();

        paint1.setColor(color1);
        paint2.setColor(color2);
        mixPaint.setColor(mixColor);

        invalidate();
    }

    /**
     * The rebuilt animator is not started here; call startAnimation to run with the new timing.
     */
    public void setDuration(int duration, int pauseDuration) {
        this.duration = duration;
        this.pauseDuration = pauseDuration;
        validateParams();

        setupAnimator();
    }

    public void setRadius(float radius1, float radius2, float gap) {
        // Cancelling drops the animator, so the animation stays stopped until startAnimation is
        // called again; requestLayout remeasures for the new wrap size.
        cancelAnimator();
        this.radius1 = radius1;
        this.radius2 = radius2;
        this.gap = gap;
        validateParams();

        totalWidth = this.radius1 + this.radius2 + this.gap;
        requestLayout();
    }

    public void setScales(float ltrScale, float rtlScale) {
        // As with setRadius, this stops the animation until it is restarted and triggers a
        // remeasure.
        cancelAnimator();
        this.ltrScale = ltrScale;
        this.rtlScale = rtlScale;
        validateParams();
        requestLayout();
    }

    public void setStartEndFraction(float start, float end) {
        this.scaleStartFraction = start;
        this.scaleEndFraction = end;
        validateParams();

        invalidate();
    }

}
