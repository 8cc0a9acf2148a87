/*
 * Base for views that redraw themselves on a fixed clock so that subclasses can paint particle
 * layers. The constructor builds the particle list through initParticles unless the view is in
 * edit mode or memory is low. onSizeChanged hands the new size to each layer. startAnimation
 * resets the layers and posts frameRunnable, which invalidates and reposts itself every
 * getFrameTime() ms until stopAnimation, detaching from the window or destroy removes it.
 */
package com.solrino.room.view.enter.part;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按固定帧间隔自行重绘的粒子动画View
 */
public abstract class BaseAnimRenderView extends View {
    public static final int DEFAULT_FRAME_TIME = 30;
    private LeakSafeHandler handler = new LeakSafeHandler();
    private boolean running;
    protected final int baseSize;

    public BaseAnimRenderView(Context context) {
        this(context, null);
    }

    public BaseAnimRenderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAnimRenderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set before the edit-mode return, since a final field must be assigned on every
        // constructor path.
        baseSize = getDefaultSize(context);

        if (isInEditMode()) {
            return;
        }

        // initParticles runs inside this superclass constructor, before any subclass field
        // initializer or constructor body has run; on low memory, particles stays null.
        if (!DeviceUtils.isMemoryLow()) {
            particles = new ArrayList<>();
            initParticles();
        }
    }

    protected int getDefaultSize(Context context) {
        //基础大小
        return DensityUtils.dp2px(context, 34.0F);
    }

    protected List<ParticleLayer> particles;

    protected abstract void initParticles();

    protected abstract void drawParticles(Canvas canvas);

    /**
     * After this the handler is gone, so a later startAnimation resets the layers but posts no
     * frames.
     */
    public void destroy() {
        stopAnimation();
        handler = null;
        frameRunnable = null;
        if (particles != null) {
            particles.clear();
        }
    }

    public void stopAnimation() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(frameRunnable);
        }

    }

    public void startAnimation() {
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        if (particles != null) {
            int size = particles.size();
            for (int i = 0; i < size; i++) {
                particles.get(i).reset();
            }
        }
        running = true;
        if (handler != null) {
            // The first frame is posted immediately; later frames are spaced by getFrameTime().
            handler.post(frameRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();

    }

    protected int getFrameTime() {
        return DEFAULT_FRAME_TIME;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        drawParticles(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (particles != null) {
            int size = particles.size();
            for (int i = 0; i < size; i++) {
                particles.get(i).setSize(w, h);
            }
        }
    }

    /**
     * Example: at the default 30 ms, a frame is requested about 33 times a second.
     */
    Runnable frameRunnable = new Runnable() {

        @Override
        public void run() {
            invalidate();
            if (handler != null) {
                handler.postDelayed(frameRunnable, getFrameTime());
            }
        }
    };
}
