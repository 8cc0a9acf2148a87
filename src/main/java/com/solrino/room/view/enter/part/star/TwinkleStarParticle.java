/*
 * Animates a twinkling star. After its delay, each update grows scale over the whole duration,
 * raises alpha for the first half, lowers it for the second half, and turns the rotation. At the
 * end of each duration it resets and counts a cycle. Once repeatLimit cycles are done, updates
 * leave it unchanged. init derives the per-tick steps and clears the cycle count.
 */
package com.solrino.room.view.enter.part.star;

import android.graphics.Matrix;

import com.solrino.room.view.enter.part.Particle;

import java.util.Random;

/**
 * 闪动的星星
 */
public class TwinkleStarParticle implements Particle {

    public int startX, startY;
    private int positionX, positionY; // 当前单个星星的坐标

    private int elapsed;

    private final int duration; // 是用来定边界的，什么时候结束

    private int rotation; // 旋转
    private float scale; // 缩放

    private int frameCount = 1; // 动画的步数
    private float scaleStep; // 缩放的步长
    private float alphaStep; // 透明度的步长
    private float rotationStep; // 旋转角度的步长

    public int delay;

    public int startRotation, endRotation;

    public boolean rotates = true;

    private int speed;

    private final Matrix matrix;

    private int alpha; // 透明度

    // 最多闪烁的次数，不大于 0 时不限
    public int repeatLimit;

    private int cycleCount;

    public TwinkleStarParticle(int duration, int speed) {
        this.duration = duration;
        this.speed = speed;
        this.matrix = new Matrix();
        if (speed != 0) {
            // frameCount stays 1 when speed is 0, which avoids dividing by zero in init.
            frameCount = duration / speed;
        }
    }

    @Override
    public void updateMatrix(int centerX, int centerY) {
        matrix.reset();
        if (rotates) {
            matrix.postRotate(rotation, centerX, centerY);
        }

        // The 0.4 offset makes the drawn scale start at 0.4 rather than 0.
        matrix.postScale(scale + 0.4f, scale + 0.4f, centerX, centerY);
        matrix.postTranslate(positionX, positionY);
    }

    @Override
    public void reset(Random r) {
        // start 就是起始的位置  单个星星 初始的位置
        positionX = startX;
        positionY = startY;

        // 初始的缩放
        scale = 0;

        alpha = 0;

        rotation = startRotation;
    }

    @Override
    public void update(Random r) {
        elapsed = elapsed + speed;

        if (elapsed < delay) {
            reset(r);
            return;
        }

        // This check comes after the delay check, so a finished star keeps the alpha of 0 set by
        // its last reset; restart does not clear cycleCount, only init does.
        if (repeatLimit > 0 && cycleCount >= repeatLimit) {
            return;
        }

        if (elapsed - delay < duration) {
            if (elapsed - delay < duration / 2f) {
                // alpha 逐步增长
                alpha = (int) (alpha + alphaStep);
            } else {
                // alpha 逐步减弱
                alpha = (int) (alpha - alphaStep);
            }

            // scale 逐步增长
            scale = scale + scaleStep;
            rotation = (int) (rotation + rotationStep);
        } else {
            elapsed = 0;
            cycleCount++;
            reset(r);
        }
    }

    @Override
    public void restart(Random r) {
        reset(r);
        elapsed = 0;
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

        positionX = startX;
        positionY = startY;

        scale = 0;
        alpha = 0;
        rotation = startRotation;

        // With duration 1000 and speed 20, frameCount is 50: scale gains 0.02 a tick to reach 1 at
        // the end, and alpha gains 10.2 a tick, 10 after truncation.
        scaleStep = 1 / (float) frameCount;

        alphaStep = 255 * 2 / (float) frameCount;

        rotationStep = (endRotation - startRotation) / (float) frameCount;

        cycleCount = 0;
    }
}
