/*
 * A TextureView that serves as the player's IRenderView. Sizing goes through MeasureHelper: video
 * size, sample aspect ratio, aspect mode and rotation are handed to it, and onMeasure applies its
 * result. Surface lifecycle reaches callers through the nested SurfaceTextureHandler, which
 * forwards availability and destruction to one SurfaceStateCallback. The render-callback API of
 * IRenderView is accepted but does nothing, so consumers must use setSurfaceStateChangeListener. A
 * snapshot helper covers the view with its last frame while a callback runs, for swaps without a
 * blank frame.
 */
package com.solrino.room.liveplayservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.log.AppLogger;
import com.solrino.collect.player.IRenderView;
import com.solrino.collect.player.MeasureHelper;

public class LivePlayRenderView extends TextureView implements IRenderView {
    private final static String TAG = "LivePlayRenderView";

    /**
     * Created in init, which every constructor reaches, so it is never null once constructed.
     */
    SurfaceTextureHandler surfaceListener;

    /**
     * Holds the video size and ratio state that onMeasure turns into the measured width and
     * height.
     */
    private MeasureHelper sizeHelper;

    public interface ShotCallback {
        void onShot();
    }

    public interface SurfaceStateCallback {
        void onSurfaceAvailable(SurfaceTexture texture);

        void onSurfaceDestroyed(SurfaceTexture texture);
    }

    public LivePlayRenderView(Context context) {
        this(context, null);
    }

    public LivePlayRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSurfaceStateChangeListener(SurfaceStateCallback listener) {
        // Replaces any earlier callback; only one surface listener is kept at a time.
        if (surfaceListener != null) {
            surfaceListener.setCallback(listener);
        }
    }

    private void init() {
        surfaceListener = new SurfaceTextureHandler();
        // The handler is installed before any surface can exist, so an early surface is still
        // reported once a callback is set.
        setSurfaceTextureListener(surfaceListener);
        sizeHelper = new MeasureHelper(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested specs are ignored in favour of the helper's computed size, so the view can
        // measure smaller than its parent to keep the video ratio.
        sizeHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(sizeHelper.getMeasuredWidth(), sizeHelper.getMeasuredHeight());
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        sizeHelper.setAspectRatio(aspectRatio);
        // A new aspect mode only takes effect after the relayout requested here.
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        sizeHelper.setVideoRotation(degree);
        // The helper is given the angle for measuring, and the view itself is rotated by the same
        // number of degrees.
        setRotation(degree);
    }

    public void setVideoShot2backgroundListener(final ShotCallback shotCallback) {
        // getBitmap copies the current frame; it is null when no frame is available, for example
        // before the surface exists.
        Bitmap bitmap = getBitmap();
        if (null != bitmap) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(bitmap);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            final ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // The snapshot is added to the parent at full size, covering the view while the
                // change happens.
                parent.addView(imageView, params);
            }
            imageView.setImageBitmap(bitmap);
            // The callback and the overlay removal are posted to run after the current message, so
            // the snapshot is attached before shotCallback runs.
            post(new Runnable() {
                @Override
                public void run() {
                    if (shotCallback != null) {
                        shotCallback.onShot();
                    }
                    if (parent != null) {
                        parent.removeView(imageView);
                    }

                }
            });
        } else {
            AppLogger.videoInfo(TAG, "bitmap is null");
            // With no frame, the callback still runs, but right away and without any overlay.
            if (shotCallback != null) {
                shotCallback.onShot();
            }
        }

    }

    @Override
    public void setVideoSampleAspectRatio(int num, int den) {
        // Non-positive values, such as zeros from a player that has not reported its format, are
        // ignored and cause no relayout.
        if (num > 0 && den > 0) {
            sizeHelper.setVideoSampleAspectRatio(num, den);
            requestLayout();
        }
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            sizeHelper.setVideoSize(width, height);
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSurfaceTextureSupported() {
        // Reports no SurfaceTexture support to the player, even though the view is a TextureView.
        return false;
    }

    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {

    }

    @Override
    public void removeRenderCallback(@NonNull RenderCallback callback) {

    }

    /**
     * Bridges TextureView surface events to the one SurfaceStateCallback; with no callback set,
     * events are only logged.
     */
    static final class SurfaceTextureHandler implements SurfaceTextureListener {

        private SurfaceStateCallback callback;

        public void setCallback(SurfaceStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (callback != null) {
                callback.onSurfaceAvailable(surface);
            }
            AppLogger.videoInfo(TAG, "onSurfaceTextureAvailable");
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Size changes are only logged; they are not forwarded to the callback.
            AppLogger.videoInfo(TAG, "surface width:" + width + "height:" + height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The callback learns of destruction before this method returns true to TextureView.
            if (callback != null) {
                callback.onSurfaceDestroyed(surface);
            }
            AppLogger.videoInfo(TAG, "onSurfaceTextureDestroyed");
            // false if the SurfaceTexture should release the texture
            // immediately true if the client will release the texture later

            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }


}
