/*
 * Draws a horizontal bar with rounded bottom corners whose filled part ends in a slanted edge,
 * with a label on each side. onDraw paints the background with downPaint and the filled region
 * with upPaint. The fill is a rectangle plus a triangle, or a single corner triangle near zero
 * progress, and the two texts are drawn last. The paints that onDraw and the colour setters use
 * are built only in the two-argument constructor, which the one-argument constructor also reaches.
 */
package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrino.group.R;

public class TextProgressView extends View {

    /**
     * Placeholder labels drawn until setLeftText or setRightText replaces them; an empty or null
     * text is skipped.
     */
    private String leftText = "hello";
    private String rightText = "world";
    /**
     * Radius in pixels of the two bottom corners, used as is with no dp conversion.
     */
    private int roundCorner = 22;//默认的圆角

    private Paint downPaint;
    private Paint upPaint;
    private int downColor; //未进度部分颜色
    private int upColor;//进度部分颜色
    //倾斜角度
    private int angle;

    private Path backgroundPath = new Path();
    private Path fillPath = new Path();
    private Path trianglePath;

    //进度
    private double fraction;

    //文字
    private Paint textPaint;
    private int textColor;
    // left text 的偏移量
    private int textLeftMargin;
    //right text的偏移量
    private int textRightMargin;

    public TextProgressView(Context context) {
        this(context, null);
    }


    public TextProgressView(Context context, AttributeSet attrs) {
        // The three-argument constructor only calls super, so the paints are created here
        // afterwards.
        this(context, attrs, 0);
        downPaint = new Paint();
        // The field is still 0 at this point, so the default colour resource is always taken.
        if (downColor <= 0) {
            downColor = ContextCompat.getColor(context, R.color.color_9EBBFB);
        }
        downPaint.setColor(downColor);
        downPaint.setAntiAlias(true);//抗锯齿
        downPaint.setStyle(Paint.Style.FILL);//实心
        //up
        upPaint = new Paint();
        if (upColor <= 0) {
            upColor = ContextCompat.getColor(context, R.color.color_FF8383);
        }
        upPaint.setColor(upColor);
        upPaint.setAntiAlias(true);//抗锯齿
        upPaint.setStyle(Paint.Style.FILL);//实心

        //text
        textPaint = new Paint();
        if (textColor <= 0) {
            textColor = ContextCompat.getColor(context, R.color.aliyun_quit_remake_confirm_normal);
        }
        textPaint.setColor(textColor);//画笔色值
        textPaint.setTextAlign(Paint.Align.CENTER);//画笔对齐方式
        textPaint.setStyle(Paint.Style.FILL);//填充内部的样式
        textPaint.setStrokeWidth(dpToPx(8f));//画笔描边宽度
        textPaint.setTextSize(dpToPx(10f));//字体大小
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        textPaint.setStrokeCap(Paint.Cap.ROUND);//画笔笔锋的形状。
        trianglePath = new Path();
    }

    public TextProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    private float dpToPx(float dp) {
        // Uses the system display metrics rather than the view's own resources.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        //tan A=ac/bc tmp:tan(90) is 无限大
        double tmp = Math.tan(angle * Math.PI / 180);
        if (w <= 0 || h <= 0) {
            return;
        }
        int corner = roundCorner;
        //绘制下面的背景
        backgroundPath.reset();
        backgroundPath.moveTo(0, 0);
        backgroundPath.lineTo(w, 0);
        backgroundPath.quadTo(w, 0, w, 0);
        // The quadTo calls at the top collapse to single points, so the top corners stay square
        // and only the bottom corners are rounded by corner.
        backgroundPath.lineTo(w, h - corner);
        backgroundPath.quadTo(w, h, w - corner, h);
        backgroundPath.lineTo(corner, h);
        backgroundPath.quadTo(0, h, 0, h - corner);
        backgroundPath.lineTo(0, 0);
        backgroundPath.quadTo(0, 0, 0, 0);
        canvas.drawPath(backgroundPath, downPaint);
        // fooTan is the slant's horizontal run over the full height, h / tan(angle). For example,
        // h = 20 at 45 degrees gives 20.
        float fooTan = (float) (h / tmp);
        // progressPoint is the slant's x at the top and basePoint its x at the bottom, so the top
        // x runs from 0 to w + fooTan. For example, w = 200 at fraction 0.5 gives 110 and 90.
        float progressPoint = (float) ((w + fooTan) * fraction);
        float basePoint = progressPoint - fooTan;
        // Once the bottom x is past the left edge, a rounded rectangle fills up to basePoint.
        if (basePoint > 0) {
            fillPath.reset();
            fillPath.moveTo(0, 0);
            fillPath.lineTo(basePoint - 0, 0);
            fillPath.quadTo(basePoint, 0, basePoint, 0);
            fillPath.lineTo(basePoint, h - corner);
            fillPath.quadTo(basePoint, h, basePoint - corner, h);
            fillPath.lineTo(corner, h);
            fillPath.quadTo(0, h, 0, h - corner);
            fillPath.lineTo(0, 0);
            fillPath.quadTo(0, 0, 0, 0);
            canvas.drawPath(fillPath, upPaint);
            // The triangle from (-basePoint, 0) to (progressPoint, 0) to (basePoint, h) adds the
            // sloped strip. At fraction 1, basePoint equals w, so no triangle is drawn and the
            // rectangle alone fills the bar.
            if (basePoint < w) {
                trianglePath.reset();
                trianglePath.moveTo(-basePoint, 0);
                trianglePath.lineTo(fooTan + basePoint, 0);
                trianglePath.lineTo(basePoint, h);
                trianglePath.close();
                canvas.drawPath(trianglePath, upPaint);
            }

        } else {
            // Near zero progress, only a corner triangle is drawn, scaled by how far the top x has
            // moved. For example, progressPoint 11 with fooTan 20 gives temp 0.55, height 11 and
            // width 11 at 45 degrees.
            float temp = progressPoint / fooTan;
            trianglePath.reset();
            trianglePath.moveTo(0, 0);
            float height = temp * h;
            float width = (float) (height / tmp);
            trianglePath.lineTo(width, 0);
            trianglePath.lineTo(0, height);
            trianglePath.close();

            canvas.drawPath(trianglePath, upPaint);
        }

        //绘制文字
        //位移合计算文字
        int textHeight = (int) (h / 2 - ((textPaint.getFontMetrics().ascent + textPaint.getFontMetrics().descent) / 2));

        //位移合计算文字
        if (!TextUtils.isEmpty(leftText)) {
            // The baseline is h/2 minus half of (ascent + descent), which centres the text
            // vertically. x is a centre because the paint aligns text to the centre.
            if (textLeftMargin != 0) {
                canvas.drawText(leftText, textLeftMargin, textHeight, textPaint);
            } else {
                // Without a margin, the left label centres over the filled part's bottom width.
                canvas.drawText(leftText, basePoint / 2f, textHeight, textPaint);
            }
        }

        if (!TextUtils.isEmpty(rightText)) {
            if (textRightMargin != 0) {
                canvas.drawText(rightText, w - textRightMargin, textHeight, textPaint);
            } else {
                // Without a margin, the right label centres between basePoint and the right edge.
                canvas.drawText(rightText, basePoint + ((w - basePoint) / 2f), textHeight, textPaint);
            }
        }

    }

    /**
     * Takes effect on the next draw; this setter does not call invalidate, and neither do the
     * colour, corner and margin setters.
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setDownColor(int downColor) {
        this.downColor = downColor;
        downPaint.setColor(downColor);
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
        invalidate();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        invalidate();
    }

    /**
     * Converts a percentage to a fraction, so 50 becomes 0.5 and triggers a redraw.
     */
    public void setProgress(int progress) {
        float temp = progress / 100f;
        setFraction(temp);
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        invalidate();
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    public void setTextLeftMargin(int textLeftMargin) {
        // Converts the dp argument to pixels; passing 0 restores the progress-based position.
        this.textLeftMargin = (int) dpToPx(textLeftMargin);
    }

    public void setTextRightMargin(int textRightMargin) {
        this.textRightMargin = (int) dpToPx(textRightMargin);
    }

    public void setUpColor(int upColor) {
        this.upColor = upColor;
        upPaint.setColor(upColor);
    }
}
