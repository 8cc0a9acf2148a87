/*
 * Animates one star as a pulse. Once its delay has passed, update grows scale and alpha for the
 * first half of the duration and shrinks them for the rest, then resets and waits out the delay
 * again. init turns the start and end values and frameCount into per-tick steps, so those fields
 * must be set before it runs. updateMatrix turns the current state into a rotate, scale and
 * translate transform.
 */
package com.solrino.room.view.enter.part.star;

import android.graphics.Matrix;

import com.solrino.room.view.enter.part.Particle;

import java.util.Random;

/**
 * 一个闪烁的星星
 *
 */
public class StarParticle implements Particle {

    public int startX, startY;

    protected int speed; // 播放的速度
    private int positionX, positionY; // 当前单个星星的坐标


    public int delay;
    private int elapsed; // 已经耗时
    protected int duration; // 动画耗时
    private int alpha; // 透明度
    private int rotation; // 旋转
    private float scale; // 缩放

    protected int frameCount; // 动画的步数
    private float scaleStep; // 缩放的步长
    private float alphaStep; // 透明度的步长
    private float rotationStep; // 旋转角度的步长

    public float endScale;
    public float startScale;
    public int startAlpha, endAlpha;

    public int startRotation, endRotation;

    public boolean rotates = true;

    public StarParticle(int speed) {
        this.speed = speed;
    }

    private final Matrix matrix = new Matrix();

    @Override
    public void updateMatrix(int centerX, int centerY) {
        matrix.reset();
        if (rotates) {
            // Rotation advances here rather than in update and is truncated to whole degrees on
            // each call, so a step of 2.4 adds 2.
            rotation = (int) (rotation + rotationStep);
            matrix.postRotate(rotation, centerX, centerY);
        }
        matrix.postScale(scale, scale, centerX, centerY);
        matrix.postTranslate(positionX, positionY);
    }

    @Override
    public void reset(Random r) {
        // start 就是起始的位置  单个星星 初始的位置
        positionX = startX;
        positionY = startY;

        // 初始的缩放
        scale = startScale;
        alpha = startAlpha;
        rotation = startRotation;

    }

    @Override
    public void update(Random r) {
        elapsed = elapsed + speed;

        // Until the delay passes, the star is held at its start values.
        if (elapsed < delay) {
            reset(r);
            return;
        }
        // 这里是动画时间内
        if (elapsed - delay < duration) {

            if (elapsed - delay < duration / 2f) { // 说明在中间之前
                scale = scale + scaleStep;
                alpha = (int) (alpha + alphaStep);
            } else {
                scale = scale - scaleStep;
                alpha = (int) (alpha - alphaStep);
            }
        } else {
            // Restarting the clock at 0 makes the same delay apply before the next pulse.
            elapsed = 0;
            reset(r);
        }
    }

    @Override
    public void restart(Random r) {
        elapsed = 0;
        reset(r);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public void init() {
        elapsed = 0;

        // 这个初始的坐标点  其实是根据随机比例算出来的
        positionX = startX;
        positionY = startY;
        // 初始的缩放
        scale = startScale;
        // alpha 起始  0  结束 255
        alpha = startAlpha;
        rotation = startRotation;

        // 前半段增长，后半段回落，所以步长乘 2
        scaleStep = (endScale - startScale) * 2f / frameCount;

        alphaStep = (float) ((endAlpha - startAlpha) * 2) / frameCount;

        rotationStep = (endRotation - startRotation) / (float) frameCount;
    }
}
