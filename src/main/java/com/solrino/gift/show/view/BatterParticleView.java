package com.solrino.gift.show.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The star burst of a gift combo (SendGiftInfoView's batter particles): stars fly from the left to
 * the view's right edge. ParticleAnimHelper, the combo's particle engine, moves them on its worker
 * thread; the caller prepares a run, launches the stars when its sweep starts, hands each sweep
 * value on as a frame, and stops them when the sweep ends.
 */
public class BatterParticleView extends View {

    /**
     * Flight time of one star in milliseconds, the length of SendGiftInfoView's particle sweep; the
     * helper adds up to 200 ms to each star.
     */
    private static final int FLIGHT_DURATION = 700;

    private ParticleAnimHelper<BatterParticleView> particleHelper;

    public BatterParticleView(Context context) {
        super(context);
        initView();
    }

    public BatterParticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BatterParticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        particleHelper = new ParticleAnimHelper<>(this);
        particleHelper.setDuration(FLIGHT_DURATION);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        particleHelper.onViewSizeChanged(w, h);
    }

    /**
     * Clears the stars of an earlier run and starts the helper's worker.
     */
    public void prepareParticles() {
        particleHelper.prepare();
        particleHelper.start4();
    }

    /**
     * Launches a batch of stars.
     */
    public void startParticles() {
        particleHelper.requestUpdate();
    }

    /**
     * Moves the stars one frame on; value is the caller's sweep value for that frame.
     */
    public void updateParticles(int value) {
        particleHelper.requestFrame(value);
    }

    public void stopParticles() {
        particleHelper.stopParticles();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        particleHelper.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        particleHelper.prepare();
        particleHelper.stopWorker();
    }
}
