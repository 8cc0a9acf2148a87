/*
 * Draws a particle trail for a gift's flight and hands all particle work to a ParticleAnimHelper
 * created in every constructor. The helper is set up for a 270x60 dp area and for the combined
 * BubbleAnimManager animation and flight durations. startParticles resets it and emits from five
 * fixed offsets, emitParticles and setEmitArea push progress and alpha updates, and onDraw hands
 * it the canvas. Detaching from the window calls prepare and then release on the helper.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.manager.BubbleAnimManager;
import com.solrino.gift.utils.ParticleAnimHelper;

/**
 *------------------------------
 *@desc  礼物飞行轨迹  特效 粒子动画 view
 *------------------------------
 */

public class ParticleView extends View {

    private ParticleAnimHelper particleEmitter;//动画helper
    /**
     * Five emit offsets, matching the particle count of 5 set in setupParticles.
     */
    private final PointF[] emitPoints = new PointF[]{
            new PointF(-15, 15),
            new PointF(5, 10),
            new PointF(-10, 40),
            new PointF(-30, 85),
            new PointF(-15, 75)
    };

    public ParticleView(Context context) {
        super(context);
        initView();
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setupParticles();
    }

    private void setupParticles() {
        particleEmitter = new ParticleAnimHelper<>(this);
        particleEmitter.onViewSizeChanged(DensityUtils.dpToPx(getContext(), 270)
                , DensityUtils.dpToPx(getContext(), 60));
        particleEmitter.setDuration(BubbleAnimManager.animDuration + BubbleAnimManager.flyDuration);
        // 发射点和个数可以根据需求进行配置
        particleEmitter.setParticleCount(5);
    }


    /**
     * Passes a progress value and a duration to the helper, with no null check.
     */
    public void emitParticles(float percent, int animDuration) {
        particleEmitter.sendProgressUpdate(percent, animDuration);
    }

    public void startParticles() {
        particleEmitter.reset();
        particleEmitter.emitParticles(emitPoints);
    }


    /**
     * Stopping, alpha and width calls do nothing while the helper is null.
     */
    public void stopParticles() {
        if (particleEmitter != null) {
            particleEmitter.killAllParticles();
        }
    }

    public void setEmitArea(int edgePlay,int fadeAnimDuration){
        if (particleEmitter != null){
            particleEmitter.sendAlphaUpdate(edgePlay,fadeAnimDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (particleEmitter != null) {
            particleEmitter.prepare();
        }
        if (particleEmitter != null) {
            particleEmitter.release();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (particleEmitter != null) {
            particleEmitter.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAnimWidth(int width) {
        if (particleEmitter != null) {
            particleEmitter.setWidth(width);
        }
    }

}
