/*
 * Prepares and paints a danmaku with a rounded translucent background, a leading icon and
 * vertically centred text. setScale turns the dp constants into pixel sizes. These int fields stay
 * zero until setScale runs, so it has to be called before e, l or i use them. Only content held as
 * a non-empty SpannableStringBuilder gets the icon and the vertical shift; any other content goes
 * straight to the superclass. The j and k overrides are empty, so those superclass steps draw
 * nothing here.
 */
package com.solrino.radio.play.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.ui.span.CenteredImageSpan;

import app.appinit.AppResources;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕绘制：半透明圆角背景、文字前置图标，文字垂直居中，
 * 尺寸通过{@link #setScale(float)}按缩放比例统一计算。
 */
public class DanmakuBackgroundDrawer extends master.flame.danmaku.danmaku.model.android.j_2 {
    /**
     * 背景高度
     */
    public static final int DEFAULT_TEXT_SIZE = 30;
    /**
     * 背景左右内缩
     */
    public static final int PADDING_DP = 2;
    /**
     * 弹幕内边距
     */
    public static final int MARGIN_DP = 6;
    /**
     * 前置图标大小
     */
    public static final int ICON_SIZE_DP = 24;
    /**
     * 文字垂直偏移
     */
    public static final int SPACING_DP = 5;
    /**
     * 背景高度
     */
    private int height;
    /**
     * 背景左右内缩
     */
    private int padding;
    /**
     * 弹幕内边距
     */
    private int margin;
    /**
     * 文字垂直偏移
     */
    private int spacing;
    /**
     * 前置图标大小
     */
    private int iconSize;
    /**
     * 前置图标
     */
    private Drawable iconDrawable;
    /**
     * 背景画笔
     */
    private final Paint backgroundPaint = new Paint();
    /**
     * 背景矩形
     */
    private RectF backgroundRect = new RectF();

    /**
     * Content that is not a SpannableStringBuilder, or that is empty, goes to super.e unchanged.
     * Otherwise margin is written into danmaku.p. If the manager supplies a style drawable, the
     * first character is replaced by a space that carries the icon, sized iconSize by iconSize.
     * Without a drawable the text is left as it is.
     */
    @Override
    public void e(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String content = danmaku.d.toString();
        if (!(danmaku.d instanceof SpannableStringBuilder)) {
            super.e(danmaku, paint, fromWorkerThread);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            super.e(danmaku, paint, fromWorkerThread);
            return;
        }
        danmaku.p = margin;
        // The drawable is fetched again on every call, so the field always holds the most recent
        // style.
        iconDrawable = DanmakuManager.getInstance().getStyleDrawable();
        if (iconDrawable != null) {
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
            // 用图标替换首个字符
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The emptiness check above guarantees at least one character, so substring(1) cannot
            // throw. The new builder is built from toString(), so any spans in the old content are
            // dropped.
            stringBuilder.append(" ").append(content.substring(1));
            stringBuilder.setSpan(new CenteredImageSpan(iconDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            danmaku.d = stringBuilder;
        }
        super.e(danmaku, paint, fromWorkerThread);
    }

    @Override
    protected void j(BaseDanmaku danmaku, Paint paint, Canvas canvas, float left, float top) {
    }

    @Override
    public void k(BaseDanmaku danmaku, String lineText, Canvas canvas,
                  float left, float top, Paint paint) {
    }

    /**
     * Styled text is moved down by half the space left between the canvas height and danmaku.s,
     * then raised by spacing. For example, a canvas of 60, s of 40 and spacing of 10 gives top +
     * 10 - 10, so top is unchanged.
     */
    @Override
    public void l(BaseDanmaku danmaku, String lineText, Canvas canvas,
                  float left, float top, TextPaint paint, boolean fromWorkerThread) {
        if (danmaku == null || danmaku.d == null) {
            return;
        }
        if (danmaku.d instanceof SpannableStringBuilder && !TextUtils.isEmpty(danmaku.d.toString())) {
            // 垂直居中
            float ragDanmead = (canvas.getHeight() - danmaku.s) * 0.5f;
            top = top - spacing + ragDanmead;
        }
        super.l(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
    }

    /**
     * The background is a pill height pixels tall, centred vertically in the canvas and inset by
     * padding on both sides. With left 0, padding 4 and danmaku.r 100, it runs from x 4 to 4 + 100
     * - 8 = 96. A corner radius of half the height makes both ends fully round.
     */
    @Override
    public void i(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        //圆角背景
        //半透明黑色
        backgroundPaint.setAntiAlias(true);
        // Alpha 0x66 is 102/255, about 40% opaque black. The colour is parsed again on every draw.
        backgroundPaint.setColor(Color.parseColor("#66000000"));
        // 垂直居中
        float centerTop = top + (canvas.getHeight() - height) * 0.5f;
        float startLeft = left + padding;
        backgroundRect.left = startLeft;
        backgroundRect.top = centerTop;
        backgroundRect.right = backgroundRect.left + danmaku.r - 2 * padding;
        backgroundRect.bottom = backgroundRect.top + height;
        canvas.drawRoundRect(backgroundRect, height * 0.5f, height * 0.5f, backgroundPaint);
    }

    /**
     * 根据缩放比例，设置整体内容的尺寸比例
     *
     * @param scale 缩放比例
     */
    public void setScale(float scale) {
        // Each size is its dp constant times scale, converted to pixels. For example, scale 1.5
        // turns DEFAULT_TEXT_SIZE into 45dp, which sets the background height.
        Context context = AppResources.getInstance().getContext();
        padding = DensityUtils.dpToPx(context, PADDING_DP * scale);
        height = DensityUtils.dpToPx(context, DEFAULT_TEXT_SIZE * scale);
        margin = DensityUtils.dpToPx(context, MARGIN_DP * scale);
        spacing = DensityUtils.dpToPx(context, SPACING_DP * scale);
        iconSize = DensityUtils.dpToPx(context, ICON_SIZE_DP * scale);
    }
}
