/*
 * Draws a waveform as a row of rounded vertical bars whose heights cycle through a fixed table of
 * ratios, colouring bars up to the playback time in a second colour. setTotalTime sizes the bar
 * array from the bar density numPerSecond, which recalcNumPerSecond derives from the display
 * width, the bar step and how many seconds one screen shows. setVisiableLeft limits drawing to
 * bars within one screen width of a scroll offset, and onDraw paints that range in the base
 * colour, then overpaints the played part. With an unconstrained width, onMeasure makes the view
 * as wide as all bars.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.ui.R;

public class UxMuiscWaveView extends View {

    private static final String TAG = UxMuiscWaveView.class.getSimpleName();

    /**
     * Pixel height of a bar with ratio 1.0; each bar is this times its ratio, centred vertically.
     */
    private float waveMaxHeight;
    private float waveWidth;
    private float waveOffset;
    private float[] waveValues;
    /**
     * Distance from one bar's start to the next; readAttributes resets it to waveWidth +
     * waveOffset, so 14 only applies to the range init computes before attributes are read.
     */
    private float itemStep = 14.0f;
    private int horizontalPadding=0;
    private final int defaultNumPerSecond = 2;
    /**
     * Bars per second of audio; read from attributes, then overwritten whenever recalcNumPerSecond
     * runs.
     */
    private int numPerSecond;
    private int screenWidth;
    private int totalTime;
    private int progressTime;
    /**
     * Seconds of audio one screen width should show; setTotalTime lowers it for shorter clips and
     * never raises it back.
     */
    private int secondsOfScreen = 15;

    private int baseColor = Color.GRAY;
    private int progressColor = Color.RED;

    private Paint paint = new Paint();

    private final int defaultWaveWidth = 12;
    private final int defaultWaveOffset = 2;
    private final int defaultBaseColor = Color.GRAY;
    private final int defaultProgressColor = Color.RED;
    /**
     * Ratios of waveMaxHeight that setTotalTime cycles through to fill every bar.
     */
    private static final float[] sampleRatios = {
            0.77f, 0.89f, 0.45f, 0.64f, 0.57f, 0.77f, 1.0f, 0.86f, 0.77f,
            1.0f, 0.50f, 0.64f, 0.36f, 0.68f, 0.77f, 0.55f, 0.68f, 1.0f,
            0.77f, 0.61f, 0.45f, 0.77f, 0.32f, 0.50f, 0.61f, 0.95f, 0.77f,
            0.61f, 0.55f, 0.77f, 0.36f, 0.50f, 0.89f, 0.45f, 0.61f, 0.57f,
            0.77f, 0.32f, 0.45f, 0.66f, 0.89f, 0.45f, 0.55f, 0.41f, 0.61f,
            0.32f, 0.45f, 0.57f};


    public UxMuiscWaveView(Context context) {
        super(context);

        init(context);

        readAttributes(context, null, 0);
    }

    public UxMuiscWaveView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public UxMuiscWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

        readAttributes(context, attrs, defStyleAttr);

    }

    /**
     * Float division, then rounded: with a 1080 px screen, no padding, 15 seconds and step 14,
     * 1080 / 210 = 5.14 gives 5 bars per second.
     */
    private void recalcNumPerSecond() {
        numPerSecond = Math.round((screenWidth - horizontalPadding * 2)
                / (secondsOfScreen * itemStep));
    }

    /**
     * Only indices from startIndex up to the smaller of endIndex and the array length are drawn.
     * Bar i starts at i times (waveWidth + waveOffset) plus padding, so with width 12 and gap 2
     * bar 3 starts at x = 42.
     */
    private void drawBaseBars(Canvas canvas) {
        if (getHeight() <= 0 || waveValues == null) {
            return;
        }

        paint.setColor(baseColor);

        int iWaveCount = startIndex;
        int endCount = Math.min(endIndex, waveValues.length);
        for (int i = iWaveCount; i < endCount; i++) {

            int iWaveHeight = (int) (waveMaxHeight * waveValues[i]);
            float fLeft = (int) (i * (waveWidth + waveOffset) + horizontalPadding);
            // Centres the bar: with a view height of 100 and a bar height of 80, the top is 10 and
            // the bottom 90.
            int iTop = (getHeight() - iWaveHeight) / 2;
            int iRight = (int) (fLeft + waveWidth);
            int iBottom = iTop + iWaveHeight;

            canvas.drawRoundRect(fLeft, iTop, iRight, iBottom, 100.0f, 100.0f, paint);
        }
    }

    /**
     * Same geometry as drawBaseBars, but over the whole array with no visible-range limits.
     */
    private void drawAllBars(Canvas canvas) {
        if (getHeight() <= 0 || waveValues == null) {
            return;
        }

        paint.setColor(baseColor);

        for (int i = 0; i < waveValues.length; i++) {

            int iWaveHeight = (int) (waveMaxHeight * waveValues[i]);
            float fLeft = (int) (i * (waveWidth + waveOffset) + horizontalPadding);
            int iTop = (getHeight() - iWaveHeight) / 2;
            int iRight = (int) (fLeft + waveWidth);
            int iBottom = iTop + iWaveHeight;

            canvas.drawRoundRect(fLeft, iTop, iRight, iBottom, 100.0f, 100.0f, paint);
        }
    }

    private void drawProgressBars(Canvas canvas) {
        if (getHeight() <= 0 || waveValues == null) {
            return;
        }

        paint.setColor(progressColor);

        // Played bar count uses integer maths: 5 bars per second at 3200 ms gives 16000 / 1000 =
        // 16, so bars 0 to 15 are recoloured, within the visible range and array length.
        int iWaveCount = numPerSecond * progressTime / 1000;
        for (int i = startIndex; i < iWaveCount && i < endIndex && i < waveValues.length; i++) {

            int iWaveHeight = (int) (waveMaxHeight * waveValues[i]);
            float fLeft = (int) (i * (waveWidth + waveOffset) + horizontalPadding);
            int iTop = (getHeight() - iWaveHeight) / 2;
            int iRight = (int) (fLeft + waveWidth);
            int iBottom = iTop + iWaveHeight;

            canvas.drawRoundRect(fLeft, iTop, iRight, iBottom, 100.0f, 100.0f, paint);
        }
    }

    /**
     * Records the display width that both bar density and the visible range depend on;
     * setWillNotDraw(false) makes sure onDraw is called.
     */
    private void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        paint.setAntiAlias(true);
        setVisiableLeft(0);
        setWillNotDraw(false);
    }

    /**
     * Defaults are 80 px height, 12 px width, 2 px gap, gray, red and 2 bars per second;
     * getDimension returns these defaults as pixels without conversion. The step and visible range
     * are then recomputed from the read sizes.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MusicWave);

        waveMaxHeight = a.getDimension(R.styleable.MusicWave_wave_max_height, 80.0f);
        waveWidth = a.getDimension(R.styleable.MusicWave_wave_width, defaultWaveWidth);
        waveOffset = a.getDimension(R.styleable.MusicWave_wave_offset, defaultWaveOffset);
        baseColor = a.getColor(R.styleable.MusicWave_wave_base_color, defaultBaseColor);
        progressColor = a.getColor(R.styleable.MusicWave_wave_progress_color, defaultProgressColor);
        numPerSecond = a.getInt(R.styleable.MusicWave_wave_num_persecond, defaultNumPerSecond);

        a.recycle();

        itemStep = waveWidth + waveOffset;
        setVisiableLeft(0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Clears both times but keeps waveValues, so the old bars are still drawn until setTotalTime
     * builds new ones.
     */
    public void reset() {
        progressTime = 0;
        totalTime = 0;
    }

    /**
     * Measured width minus padding on both sides; zero before the first measure pass.
     */
    public int getMusicLayoutWidth() {
        return getMeasuredWidth() - horizontalPadding * 2;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * Clamped to totalTime, so 9000 with a total of 8000 stores 8000 and no bar past the end is
     * coloured.
     */
    public void setProgressTime(int time) {
        this.progressTime = time;
        if (progressTime >= totalTime) {
            progressTime = totalTime;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawBaseBars(canvas);
        drawProgressBars(canvas);
    }

    // 当前可见的柱条下标范围
    private int startIndex = 0;
    private int endIndex = Integer.MAX_VALUE;

    /**
     * Under UNSPECIFIED the width spans every bar: 5 bars per second for 8000 ms is 40 bars, times
     * step 14 gives 560 px plus padding. An unconstrained height is at least waveMaxHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth;
        if (specMode != MeasureSpec.AT_MOST && specMode != MeasureSpec.EXACTLY) {
            measuredWidth = (int) (numPerSecond * totalTime / 1000 * itemStep + horizontalPadding * 2);
        } else {
            measuredWidth = specSize;
        }

        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight;
        if (specMode != MeasureSpec.AT_MOST && specMode != MeasureSpec.EXACTLY) {
            measuredHeight = Math.max(getSuggestedMinimumHeight(), (int) waveMaxHeight);
        } else {
            measuredHeight = specSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setSecondOfScreenWidth(int secondOfScreenWidth) {
        this.secondsOfScreen = secondOfScreenWidth;
        recalcNumPerSecond();
    }

    /**
     * Order matters: secondsOfScreen shrinks first, density is recomputed from it, and the bar
     * count follows. With a 1080 px screen, step 14 and 8000 ms, 15 seconds becomes 8, density is
     * round(1080 / 112) = 10, giving 80 bars. Clips under one second keep secondsOfScreen, and a
     * count below 1 keeps the old bars with no redraw.
     */
    public void setTotalTime(int totalTime) {
        if (totalTime < 0) {
            return;
        }

        if (secondsOfScreen * 1000 > totalTime && totalTime >= 1000) {
            secondsOfScreen = (totalTime / 1000);
        }

        recalcNumPerSecond();

        this.totalTime = totalTime;

        int iWaveCount = numPerSecond * totalTime / 1000;
        if (iWaveCount < 1) {
            return;
        }
        waveValues = null;
        waveValues = new float[iWaveCount];
        int sampleRatiosCount = sampleRatios.length;

        for (int i = 0; i < iWaveCount; i++) {
            waveValues[i] = sampleRatios[i % sampleRatiosCount];
        }

        invalidate();
    }

    /**
     * Widens the range by one bar on each side so bars partly on screen at either edge are
     * included. With step 14, no padding, a 1080 px screen and scrollX 700, start is 700 / 14 - 1
     * = 49 and end is 1780 / 14 + 1 = 128 after truncation. Negative offsets are ignored.
     */
    public void setVisiableLeft(int scrollX) {
        if (scrollX < 0) {
            return;
        }

        startIndex = (int) ((scrollX - horizontalPadding) / itemStep - 1);
        if (startIndex < 0) {
            startIndex = 0;
        }

        endIndex = (int) ((scrollX + screenWidth - horizontalPadding) / itemStep + 1);

    }

}
