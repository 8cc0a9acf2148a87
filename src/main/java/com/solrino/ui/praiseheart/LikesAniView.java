/*
 * Plays floating like icons on a transparent SurfaceView placed above its window, drawing on its
 * own HandlerThread. Attaching to a window starts that thread and a RenderHandler. surfaceCreated
 * marks the surface ready and starts a frame chain. The play methods post MSG_ADD_LIKE messages
 * with a start point, and each MSG_FRAME draws, advances and reschedules itself while particles
 * remain. surfaceDestroyed stops the chain, and detaching also quits the thread and recycles the
 * bitmaps. When memory is reported low, no render thread is created and every play call does
 * nothing.
 */
package com.solrino.ui.praiseheart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.ui.R;

/**
 * 点赞动画控制
 */

public class LikesAniView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int MAX_LIKE_COUNT = 40;

    /**
     * Target frame length. The render handler also measures elapsed time in units of 25 ms, so
     * particle speeds are per frame of this length.
     */
    public static final float FRAME_INTERVAL_MS = 25f;
    private static final String TAG = "LikesAniView";
    private SurfaceHolder holder;
    private LikesRenderer renderer;
    private RenderHandler renderHandler;

    public LikesAniView(Context context) {
        this(context, null);
    }

    public LikesAniView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Top z-order plus a translucent format lets the icons float over the content behind, with
        // no opaque surface background.
        holder = getHolder();
        holder.addCallback(this);
        this.setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

        // Layout previews stop here, so no bitmaps are decoded and no renderer is built.
        if (isInEditMode()) {
            return;
        }
        if (!DeviceUtils.isMemoryLow()) {
            renderer = new LikesRenderer(context);
        }
    }

    /**
     * Bitmap index the play methods send when bindView is true. It stays -1 until updateFrame
     * runs, and -1 makes the renderer pick a random bitmap.
     */
    private int frameIndex = -1;

    /**
     * Maps a growing count onto the bitmap set: with 12 bitmaps, count 25 gives index 1. Without a
     * renderer nothing changes and the previous index remains.
     */
    public void updateFrame(long count) {
        if (renderer != null) {
            int bitmapCount = renderer.getBitmapCount();
            frameIndex = (int) (count % bitmapCount);
        }
    }

    /**
     * True only while more than MAX_PARTICLES particles are active. Always false when there is no
     * renderer.
     */
    public boolean isBusy() {
        return renderer != null && renderer.isOverLimit();
    }

    /**
     * Posts count particles starting at half the view-width dimension and the landscape height
     * dimension. Ignored until the surface is ready. The other three play methods differ only in
     * which height dimension they read.
     */
    public void playLandscape(int count, boolean bindView) {
        if (renderHandler != null && renderHandler.surfaceReady) {
            Message msg = Message.obtain();
            msg.what = RenderHandler.MSG_ADD_LIKE;
            LikeParams params = new LikeParams();
            float width = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_width);
            float height = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_height_land);
            params.halfWidth = width / 2;
            params.height = height;
            params.bitmapIndex = bindView ? frameIndex : -1;
            msg.obj = params;
            msg.arg1 = count;
            renderHandler.sendMessage(msg);
        }
    }

    public void playLandscapeAtPlayer(int count, boolean bindView) {
        if (renderHandler != null && renderHandler.surfaceReady) {
            Message msg = Message.obtain();
            msg.what = RenderHandler.MSG_ADD_LIKE;
            LikeParams params = new LikeParams();
            float width = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_width);
            float height = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_height_land_at_player);
            params.halfWidth = width / 2;
            params.height = height;
            params.bitmapIndex = bindView ? frameIndex : -1;
            msg.obj = params;
            msg.arg1 = count;
            renderHandler.sendMessage(msg);
        }
    }

    public void playPortrait(int count, boolean bindView) {
        if (renderHandler != null && renderHandler.surfaceReady) {
            Message msg = Message.obtain();
            msg.what = RenderHandler.MSG_ADD_LIKE;
            LikeParams params = new LikeParams();
            float width = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_width);
            float height = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_height);
            params.halfWidth = width / 2;
            params.height = height;
            params.bitmapIndex = bindView ? frameIndex : -1;
            msg.obj = params;
            msg.arg1 = count;
            renderHandler.sendMessage(msg);
        }

    }

    public void playPortraitAtPlayer(int count, boolean bindView) {
        if (renderHandler != null && renderHandler.surfaceReady) {
            Message msg = Message.obtain();
            msg.what = RenderHandler.MSG_ADD_LIKE;
            LikeParams params = new LikeParams();
            float width = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_width);
            float height = AppResources.getInstance().getContext().getResources().getDimension(R.dimen.likesAnimView_height_at_player);
            params.halfWidth = width / 2;
            params.height = height;
            params.bitmapIndex = bindView ? frameIndex : -1;
            msg.obj = params;
            msg.arg1 = count;
            renderHandler.sendMessage(msg);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            super.onAttachedToWindow();
            return;
        }
        // Detaching nulls the renderer after recycling its bitmaps, so a new renderer is built on
        // reattach. Each attach starts a fresh render thread.
        if (!DeviceUtils.isMemoryLow()) {
            if (renderer == null) {
                renderer = new LikesRenderer(getContext());
            }
            HandlerThread renderThread = new HandlerThread("surface." + hashCode()); //NON-NLS
            renderThread.start();
            renderHandler = new RenderHandler(renderThread.getLooper(), this, renderer);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queued frames and likes are dropped and the looper quits before the bitmaps are
        // recycled, so no queued frame reaches recycled bitmaps.
        try {
            if (renderHandler != null) {
                renderHandler.removeCallbacksAndMessages(null);
                renderHandler.getLooper().quit();
            }
        } catch (Exception e) {
        }
        try {
            if (renderer != null) {
                renderer.recycleBitmaps();
                renderer = null;
            }
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Readiness is set before the first frame is posted, because MSG_FRAME draws nothing while
     * surfaceReady is false.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderHandler != null) {
            renderHandler.surfaceReady = true;
            renderHandler.sendEmptyMessage(RenderHandler.MSG_FRAME);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing readiness first makes a frame in progress stop drawing and updating. MSG_STOP
        // has no case of its own, so it falls to the else branch in handleMessage, which clears
        // the particles and ends the chain.
        if (renderHandler != null) {
            renderHandler.surfaceReady = false;
            renderHandler.removeCallbacksAndMessages(null);
            renderHandler.sendEmptyMessage(RenderHandler.MSG_STOP);
        }
        // Taking the holder lock waits until a draw already running on the render thread has
        // posted its canvas, so the surface is not torn down mid-frame after this callback
        // returns.
        synchronized (this.holder) {
            AppLogger.liveInfo(TAG, "surfaceDestroyed holder synchronized");
        }
    }

    /**
     * halfWidth and height become the particle's x and y, and bitmapIndex picks the icon. offsetY,
     * which the play methods leave at 0, is passed as the starting rotation.
     */
    private static class LikeParams {
        public float halfWidth;
        public float height;
        public int bitmapIndex;
        public float offsetY;
    }


    /**
     * Runs on the render thread. drawing records whether a MSG_FRAME chain is active, so added
     * likes start a chain only when none is running.
     */
    public static class RenderHandler extends Handler {
        public static final int MSG_FRAME = 1;

        public static final int MSG_ADD_LIKE = 2;
        public static final int MSG_STOP = 3;


        private LikesAniView view;
        private LikesRenderer renderer;
        private long lastFrameNanos;
        private boolean drawing;
        /**
         * Written from the surface callbacks on the UI thread and read on the render thread, hence
         * volatile.
         */
        public volatile boolean surfaceReady;

        public RenderHandler(Looper loopser, LikesAniView v, LikesRenderer rendererpar) {
            super(loopser);
            view = v;
            renderer = rendererpar;
        }

        private boolean isSurfaceValid(SurfaceHolder holder) {
            if (holder == null) {
                return false;
            }
            Surface surface = holder.getSurface();
            return surface != null && surface.isValid();
        }

        @Override
        public void handleMessage(Message msg) {
            // This start time sets the next delay and becomes lastFrameNanos.
            long start = System.nanoTime();
            boolean needNext = false;
            switch (msg.what) {
                case MSG_FRAME:
                    drawing = true;
                    if (surfaceReady) {
                        synchronized (view.holder) {
                            if (isSurfaceValid(view.holder)) {
                                Canvas canvas = null;
                                try {
                                    canvas = view.holder.lockCanvas();
                                    if (canvas != null) {
                                        if (surfaceReady) {
                                            renderer.drawParticles(canvas, this);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLogger.crash(TAG + "handleMessage lockCanvas exception = ", e);
                                } finally {
                                    try {
                                        if (canvas != null) {
                                            view.holder.unlockCanvasAndPost(canvas);
                                        }
                                    } catch (Exception e) {
                                        AppLogger.crash(TAG + "handleMessage unlockCanvasAndPost exception = ", e);
                                    }
                                }
                            }
                        }
                        // Time since the previous message's start, in frames: 50 ms gives 2.0 and
                        // 37.5 ms gives 1.5, so motion keeps pace with the clock when frames run
                        // late. Skipped while lastFrameNanos is still 0.
                        if (lastFrameNanos != 0 && surfaceReady) {
                            // System.nanoTime() 是系统的自开机到当前时间经过的时间 ，这个时间不会因为时区或者系统时间设置而改变。
                            // 因为milliseconds 比起nanoseconds显得太大，我们通常乘以或者除以1,000,000
                            // 以25ms为一帧计算经过的帧数
                            double elapsed = (start - lastFrameNanos) * 1.0 / (1000 * 1000 * 25);
                            renderer.updateParticles((float) elapsed, this);
                        }
                        // The chain continues only while particles remain and the surface is
                        // ready.
                        needNext = renderer.hasParticles() && surfaceReady;
                    }
                    break;
                case MSG_ADD_LIKE:
                    LikeParams params = (LikeParams) msg.obj;
                    // One particle per like. The renderer staggers their start ages and refuses
                    // additions once MAX_PARTICLES are active.
                    for (int i = 0; i < msg.arg1; i++) {
                        renderer.addParticle(params.halfWidth, params.height, params.offsetY, i * -8, params.bitmapIndex);
                    }
                    // A running chain picks up the new particles on its next frame, so no second
                    // chain is started.
                    if (!drawing) {
                        needNext = true;
                    }
                    break;
            }

            if (needNext) {
                drawing = true;
                long end = System.nanoTime();
                // The delay is 25 ms minus this message's whole-millisecond processing time,
                // floored at 0: 7 ms of work schedules the next frame 18 ms later.
                sendEmptyMessageDelayed(MSG_FRAME, Math.max(0, (long) (FRAME_INTERVAL_MS - (end - start) / 1000000)));
                lastFrameNanos = start;
            } else {
                // A surface that is not ready drops leftover particles, so a recreated surface
                // starts empty.
                if (!surfaceReady) {
                    renderer.clearParticles();
                }
                // An added like leaves a running frame chain marked as drawing.
                if (msg.what != MSG_ADD_LIKE) {
                    drawing = false;
                }
            }
        }
    }

}
