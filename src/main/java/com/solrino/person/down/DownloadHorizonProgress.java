/*
 * Draws a horizontal bar: a rounded background rectangle and, over it, a rounded filled rectangle
 * whose width is scaled by progress / max. Sizes and colours come from the DownloadProgress
 * styleable, with defaults. onMeasure lays out both rectangles and onDraw recomputes the filled
 * width, so setProgress needs only an invalidate. stepAnimation drives a simulated progress by
 * reposting a runnable every 500 ms until progress nears max or stopAnimation removes it.
 */
package com.solrino.person.down;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.person.R;

public class DownloadHorizonProgress extends View {
    private Paint paint;

    private RectF bgRect = new RectF();
    private RectF progressRect = new RectF();

    private long max = 100;
    private long progress = 0;

    private int hintStrokeWidth = 1;
    private int progressStrokeWidth = 2;

    private int hintStrokeColor = 0x989a9b;
    private int progressStrokeColor = 0xFF8383;

    private int cornerRadius = 10;

    /**
     * Each tick redraws with the current progress, then advances and reschedules; stepAnimation
     * must be called once to start the chain.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            stepAnimation();
        }
    };

    public DownloadHorizonProgress(Context context) {
        this(context, null);
    }

    public DownloadHorizonProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadHorizonProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.DownloadProgress));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(hintStrokeWidth);
        paint.setStyle(Paint.Style.FILL);
    }

    private void applyAttributes(TypedArray typedArray) {
        //translate to pixel
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // The defaults are converted from dp to px first so they can act as fallbacks for
        // getDimension, which returns px. Example at density 3: 1 dp becomes 3 px and 2 dp becomes
        // 6 px.
        hintStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hintStrokeWidth, displayMetrics);
        progressStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, progressStrokeWidth, displayMetrics);

        //read settings from xml
        hintStrokeWidth = (int) typedArray.getDimension(R.styleable.DownloadProgress_hintStrokeWidth, hintStrokeWidth);
        progressStrokeWidth = (int) typedArray.getDimension(R.styleable.DownloadProgress_progressStrokeWidth, progressStrokeWidth);

        // Colours from XML take priority; otherwise resource colours replace the field
        // initialisers.
        hintStrokeColor = typedArray.getColor(R.styleable.DownloadProgress_hintStrokeColor, ContextCompat.getColor(getContext(), R.color.color_F2F2F3));
        progressStrokeColor = typedArray.getColor(R.styleable.DownloadProgress_progressStrokeColor, ContextCompat.getColor(getContext(), R.color.color_FF8383));

        //recycle
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(bgRect != null){
            //draw the hint line
            paint.setColor(hintStrokeColor);
            canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);

            //draw progress hint
            paint.setColor(progressStrokeColor);
            paint.setStrokeWidth(progressStrokeWidth);

            //percent of progress
            progressRect.right = max == 0 ? 0 : (getMeasuredWidth() - (hintStrokeWidth + progressStrokeWidth/2)) * progress / max;
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //init the background bar & progress bar
        int start = progressStrokeWidth/2;
        // Left, top and right are inset by the hint width plus half the progress stroke, while the
        // bottom reaches the full measured height.
        bgRect.set(hintStrokeWidth + start, hintStrokeWidth + start, getMeasuredWidth() - hintStrokeWidth - start,  getMeasuredHeight());
        progressRect.set(progressStrokeWidth,
                progressStrokeWidth,
                max == 0 ? 0 : (getMeasuredWidth() - (hintStrokeWidth + start))* progress / max,
                getMeasuredHeight() - start);
    }

    public void setMax(long max) {
        // There is no invalidate here, so a new max shows only at the next redraw.
        this.max = max;
    }

    /**
     * 设置进度
     */
    public void setProgress(long value, long max){
        this.progress = value;
        this.max = max;
        invalidate();
    }

    /**
     * 设置自动刷新的进度
     */
    public void setProgress(long tmpProgress){
        // The current max is kept, so the value must be on the same scale.
        this.progress = tmpProgress;
        invalidate();
    }

    /**
     * 模拟进度
     */
    public void stepAnimation(){
        // The animation stops once progress is within 5 of max. Example with max 100: steps of 95
        // / 10 = 9 take progress 0, 9, up to 90 and then 99. The run at 99 removes the callbacks,
        // so the bar stays at 99 rather than reaching max.
        if(progress >= max - 5){
            //stop animation
            removeCallbacks(progressRunnable);
            return;
        }else{
            //每500毫秒前进约十分之一的进度
            progress += (max - 5)/10;
            // A step that reaches max cancels pending ticks instead of posting another.
            if(progress >= max){
                stopAnimation();
            }else {
                postDelayed(progressRunnable, 500);
            }
        }
    }

    public void stopAnimation(){
        removeCallbacks(progressRunnable);
    }
}
