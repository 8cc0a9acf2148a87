/*
 * Renders a looping full-screen effect on a transparent SurfaceView stacked above other views. A
 * background thread redraws about every 20 ms: it clears the surface, draws an optional background
 * bitmap stretched to the screen, then lets the FlowEffectView draw on top. The frame loop starts
 * in the constructor and keeps rescheduling itself through the handler; frames before the surface
 * exists draw nothing because lockCanvas returns null. setBitmapBg hands a new bitmap to the draw
 * thread. Detaching from the window stops the loop, clears the surface and releases the renderer.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import app.jalraro.FlowEffectView;
import app.log.AppLogger;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.utils.ImageUtil;
import com.solrino.room.R;

public class YuehuaLiveEffectsView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "YuehuaLiveEffectsView";

    /**
     * Delay added after each frame is drawn, so the loop runs at most 50 frames per second.
     */
    private static final int FRAME_DELAY_MS = 20;
    private static final int MSG_DRAW = 1;
    private Context appContext;
    private Rect srcRect, dstRect;
    private Bitmap backgroundBitmap;
    private FlowEffectView effectRenderer;
    private SurfaceHolder surfaceHolder;
    private Paint paint;
    private Handler drawHandler;
    private Canvas currentCanvas;
    private HandlerThread drawThread;

    public YuehuaLiveEffectsView(Context context) {
        this(context, null);
    }

    public YuehuaLiveEffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YuehuaLiveEffectsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Places the surface above the window so the effect overlays everything. The transparent
        // format set in setupRenderer keeps uncovered areas see-through.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        appContext = context;
        // 特效
        effectRenderer = new FlowEffectView(context, 2, R.drawable.icon_dynamic_effect_liuxing);
        setupRenderer();
    }

    private void setupRenderer() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        paint = new Paint();
        paint.setAntiAlias(true);
        // 异步
        drawThread = new HandlerThread("drawThread");
        drawThread.start();
        drawHandler =
                new Handler(drawThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == MSG_DRAW) {
                            doDraw();
                            // Each frame schedules the next only after drawing, so frames never
                            // overlap on the single draw thread, and a slow draw stretches the
                            // interval.
                            doScheduleFrame();
                        }
                    }
                };
        doScheduleFrame();
    }

    public void setBitmapBg(String path) {
        // Decoding runs on the caller's thread, scaled to the screen size. A null result clears
        // the background, since the field is assigned either way.
        final Bitmap bitmap =
                ImageUtil.loadScaledBitmap(
                        path,
                        DisplayUtils.getScreenWidth(appContext),
                        DisplayUtils.getScreenHeight(appContext));
        // Applied on the draw thread so a frame never sees the bitmap without its rectangles.
        drawHandler.post(
                () -> {
                    backgroundBitmap = bitmap;
                    if (backgroundBitmap != null) {
                        srcRect = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
                        dstRect =
                                new Rect(0, 0, DisplayUtils.getScreenWidth(appContext), DisplayUtils.getScreenHeight(appContext));
                    }
                });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        AppLogger.liveInfo(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        AppLogger.liveInfo(TAG, "surfaceDestroyed");
    }

    private void doDraw() {
        try {
            currentCanvas = surfaceHolder.lockCanvas();
            if (currentCanvas != null && effectRenderer != null) {
                // Clears to transparent each frame; without this, the previous frame's pixels
                // would remain under the new one.
                currentCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (backgroundBitmap != null) {
                    currentCanvas.drawBitmap(backgroundBitmap, srcRect, dstRect, paint);
                }
                effectRenderer.draw(currentCanvas, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (surfaceHolder != null) {
                Surface surface = surfaceHolder.getSurface();
                // Posts only when a canvas was obtained and the surface is still valid.
                if (currentCanvas != null && surface != null && surface.isValid()) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(currentCanvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void release() {
        // Pending frames are dropped first, then one last cleared frame is posted so no effect
        // stays on screen.
        drawHandler.removeCallbacksAndMessages(null);
        if (surfaceHolder != null) {
            currentCanvas = surfaceHolder.lockCanvas();
            if (currentCanvas != null) {
                currentCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                surfaceHolder.unlockCanvasAndPost(currentCanvas);
            }
        }
        if (effectRenderer != null) {
            effectRenderer.release();
            effectRenderer = null;
        }
        // The draw thread is created only in the constructor, so once it quits here the view does
        // not start drawing again.
        drawThread.quitSafely();
    }

    private void doScheduleFrame() {
        drawHandler.sendEmptyMessageDelayed(MSG_DRAW, FRAME_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.liveInfo(TAG, "onDetachedFromWindow");
        release();
    }
}
