/*
 * Draws a horizontal progress bar in one of two styles chosen by pb_show_mode. Mode 1 uses plain
 * rectangles; any other value uses rounded rectangles inset by half the border width. Each onDraw
 * paints the background, then the filled part (a solid color or a from-to linear gradient), then
 * an optional border, with optional current/max text placed at the end of the fill. Paints are
 * built once from XML attributes. setProgress clamps the value, redraws and notifies the listener,
 * and getMaxProgress and setMaxProgress keep the max at least equal to progress.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.utils.StringResUtil;
import com.solrino.giftmodule.R;

/**
 * 自定义的 渐变进度条
 */
public class GradientProgressBar extends View {

    /**
     * showMode value that selects the rectangular style. The default 0 selects the rounded style.
     */
    private static final int MODE_LINEAR = 1;
    // 最大进度
    private int maxProgress;

    //当前进度
    private int progress;

    //进度条背景色
    private int bgColor;

    //进度条颜色
    private int progressColor;

    //渐变

    private boolean openGradient;
    private int gradientFrom;

    private int gradientTo;

    //样式的模式
    private int showMode = 0;

    /**
     * Inset in px between the view edges and the fill area, on every side.
     */
    private int padding;

    //进度的圆角角度
    private int roundRectRadius;

    // bg boder 配置
    private boolean drawBorder;
    /**
     * In rounded mode this also insets the background and the fill, not only the stroke.
     */
    private int borderWidth;
    private int borderColor;

    //是否显示进度
    private boolean showProgressText;
    private int progressTextColor;
    private int progressTextSize;
    private int progressTextMargin;

    //是否最小wdith 限制
    private boolean minWidthLimit;

    private Paint progressPaint;
    private Paint gradientPaint;
    private Paint bgPaint;
    private Paint borderPaint;
    private Paint textPaint;
    /**
     * Reused on every draw to measure the progress text.
     */
    private Rect textBounds;


    private OnProgressChangeListener listener;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrsAndPaints(context, attrs);
    }


    private void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Fills the whole view. In linear mode the border stroke is drawn over its edge
        // afterwards.
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRect(rectF, bgPaint);
    }

    private void drawRoundBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Inset by half the stroke, so a border of borderWidth centered on this rect stays inside
        // the view. For example, borderWidth 2 gives a rect from 1 to width - 1.
        RectF rect = new RectF(borderWidth / 2.0f, borderWidth / 2.0f, width - borderWidth / 2.0f, height - borderWidth / 2.0f);
        canvas.drawRoundRect(rect, roundRectRadius, roundRectRadius, bgPaint);
    }

    private void drawBorderRect(Canvas canvas) {
        if (drawBorder) {
            int width = getWidth();
            int height = getHeight();
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRect(rectF, borderPaint);
        }
    }

    private void drawRoundBorder(Canvas canvas) {
        if (drawBorder) {
            int height = getHeight();
            int width = getWidth();
            RectF rect = new RectF(borderWidth / 2.0f, borderWidth / 2.0f, width - borderWidth / 2.0f, height - borderWidth / 2.0f);
            // Uses the same rect and radius as the rounded background, so the stroke follows its
            // outline.
            canvas.drawRoundRect(rect, roundRectRadius, roundRectRadius, borderPaint);

        }
    }

    private void drawLinearProgress(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        //计算进度所占的比例
        float percentProgress = 0;
        int maxProgress = getMaxProgress();
        // A zero max leaves the fill empty. getMaxProgress has already raised the max to at least
        // progress, so this happens only when both are 0.
        if (maxProgress != 0) {
            percentProgress = progress * 1.f / maxProgress;
        }

        float endX = 0;

        int rectHeight = getHeight() - 2 * padding;
        int rectWidth = width - 2 * padding;
        // Example: width 220, padding 10 and progress 30 of 100 give a track of 200, a fill of 60
        // and an endX of 70.
        float progressWidth = rectWidth * percentProgress;
        if (openGradient) {
            //如果开启了渐变效果
            int[] colors = new int[]{gradientFrom, gradientTo};
            float[] stops = new float[]{0, 1};
            // The gradient runs from padding plus half the height to the end of the fill, so its
            // colors stretch as progress grows. MIRROR reflects them outside that span.
            LinearGradient linearGradient = new LinearGradient(padding + rectHeight / 2.f, padding, padding + rectHeight / 2.f + progressWidth, padding + rectHeight,
                    colors, stops, Shader.TileMode.MIRROR);
            gradientPaint.setShader(linearGradient);
            // endX is the right edge of the fill; the text is placed from it.
            endX = padding + progressWidth;
            RectF rectF = new RectF(padding, padding, endX, padding + rectHeight);
            canvas.drawRect(rectF, gradientPaint);
        } else {
            progressPaint.setColor(progressColor);
            endX = padding + progressWidth;
            RectF rectF = new RectF(padding, padding, endX, padding + rectHeight);
            canvas.drawRect(rectF, progressPaint);
        }
        drawProgressText(canvas, endX, height);
    }

    /**
     * 绘制圆角的进度条
     *
     * @param canvas
     */
    private void drawRoundProgress(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        //计算进度所占的比例
        float percentProgress = 0;
        int maxProgress = getMaxProgress();
        if (maxProgress != 0) {
            percentProgress = progress * 1.f / maxProgress;
        }
        float endX = 0;
        int rectHeight = getHeight() - 2 * padding;
        // borderWidth is subtracted so the fill fits inside the inset border.
        int rectWidth = width - 2 * padding - borderWidth;
        float progressWidth = rectWidth * percentProgress;
        // Any nonzero progress fills at least the view height, so the rounded end stays visible.
        // For example, height 20, track 200 and progress 5 of 100 widen a 10 px fill to 20.
        if (minWidthLimit && progress > 0) {
            progressWidth = Math.max(height, progressWidth);
        }
        if (openGradient) {
            //如果开启了渐变效果
            int[] colors = new int[]{gradientFrom, gradientTo};
            float[] stops = new float[]{0, 1};
            LinearGradient linearGradient = new LinearGradient(padding + rectHeight / 2.f, padding, padding + rectHeight / 2.f + progressWidth, padding + rectHeight,
                    colors, stops, Shader.TileMode.MIRROR);

            gradientPaint.setShader(linearGradient);
            float left = padding + borderWidth / 2.0f;
            float top = padding + borderWidth / 2.0f;
            endX = left + progressWidth;
            // The bottom mirrors the top, so the fill is inset equally above and below.
            float bottom = getHeight() - top;
            RectF rectF = new RectF(left, top, endX, bottom);
            canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, gradientPaint);
        } else {
            progressPaint.setColor(progressColor);
            float left = padding + borderWidth / 2.0f;
            float top = padding + borderWidth / 2.0f;
            endX = left + progressWidth;
            float bottom = getHeight() - top;
            RectF rectF = new RectF(left, top, endX, bottom);
            canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, progressPaint);
        }

        drawProgressText(canvas, endX, height);
    }

    private void drawProgressText(Canvas canvas, float endX, int height) {
        if (!showProgressText) {
            return;
        }
        int progress = getProgress();
        // Formats progress and max through a string resource.
        String progressStr = StringResUtil.formatString(R.string.gift_current_and_max_progress, progress, getMaxProgress());
        textPaint.getTextBounds(progressStr, 0, progressStr.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        float baseX = progressTextMargin;
        // Example: endX 100, text width 40 and margin 4 start the text at 56, ending 4 px before
        // the fill end. A fill shorter than the text puts it at the margin from the left.
        if (endX >= textWidth) {
            //超出部分
            baseX = endX - textWidth - progressTextMargin;
        }
        // Integer division gives a baseline that roughly centers the measured text bounds
        // vertically.
        canvas.drawText(progressStr, baseX, (height + textHeight) / 2, textPaint);
    }

    private void initAttrsAndPaints(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: max 100, progress 0, white colors, black text,
        // radius 9 px, border 1 px, text size 20 px and text margin 4 px. Progress read here is
        // not clamped.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientProgressBar);
        maxProgress = a.getInteger(R.styleable.GradientProgressBar_pb_max_progress, 100);
        progress = a.getInteger(R.styleable.GradientProgressBar_pb_progress, 0);
        bgColor = a.getColor(R.styleable.GradientProgressBar_pb_bg_color, 0xFFFFFFFF);
        progressColor = a.getColor(R.styleable.GradientProgressBar_pb_progress_color, 0xFFFFFFFF);
        openGradient = a.getBoolean(R.styleable.GradientProgressBar_pb_open_gradient, false);
        gradientFrom = a.getColor(R.styleable.GradientProgressBar_pb_gradient_from, 0xFFFFFFFF);
        gradientTo = a.getColor(R.styleable.GradientProgressBar_pb_gradient_to, 0xFFFFFFFF);
        showMode = a.getInt(R.styleable.GradientProgressBar_pb_show_mode, 0);
        padding = a.getDimensionPixelSize(R.styleable.GradientProgressBar_pb_padding, 0);
        roundRectRadius = a.getDimensionPixelSize(R.styleable.GradientProgressBar_pb_round_rect_radius, 9);
        drawBorder = a.getBoolean(R.styleable.GradientProgressBar_pb_draw_border, false);
        borderWidth = a.getDimensionPixelSize(R.styleable.GradientProgressBar_pb_border_width, 1);
        borderColor = a.getColor(R.styleable.GradientProgressBar_pb_border_color, 0xFFFFFFFF);
        showProgressText = a.getBoolean(R.styleable.GradientProgressBar_pb_progress_text_show, false);
        minWidthLimit = a.getBoolean(R.styleable.GradientProgressBar_pb_round_min_width_limit, false);
        progressTextSize = a.getDimensionPixelSize(R.styleable.GradientProgressBar_pb_progress_text_size, 20);
        progressTextColor = a.getColor(R.styleable.GradientProgressBar_pb_progress_text_color, 0xff000000);
        progressTextMargin = a.getDimensionPixelSize(R.styleable.GradientProgressBar_pb_progress_text_margin, 4);
        a.recycle();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);// 设置空心
        borderPaint.setStrokeWidth(borderWidth);// 边框粗细
        borderPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressTextColor);
        textPaint.setTextSize(progressTextSize);

        textBounds = new Rect();
    }

    public int getMaxProgress() {
        int progress = getProgress();
        // This getter has a side effect: it raises the stored max to the current progress. For
        // example, max 100 with progress 150 becomes 150.
        maxProgress = Math.max(maxProgress, progress);
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isMinWidthLimit() {
        return minWidthLimit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any showMode other than MODE_LINEAR, including the default 0, takes the rounded path.
        if (showMode == MODE_LINEAR) {
            drawBackground(canvas);
            drawLinearProgress(canvas);
            drawBorderRect(canvas);
        } else {
            drawRoundBackground(canvas);
            drawRoundProgress(canvas);
            drawRoundBorder(canvas);
        }
    }

    public void setBorderColor(int color) {
        // Changes only the paint. It shows on the next draw, since no redraw is requested here.
        borderPaint.setColor(color);
    }

    public void setListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        // The max never drops below the current progress. For example, setting 50 while progress
        // is 80 stores 80.
        int progress = Math.max(maxProgress, getProgress());
        this.maxProgress = progress;
    }

    public void setMinWidthLimit(boolean minWidthLimit) {
        this.minWidthLimit = minWidthLimit;
    }

    public void setProgress(int progress) {
        int max = getMaxProgress();
        // Clamped to 0..max. With max 100, -5 becomes 0 and 130 becomes 100.
        if (progress < 0) {
            progress = 0;
        } else {
            progress = Math.min(progress, max);
        }
        this.progress = progress;
        invalidate();
        if (null != listener) {
            // The listener gets the clamped value and the max that was used for clamping.
            listener.onProgressChanged(this, max, progress);
        }
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(GradientProgressBar progressBar, int max, int progress);
    }
}
