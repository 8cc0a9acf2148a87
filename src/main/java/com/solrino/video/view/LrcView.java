/*
 * Draws a list of LrcInfo lyric lines, scrolling and highlighting them against a playback time
 * read from PlayerProgressListener. Once resetScroll starts it, uiHandler redraws about every 100
 * ms until stopRefreshing or resetLrc clears its messages. Each onDraw first polls the listener to
 * pick currentIndex, the first line whose end time is not before the progress. drawLrc then paints
 * that line and the ones after it. In any mode other than 0, the current line is drawn in white
 * and covered from the left by highlight-colored text in proportion to the elapsed line time, and
 * before the line starts an optional pie counts down to it.
 */
package com.solrino.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.base.utils.DensityUtils;
import com.solrino.video.R;
import com.solrino.video.util.LrcParser;

import java.util.List;

/**
 * 歌词加载类
 */
public class LrcView extends View {

    /**
     * 高亮当前行
     */
    public static final int MODE_LINE_HIGHLIGHT = 1;

    /**
     * Filled from the measured size on the first onDraw that finds either value zero, and not
     * refreshed after that.
     */
    private int viewWidth = 0; // 当前View的宽
    private int viewHeight = 0; // 当前View的高
    private int currentIndex = 0; // 当前歌词索引
    private int scrollPosition = 0; // 屏幕Y轴滚动距离

    /**
     * Mode 0 draws lines at fixed positions by their list index; every other value uses the
     * single-line layout with the progress mask and countdown.
     */
    private int mode = MODE_LINE_HIGHLIGHT; // 显示模式,默认高亮当前行
    private int highlineColor; // 高亮画笔颜色
    private int lrcColor; // 非高亮画笔颜色
    /**
     * Serves both as the baseline of the top line and as the spacing between baselines; the
     * attribute defaults are pixel values, since getDimension returns its default unchanged.
     */
    private int lineMargin = 0; // 行间距

    private int lrcTextSize = 0;// 未高亮歌词大小
    private int lrcLightTextSize = 0;// 高亮歌词大小

    private Paint lrcPaint;
    private Paint highlightPaint;

    private List<LrcInfo> lrcInfos;
    private PlayerProgressListener progressListener;
    private long playerProgress;
    /**
     * Only when true may drawLrc draw the countdown pie before the current line starts.
     */
    private boolean showCountDownCircle;

    /**
     * isTextTooLong tests against the screen width, not the view width, after taking away
     * sideMargin.
     */
    private int screenWidth = 0; // 屏幕宽度
    private int sideMargin = 0; // 左右边距和
    /**
     * ringWidth is the pie diameter, ringPadding its gap to the text and textOffset a vertical
     * nudge; bitmapPadding adds height below the baseline in the mask bitmap.
     */
    private int ringWidth = 0;
    private int ringPadding = 0;
    private int textOffset = 0;
    private int bitmapPadding = 0;

    /**
     * Each message repaints and queues the next one 100 ms later, so a single sendEmptyMessage
     * keeps the loop going until removeCallbacksAndMessages(null).
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            invalidate();
            uiHandler.sendEmptyMessageDelayed(0, 100);
            return true;
        }
    });

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoLrcView);
        highlineColor = ta.getColor(R.styleable.VideoLrcView_video_hignLineColor, 0xff00ff00);
        lrcColor = ta.getColor(R.styleable.VideoLrcView_video_lrcColor, 0xff888888);
        lineMargin = Math.round(ta.getDimension(R.styleable.VideoLrcView_video_lineMargin, 12));
        lrcTextSize = Math.round(ta.getDimension(R.styleable.VideoLrcView_video_lrcTextSize, 14));
        lrcLightTextSize = Math.round(ta.getDimension(R.styleable.VideoLrcView_video_lrcLightTextSize, 16));
        mode = ta.getInt(R.styleable.VideoLrcView_video_lrcMode, mode);
        // A TypedArray must be recycled once its values are read.
        ta.recycle();

        lrcPaint = new Paint();
        lrcPaint.setAntiAlias(true);
        lrcPaint.setColor(lrcColor);
        lrcPaint.setTextSize(lrcTextSize);
        lrcPaint.setTextAlign(Paint.Align.CENTER);

        // In mode 0 this paint draws the current line; otherwise it draws the progress mask and
        // the countdown pie, while lrcPaint is resized and recolored per line.
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlineColor);
        highlightPaint.setTextSize(lrcLightTextSize);
        highlightPaint.setTextAlign(Paint.Align.CENTER);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        sideMargin = DensityUtils.dpToPx(getContext(), 70);
        ringWidth = DensityUtils.dpToPx(getContext(), 15);
        ringPadding = DensityUtils.dpToPx(getContext(), 12);
        textOffset = DensityUtils.dpToPx(getContext(), 2);
        bitmapPadding = DensityUtils.dpToPx(getContext(), 3);
    }

    /**
     * 设置Lrc歌词源
     */
    public void setLrc(String lrc) {
        lrcInfos = LrcParser.parseLrcString(lrc);
    }

    /**
     * 设置Lrc歌词源
     */
    public void setLrcInfos(List<LrcInfo> lrcInfos) {
        this.lrcInfos = lrcInfos;
    }

    /**
     * 设置歌词显示模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置高亮颜色
     */
    public void setHighLineColor(int highLineColor) {
        this.highlineColor = highLineColor;
        highlightPaint.setColor(highLineColor);
    }

    /**
     * 设置LRC字体颜色
     */
    public void setLrcColor(int lrcColor) {
        // Only stored here; in the non-zero modes drawLrc copies it onto lrcPaint for the lines
        // after the current one.
        this.lrcColor = lrcColor;
    }

    /**
     * 根据时间更新歌词位置
     *
     *
     * @param playerProgress 当前播放时间
     */
    private void drawLrc(Canvas canvas, long playerProgress) {

        // 0 为无效果模式，其余均按高亮当前行绘制
        if (mode == 0) {
            for (int i = 0; i < lrcInfos.size(); i++) {
                // 绘制当前行和之后的歌词
                if (i >= currentIndex) {
                    // 绘制当前行歌词
                    if (i == currentIndex) {
                        // The y position grows with the absolute index, so lines before
                        // currentIndex leave a gap instead of shifting up: with lineMargin 40 and
                        // currentIndex 2, the current line sits at y 120.
                        canvas.drawText(lrcInfos.get(i).getText(), viewWidth / 2, lineMargin * (i + 1),
                                highlightPaint);
                    } else {
                        // 绘制之后的歌词
                        canvas.drawText(lrcInfos.get(i).getText(), viewWidth / 2, lineMargin * (i + 1),
                                lrcPaint);
                    }
                }
            }
        } else {
            for (int i = 0; i < lrcInfos.size(); i++) {

                // 绘制当前行和之后的歌词
                if (i >= currentIndex) {
                    // 绘制当前行歌词
                    if (i == currentIndex) {
                        // lrcPaint is changed per line, so after the loop it keeps the size and
                        // color of the last line drawn.
                        lrcPaint.setTextSize(lrcLightTextSize);
                        lrcPaint.setColor(Color.WHITE);
                        canvas.drawText(lrcInfos.get(i).getText(), viewWidth / 2, lineMargin, lrcPaint);
                    } else {
                        // 绘制之后的歌词
                        lrcPaint.setTextSize(lrcTextSize);
                        lrcPaint.setColor(lrcColor);
                        canvas.drawText(lrcInfos.get(i).getText(), viewWidth / 2, lineMargin
                                * (i - currentIndex + 1), lrcPaint);
                    }
                }
            }

            // 单行倒计时歌词绘制
            LrcInfo lrcInfo = lrcInfos.get(currentIndex);
            String curLineText = lrcInfo.getText();

            Rect bounds = new Rect();
            // The bounds give the glyph height used to place the pie; measureText gives the
            // advance width used to center and mask.
            highlightPaint.getTextBounds(curLineText, 0, curLineText.length(), bounds);

            int textWidth = (int) highlightPaint.measureText(curLineText);
            int textHeight = bounds.height();

            int textPdStart = (viewWidth - textWidth) / 2;

            LrcInfo curLine = lrcInfos.get(currentIndex);
            long lineStartTime = curLine.getStartTime();
            long lineEndTime = curLine.getEndTime();
            // Fraction of the current line already played: start 1000, end 3000 and progress 2000
            // give 0.5; before the start it is negative.
            float lineProgress = (playerProgress - lineStartTime) * 1.0f / (lineEndTime - lineStartTime);

            // With textWidth 200 and lineProgress 0.5 the mask is 100 px wide; zero or negative
            // means the line has not begun.
            int maskWidth = (int) (lineProgress * textWidth);
            if (maskWidth > 0) {
                // The bitmap is only maskWidth wide, so text drawn centered at textWidth / 2 is
                // clipped to its left part; placing the bitmap at textPdStart lays that part over
                // the white text.
                Bitmap maskBmp = Bitmap.createBitmap(maskWidth, lineMargin + bitmapPadding,
                        Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(maskBmp);
                maskCanvas.drawText(curLineText, textWidth / 2, lineMargin, highlightPaint);
                canvas.drawBitmap(maskBmp, textPdStart, 0, null);
                // Once the line has started, the countdown pie is not drawn.
                return;
            }

            if (!lrcInfo.hasCountDown() || !showCountDownCircle) {
                return;
            }

            long countDownStart = lrcInfo.getDurationStart();
            long countDownEnd = lrcInfo.getDurationEnd();
            long duration = countDownEnd - countDownStart;

            if (duration <= 0) {
                return;
            }

            // Degrees of the countdown already elapsed: a 2000 ms countdown with 500 ms gone gives
            // 90.
            int circleValue = (int) ((playerProgress - countDownStart) * 360 / duration);

            // 绘制进度圆
            int ringTop = lineMargin - textHeight + textOffset;
            int ringBottom = ringTop + ringWidth;
            int circleLeft = textPdStart - ringWidth - ringPadding;
            int circleRight = circleLeft + ringWidth;
            RectF oval = new RectF(circleLeft, ringTop, circleRight, ringBottom);
            // The arc starts at 12 o'clock shifted by the elapsed angle and sweeps the rest as a
            // filled wedge, so the pie shrinks clockwise to nothing as the countdown ends.
            canvas.drawArc(oval, -90 + circleValue, 360 - circleValue, true, highlightPaint);
        }
    }

    /**
     * 重置滚动到初始位置
     */
    public void resetScroll() {
        // Posted so the reset runs on the UI thread after pending work; the final message restarts
        // the repaint loop.
        post(new Runnable() {
            @Override
            public void run() {
                currentIndex = 0;
                scrollPosition = 0;
                setScrollY(0);
                uiHandler.sendEmptyMessage(0);
            }
        });
    }

    // 行宽是否超出屏幕
    public boolean isTextTooLong(String text) {
        // Measured with the highlight paint, which is the larger of the two text sizes by default.
        return highlightPaint.measureText(text) > screenWidth - sideMargin;
    }

    public void stopRefreshing() {
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the number of lines passed: currentIndex normally, or the full count once the last
     * polled progress reaches the last line's end.
     */
    public int getHasRecordNum() {
        if (lrcInfos != null && lrcInfos.size() > 0) {
            LrcInfo lastLrc = lrcInfos.get(lrcInfos.size() - 1);
            if (lastLrc != null && playerProgress >= lastLrc.getEndTime()) {
                return lrcInfos.size();
            }
        }
        return currentIndex;
    }

    /**
     * Gives the last line's start time, or 0 when there are no lines.
     */
    public long getLastSubtitleEndTime() {
        if (lrcInfos == null || lrcInfos.size() == 0) {
            return 0L;
        }

        LrcInfo lastLrc = lrcInfos.get(lrcInfos.size() - 1);
        if (lastLrc != null) {
            return lastLrc.getStartTime();
        }
        return 0L;
    }

    /**
     * Gives the start time of the line before the current one, or of the first line while
     * currentIndex is 0.
     */
    public long getPreSubtitleEndTime() {
        if (lrcInfos == null || lrcInfos.size() == 0) {
            return 0L;
        }

        if (currentIndex < 1) {
            LrcInfo lrcInfo = lrcInfos.get(0);
            if (lrcInfo != null) {
                return lrcInfo.getStartTime();
            }
        } else {
            int preIndex = currentIndex - 1;
            // currentIndex can outlast a shorter list passed to setLrcInfos, hence the bound
            // check.
            if (preIndex < lrcInfos.size()) {
                LrcInfo lrcInfo = lrcInfos.get(preIndex);
                if (lrcInfo != null) {
                    return lrcInfo.getStartTime();
                }
            }
        }
        return 0L;
    }

    public void resetLrc() {
        uiHandler.removeCallbacksAndMessages(null);
        resetScroll();
    }

    public void refreshPosition() {
        getCurrentPosition();
    }

    /**
     * 获取播放器当前播放时间
     */
    private void getCurrentPosition() {
        // Any exception, including one from a null lrcInfos, is swallowed and leaves currentIndex
        // unchanged.
        try {
            if (progressListener != null) {
                // The listener is read twice: once into the field drawLrc uses and once into the
                // local that selects the line.
                playerProgress = progressListener.getPlayerProgress();
            }
            long progress;
            if (progressListener != null) {
                progress = progressListener.getPlayerProgress();
            } else {
                progress = 0L;
            }
            if (progress == 0) {
                scrollPosition = 0;
            }

            // If progress is past every line's end, no index matches and currentIndex keeps its
            // old value.
            for (int i = 0; i < lrcInfos.size(); i++) {
                if (progress <= lrcInfos.get(i).getEndTime()) {
                    currentIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }

        // With nothing to show, a no-subtitle message is centered and progress is not polled.
        if (lrcInfos == null || lrcInfos.size() == 0) {
            canvas.drawText(getContext().getString(R.string.video_dubbing_no_srt), viewWidth / 2, viewHeight / 2,
                    lrcPaint);
            return;
        }
        // Polling first keeps currentIndex and playerProgress consistent for this frame.
        getCurrentPosition();
        drawLrc(canvas, playerProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface PlayerProgressListener {
        long getPlayerProgress();
    }

    public void setOnPlayerProgressListener(PlayerProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setShowCountDownCircle(boolean showCountDownCircle) {
        this.showCountDownCircle = showCountDownCircle;
    }
}
