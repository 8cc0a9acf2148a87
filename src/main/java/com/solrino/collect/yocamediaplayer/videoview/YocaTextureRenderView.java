package com.solrino.collect.yocamediaplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.player.IRenderView;
import com.solrino.collect.player.TextureRenderView;

import media.listener.BitmapListener;
import media.listener.SurfaceListener;

/**
 * The render layer under the video player: puts a TextureRenderView into surfaceContainer, sizes it
 * from the player's current video size and sample ratio, and hands its surface to the player.
 */
public abstract class YocaTextureRenderView extends FrameLayout implements SurfaceListener {

    protected final String TAG = getClass().getSimpleName();
    @Nullable protected Surface surface;
    @Nullable protected TextureRenderView renderView;
    protected ViewGroup surfaceContainer;
    protected int videoRotation;
    private int aspectRatio = IRenderView.ASPECT_MODE_0;

    private final IRenderView.RenderCallback renderCallback = new IRenderView.RenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.RenderHolder holder, int width, int height) {
            Surface newSurface = holder.getSurface();
            if (newSurface != null && newSurface != surface) {
                onSurfaceCreated(newSurface);
            } else {
                onSurfaceUpdated(newSurface);
            }
        }

        @Override
        public void onSurfaceSizeChanged(@NonNull IRenderView.RenderHolder holder, int format, int w, int h) {
            YocaTextureRenderView.this.onSurfaceChanged(holder.getSurface(), w, h);
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.RenderHolder holder) {
            YocaTextureRenderView.this.onSurfaceDestroyed(surface);
        }
    };

    public YocaTextureRenderView(@NonNull Context context) {
        super(context);
    }

    public YocaTextureRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands a new surface to the player (only when this view is the current player).
     */
    protected abstract void attachSurface(@Nullable Surface s);

    /**
     * Sets the surface the player draws on; null detaches it.
     */
    protected abstract void setDisplay(@Nullable Surface s);

    public abstract int getCurrentVideoWidth();

    public abstract int getCurrentVideoHeight();

    public abstract int getVideoSarNum();

    public abstract int getVideoSarDen();

    /**
     * Adds a fresh render view to surfaceContainer, centred and sized from the player's video.
     */
    protected void addTextureView(Context context) {
        if (surfaceContainer == null) {
            return;
        }
        if (renderView != null) {
            renderView.removeRenderCallback(renderCallback);
        }
        renderView = new TextureRenderView(context) {
            private int measuredVideoWidth;
            private int measuredVideoHeight;

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The sizes go in only when they change, since each one asks for another layout.
                int width = getCurrentVideoWidth();
                int height = getCurrentVideoHeight();
                if (width != measuredVideoWidth || height != measuredVideoHeight) {
                    measuredVideoWidth = width;
                    measuredVideoHeight = height;
                    setVideoSize(width, height);
                    setVideoSampleAspectRatio(getVideoSarNum(), getVideoSarDen());
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        renderView.setAspectRatio(aspectRatio);
        renderView.setVideoRotation(videoRotation);
        renderView.addRenderCallback(renderCallback);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        surfaceContainer.addView(renderView, params);
    }

    /**
     * One of IRenderView's ASPECT_MODE_ values, kept for render views added later.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (renderView != null) {
            renderView.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Hands the current video frame to the listener: the render view's bitmap, or null while no
     * render view is attached or it has no frame yet.
     */
    public void captureBitmap(@NonNull BitmapListener listener) {
        listener.onBitmapReady(renderView != null ? renderView.getBitmap() : null);
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        this.surface = surface;
        setDisplay(surface);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) {
    }

    /**
     * Detaches the player, then lets it release the surface it held.
     */
    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        setDisplay(null);
        attachSurface(surface);
        this.surface = null;
        return true;
    }
}
