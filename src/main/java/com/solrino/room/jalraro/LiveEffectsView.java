/*
 * A transparent SurfaceView, kept on top in Z order, that animates one effect at a time on a
 * background thread. setEffect builds an EffectController for ids 1 to 4 and either starts a
 * DrawThread or stops the running one. A stopping thread clears the surface, releases its own
 * effect and posts to checkHandler, which starts a new thread for whatever effect is current then.
 * stopDrawThread clears effect first so that chain ends; it runs on detach and on surface
 * destruction, and surfaceCreated forces a restart of the last id.
 */
package com.solrino.room.jalraro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.jalraro.BubbleEffectView;
import app.log.AppLogger;
import app.petal.PetalPool;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.room.R;
import com.solrino.room.jalraro.rain.RainDrawPool;
import app.appinit.AppResources;
import live.effect.firework.FireworkDrawPool;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Random;

public class LiveEffectsView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "LiveEffectsView";
    /**
     * Shared by every DrawThread as frames per second; each frame sleeps 1000 / frameRate ms by
     * integer division, e.g. 50 gives 20 ms and 30 gives 33 ms. Being static and mutable, a change
     * affects all views.
     */
    public static int frameRate = 50;
    /**
     * Effect ids accepted by setEffect; any other id stops drawing and resets effectId to 0.
     */
    public static final int EFFECT_SAKURA = 1;
    public static final int EFFECT_FIREWORM = 2;
    public static final int EFFECT_RAIN = 3;
    public static final int EFFECT_METEOR = 4;
    private int effectId;
    private SurfaceHolder surfaceHolder;

    private EffectController effect;

    private DrawThread drawThread;

    /**
     * Set by surfaceCreated so setEffect rebuilds the effect even when the id is unchanged;
     * setEffect clears it on entry.
     */
    private boolean forceRestart = false;

    // Restarts drawing once the previous draw thread has finished
    private LeakSafeHandler checkHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // effect is null after stopDrawThread or an unknown id, so no thread starts then.
            // A thread that is still running already draws the current effect.
            if (effect != null && (drawThread == null || !drawThread.isRunning())) {
                drawThread = new DrawThread(effect, LiveEffectsView.this);
                drawThread.start();
            }
            return true;
        }
    });

    public LiveEffectsView(Context context) {
        super(context);
        initHolder(context);
    }

    /**
     * Returns a copy scaled by scale on both axes, then rotated by degree, or null if creation
     * throws. A zero width or height is passed as 1, so a 0x40 source is requested as 1x40.
     */
    public static Bitmap scaleAndRotate(Bitmap bitmap, float scale, float degree) {
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degree);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width == 0) {
                width += 1;
            }

            if (height == 0) {
                height += 1;
            }

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public LiveEffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder(context);
    }

    public LiveEffectsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder(context);
    }

    private void initHolder(Context context) {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Drawing on top with a transparent format lets cleared pixels show what lies beneath the
        // surface.
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    private void stopDrawThread() {
        // effect is cleared first so a thread that finishes now gives checkHandler nothing to
        // restart, and pending restart messages are dropped. The thread is only told to stop and
        // releases its own effect when its loop ends.
        effect = null;
        if (checkHandler != null) {
            checkHandler.removeCallbacksAndMessages(null);
        }
        if (drawThread != null && drawThread.isAlive()) {
            drawThread.stopRunning();
            // getContext() must be an Activity here or the cast throws. In multi-window mode this
            // waits up to 100 ms for the thread and interrupts it if still alive; otherwise the
            // reference is simply dropped and the thread ends on its own.
            if (ScreenUtils.isInMultiWindow((Activity) getContext())) {
                try {
                    drawThread.join(100);
                    if (drawThread.isAlive()) {
                        AppLogger.common(TAG, "join after thread is alive");
                        drawThread.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.common(TAG,"reset mDrawThread error " + e.getMessage());
                } finally {
                    drawThread = null;
                }

            } else {
                drawThread = null;
            }
        }
    }

    /**
     * Returns 1 to 4 inclusive, the same range as the EFFECT_ ids.
     */
    public static int getRandomEffect() {
        Random random = new Random();
        return random.nextInt(4) + 1;
    }

    public LeakSafeHandler getCheckhandler() {
        return checkHandler;
    }

    public int getEffectId() {
        return effectId;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopDrawThread();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setEffect(int id) {
        // A repeat of the current id is ignored unless forceRestart is set.
        if (effectId == id && !forceRestart) {
            return;
        }
        forceRestart = false;
        // An effect that no thread has taken yet is released here, as nothing else will.
        if (effect != null && (drawThread == null || drawThread.effect != effect)) {
            effect.release();
        }
        switch (id) {
            case EFFECT_SAKURA:
                effect = new PetalPool(AppResources.getInstance().getContext(), 15,
                        R.drawable.li_icon_view_sakura);
                break;
            case EFFECT_FIREWORM:
                effect = new FireworkDrawPool(
                        AppResources.getInstance().getContext(), 15, R.drawable.icon_fireworm);
                break;
            case EFFECT_RAIN:
                effect = new RainDrawPool(AppResources.getInstance().getContext(), 30, 0);
                break;
            case EFFECT_METEOR:
                effect = new BubbleEffectView(AppResources.getInstance().getContext(), 6,
                        R.drawable.icon_dynamic_effect_liuxing);
                break;
            // Any other id, including 0, clears effectId and effect, so the branch below only
            // stops drawing.
            default:
                effectId = 0;
                effect = null;
                break;
        }
        if (effect == null) {
            if (drawThread != null && drawThread.isRunning()) {
                drawThread.stopRunning();
            }
            return;
        }
        effectId = id;
        // A running thread is only stopped; when its loop ends it posts to checkHandler, which
        // about 100 ms later starts a thread for the new effect. A thread that is stopping but
        // still alive is replaced at once, and the new one waits on the surfaceHolder lock until
        // the old one leaves it.
        if (drawThread != null && drawThread.isRunning()) {
            drawThread.stopRunning();
        } else {
            drawThread = new DrawThread(effect, LiveEffectsView.this);
            drawThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Acts only when no thread is held, e.g. after surfaceDestroyed; stopDrawThread leaves
        // effect null, and forceRestart makes setEffect rebuild the same id.
        if (drawThread == null) {
            stopDrawThread();
            forceRestart = true;
            setEffect(effectId);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopDrawThread();
        AppLogger.liveInfo(TAG, "notify surface Destroyed");
        // Blocks until a draw loop still holding the surfaceHolder lock has left it, so no frame
        // is drawn after this callback returns.
        synchronized (surfaceHolder) {
            AppLogger.liveInfo(TAG, "surface is Destroyed");
        }
    }

    /**
     * Owns one effect for its whole life: it draws it every frame while running, then clears the
     * surface and releases it. The view is held only through a weak reference.
     */
    private static class DrawThread extends Thread {
        private EffectController effect;
        private Paint paint = new Paint();
        private volatile boolean running = true;

        WeakReference<LiveEffectsView> viewRef;

        public DrawThread(EffectController effect, LiveEffectsView view) {
            this.effect = effect;
            this.paint.setAntiAlias(true);
            viewRef = new WeakReference<>(view);
        }

        private boolean isSurfaceValid(SurfaceHolder surfaceHolder) {
            if (surfaceHolder == null) {
                return false;
            }
            Surface surface = surfaceHolder.getSurface();

            return surface != null && surface.isValid();
        }

        public boolean isRunning() {
            return running;
        }

        public void stopRunning() {
            running = false;
        }

        @Override
        public void run() {
            if (viewRef == null) {
                return;
            }
            LiveEffectsView view = viewRef.get();
            if (view == null) {
                return;
            }
            SurfaceHolder surfaceHolder = view.getSurfaceHolder();
            if (surfaceHolder == null) {
                return;
            }
            // The lock is held for the whole loop, so two threads never draw to the same holder at
            // once and surfaceDestroyed waits for this one.
            synchronized (surfaceHolder) {
                Canvas canvas = null;
                while (running) {
                    try {
                        // Sleeping before locking sets the pace; each frame is wiped to
                        // transparent before the effect draws.
                        sleep(1000 / frameRate);
                        if (isSurfaceValid(surfaceHolder)) {
                            canvas = surfaceHolder.lockCanvas();
                            if (canvas != null && effect != null) {
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                effect.draw(canvas, paint);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.liveInfo(TAG,"in while lockCanvas Exception =" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        try {
                            // A canvas is posted only while the surface is valid; failures are
                            // logged and the loop goes on.
                            if (canvas != null && isSurfaceValid(surfaceHolder)) {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        } catch (Exception e) {
                            AppLogger.liveInfo(TAG,"in while  unlockCanvasAndPost Exception =" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                // After stopping, one cleared frame is posted so the last effect frame does not
                // stay on screen.
                if (isSurfaceValid(surfaceHolder)) {
                    try {
                        canvas = surfaceHolder.lockCanvas();
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("LiveEffectsViewlockCanvas Exception", e);
                        e.printStackTrace();
                    } finally {
                        if (canvas != null && isSurfaceValid(surfaceHolder)) {
                            try {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                                AppLogger.crash("LiveEffectsViewunlockCanvasAndPost Exception ", e);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Releasing here rather than in setEffect means an effect is freed only after its last
            // frame is drawn.
            if (effect != null) {
                effect.release();
                effect = null;
            }
            LeakSafeHandler checkHandler = view.getCheckhandler();
            if (checkHandler != null) {
                // The handler ignores what, so 1 has no special role; the 100 ms delay lets this
                // thread finish before the handler checks for a running one.
                checkHandler.sendEmptyMessageDelayed(1,100l);
            }
        }
    }
}
