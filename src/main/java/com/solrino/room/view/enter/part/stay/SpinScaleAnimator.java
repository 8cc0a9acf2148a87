/*
 * Drives a particle that spins, scales and moves from a fixed start point, returning its transform
 * through a shared Matrix. After the public start, scale and angle fields are set, init() derives
 * the per-step angle; then update() advances time and each updateMatrix() call builds the
 * transform around the given pivot. When a duration elapses, translation resets to the start point
 * but the angle keeps accumulating.
 */
package com.solrino.room.view.enter.part.stay;

import android.graphics.Matrix;

import com.solrino.room.view.enter.part.Particle;

import java.util.Random;

/**
 * 比例 角度组合动画粒子
 */

public class SpinScaleAnimator implements Particle {
    private final int duration;
    private int elapsed;
    private final Matrix matrix;
    public int repeatCount;
    public float scale;
    private int stepCount = 1;
    private int stepSize;

    public int startX, startY;
    public int startAngle, endAngle;
    private int translateX;
    private int translateY;
    private int angle;
    private float angleStep;
    private int loopCount;

    public SpinScaleAnimator(int duration, int stepSize) {
        this.duration = duration;
        this.stepSize = stepSize;
        matrix = new Matrix();
        // 计算步数
        if (stepSize != 0) {
            // With stepSize 0 stepCount stays 1, so init() never divides by zero. For example,
            // duration 1000 and stepSize 50 give 20 steps.
            stepCount = duration / stepSize;
        }
    }

    @Override
    public void updateMatrix(int pivotX, int pivotY) {
        matrix.reset();
        // The int cast drops the fraction each call, so a step below 1 degree never moves the
        // angle.
        angle = (int) (angle + angleStep);
        // The matrix is rebuilt from reset each call: rotate, then scale about the same pivot,
        // then shift by the start offset.
        matrix.postRotate(angle, pivotX, pivotY);
        matrix.postScale(scale, scale, pivotX, pivotY);
        matrix.postTranslate(translateX, translateY);
    }

    @Override
    public void reset(Random random) {
        translateX = startX;
        translateY = startY;
    }

    @Override
    public void update(Random random) {
        elapsed += stepSize;
        // A repeatCount of 0 or less loops forever; once loopCount reaches a positive limit, the
        // translation is never reset again.
        if (repeatCount > 0 && loopCount >= repeatCount) {
            return;
        }
        if (elapsed >= duration) {
            elapsed = 0;
            loopCount++;
            reset(random);
        }
    }

    @Override
    public void restart(Random random) {
        elapsed = 0;
        reset(random);
    }

    @Override
    public int getAlpha() {
        return 255;
    }

    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public void init() {
        elapsed = 0;
        translateX = startX;
        translateY = startY;
        angle = startAngle;
        // For example, 0 to 360 degrees over 20 steps gives 18 degrees per update.
        angleStep = (float)(endAngle - startAngle) / stepCount;
        loopCount = 0;
    }
}
