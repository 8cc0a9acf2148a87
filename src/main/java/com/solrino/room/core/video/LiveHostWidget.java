/*
 * Hosts a camera preview inside a FrameLayout. addTextureView installs a TextureView whose surface
 * callbacks start and stop a CameraRenderThread, and requests for camera facing and recording go
 * to that thread's render handler. cameraFacing (1 front, 0 back) and the encoding flag outlive
 * the thread, so a recreated surface starts a new thread with the same facing and attaches a new
 * encoder if recording was on. Calls that need the thread are ignored while no render thread
 * exists.
 */
package com.solrino.room.core.video;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.common.view.BaseCommonView;
import com.solrino.live.mediarender.encoder.SurfaceVideoEncoder;
import com.solrino.live.mediarender.encoder.VideoEncoder;
import com.solrino.live.mediarender.render.CameraRenderThread;

/**
 * 获取相机数据控件
 */

public class LiveHostWidget extends BaseCommonView<Object> implements TextureView.SurfaceTextureListener {

    private static final String TAG = "VLiveHostWidget";
    private TextureView textureView;
    private CameraRenderThread renderThread;
    /**
     * 1 means front camera and 0 means back. It is set from the first constructor argument in
     * beforeCreateView and defaults to front.
     */
    private int cameraFacing;
    /**
     * Set by startEncoding, and cleared only by stopEncoding while a render thread exists.
     */
    private boolean encoding;
    private VideoEncoder encoder;

    public LiveHostWidget(BaseActivity activity) {
        super(activity);
    }

    public LiveHostWidget(BaseActivity activity, Object... objects) {
        super(activity, objects);
    }

    /**
     * Detaches the texture view and the root view and drops the render thread reference. It sends
     * no shutdown message itself.
     */
    private void release() {
        removeTextureView();
        removeFromParent();
        renderThread = null;
    }

    public void setFrontCamera(boolean isFrontCamera) {
        if (renderThread != null) {
            renderThread.getRenderHandler().sendFacing(isFrontCamera ? 1 : 0);
            // The field changes only when a thread exists, so a toggle made without a surface
            // leaves the facing as it was.
            cameraFacing = isFrontCamera ? 1 : 0;
        } else {
            Log.d(TAG, "Ignoring surfaceChanged");
        }
    }

    public boolean isFrontCamera() {
        return cameraFacing == 1;
    }

    public void startEncoding() {
        if (renderThread != null) {
            // A new encoder is created on every call, including the call made from
            // onSurfaceTextureAvailable.
            encoder = new SurfaceVideoEncoder();
            renderThread.setEncoder(encoder, 1);
            ((SurfaceVideoEncoder)encoder).setOutputPath(null);
            ((SurfaceVideoEncoder)encoder).setRecording(true);
            encoding = true;
        }

    }

    public void removeFromParent() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void stopEncoding() {
        if (renderThread != null) {
            if (encoder instanceof SurfaceVideoEncoder) {
                ((SurfaceVideoEncoder) encoder).setRecording(false);
                encoding = false;
            }
        }
    }

    /**
     * Any earlier children of the root FrameLayout are removed, including a previous TextureView.
     * The camera starts only once the new view's surface becomes available.
     */
    public void addTextureView() {
        textureView = new TextureView(activity);
        textureView.setSurfaceTextureListener(this);
        ((FrameLayout) view).removeAllViews();
        ((FrameLayout) view).addView(textureView);
    }

    public void removeTextureView() {
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
            // The field is cleared only when the view had a parent, so a texture view that was
            // never attached stays referenced.
            textureView = null;
        }
    }

    public void toggleFrontCamera() {
        setFrontCamera(!isFrontCamera());
    }

    @Override
    public void onDestroyView() {
        release();
    }

    //-------------------TextureView.SurfaceTextureListener Start-------------------
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        renderThread = new CameraRenderThread(activity, cameraFacing == 1);
        renderThread.start();
        // Waits for the render thread to be ready before its handler is used.
        renderThread.waitReady();
        if (renderThread != null) {
            renderThread.getRenderHandler().sendStart(surfaceTexture, true, width, height);
        }
        // encoding is still set after a surface teardown, because stopEncoding in
        // onSurfaceTextureDestroyed runs after renderThread has been cleared. A new surface
        // therefore resumes recording with a fresh encoder.
        if (encoding){
            startEncoding();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        if (renderThread != null) {
            renderThread.getRenderHandler().sendSurfaceChanged(0, width, height);
        } else {
            Log.d(TAG, "Ignoring surfaceChanged");
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if (renderThread != null) {
            renderThread.getRenderHandler().sendSurfaceDestroyed();
        }
        if (renderThread == null) {
            return false;
        }
        // join follows the shutdown message, so this callback returns only after the render thread
        // has ended. An interrupt is rethrown as an unchecked exception.
        renderThread.getRenderHandler().sendShutdown();
        try {
            renderThread.join();
        } catch (InterruptedException ie) {
            throw new RuntimeException("join was interrupted", ie);
        }
        renderThread = null;
        if (encoding){
            stopEncoding();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }
    //-------------------TextureView.SurfaceTextureListener End--------------------

    @Override
    protected void beforeCreateView() {
        // A Boolean in args[0] picks the camera. A missing or non-Boolean argument selects the
        // front camera.
        if (args != null && args.length > 0 && args[0] instanceof Boolean) {
            cameraFacing = (boolean) args[0] ? 1 : 0;
        } else {
            cameraFacing = 1;
        }
    }

    @Override
    protected View createView() {
        return new FrameLayout(activity);
    }

}
