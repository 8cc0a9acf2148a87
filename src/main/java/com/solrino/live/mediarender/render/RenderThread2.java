/*
 * Runs a native renderer on its own looper thread, which owns an EGL context and draws into a
 * window surface built from a SurfaceTexture. Other threads reach it only through RenderHandler
 * messages for surface events, pause and resume, speed, particles and actor commands, and each
 * message calls the matching method of the thread and, from there, RenderNative. A Timer posts a
 * draw message every 33 ms. Each draw makes the window surface current, clears it, creates the
 * native renderer on first use, advances it one frame and swaps buffers. Callers start the thread,
 * call awaitReady before getRenderHandler and send a surface before anything is drawn; when the
 * looper quits, the timer stops and native and EGL resources are released.
 */
package com.solrino.live.mediarender.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.solrino.live.mediarender.render.gles.EglCore;
import com.solrino.live.mediarender.render.gles.GlUtil;
import com.solrino.live.mediarender.render.gles.WindowSurface;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RenderThread2 extends Thread {
    private static final String TAG = "RenderTest002";
    /**
     * Guards ready; awaitReady waits on this monitor until run has created the handler.
     */
    private Object readyLock = new Object();
    /**
     * Serializes every use of windowSurface, the surfaces and renderNative, so drawing, surface
     * replacement and release never overlap.
     */
    private Object renderLock = new Object();
    private boolean ready = false;
    private RenderHandler renderHandler;
    private EglCore eglCore;
    private WindowSurface windowSurface;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Gives a timer period of 1000 / 30 = 33 ms, after integer division.
     */
    private int frameRate = 30;
    /**
     * Created on the first frame that has a window surface; until then every native command is
     * skipped.
     */
    private RenderNative renderNative = null;
    private Context context;
    /**
     * Handed to the native renderer only when it is created, so setAssetsPath must come before the
     * first drawn frame.
     */
    private String assetsPath = "/sdcard/tmp2/";
    private int viewWidth, viewHeight;
    private boolean paused = false;
    private boolean quitting = false;
    private SurfaceTexture surfaceTexture = null;
    private Surface outputSurface = null;

    public RenderThread2(Context context) {
        this.context = context;
    }

    /**
     * Null until run has started; call awaitReady first.
     */
    public RenderHandler getRenderHandler() {
        return renderHandler;
    }

    @Override
    public void run() {
        // The looper must exist before the Handler is built, because the handler binds to the
        // looper of the thread that constructs it.
        Looper.prepare();
        renderHandler = new RenderHandler(this);
        // Signals before EGL setup, which is fine because queued messages are handled only once
        // Looper.loop runs, and eglCore exists by then.
        synchronized (readyLock) {
            ready = true;
            readyLock.notify();
        }
        // One EGL context for the whole life of the thread; window surfaces are created and
        // released against it.
        eglCore = new EglCore(null, 0);
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread and only posts a message; the GL work happens on
                // the render thread.
                getRenderHandler().sendDraw();
            }
        };
        // First tick fires at once, then every 33 ms.
        timer.schedule(timerTask, 0, 1000 / frameRate);
        // Dispatches messages until drawFrame or shutdown quits the looper.
        Looper.loop();
        Log.d(TAG, "looper quit");
        // The timer stops first, so no further draw messages are queued against a context that is
        // about to be released.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        releaseGl();
        synchronized (readyLock) {
            ready = false;
        }
    }

    private int frameCount = 0;
    private long fpsWindowStartMs = 0;
    private long elapsedMs = 0;

    private void limitFrameRate() {
        // fpsWindowStartMs starts at 0, so the first call sees a huge elapsed value and opens a
        // new window.
        elapsedMs = System.currentTimeMillis() - fpsWindowStartMs;

        // Past one second, a new window starts and the count resets.
        if (elapsedMs > 1000) {
            fpsWindowStartMs = System.currentTimeMillis();
            frameCount = 0;
        } else {
            // counts frames within a one-second window, at most about 40 per second
            if (elapsedMs * 40 >= frameCount * 1000) {
                // Example: with elapsedMs 500 and frameCount 19, 500 * 40 = 20000 >= 19000, so the
                // count becomes 20; with frameCount 21, 20000 < 21000 and the method returns
                // without counting.
                frameCount++;
            } else {
                return;
            }
        }
    }

    private void renderFrame() {
        synchronized (renderLock) {
            // Timer ticks before onSurfaceAvailable draw nothing.
            if (windowSurface == null) return;
            windowSurface.makeCurrent();
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The native renderer is built on the render thread with the context current, using
            // the view size and assets path of that moment; later size changes only reset the GL
            // viewport.
            if (renderNative == null) {
                renderNative = new RenderNative();
                renderNative.nativeInit(renderNative.getNativeHandle());
                renderNative.nativeSetViewSize(renderNative.getNativeHandle(), viewWidth, viewHeight);
                renderNative.nativeSetAssetsPath(renderNative.getNativeHandle(), assetsPath);
            }
            renderNative.nativeOnFrame(renderNative.getNativeHandle(), 33);
            limitFrameRate();
            if (windowSurface != null) windowSurface.swapBuffers();
        }
    }

    public void drawFrame() {
        // quitting is set by sendQuit from another thread and acted on at the next draw tick, so
        // the quit runs on the render thread, where myLooper is the render looper.
        if (quitting) {
            Looper.myLooper().quit();
            return;
        }
        // While paused, timer draws are skipped; renderActorCmd can still draw single frames.
        if (paused) return;
        renderFrame();
    }

    /**
     * Runs after the loop ends: it makes the window surface current so the native renderer frees
     * its GL objects in that context, then releases the window surface, the Surface and the
     * SurfaceTexture.
     */
    private void releaseGl() {
        synchronized (renderLock) {
            if (windowSurface != null) {
                GlUtil.checkGlError("releaseGl start 01");
                Log.d(TAG, "releaseGl start 02");
                windowSurface.makeCurrent();
                if (renderNative != null) {
                    renderNative.nativeRelease(renderNative.getNativeHandle());
                    renderNative = null;
                }
                GlUtil.checkGlError("releaseGl done 01");
                Log.d(TAG, "releaseGl done 02");
                windowSurface.release();
                windowSurface = null;
                if (outputSurface != null) {
                    outputSurface.release();
                    outputSurface = null;
                }
                surfaceTexture.release();
                surfaceTexture = null;
            }
            // Runs even with no window surface, so the EGL core is released in every case.
            eglCore.makeNothingCurrent();
            eglCore.release();
        }
    }

    public String getNativeVersion() {
        String version = RenderNative.nativeGetVersion();
        return version;
    }

    public void processActorCmd(int actionTag, String path, float duration) {
        // Commands that arrive before the first frame creates the renderer are dropped.
        if (renderNative != null) {
            renderNative.nativeProcActorCmd(renderNative.getNativeHandle(), actionTag, path, duration);
        }
    }

    /**
     * Acts only while paused: it applies the command, draws one frame and swaps, so a paused view
     * still shows the change. When not paused it does nothing.
     */
    public void renderActorCmd(int actionTag, String path, float duration) {
        if (paused) {
            synchronized (renderLock) {
                if (windowSurface == null) {
                    return;
                }
                windowSurface.makeCurrent();
                GLES20.glViewport(0, 0, viewWidth, viewHeight);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                if (renderNative != null) {
                    renderNative.nativeProcActorCmd(renderNative.getNativeHandle(), actionTag, path, duration);
                    renderNative.nativeOnFrame(renderNative.getNativeHandle(), 33);
                }
                if (windowSurface != null) windowSurface.swapBuffers();
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resumeRender() {
        paused = false;
    }

    public void setRenderSpeed(float speed) {
        if (renderNative != null) {
            renderNative.nativeSetRenderSpeed(renderNative.getNativeHandle(), speed);
        }
    }

    public void showParticle(int type, float speed) {
        if (renderNative != null) {
            renderNative.nativeShowParticle(renderNative.getNativeHandle(), type, speed);
        }
    }

    /**
     * Quits the looper of the calling thread, so it must run on the render thread, as it does from
     * handleMessage.
     */
    public void shutdown() {
        Log.d(TAG, "shutdown");
        Looper.myLooper().quit();
    }

    /**
     * Replaces the current output: it releases the old window surface and Surface, and releases
     * the old SurfaceTexture only when a different one is passed, so sending the same texture
     * again keeps it alive.
     */
    public void onSurfaceAvailable(SurfaceTexture surface, boolean attach, int width, int height) {
        synchronized (renderLock) {
            Log.e(TAG, "surfaceAvailable start-01");
            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            if (outputSurface != null) {
                outputSurface.release();
                outputSurface = null;
            }
            if (surfaceTexture != null && surfaceTexture != surface) {
                surfaceTexture.release();
            }
            surfaceTexture = surface;
            viewWidth = width;
            viewHeight = height;
            outputSurface = new Surface(surface);
            // Built on the shared EGL core and made current so the viewport call below applies to
            // it.
            windowSurface = new WindowSurface(eglCore, outputSurface, false);
            windowSurface.makeCurrent();
            GLES20.glViewport(0, 0, width, height);
            Log.e(TAG, "surfaceAvailable start-02");
        }
    }

    public void onSurfaceChanged(int width, int height) {
        Log.e(TAG, "surfaceChanged,width:" + width + ",height:" + height);
        // The new size takes effect in the viewport of the next frame.
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    public void onSurfaceDestroyed() {
        Log.e(TAG, "surfaceDestroyed");
    }

    public void setAssetsPath(String path) {
        assetsPath = path;
    }

    public void awaitReady() {
        synchronized (readyLock) {
            // The loop guards against spurious wakeups; interrupts are swallowed, so the method
            // returns only once ready is true.
            while (!ready) {
                try {
                    readyLock.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
        }
    }

    /**
     * Bound to the render looper. The send methods may be called from any thread, and each queues
     * a message that handleMessage processes in order on the render thread.
     */
    public class RenderHandler extends Handler {
        private static final int MSG_SURFACE_AVAILABLE = 0;
        private static final int MSG_SURFACE_CHANGED = 1;
        private static final int MSG_SURFACE_DESTROYED = 2;
        private static final int MSG_SHUTDOWN = 3;
        private static final int MSG_DRAW = 4;
        private static final int MSG_RESERVED_5 = 5;
        private static final int MSG_RESERVED_6 = 6;
        private static final int MSG_RESERVED_7 = 7;
        private static final int MSG_RESERVED_8 = 8;
        private static final int MSG_PARTICLE = 9;
        private static final int MSG_ACTOR_CMD = 10;
        private static final int MSG_PAUSE = 15;
        private static final int MSG_RESUME = 16;
        private static final int MSG_SPEED = 17;
        private static final int MSG_PLAY_ACTOR = 18;
        private String logTag = CameraRenderThread.RenderHandler.class
                .getSimpleName();
        /**
         * A weak reference, so queued messages do not keep the thread object reachable;
         * handleMessage drops messages once it is cleared.
         */
        private WeakReference<RenderThread2> renderThreadRef;

        public void sendQuit() {
            // Nothing is sent once the thread has ended.
            if (!isThreadAlive()) return;
            // No message is queued; drawFrame reads this flag at the next timer tick and quits the
            // looper.
            quitting = true;
        }

        private boolean isThreadAlive() {
            return renderThreadRef != null && renderThreadRef.get().isAlive();
        }

        public void sendSurfaceAvailable(SurfaceTexture surfaceTexture,
                boolean attach, int width, int height) {
            if (!isThreadAlive()) return;
            Bundle b = new Bundle();
            b.putInt("width", width);
            b.putInt("height", height);
            Message msg = obtainMessage(MSG_SURFACE_AVAILABLE);
            msg.setData(b);
            // attach travels as 1 or 0 in arg1, the size in the bundle and the texture in obj.
            msg.arg1 = attach ? 1 : 0;
            msg.arg2 = 0;
            msg.obj = surfaceTexture;
            sendMessage(msg);
        }

        public void sendSurfaceChanged(int format, int width, int height) {
            if (!isThreadAlive()) return;
            // Width goes in arg1 and height in arg2, and handleMessage reads them back in that
            // order.
            sendMessage(obtainMessage(MSG_SURFACE_CHANGED, width, height));
        }

        public void sendSurfaceDestroyed() {
            if (!isThreadAlive()) return;
            sendMessage(obtainMessage(MSG_SURFACE_DESTROYED));
        }

        public void sendDraw() {
            if (!isThreadAlive()) return;
            sendMessage(obtainMessage(MSG_DRAW));
        }

        public void sendParticle(int type, float speed) {
            if (!isThreadAlive()) return;
            Bundle b = new Bundle();
            b.putInt("particleType", type);
            b.putFloat("speed", speed);
            Message msg = obtainMessage(MSG_PARTICLE);
            msg.setData(b);
            sendMessage(msg);
        }

        public void sendActorCmd(int actionTag, String path, float duration) {
            if (!isThreadAlive()) return;
            Bundle b = new Bundle();
            // A null path is sent as an empty string.
            b.putString("path", path == null ? "" : path);
            b.putInt("actionTag", actionTag);
            b.putFloat("duration", duration);
            Message msg = obtainMessage(MSG_ACTOR_CMD);
            msg.setData(b);
            sendMessage(msg);
        }

        public void sendPause() {
            if (!isThreadAlive()) return;
            sendMessage(obtainMessage(MSG_PAUSE));
        }

        public void sendResume() {
            if (!isThreadAlive()) return;
            sendMessage(obtainMessage(MSG_RESUME));
        }

        public void sendRenderSpeed(float speed) {
            if (!isThreadAlive()) return;
            // Negative speeds are dropped; zero is passed on.
            if (speed < 0) return;
            Bundle b = new Bundle();
            b.putFloat("speed", speed);
            Message msg = obtainMessage(MSG_SPEED);
            msg.setData(b);
            sendMessage(msg);
        }

        public void sendActorPath(String actorPath) {
            if (!isThreadAlive()) return;
            // Null or empty paths are dropped.
            if (actorPath == null || actorPath.equals("")) return;
            Bundle b = new Bundle();
            b.putString("path", actorPath);
            // handleMessage reads only the path from this bundle and passes the same tag and zero
            // duration as constants.
            b.putInt("actionTag", 1001);
            b.putFloat("duration", 0.0f);
            Message msg = obtainMessage(MSG_PLAY_ACTOR);
            msg.setData(b);
            sendMessage(msg);
        }

        public RenderHandler(RenderThread2 thread) {
            renderThreadRef = new WeakReference<RenderThread2>(thread);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Once the thread object is gone, every message is dropped.
            RenderThread2 renderThread = renderThreadRef.get();
            if (renderThread == null) {
                Log.w(logTag, "RenderHandler.handleMessage: weak ref is null");
                return;
            }
            Bundle b;
            switch (what) {
                case MSG_SURFACE_AVAILABLE: {
                    b = msg.getData();
                    int w = b.getInt("width");
                    int h = b.getInt("height");
                    renderThread.onSurfaceAvailable((SurfaceTexture) msg.obj,
                            msg.arg1 != 0, w, h);
                    break;
                }
                case MSG_SURFACE_CHANGED:
                    renderThread.onSurfaceChanged(msg.arg1, msg.arg2);
                    break;
                case MSG_SURFACE_DESTROYED:
                    renderThread.onSurfaceDestroyed();
                    break;
                case MSG_SHUTDOWN:
                    renderThread.shutdown();
                    break;
                case MSG_DRAW:
                    renderThread.drawFrame();
                    break;
                case MSG_PARTICLE: {
                    b = msg.getData();
                    final int type = b.getInt("particleType");
                    final float speed = b.getFloat("speed");
                    renderThread.showParticle(type, speed);
                    break;
                }
                case MSG_ACTOR_CMD: {
                    b = msg.getData();
                    final int actionTag = b.getInt("actionTag");
                    final String path = b.getString("path");
                    final float duration = b.getFloat("duration");
                    renderThread.processActorCmd(actionTag, path, duration);
                    break;
                }
                // Goes through renderActorCmd, which draws only while paused, whereas
                // MSG_ACTOR_CMD hands the command to the native renderer and leaves drawing to the
                // next timer frame.
                case MSG_PLAY_ACTOR: {
                    b = msg.getData();
                    final String path = b.getString("path");
                    renderThread.renderActorCmd(1001, path, 0.0f);
                    break;
                }
                case MSG_PAUSE:
                    renderThread.pause();
                    break;
                case MSG_RESUME:
                    renderThread.resumeRender();
                    break;
                case MSG_SPEED: {
                    b = msg.getData();
                    final float speed = b.getFloat("speed");
                    renderThread.setRenderSpeed(speed);
                    break;
                }
                // The reserved codes and any unknown code are ignored.
                default:
                    break;
            }
        }
    }
}
