/*
 * A SurfaceView that animates FireflyParticle dots on a transparent surface drawn above the
 * window. Layout attributes set the particle count and the side flag passed to each particle.
 * surfaceChanged builds particles sized to the surface and calls start only if
 * setParticleViewShow(true) came first. Otherwise start must be called directly. start runs a
 * HandlerThread whose MSG_DRAW handler clears the surface, draws every particle and reposts itself
 * after 30 ms. stop, also called from surfaceDestroyed, removes pending frames, joins the thread
 * and clears the surface once.
 */
package com.solrino.person.prinolia.view.particle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solrino.person.R;

import java.util.Vector;

/**
 *萤火虫效果view
 */

public class FlyParticleView extends SurfaceView implements SurfaceHolder.Callback {
    private static final int MSG_DRAW = 1;
    private static final int DEFAULT_PARTICLE_NUM = 20;

    /**
     * Defaults when the attributes are absent: max radius 5 and 20 particles.
     */
    private int particleNum, particleMaxRadius;

    private SurfaceHolder holder;
    private Vector<FireflyParticle> particles;

    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Passed unchanged to every particle; 0 matches FireflyParticle's left side.
     */
    private int direction;
    /**
     * Guards start against a second draw thread, and the draw loop checks it before each frame.
     */
    private boolean running;
    private boolean particleViewShow;

    public FlyParticleView(Context context) {
        this(context, null);
    }

    public FlyParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyParticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setupSurface();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FireflyView);
        particleMaxRadius = typedArray.getInt(R.styleable.FireflyView_firefly_max_radius, 5);
        particleNum = typedArray.getInt(R.styleable.FireflyView_firefly_num, DEFAULT_PARTICLE_NUM);
        direction = typedArray.getInt(R.styleable.FireflyView_left_or_right, 0);
        typedArray.recycle();

    }

    private void setupSurface() {
        // The surface sits above the window and uses a transparent format, so cleared pixels show
        // what lies beneath.
        setZOrderOnTop(true);
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    /**
     * 生成萤火虫点集合
     */
    private void createParticles(int w, int h) {
        // Replaces the whole set on each size change, and a running draw loop uses the new set
        // from its next frame.
        particles = new Vector<FireflyParticle>();
        for (int i = 0; i < particleNum; i++) {
            FireflyParticle particle = new FireflyParticle(w, h,direction);
            particles.add(particle);
        }
    }

    /**
     * 萤火虫飞舞的效果
     */
    public void start() {
        // A second start while running does nothing, so surfaceChanged can call it repeatedly.
        if (running){
            return;
        }
        running = true;

        handlerThread = new HandlerThread(this.getClass().getName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (!running){
                    return;
                }
                if (holder == null){
                    return;
                }
                // lockCanvas can return null when the surface is not ready; that frame is skipped,
                // but the next frame is still scheduled below.
                Canvas canvas = holder.lockCanvas(null);
                if (canvas != null){
                    synchronized (holder) {
                        // CLEAR erases the previous frame to full transparency before the dots are
                        // redrawn.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (particles != null) {
                            for (FireflyParticle particle : particles) {
                                if (particle != null) {
                                    particle.draw(canvas);
                                }
                            }
                        }
                    }
                }
                if (canvas != null){
                    holder.unlockCanvasAndPost(canvas);
                }

                if (handler != null){
                    // The 30 ms delay caps drawing at about 33 frames a second, and each particle
                    // moves by its speed once per frame.
                    handler.sendEmptyMessageDelayed(MSG_DRAW, 30);
                }
            }
        };
        handler.sendEmptyMessage(MSG_DRAW);
    }

    public int getParticleMaxRadius() {
        return particleMaxRadius;
    }

    public int getParticleNum() {
        return particleNum;
    }

    /**
     * 销毁画布
     */
    public void stop() {
        if(handler != null){
            // Dropping queued frames and nulling the field stops the loop from reposting.
            // quitSafely followed by join then blocks the caller until the draw thread exits.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(handlerThread != null){
            handlerThread.quitSafely();
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            handlerThread = null;
        }

        // Thread teardown above runs even when not running; the final clear below runs only if
        // running was still true.
        if(!running){
            return;
        }
        running = false;
        if (holder != null){
            // Posts one fully transparent frame so no dots remain on screen after stopping.
            Canvas canvas = holder.lockCanvas(null);
            if (canvas != null){
                synchronized (holder) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
            }
            if (canvas != null){
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void setParticleViewShow(boolean particleViewShow) {
        this.particleViewShow = particleViewShow;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Particles are rebuilt for every size change. If drawing is already running, start
        // returns at once and the loop picks up the new set.
        createParticles(width, height);
        if (particleViewShow) {
            start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops drawing and joins the thread before the surface goes away, so the draw thread no
        // longer locks it.
        stop();
    }
}
