/*
 * Renders a circular progress ring from styled attributes and keeps progress, max and colors
 * across state saves. Construction reads the attributes into dimension, color and angle fields and
 * then builds the paints. onMeasure derives the ring radii from the view size and calls
 * updateGeometry, which turns progress, max and the start and end angles into the sweep, current
 * and progress angles and rebuilds the paths. onDraw moves the origin to the view centre, strokes
 * a full circle in circleProgressColor, then strokes an arc in circleColor that starts at the top
 * and shrinks as progress grows. Setters update the matching paint or rebuild geometry and then
 * invalidate; touch events are consumed without changing anything.
 */
package com.solrino.gift.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrino.giftmodule.R;

/**
 * A Circular Seek Bar
 */
public class CircularSeekBar extends View {
    private static final float DEFAULT_CIRCLE_X_RADIUS = 30.0f;
    private static final float DEFAULT_CIRCLE_Y_RADIUS = 30.0f;
    private static final float DEFAULT_POINTER_RADIUS = 7.0f;
    private static final float DEFAULT_POINTER_HALO_WIDTH = 6.0f;
    private static final float DEFAULT_POINTER_HALO_BORDER_WIDTH = 2.0f;
    private static final float DEFAULT_CIRCLE_STROKE_WIDTH = 5.0f;
    private static final float DEFAULT_START_ANGLE = 270.0f;
    private static final float DEFAULT_END_ANGLE = 270.0f;
    private static final int DEFAULT_MAX = 100;
    private static final int DEFAULT_PROGRESS = 0;
    private static final int DEFAULT_CIRCLE_COLOR = -12303292;
    private static final int DEFAULT_CIRCLE_FILL_COLOR = 0;
    private static final int DEFAULT_POINTER_ALPHA = 135;
    private static final int DEFAULT_POINTER_ALPHA_ON_TOUCH = 100;
    private static final boolean DEFAULT_USE_CUSTOM_RADII = false;
    private static final boolean DEFAULT_MAINTAIN_EQUAL_CIRCLE = true;
    private static final boolean DEFAULT_MOVE_OUTSIDE_CIRCLE = false;
    private static final boolean DEFAULT_LOCK_ENABLED = true;
    private static final int DEFAULT_PROGRESS_COLOR = Color.argb(235, 74, 138, 255);
    private static final int DEFAULT_POINTER_COLOR = Color.argb(235, 74, 138, 255);
    private static final int DEFAULT_POINTER_HALO_COLOR = Color.argb(135, 74, 138, 255);
    private static final int DEFAULT_POINTER_HALO_COLOR_ON_TOUCH = Color.argb(135, 74, 138, 255);

    /**
     * Field initializers run after the View super constructor, so getResources() already works
     * here and density is set before initAttributes multiplies the size attributes by it.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float defaultMinSize = 48.0f;
    /**
     * startAngle and endAngle are kept in degrees in [0, 360) by readAttributes, using the Canvas
     * convention where 0 is three o'clock and 270 is the top; endAngle may end up 0.1 below
     * startAngle.
     */
    private float startAngle;
    private float endAngle;
    /**
     * Degrees from startAngle to currentAngle, brought into [0, 360) by updateProgressAngle;
     * initPaths turns it into the length of the drawn arc.
     */
    private float progressAngle;
    /**
     * Degrees between the start and end angles, in (0, 360]; progress 0..max is mapped linearly
     * onto this span.
     */
    private float sweepAngle;
    /**
     * Absolute angle of the current progress, reduced mod 360.
     */
    private float currentAngle;
    private float circleXRadius;
    private float circleYRadius;
    /**
     * Set only in onMeasure, so they stay 0 until the first measure pass.
     */
    private float radiusX;
    private float radiusY;
    /**
     * Reused for every geometry update and centred on the origin, which onDraw moves to the view
     * centre.
     */
    private RectF arcBounds = new RectF();
    private Path arcPath;
    private Path progressPath;
    private Path fullCirclePath;
    /**
     * {@code Paint} instance used to draw the progress indicator.
     */
    private Paint circlePaint;
    private Paint circleFillPaint;
    /**
     * Strokes fullCirclePath in circleProgressColor, so any part of the ring not covered by
     * circlePaint's arc shows the progress color.
     */
    private Paint circleOutlinePaint;
    private Paint pointerPaint, pointerHaloPaint, pointerHaloBorderPaint;

    private int circleColor = DEFAULT_CIRCLE_COLOR;

    private int circleFillColor = DEFAULT_CIRCLE_FILL_COLOR;

    private int circleProgressColor = DEFAULT_PROGRESS_COLOR;

    private int pointerColor = DEFAULT_POINTER_COLOR;

    private int pointerHaloColor = DEFAULT_POINTER_HALO_COLOR;

    private int pointerHaloColorOnTouch = DEFAULT_POINTER_HALO_COLOR_ON_TOUCH;

    private float spareOffset;

    private float spareSize;

    private float spareValue;

    private boolean spareFlag;

    private float pointerRadius;

    private float pointerHaloWidth, pointerHaloBorderWidth;

    private float circleStrokeWidth;

    private Paint progressPaint;
    private Paint progressBlurPaint;

    /**
     * Overwritten in readAttributes with the alpha of the halo color.
     */
    private int pointerAlpha = DEFAULT_POINTER_ALPHA;

    private int pointerAlphaOnTouch = DEFAULT_POINTER_ALPHA_ON_TOUCH;

    private int max;

    private int progress;

    private float spareAngle;

    private float secondSpareAngle;

    private boolean useCustomRadii;

    private float thirdSpareAngle;

    private float fourthSpareAngle;

    private boolean maintainEqualCircle;

    private boolean moveOutsideCircle;

    private boolean lockEnabled = true;

    private boolean spareEnabledFlag = true;

    private boolean spareStateFlag = false;

    private boolean spareExtraFlag = false;

    /**
     * x and y of the far end of progressPath, relative to the ring centre, filled by
     * getThumbPosition.
     */
    private float[] thumbPosition = new float[2];

    /**
     * Notified by setProgress and setMax, always with fromUser false.
     */
    private SeekBarChangeListener seekBarChangeListener;

    /**
     * Every constructor ends in initAttributes, so fields and paints exist before the first
     * measure; paths are only built later, by updateGeometry.
     */
    public CircularSeekBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * 更新当前角度
     */
    private void updateCurrentAngle() {
        // With the default angles (sweep 359.9, start 270), progress 25 of max 100 gives (0.25 *
        // 359.9 + 270) % 360 = 359.975.
        currentAngle = ((progress / (float) max) * sweepAngle + startAngle) % 360f;
    }

    /**
     * Stores the coordinates of the end of the progress arc in {@code thumbPosition},
     * falling back to the start of the arc.
     */
    private void getThumbPosition() {
        // The end of the measured length is the far end of the progress arc; for progress 25 of
        // 100 at default angles the arc runs 270.025 degrees counterclockwise from the top, so it
        // ends near three o'clock, about (radiusX, 0).
        PathMeasure pathMeasure = new PathMeasure(progressPath, false);
        // getPosTan returns false when the measured path is empty or has zero length, leaving
        // thumbPosition to the fallback below.
        if (!pathMeasure.getPosTan(pathMeasure.getLength(), thumbPosition, null)) {
            //Fall back to default position
            PathMeasure arcPathMeasure = new PathMeasure(arcPath, false);
            // Uses the first point of arcPath, which lies at startAngle on arcBounds.
            arcPathMeasure.getPosTan(0f, thumbPosition, null);
        }
    }

    /**
     * 更新程度角度
     */
    private void updateProgressAngle() {
        //Calculate the relative position of the zero angle
        progressAngle = currentAngle - startAngle;

        //Change the angle to positive value in order to find the progress properly
        progressAngle = (progressAngle < 0) ? 360f + progressAngle : progressAngle;
    }

    /**
     * 更新扫描角度
     */
    private void updateSweepAngle() {
        //We have to change the translate angle to valid and positive value because translating by min angle can give a negative value
        sweepAngle = (360f - (startAngle - endAngle)) % 360f;

        // Java's float % keeps the dividend's sign, so start 90, end 270 gives (360 + 180) % 360 =
        // 180, and start 270, end 90 also gives 180; a result of 0 or below is replaced by a full
        // turn.
        if (sweepAngle <= 0) {
            sweepAngle = 360f;
        }
    }

    /**
     * 初始化属性
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // With null attrs the array yields only the defaults below; recycle must come after every
        // read, and initPaints must follow readAttributes because the paints copy the color and
        // width fields.
        TypedArray attributesArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircularSeekBar, defStyleAttr, 0);
        readAttributes(attributesArray);
        attributesArray.recycle();
        initPaints();
    }

    private void readAttributes(TypedArray attributesArray) {
        // Size attributes are plain floats scaled by density, so the default 30 becomes 60 px at
        // density 2.
        circleXRadius = attributesArray.getFloat(R.styleable.CircularSeekBar_circle_x_radius, DEFAULT_CIRCLE_X_RADIUS) * density;
        circleYRadius = attributesArray.getFloat(R.styleable.CircularSeekBar_circle_y_radius, DEFAULT_CIRCLE_Y_RADIUS) * density;
        pointerRadius = attributesArray.getFloat(R.styleable.CircularSeekBar_pointer_radius, DEFAULT_POINTER_RADIUS) * density;
        pointerHaloWidth = attributesArray.getFloat(R.styleable.CircularSeekBar_pointer_halo_width, DEFAULT_POINTER_HALO_WIDTH) * density;
        pointerHaloBorderWidth = attributesArray.getFloat(R.styleable.CircularSeekBar_pointer_halo_border_width, DEFAULT_POINTER_HALO_BORDER_WIDTH) * density;
        circleStrokeWidth = attributesArray.getFloat(R.styleable.CircularSeekBar_circle_stroke_width, DEFAULT_CIRCLE_STROKE_WIDTH) * density;

        // A missing attribute returns null and keeps the field initializer's default; a string
        // Color.parseColor rejects throws IllegalArgumentException and falls back to the same
        // default. Every color block below follows this pattern.
        String pointerColoString = attributesArray.getString(R.styleable.CircularSeekBar_pointer_color);
        if (pointerColoString != null) {
            try {
                pointerColor = Color.parseColor(pointerColoString);
            } catch (IllegalArgumentException e) {
                pointerColor = DEFAULT_POINTER_COLOR;
            }
        }

        String pointerHaloColoString = attributesArray.getString(R.styleable.CircularSeekBar_pointer_halo_color);
        if (pointerHaloColoString != null) {
            try {
                pointerHaloColor = Color.parseColor(pointerHaloColoString);
            } catch (IllegalArgumentException e) {
                pointerHaloColor = DEFAULT_POINTER_HALO_COLOR;
            }
        }

        String pointerHaloColorOnTouchString = attributesArray.getString(R.styleable.CircularSeekBar_pointer_halo_color_ontouch);
        if (pointerHaloColorOnTouchString != null) {
            try {
                pointerHaloColorOnTouch = Color.parseColor(pointerHaloColorOnTouchString);
            } catch (IllegalArgumentException e) {
                pointerHaloColorOnTouch = DEFAULT_POINTER_HALO_COLOR_ON_TOUCH;
            }
        }

        String circleColorString = attributesArray.getString(R.styleable.CircularSeekBar_circle_color);
        if (circleColorString != null) {
            try {
                circleColor = Color.parseColor(circleColorString);
            } catch (IllegalArgumentException e) {
                circleColor = DEFAULT_CIRCLE_COLOR;
            }
        }

        String circleProgressColorString = attributesArray.getString(R.styleable.CircularSeekBar_circle_progress_color);
        if (circleProgressColorString != null) {
            try {
                circleProgressColor = Color.parseColor(circleProgressColorString);
            } catch (IllegalArgumentException e) {
                circleProgressColor = DEFAULT_PROGRESS_COLOR;
            }
        }

        String circleFillColorString = attributesArray.getString(R.styleable.CircularSeekBar_circle_fill);
        if (circleFillColorString != null) {
            try {
                circleFillColor = Color.parseColor(circleFillColorString);
            } catch (IllegalArgumentException e) {
                circleFillColor = DEFAULT_CIRCLE_FILL_COLOR;
            }
        }

        // The alpha channel of the halo color is used, so the default halo argb(135, ...) gives
        // 135.
        pointerAlpha = Color.alpha(pointerHaloColor);
        pointerAlphaOnTouch = attributesArray.getInt(R.styleable.CircularSeekBar_pointer_alpha_ontouch, DEFAULT_POINTER_ALPHA_ON_TOUCH);
        // Values outside 0..255 revert to the default of 100.
        if (pointerAlphaOnTouch > 255 || pointerAlphaOnTouch < 0) {
            pointerAlphaOnTouch = DEFAULT_POINTER_ALPHA_ON_TOUCH;
        }

        max = attributesArray.getInt(R.styleable.CircularSeekBar_max_circularseekbar, DEFAULT_MAX);
        progress = attributesArray.getInt(R.styleable.CircularSeekBar_progress_circularseekbar, DEFAULT_PROGRESS);

        useCustomRadii = attributesArray.getBoolean(R.styleable.CircularSeekBar_use_custom_radii, DEFAULT_USE_CUSTOM_RADII);
        maintainEqualCircle = attributesArray.getBoolean(R.styleable.CircularSeekBar_maintain_equal_circle, DEFAULT_MAINTAIN_EQUAL_CIRCLE);
        moveOutsideCircle = attributesArray.getBoolean(R.styleable.CircularSeekBar_move_outside_circle, DEFAULT_MOVE_OUTSIDE_CIRCLE);
        lockEnabled = attributesArray.getBoolean(R.styleable.CircularSeekBar_lock_enabled, DEFAULT_LOCK_ENABLED);

        // Adding 360 before the second % maps negative inputs into range: -90 gives (-90 + 360) %
        // 360 = 270, and 450 gives (90 + 360) % 360 = 90.
        startAngle = (attributesArray.getFloat(R.styleable.CircularSeekBar_start_angle, DEFAULT_START_ANGLE) % 360f + 360f) % 360f;
        endAngle = (attributesArray.getFloat(R.styleable.CircularSeekBar_end_angle, DEFAULT_END_ANGLE) % 360f + 360f) % 360f;


        //Keep the end angle apart from the start angle
        if (Math.abs(startAngle - endAngle) < 0.01f) {
            // Equal angles such as the defaults 270 and 270 become 270 and 269.9, which
            // updateSweepAngle turns into a sweep of 359.9; when both are 0, endAngle becomes
            // -0.1.
            endAngle -= 0.1f;
        }
    }

    /**
     * 初始化绘制画笔
     */
    private void initPaints() {
        // Strokes progressPath in circleColor with round caps, drawn over the outline circle.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        circleFillPaint = new Paint();
        circleFillPaint.setAntiAlias(true);
        circleFillPaint.setDither(true);
        circleFillPaint.setColor(circleFillColor);
        circleFillPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(circleProgressColor);
        progressPaint.setStrokeWidth(circleStrokeWidth + 1f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);

        progressBlurPaint = new Paint();
        // Paint.set copies every attribute of progressPaint, then a blur mask with radius 5 *
        // density is added on top.
        progressBlurPaint.set(progressPaint);
        progressBlurPaint.setMaskFilter(new BlurMaskFilter(5f * density, BlurMaskFilter.Blur.NORMAL));

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setDither(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerRadius);

        pointerHaloPaint = new Paint();
        // setAlpha must follow setColor because setColor replaces the alpha channel; the halo then
        // carries pointerAlpha over the pointer color settings it copied.
        pointerHaloPaint.set(pointerPaint);
        pointerHaloPaint.setColor(pointerHaloColor);
        pointerHaloPaint.setAlpha(pointerAlpha);
        // The halo stroke equals the pointer radius plus the halo width.
        pointerHaloPaint.setStrokeWidth(pointerRadius + pointerHaloWidth);

        pointerHaloBorderPaint = new Paint();
        pointerHaloBorderPaint.set(pointerPaint);
        // Copies the pointer color but switches to an outline stroke of the halo border width.
        pointerHaloBorderPaint.setStrokeWidth(pointerHaloBorderWidth);
        pointerHaloBorderPaint.setStyle(Paint.Style.STROKE);

        circleOutlinePaint = new Paint();
        circleOutlinePaint.setColor(circleProgressColor);
        circleOutlinePaint.setStrokeWidth(circleStrokeWidth);
        circleOutlinePaint.setStyle(Paint.Style.STROKE);
        circleOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        circleOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化绘制路线
     */
    private void initPaths() {
        arcPath = new Path();
        // Its first point sits at startAngle on arcBounds, which getThumbPosition reads as a
        // fallback.
        arcPath.addArc(arcBounds, startAngle, endAngle);
        progressPath = new Path();
        // Starts at the top and sweeps counterclockwise through 360 - progressAngle degrees:
        // progress 0 gives a full ring, and progress 25 at default angles gives -270.025.
        progressPath.addArc(arcBounds, 270, -360f + progressAngle);
        fullCirclePath = new Path();
        fullCirclePath.addArc(arcBounds, 0, 360);
    }

    /**
     * 更新边框
     */
    private void updateBounds() {
        // Centred on the origin because onDraw translates the canvas to the view centre before
        // drawing.
        arcBounds.set(-radiusX, -radiusY, radiusX, radiusY);
    }

    /**
     * 更新几何形状
     */
    private void updateGeometry() {
        // Order matters: currentAngle needs sweepAngle, progressAngle needs currentAngle, the
        // paths need both bounds and progressAngle, and the thumb is measured on the new
        // progressPath.
        updateSweepAngle();
        updateCurrentAngle();
        updateProgressAngle();
        updateBounds();
        initPaths();
        getThumbPosition();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Measure height
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Measure width
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // Measures a square using the smaller side; the radii below still start from the unreduced
        // width and height.
        if (maintainEqualCircle) {
            //Use a single dimension
            int chosenDimension = Math.min(width, height);
            setMeasuredDimension(chosenDimension, chosenDimension);
        } else {
            setMeasuredDimension(width, height);
        }

        // Leaves room for the stroke, the pointer and 1.5 halo borders: at density 1 with
        // defaults, a 300 x 400 view gives radiusY = 200 - 5 - 7 - 3 = 185 and radiusX = 150 - 15
        // = 135.
        radiusY = (height / 2f) - circleStrokeWidth - pointerRadius - (pointerHaloBorderWidth * 1.5f);
        radiusX = (width / 2f) - circleStrokeWidth - pointerRadius - (pointerHaloBorderWidth * 1.5f);

        // The radius from circle_x_radius and circle_y_radius replaces the size-derived one only
        // when it is smaller; the test subtracts the halo border once, the assigned value
        // subtracts it 1.5 times.
        if (useCustomRadii) {
            if (circleYRadius - circleStrokeWidth - pointerRadius - pointerHaloBorderWidth < radiusY) {
                radiusY = circleYRadius - circleStrokeWidth - pointerRadius - (pointerHaloBorderWidth * 1.5f);
            }
            if (circleXRadius - circleStrokeWidth - pointerRadius - pointerHaloBorderWidth < radiusX) {
                radiusX = circleXRadius - circleStrokeWidth - pointerRadius - (pointerHaloBorderWidth * 1.5f);
            }
        }

        if (maintainEqualCircle) {
            // In the 300 x 400 example both radii become 135.
            radiusX = radiusY = Math.min(radiusY, radiusX);
        }
        // Geometry is rebuilt on each measure pass so the paths follow the current size.
        updateGeometry();
    }

    /**
     * Consumes every touch event without changing the progress.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, but nothing here changes progress or calls the
        // listener's tracking callbacks.
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; keys on both sides must match.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("PARENT");
        super.onRestoreInstanceState(superState);
        max = bundle.getInt("MAX");
        progress = bundle.getInt("PROGRESS");
        circleColor = bundle.getInt("mCircleColor");
        circleProgressColor = bundle.getInt("mCircleProgressColor");
        pointerColor = bundle.getInt("mPointerColor");
        pointerHaloColor = bundle.getInt("mPointerHaloColor");
        pointerHaloColorOnTouch = bundle.getInt("mPointerHaloColorOnTouch");
        pointerAlpha = bundle.getInt("mPointerAlpha");
        pointerAlphaOnTouch = bundle.getInt("mPointerAlphaOnTouch");
        lockEnabled = bundle.getBoolean("lockEnabled");
        // Paints are rebuilt from the restored fields; circleFillColor is not saved, so it keeps
        // its current value. Geometry is then recomputed from the restored max and progress.
        initPaints();
        updateGeometry();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // The View state is nested under "PARENT" so it can be handed back to super on restore.
        bundle.putParcelable("PARENT", superState);
        bundle.putInt("MAX", max);
        bundle.putInt("PROGRESS", progress);
        bundle.putInt("mCircleColor", circleColor);
        bundle.putInt("mCircleProgressColor", circleProgressColor);
        bundle.putInt("mPointerColor", pointerColor);
        bundle.putInt("mPointerHaloColor", pointerHaloColor);
        bundle.putInt("mPointerHaloColorOnTouch", pointerHaloColorOnTouch);
        bundle.putInt("mPointerAlpha", pointerAlpha);
        bundle.putInt("mPointerAlphaOnTouch", pointerAlphaOnTouch);
        bundle.putBoolean("lockEnabled", lockEnabled);
        return bundle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division gives the centre in whole pixels: a width of 301 translates by 150.
        super.onDraw(canvas);
        {
            //Translate the whole drawing canvas to the centre of the view
            canvas.translate(getWidth() / 2, getHeight() / 2);

            // Draw the outline circle
            canvas.drawPath(fullCirclePath, circleOutlinePaint);
            // Draw the arc according to the progress
            canvas.drawPath(progressPath, circlePaint);

        }
    }

    /**
     * Inverts updateCurrentAngle: with sweep 359.9, angle 359.975 gives progressAngle 89.975 and
     * Math.round(100 * 89.975 / 359.9) = 25.
     */
    private void setProgressBasedOnAngle(float angle) {
        currentAngle = angle;
        updateProgressAngle();
        progress = Math.round(max * progressAngle / sweepAngle);
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleFillColor() {
        return circleFillColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public int getPointerAlpha() {
        return pointerAlpha;
    }

    public int getPointerAlphaOnTouch() {
        return pointerAlphaOnTouch;
    }

    public int getPointerColor() {
        return pointerColor;
    }

    public int getPointerHaloColor() {
        return pointerHaloColor;
    }

    public int getProgress() {
        // Computed from progressAngle, not the progress field, so it reflects the last geometry
        // update; before any update both angles are 0, 0/0 is NaN and Math.round returns 0.
        return Math.round(max * progressAngle / sweepAngle);
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    /**
     * Simple way to change the progress ring color
     */
    public void animateCircleColor(int color1, int color2, long duration) {
        // ArgbEvaluator interpolates each color channel separately rather than the raw ints.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(color1, color2);
        valueAnimator.setDuration(duration);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame goes through setCircleColor, which recolors the visible arc and
                // invalidates.
                setCircleColor((int) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // circlePaint strokes progressPath, so the change shows on the next draw.
        circlePaint.setColor(circleColor);
        invalidate();
    }

    public void setCircleFillColor(int circleFillColor) {
        this.circleFillColor = circleFillColor;
        circleFillPaint.setColor(circleFillColor);
        invalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        progressPaint.setColor(circleProgressColor);
        // The outline circle shares this color, and it is the part onDraw actually shows in it.
        circleOutlinePaint.setColor(circleProgressColor);
        invalidate();
    }

    public void setLockEnabled(boolean isLockEnabled) {
        this.lockEnabled = isLockEnabled;
    }

    /**
     * Values of 0 or below are ignored. A new max at or below the current progress resets progress
     * to 0 and notifies first: with progress 80, both setMax(50) and setMax(80) reset it.
     */
    public void setMax(int max) {
        if (max > 0) {
            if (max <= progress) {
                progress = 0;

                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(this, progress, false);
                }
            }

            this.max = max;
            // Rebuilt because currentAngle depends on progress / max.
            updateGeometry();
            invalidate();
        }
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public void setPointerAlpha(int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            this.pointerAlpha = alpha;
            // Only the halo paint takes this alpha.
            pointerHaloPaint.setAlpha(pointerAlpha);
            invalidate();
        }
    }

    public void setPointerAlphaOnTouch(int pointerAlphaOnTouch) {
        if (pointerAlphaOnTouch >= 0 && pointerAlphaOnTouch <= 255) {
            // Stored only; no paint is changed.
            this.pointerAlphaOnTouch = pointerAlphaOnTouch;
        }
    }

    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
        pointerPaint.setColor(pointerColor);
        invalidate();
    }

    public void setPointerHaloColor(int pointerHaloColor) {
        this.pointerHaloColor = pointerHaloColor;
        pointerHaloPaint.setColor(pointerHaloColor);
        invalidate();
    }

    public void setProgress(int progress) {
        // Skips repeated values, so the listener is not notified twice for the same progress; no
        // range check is applied.
        if (this.progress != progress) {
            this.progress = progress;

            if (seekBarChangeListener != null) {
                // The listener runs before updateGeometry, so getProgress called inside the
                // callback still returns the previous angle-based value.
                seekBarChangeListener.onProgressChanged(this, this.progress, false);
            }

            updateGeometry();
            invalidate();
        }
    }

    /**
     * A callback that notifies clients when the progress level has been changed.
     */
    public interface SeekBarChangeListener {

        /**
         * Notification that the user has started a touch gesture.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStartTrackingTouch(CircularSeekBar seekBar);

        /**
         * Notification that the user has finished a touch gesture.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStopTrackingTouch(CircularSeekBar seekBar);

        /**
         * Notification that the progress level has changed.
         *
         * @param seekBar  The SeekBar whose progress has changed
         * @param progress The current progress level. This will be in the range 0..max where max was set by
         *                 {@link CircularSeekBar#setMax(int)}. (The default value for max is 100.)
         * @param fromUser True if the progress change was initiated by the user.
         */
        void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

    }
}
