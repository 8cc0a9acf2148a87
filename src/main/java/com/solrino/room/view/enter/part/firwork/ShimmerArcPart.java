/*
 * Draws two light streaks that sweep in opposite directions along a rounded outline: one along the
 * top edge into the upper-right quarter arc, the other along the bottom edge into the lower-right
 * arc. layout builds the paths, paints and gradients and must run before draw, which uses them.
 * Each draw advances a clock by step and slides the gradients by shifting their local matrices.
 */
package com.solrino.room.view.enter.part.firwork;

import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;

/**
 * 闪烁的弧部分，可以理解为光效一闪而过的线。
 *
 */
public class ShimmerArcPart extends FireworkPart {

    public int strokeWidth = 2;
    /**
     * Clock units per sweep; with a step of 16, one sweep spans 100 draw calls.
     */
    private final int cycleLength = 1600;
    private int elapsed;

    private Paint leftPaint; // 左边画笔
    private Paint rightPaint; // 右边画笔

    private Path leftPath; // 左边动画轨道
    private Path rightPath; // 右边动画轨道

    private Matrix leftMatrix; // 左边画笔变换
    private Matrix rightMatrix; // 右边画笔变换

    private LinearGradient leftGradient; // 左边的渐变着色器
    private LinearGradient rightGradient; // 右边的渐变着色器

    // 仅仅是为了定位 起点坐标
    private final int topY;

    private int delay;

    public ShimmerArcPart(int width, int height, int topY) {
        super(width, height);
        this.topY = topY;
    }

    @Override
    public void draw(Canvas canvas) {
        elapsed = elapsed + step;

        if (elapsed <= delay) {
            return;
        }

        float fraction = (elapsed - delay) / (cycleLength * 1f);

        // The bright edge sits at width / 2 plus this shift, so it moves from -width/2 at fraction
        // 0 to 1.5 × width at fraction 1, fully entering and leaving the stroke.
        leftMatrix.setTranslate(width * fraction * 2 - width, 0);
        leftGradient.setLocalMatrix(leftMatrix);
        canvas.drawPath(leftPath, leftPaint);

        // Mirror of the left shift, so the lower streak travels right to left over the same range.
        rightMatrix.setTranslate(width - width * fraction * 2, 0);
        rightGradient.setLocalMatrix(rightMatrix);
        canvas.drawPath(rightPath, rightPaint);

        if (fraction >= 1) {
            elapsed = 0;
            // delay starts at 0, so only the first sweep runs without a pause.
            delay = 1000;
        }
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public void layout(int width, int height) {
        // Half the height is the radius of the rounded end, so the straight runs stop where the
        // arcs begin.
        int capHeight = height / 2;
        this.width = width;
        this.height = height;

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.STROKE);
        leftPaint.setStrokeWidth(strokeWidth);
        leftPaint.setStrokeCap(Paint.Cap.ROUND);

        leftPath = new Path();
        leftPath.moveTo(capHeight, topY);
        leftPath.lineTo(width - capHeight, topY);
        // The quarter arc runs clockwise from the top (270°) to the middle of the right side and
        // joins the line because forceMoveTo is false.
        leftPath.arcTo(width - height, topY, width, topY +
                height, 270, 90, false);

        leftMatrix = new Matrix();
        int[] cgColors = {0x00000000, 0xffffffff, 0x00000000, 0x00000000};
        // Transparent ramps to white at the midpoint and cuts back to transparent there, giving a
        // bright leading edge with a fading tail. CLAMP keeps everything outside the range
        // transparent.
        float[] cgPositions = {0f, 0.5f, 0.5f, 1f};
        leftGradient = new LinearGradient(0, 0, width, 0, cgColors, cgPositions, Shader.TileMode.CLAMP);
        leftGradient.setLocalMatrix(leftMatrix);

        int[] ogColors = {0xffffffff, 0xffffffff};
        float[] ogPositions = {0f, 1f};

        // 渐变进去
        LinearGradient srcLg = new LinearGradient(0, 0, width, 0, ogColors, ogPositions, Shader.TileMode.CLAMP);
        Shader dstShader = srcLg;

        // DST_IN keeps the white destination only as far as the moving gradient is opaque.
        ComposeShader shader = new ComposeShader(leftGradient, dstShader, PorterDuff.Mode.DST_IN);
        leftPaint.setShader(shader);

        // == 右部部分
        rightPaint = new Paint();
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setStrokeWidth(strokeWidth);
        rightPaint.setStrokeCap(Paint.Cap.ROUND);

        rightPath = new Path();
        // 绘制右边图形的起始位置
        rightPath.moveTo(capHeight, topY + height - 2);
        // 绘制右边图形的结束位置
        rightPath.lineTo(width - capHeight, topY + height - 2);
        // The arc runs counter-clockwise from the bottom (90°) to the right-side middle, where the
        // upper path ends.
        rightPath.arcTo(width - height, topY, width, topY + height - 2, 90, -90, false);

        rightMatrix = new Matrix();
        int[] rightCgColors = {0x00000000, 0xffffffff, 0x00000000, 0x00000000};
        float[] rightCgPositions = {0f, 0.5f, 0.5f, 1f};
        // This gradient runs from x = width to 0, so its bright edge leads leftward and its tail
        // trails to the right.
        rightGradient = new LinearGradient(width, 0, 0, 0, rightCgColors, rightCgPositions, Shader.TileMode.CLAMP);
        rightGradient.setLocalMatrix(leftMatrix);

        int[] rightOgColors = {0xffffffff, 0xffffffff};
        float[] rightOgPositions = {0f, 1f};
        Shader rightDstShader = new LinearGradient(0, 0, width, 0, rightOgColors, rightOgPositions, Shader.TileMode.CLAMP);


        ComposeShader rightShader = new ComposeShader(rightGradient, rightDstShader, PorterDuff.Mode.DST_IN);
        rightPaint.setShader(rightShader);
    }
}
