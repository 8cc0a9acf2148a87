/*
 * Runs a dedicated Looper thread that owns an EGL context and a camera, and turns camera frames
 * into a filtered on-screen preview and, optionally, encoder input. Other threads drive it through
 * RenderHandler messages, and all GL work happens on this thread. run() creates the handler,
 * signals waitReady(), creates EglCore, opens the camera and then loops. MSG_START binds a window
 * surface and a camera SurfaceTexture, whose frame callbacks post MSG_FRAME. Each frame passes
 * through CameraFilter and then FaceLandmarks, is optionally drawn into an offscreen texture for
 * the VideoEncoder, and is then drawn to the window. Shutdown quits the looper, after which run()
 * tears everything down.
 */
package com.solrino.live.mediarender.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.solrino.live.mediarender.devices.CameraDevice;
import com.solrino.live.mediarender.encoder.VideoEncoder;
import com.solrino.live.mediarender.render.gles.CameraFilter;
import com.solrino.live.mediarender.render.gles.EglCore;
import com.solrino.live.mediarender.render.gles.GlUtil;
import com.solrino.live.mediarender.render.gles.TextureDrawer;
import com.solrino.live.mediarender.render.gles.WindowSurface;

import effects.FaceLandmarks;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

public class CameraRenderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
    private String TAG = CameraRenderThread.class.getSimpleName();
    private EglCore eglCore;
    private WindowSurface windowSurface;
    private SurfaceTexture surfaceTexture;
    private RenderHandler renderHandler;

    /**
     * Handshake for waitReady(): run() sets ready to true once renderHandler exists and sets it
     * back to false after teardown.
     */
    private Object readyLock = new Object();
    private boolean ready = false;
    private boolean isFront = true;
    private CameraDevice cameraDevice;
    /**
     * Camera size requested in run() and the size of the offscreen encode texture. startPreview's
     * parameters of the same names shadow these fields and do not change them.
     */
    private int previewWidth = 720, previewHeight = 1280;
    private int frameRate = 20;
    /**
     * External texture created in startPreview that the camera SurfaceTexture fills; releaseGl
     * deletes it together with that SurfaceTexture.
     */
    private int textureId;
    private int surfaceWidth, surfaceHeight;
    private Context context;
    private final Object settingsLock = new Object();
    private int pendingTextureId = -1;

    private CameraFilter cameraFilter = null;

    /**
     * A value of -1 means not created yet. Both are created lazily by drawFrame, only while an
     * encoder is set, and deleted in releaseGl.
     */
    private int outputTextureId = -1, framebufferId = -1;
    private TextureDrawer previewDrawer = null;
    private TextureDrawer encodeDrawer = null;

    private VideoEncoder videoEncoder = null;
    /**
     * Selects the encode draw path in drawFrame: 0 uses a default TextureDrawer flipped by camera
     * facing, and any other value uses TextureDrawer(0, !front, false).
     */
    private int encodeMode = -1;

    private String filterPath = null;
    private int filterRate = 0;

    /**
     * When false, the next CameraFilter built in drawFrame gets filterPath and filterRate
     * reapplied. setFacing clears it only when filterPath is non-empty.
     */
    private boolean configApplied = true;

    /**
     * Set by setFacing so drawFrame releases encodeDrawer before the next encoded frame and
     * rebuilds it for the new camera.
     */
    private boolean recreateEncodeDrawer = false;

    /**
     * Second filter stage, run on CameraFilter's output. drawFrame initialises it lazily, and
     * releaseGl releases it and sets it to null.
     */
    private FaceLandmarks filterChain = new FaceLandmarks();
    private int cameraOrientation;

    /**
     * Held by setEncoder and around each encodeFrame call, so the encoder cannot be replaced in
     * the middle of a frame.
     */
    private Lock encoderLock = new ReentrantLock();
    private Lock spareLock = new ReentrantLock();

    private int unusedCounter=0;
    private int unusedIndex=-1;

    private int frameCount = 0;
    private long lastFpsTime = 0;
    private long elapsedMillis = 0;

    /**
     * Created in run() after Looper.prepare(), so every message is handled on the render thread.
     * The weak reference means messages are dropped once the renderer has been collected.
     */
    public class RenderHandler extends Handler {

        private static final int MSG_START = 0;
        private static final int MSG_SURFACE_CHANGED = 1;
        private static final int MSG_SURFACE_DESTROYED = 2;
        private static final int MSG_SHUTDOWN = 3;
        private static final int MSG_FRAME = 4;
        private static final int MSG_SIZE = 5;
        private static final int MSG_FACING = 6;
        private static final int MSG_UNUSED_7 = 7;
        private static final int MSG_FILTER_PATH = 8;
        private static final int MSG_BEAUTY_LEVEL = 9;

        private  String TAG = RenderHandler.class.getSimpleName();

        private WeakReference<CameraRenderThread> rendererRef;

        public RenderHandler( CameraRenderThread rt) {
            rendererRef = new WeakReference<>(rt);
        }

        /**
         * Sends the "start" message, which tells the renderer to bind a new SurfaceTexture.
         */
        public void sendStart(SurfaceTexture surfaceTexture, boolean isFront, int previewWidth, int previewHeight) {

            // The preview size travels in a Bundle because arg1 carries the facing flag and obj
            // carries the display's SurfaceTexture.
            Bundle bundle = new Bundle();
            bundle.putInt( "width", previewWidth);
            bundle.putInt( "height", previewHeight);
            Message msg = obtainMessage(MSG_START);
            msg.setData( bundle);
            msg.arg1 = isFront ? 1 : 0;
            msg.arg2 = 0;
            msg.obj = surfaceTexture;
            sendMessage(msg);
        }

        public void sendSurfaceSize(int surfaceWidth, int surfaceHeight) {
            Message msg = obtainMessage(MSG_SIZE, surfaceWidth, surfaceHeight);
            sendMessage(msg);
        }

        public void sendFacing(int value) {
            Message msg = obtainMessage(MSG_FACING, value, 0);
            sendMessage(msg);
        }

        public void sendFilterPath(String path) {
            Message msg = obtainMessage(MSG_FILTER_PATH);
            Bundle bundle = new Bundle();
            bundle.putString( "respath", path);
            // The rate is fixed at 100, but setFilterPath ignores it.
            bundle.putInt( "rate", 100);
            msg.setData( bundle);
            sendMessage(msg);
        }

        public void sendBeautyLevel(int level) {
            Message msg = obtainMessage(MSG_BEAUTY_LEVEL);
            Bundle bundle = new Bundle();
            bundle.putInt( "rate", level);
            msg.setData( bundle);
            sendMessage(msg);
        }

        /**
         * Tells the renderer that a new camera frame is available.
         */
        public void sendFrame() {
            sendMessage(obtainMessage(MSG_FRAME));
        }

        /**
         * Sends the "shutdown" message, which tells the renderer thread to stop.
         */
        public void sendShutdown() {
            sendMessage(obtainMessage(MSG_SHUTDOWN));
        }

        public void sendSurfaceChanged(int format, int width, int height) {
            // ignore format
            sendMessage(obtainMessage(MSG_SURFACE_CHANGED, width, height));
        }

        public void sendSurfaceDestroyed() {
            sendMessage(obtainMessage(MSG_SURFACE_DESTROYED));
        }

        @Override  // runs on RenderThread
        public void handleMessage(Message msg) {
            int what = msg.what;

            CameraRenderThread renderer = rendererRef.get();
            if (renderer == null) {
                Log.w(TAG, "RenderHandler.handleMessage: weak ref is null");
                return;
            }

            switch (what) {
                case MSG_START: {
                    Bundle bundle = msg.getData();
                    int previewWidth  = bundle.getInt("width");
                    int previewHeight = bundle.getInt("height");
                    // Any nonzero arg1 selects the front camera.
                    boolean isFront = !(msg.arg1 == 0);
                    renderer.startPreview((SurfaceTexture) msg.obj, isFront, previewWidth, previewHeight);
                    break;
                }
                case MSG_SURFACE_CHANGED:
                    renderer.onSurfaceChanged(msg.arg1, msg.arg2);
                    break;
                case MSG_SURFACE_DESTROYED:
                    renderer.onSurfaceDestroyed();
                    break;
                case MSG_SHUTDOWN:
                    renderer.shutdown();
                    break;
                case MSG_FRAME:
                    renderer.updateAndDraw();
                    break;
                // Size updates that matter arrive through MSG_SURFACE_CHANGED; this message has no
                // effect.
                case MSG_SIZE:
                    break;
                case MSG_FACING:
                    renderer.setFacing(msg.arg1);
                    break;
                case MSG_FILTER_PATH: {
                    Bundle bundle = msg.getData();
                    renderer.setFilterPath(bundle.getString("respath", null), bundle.getInt("rate", 0));
                    }
                    break;
                case MSG_BEAUTY_LEVEL: {
                    Bundle bundle = msg.getData();
                    renderer.setFilterIntensity(bundle.getInt("rate", 0));
                    }
                    break;
            }
        }
    }

    /**
     * Thread that handles all rendering and camera operations.
     */
    public CameraRenderThread( Context context, boolean isFront) {
        // The camera is only constructed here. run() opens it on the render thread.
        this.isFront = isFront;
        this.context = context;
        this.cameraDevice = new CameraDevice( context);
    }

    // Counts frames in the current one-second window, at most 40 per second.
    private void updateFps() {
        // Worked example: at 500 ms elapsed, frameCount 20 gives 20000 < 20000, which is false, so
        // the count becomes 21. At 21 the test 20000 < 21000 holds and the method returns, so the
        // count stays near elapsed*40/1000. After 1000 ms the window restarts at zero.
        elapsedMillis = System.currentTimeMillis() - lastFpsTime;
        if ( elapsedMillis > 1000) {
            lastFpsTime = System.currentTimeMillis();
            frameCount = 0;
        }
        else {
            if ( elapsedMillis * 40  < frameCount * 1000)
                return;
            frameCount++;
        }
    }

    /**
     * Allocates an empty RGBA texture with linear filtering and edge clamping, used as an FBO
     * colour target. It leaves the texture bound to GL_TEXTURE_2D.
     */
    private int createTexture(int width, int height){

        int[] texture = new int[1];

        GLES20.glGenTextures(1,texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texture[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        return texture[0];
    }

    private void drawFrame() {
        // Every call below passes size.height before size.width, so the filters and drawers treat
        // the frame as height wide by width tall; for example, a 1280x720 preview is handled as
        // 720x1280.
        Camera.Size size = cameraDevice.getPreviewSize();
        if ( !filterChain.isInitialized()) {
            filterChain.init( size.height, size.width);
        }
        // After setFacing releases cameraFilter, it is rebuilt here with the new isFront, and any
        // pending filter settings are applied exactly once.
        if ( cameraFilter == null) {
            cameraFilter = new CameraFilter( size.height, size.width, isFront);
            if ( !configApplied) {
                cameraFilter.setFilter( filterPath, 100);
                cameraFilter.setLevel( filterRate);
                configApplied = true;
            }
        }
        // The pipeline runs camera texture to CameraFilter to filterChain, and the resulting
        // outputId feeds both the encode pass and the preview pass.
        int outputId = cameraFilter.draw( textureId);
        if ( filterChain != null)
            outputId = filterChain.process( outputId);

        if ( videoEncoder != null) {

            if ( recreateEncodeDrawer) {
                if ( encodeDrawer != null) {
                    encodeDrawer.release();
                    encodeDrawer = null;
                }
                recreateEncodeDrawer = false;
            }

            // The offscreen target uses the previewWidth and previewHeight fields (720x1280 by
            // default), not the window size.
            if ( outputTextureId == -1) {
                outputTextureId = createTexture( previewWidth, previewHeight);
            }

            if ( framebufferId == -1) {
                int[] framebuffer = new int[1];

                GLES20.glGenFramebuffers(1, framebuffer, 0);
                framebufferId = framebuffer[0];
            }

            if ( encodeMode == 0) {
                if ( encodeDrawer == null) {
                    encodeDrawer = new TextureDrawer();
                    encodeDrawer.init();
                }

                // Renders into the FBO's texture and then unbinds it, so the later preview pass
                // goes to the window's default framebuffer.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTextureId, 0);
                GLES20.glViewport(0, 0, previewWidth, previewHeight);
                GLES20.glClearColor( 0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                encodeDrawer.draw(outputId, size.height, size.width, previewWidth, previewHeight, !cameraDevice.isFrontCamera());
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                // The encoder is checked for null again under the lock because setEncoder may have
                // cleared it since the check above. The SurfaceTexture timestamp gives each
                // encoded frame its camera capture time.
                encoderLock.lock();
                if ( videoEncoder != null)
                    videoEncoder.encodeFrame(eglCore.getEglContext(), outputTextureId, size.height, size.width, surfaceTexture.getTimestamp());
                encoderLock.unlock();
            } else {
                if ( encodeDrawer == null) {
                    encodeDrawer = new TextureDrawer( 0, !cameraDevice.isFrontCamera(), false);
                    encodeDrawer.init();
                }

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTextureId, 0);
                GLES20.glViewport(0, 0, previewWidth, previewHeight);
                GLES20.glClearColor( 0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                encodeDrawer.draw(outputId, size.height, size.width, previewWidth, previewHeight, true);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                encoderLock.lock();
                if ( videoEncoder != null)
                    videoEncoder.encodeFrame(eglCore.getEglContext(), outputTextureId, size.height, size.width, surfaceTexture.getTimestamp());
                encoderLock.unlock();
            }
        }

        // The encode pass changed the viewport, so the window size is restored before drawing. The
        // clear colour shows wherever the drawer leaves the surface uncovered.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClearColor( 1f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if ( previewDrawer == null) {
            previewDrawer = new TextureDrawer();
            previewDrawer.init();
        }
        previewDrawer.draw( outputId, size.height, size.width, surfaceWidth, surfaceHeight, !cameraDevice.isFrontCamera());
        // Counts the frame before swapBuffers presents it.
        updateFps();

        windowSurface.swapBuffers();
    }

    /**
     * Makes the window surface current so that GL deletions reach this context. It releases
     * filters, drawers and offscreen objects, then the camera SurfaceTexture with its external
     * texture, then the window surface. If no window surface exists, only makeNothingCurrent runs.
     */
    private void releaseGl() {
        GlUtil.checkGlError("releaseGl start");
        if ( windowSurface != null) {
            windowSurface.makeCurrent();
            if ( filterChain != null) {
                filterChain.release();
                filterChain = null;
            }
            if ( cameraFilter != null) {
                cameraFilter.release();
                cameraFilter = null;
            }
            if ( previewDrawer != null) {
                previewDrawer.release();
                previewDrawer = null;
            }
            if ( encodeDrawer != null) {
                encodeDrawer.release();
                encodeDrawer = null;
            }
            if ( outputTextureId != -1) {
                GlUtil.deleteTexture( outputTextureId);
                outputTextureId = -1;
            }
            if ( framebufferId != -1) {
                GlUtil.deleteFramebuffer( framebufferId);
                framebufferId = -1;
            }
            if ( surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
                GlUtil.deleteTexture( textureId);
            }
            windowSurface.release();
            windowSurface = null;
        }
        GlUtil.checkGlError("releaseGl done");
        eglCore.makeNothingCurrent();
    }

    /**
     * Reached through MSG_FACING on the render thread. Holding settingsLock keeps a frame from
     * being drawn while the filter is torn down and the camera is switched.
     */
    public void setFacing( int value) {
        isFront = value == 1;
        synchronized ( settingsLock) {
            if ( cameraFilter != null) {
                cameraFilter.release();
                cameraFilter = null;
            }

            if (( filterPath != null) && ( !filterPath.equals("")))
                configApplied = false;

            cameraDevice.switchCamera(value);

            if ( encodeDrawer != null)
                recreateEncodeDrawer = true;
        }
    }

    /**
     * Only the path reaches filterChain; the rate argument is not used.
     */
    public void setFilterPath( String respath, int rate) {
        filterChain.setFilterPath(respath);
    }

    public void setFilterIntensity( int value) {
        // Converts a 0–100 level into the 0–1 range filterChain takes; for example, 50 becomes
        // 0.5.
        filterChain.setIntensity(((float)value)/100f);
    }

    /**
     * updateTexImage latches the newest camera frame into textureId and must run where the EGL
     * context is current. It needs startPreview to have run first, because surfaceTexture is null
     * until then.
     */
    public void updateAndDraw() {
        synchronized ( settingsLock) {
            surfaceTexture.updateTexImage();
            drawFrame();
        }
    }

    /**
     * Combines the camera mount angle with the display rotation. Front example: orientation 270 at
     * rotation 0 gives (270+0)%360 = 270, then (360-270)%360 = 90. Back example: orientation 90 at
     * rotation 90 gives (90-90+360)%360 = 0.
     */
    public int getCameraOrientation( Context context) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo( cameraDevice.getCameraId(), info);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    public EglCore getEglCore() {
        return eglCore;
    }

    public RenderHandler getRenderHandler() {
        return renderHandler;
    }

    /**
     * Callable from other threads. Passing a null encoder turns off the encode pass in drawFrame.
     */
    public void setEncoder( VideoEncoder encoder, int mode) {
        encoderLock.lock();
        this.videoEncoder = encoder;
        this.encodeMode = mode;
        encoderLock.unlock();
    }

    /**
     * Shuts everything down.
     */
    public void shutdown() {
        // Quitting the looper makes run() leave loop() and continue with its own camera and GL
        // release.
        Log.d(TAG, "shutdown");
        cameraDevice.release();
        Looper.myLooper().quit();
    }


    /**
     * Prepares GLES and the Surface, then starts the camera preview.
     */
    public void startPreview(SurfaceTexture surfaceTexture, boolean isFront, int previewWidth, int previewHeight) {
        // These parameters shadow the fields of the same names, so here they only size the window
        // surface, not the camera or the encode texture.
        surfaceWidth = previewWidth;
        surfaceHeight = previewHeight;

        // The window surface wraps the display's SurfaceTexture and is made current before the
        // external texture is created, so that texture belongs to eglCore's context.
        windowSurface = new WindowSurface( eglCore, new Surface( surfaceTexture), true);
        windowSurface.makeCurrent();

        textureId = GlUtil.createExternalTexture();

        // The field now refers to the camera's SurfaceTexture, not the display one passed in.
        this.surfaceTexture = new SurfaceTexture( textureId);

        Log.d(TAG, "starting camera preview");
        cameraDevice.setPreviewTexture( this.surfaceTexture);
        cameraDevice.startPreview();

        // Each callback posts MSG_FRAME, so drawing always runs on the render thread in queue
        // order.
        this.surfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * Handles EGL surface resize.
     */
    public void onSurfaceChanged( int width, int height) {
        // drawFrame resets the viewport from these fields on every frame, so the glViewport call
        // here matters only until the next frame.
        Log.e(TAG, "surfaceChanged,width:" + String.valueOf(width) +",height:" + String.valueOf(height));
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport( 0, 0, width, height);
    }

    /**
     * Tells the thread that a frame is available.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This may be called on another thread. It only posts a message, so all GL work stays on
        // the render thread.
        renderHandler.sendFrame();
    }


    public void onSurfaceDestroyed() {
        Log.d( TAG, "surfaceDestroyed");
    }

    /**
     * Blocks until run() has created renderHandler, so getRenderHandler() returns non-null
     * afterwards. Interrupts are swallowed and the wait continues.
     */
    public void waitReady() {
        synchronized ( readyLock) {
            while ( !ready) {
                try {
                    readyLock.wait();
                } catch (InterruptedException ie) { }
            }
        }
    }


    /**
     * Thread entry point.
     * <p>
     * Runs the looper until shutdown, then releases the camera and GL resources.
     */
    @Override
    public void run() {
        // The handler is created before ready is signalled. EGL and the camera are set up
        // afterwards but before loop(), so any messages queued in the meantime are handled only
        // once both exist.
        Looper.prepare();
        renderHandler = new RenderHandler(this);

        synchronized ( readyLock) {
            ready = true;
            readyLock.notify();
        }

        eglCore = new EglCore(null, 0);

        cameraDevice.openCamera( isFront, previewWidth, previewHeight, frameRate);
        cameraOrientation = getCameraOrientation( context);

        Looper.loop();

        // Reached only after shutdown quits the looper. The camera is released before the GL
        // objects, and eglCore is released last.
        Log.d(TAG, "looper quit");
        cameraDevice.release();
        Log.d(TAG, "looper quit2");
        releaseGl();
        eglCore.release();

        synchronized ( readyLock) {
            ready = false;
        }
    }
}
