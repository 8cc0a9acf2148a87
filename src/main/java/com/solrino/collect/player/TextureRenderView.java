/*
 * TextureView that implements IRenderView, sizing itself through a MeasureHelper and reporting its
 * SurfaceTexture to registered render callbacks. A single TextureListener is both the view's
 * SurfaceTextureListener and the ISurfaceTextureHost given to players; it remembers the current
 * texture and size, wraps each event in a SurfaceHolderImpl for every callback, and replays the
 * current state to a callback added late. SurfaceHolderImpl.bindToPlayer either lets the view
 * adopt a texture the player already holds or hands the player this view's texture or a Surface.
 * The releaseOnDestroy flag and the detach flags set in onDetachedFromWindow then decide whether
 * the TextureView or the listener releases a texture.
 */
package com.solrino.collect.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.uxijk.media.player.ISurfaceTextureHost;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TextureRenderView extends TextureView implements IRenderView {

    private static final String TAG = "TextureRenderView";

    /**
     * Computes the measured size from the video size, sample aspect ratio, rotation and aspect
     * mode passed in through the setters.
     */
    private MeasureHelper renderer;

    /**
     * Holds the current texture and callbacks; also used as the texture host when a player keeps
     * its own SurfaceTexture.
     */
    private TextureListener listener;

    public TextureRenderView(Context context) {
        super(context);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        renderer = new MeasureHelper(this);
        listener = new TextureListener(this);
        // Registering the listener here means texture events reach the callbacks from the first
        // time the view gets a texture.
        setSurfaceTextureListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        listener.addCallback(callback);
    }

    @Override
    public boolean isSurfaceTextureSupported() {
        return false;
    }

    @Override
    public void removeRenderCallback(RenderCallback callback) {
        listener.removeCallback(callback);
    }

    public RenderHolder getSurfaceHolder() {
        // Built from the listener's current texture, which is null before the first
        // onSurfaceTextureAvailable.
        return new SurfaceHolderImpl(this, listener.surfaceTexture, listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flags are set on both sides of super so releaseSurfaceTexture can tell whether
        // detaching is under way or finished when a player hands back a texture.
        listener.willDetachFromWindow2();
        super.onDetachedFromWindow();
        listener.didDetachFromWindow2();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TextureRenderView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureRenderView.class.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from MeasureHelper; super.onMeasure is not called.
        renderer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(renderer.getMeasuredWidth(), renderer.getMeasuredHeight());
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        renderer.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        renderer.setVideoRotation(degree);
        // Besides telling the helper, the whole view is rotated by the same angle.
        setRotation(degree);
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // Non-positive values are ignored, e.g. (0, 1) keeps the previous ratio and triggers no
        // layout.
        if (videoSarNum > 0 && videoSarDen > 0) {
            renderer.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    public void setVideoShotListener(ScreenshotListener listener) {
        TextureListener textureListener = this.listener;
        if (null != textureListener) {
            textureListener.setScreenshotListener(listener);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A width or height of zero or below, as before the video is known, leaves the previous
        // size and triggers no layout.
        if (videoWidth > 0 && videoHeight > 0) {
            renderer.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    private static final class SurfaceHolderImpl
            implements RenderHolder {

        private TextureRenderView view;

        private ISurfaceTextureHost host;

        private SurfaceTexture surfaceTexture;

        public SurfaceHolderImpl(@NonNull TextureRenderView view,
                                 @Nullable SurfaceTexture surfaceTexture,
                                 @NonNull ISurfaceTextureHost host) {
            this.view = view;
            this.surfaceTexture = surfaceTexture;
            this.host = host;
        }

        /**
         * For a player that holds its own SurfaceTexture, releaseOnDestroy is switched off so
         * destroying the view does not release a texture the player still uses. If the player
         * already has a texture the view adopts it; otherwise the player gets this holder's
         * texture and the listener as host, which it later calls through releaseSurfaceTexture.
         * Any other player gets a Surface, or null when there is no texture.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void bindToPlayer(IMediaPlayer mp) {
            if (mp == null) {
                return;
            }
            if (mp instanceof ISurfaceTextureHolder) {
                ISurfaceTextureHolder textureHolder = (ISurfaceTextureHolder) mp;
                view.listener.setReleaseOnDestroy(false);
                SurfaceTexture surfaceTexture = textureHolder.getSurfaceTexture();
                if (surfaceTexture != null) {
                    view.setSurfaceTexture(surfaceTexture);
                } else {
                    textureHolder.setSurfaceTexture(this.surfaceTexture);
                    textureHolder.setSurfaceTextureHost(view.listener);
                }
            } else {
                mp.setSurface(getSurface());
            }
        }

        @Nullable
        @Override
        public Surface getSurface() {
            if (surfaceTexture == null) {
                return null;
            }
            // A new Surface wraps the texture on each call; the caller owns it.
            return new Surface(surfaceTexture);
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder2() {
            // Always null, since this view has no SurfaceHolder.
            return null;
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return view;
        }
    }

    private static final class TextureListener
            implements TextureView.SurfaceTextureListener, ISurfaceTextureHost {

        /**
         * Used as a set of callbacks; the concurrent map lets events iterate over it while
         * callbacks are added or removed without a ConcurrentModificationException.
         */
        private Map<RenderCallback, Object> callbacks = new ConcurrentHashMap<>();

        /**
         * Weak, so the listener does not keep the view alive; get() can return null once the view
         * is collected.
         */
        private WeakReference<TextureRenderView> viewRef;

        private SurfaceTexture surfaceTexture;

        private int width, height;

        /**
         * True only after a size-change event since the last available or destroyed event.
         */
        private boolean sizeChanged;

        // whether the TextureView releases the SurfaceTexture when it is destroyed
        private boolean releaseOnDestroy = true;

        private ScreenshotListener screenshotListener;

        // set once the view is about to detach from window
        private boolean willDetach = false;

        // set once the view has detached from window
        private boolean didDetach = false;

        public TextureListener(@NonNull TextureRenderView view) {
            viewRef = new WeakReference<>(view);
        }

        public void willDetachFromWindow2() {
            Log.d(TAG, "willDetachFromWindow()");
            willDetach = true;
        }

        public void didDetachFromWindow2() {
            Log.d(TAG, "didDetachFromWindow()");
            didDetach = true;
        }

        /**
         * Replays the current state to the new callback: onSurfaceChanged with the stored size
         * when a texture exists, then onSurfaceSizeChanged with format 0 if a size change was
         * seen. For example after available then a resize to 1280x720, the callback gets
         * onSurfaceChanged(holder, 1280, 720) and onSurfaceSizeChanged(holder, 0, 1280, 720).
         */
        public void addCallback(@NonNull RenderCallback callback) {
            callbacks.put(callback, callback);
            RenderHolder holder = null;
            if (surfaceTexture != null) {
                holder = new SurfaceHolderImpl(viewRef.get(), surfaceTexture, this);
                callback.onSurfaceChanged(holder, width, height);
            }
            if (sizeChanged) {
                if (holder == null) {
                    holder = new SurfaceHolderImpl(viewRef.get(), surfaceTexture, this);
                }
                callback.onSurfaceSizeChanged(holder, 0, width, height);
            }
        }

        public ScreenshotListener getScreenshotListener() {
            return screenshotListener;
        }

        public void removeCallback(@NonNull RenderCallback callback) {
            callbacks.remove(callback);
        }

        public void setReleaseOnDestroy(boolean releaseOnDestroy) {
            this.releaseOnDestroy = releaseOnDestroy;
        }

        public void setScreenshotListener(ScreenshotListener screenshotListener) {
            this.screenshotListener = screenshotListener;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            sizeChanged = false;
            // The reported width and height are not stored; callbacks see 0 x 0 until
            // onSurfaceTextureSizeChanged supplies a real size.
            this.width = 0;
            this.height = 0;
            SurfaceHolderImpl holder = new SurfaceHolderImpl(viewRef.get(), surfaceTexture, this);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceChanged(holder, 0, 0);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The destroyed texture stays referenced, and the return value tells the TextureView
            // whether to release it: true unless bindToPlayer switched releaseOnDestroy off.
            surfaceTexture = surface;
            sizeChanged = false;
            this.width = 0;
            this.height = 0;
            SurfaceHolderImpl holder = new SurfaceHolderImpl(viewRef.get(), surfaceTexture, this);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceDestroyed(holder);
            }
            Log.d(TAG, "onSurfaceTextureDestroyed: destroy: " + releaseOnDestroy);
            return releaseOnDestroy;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            sizeChanged = true;
            this.width = width;
            this.height = height;
            SurfaceHolderImpl holder = new SurfaceHolderImpl(viewRef.get(), surfaceTexture, this);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceSizeChanged(holder, 0, width, height);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // A frame is captured on every texture update only while the listener asks for one.
            if (screenshotListener == null || !screenshotListener.isScreenshotRequested()) {
                return;
            }
            Bitmap screenshot = viewRef.get().getBitmap();
            screenshotListener.onScreenshot(screenshot);
            AppLogger.common("screenshot",  "onSurfaceTextureUpdated,and got the bitmap");
        }

        /**
         * Called by a player handing back a texture; a null texture is only logged. A texture
         * other than the current one is always released at once. For the current one, when
         * releaseOnDestroy is off: after detaching it is released here, since the TextureView left
         * it alone; before or during detaching the flag is turned back on so the TextureView
         * releases it when destroyed. When the flag is already on, the TextureView is left to
         * release it.
         */
        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
            if (surfaceTexture == null) {
                Log.d(TAG, "releaseSurfaceTexture: null");
            } else if (didDetach) {
                if (surfaceTexture != this.surfaceTexture) {
                    Log.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!releaseOnDestroy) {
                    Log.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release detached SurfaceTexture");
                    surfaceTexture.release();
                } else {
                    Log.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): already released by TextureView");
                }
            } else if (willDetach) {
                if (surfaceTexture != this.surfaceTexture) {
                    Log.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!releaseOnDestroy) {
                    Log.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): re-attach SurfaceTexture to TextureView");
                    setReleaseOnDestroy(true);
                } else {
                    Log.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): will released by TextureView");
                }
            } else {
                if (surfaceTexture != this.surfaceTexture) {
                    Log.d(TAG, "releaseSurfaceTexture: alive: release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!releaseOnDestroy) {
                    Log.d(TAG, "releaseSurfaceTexture: alive: re-attach SurfaceTexture to TextureView");
                    setReleaseOnDestroy(true);
                } else {
                    Log.d(TAG, "releaseSurfaceTexture: alive: will released by TextureView");
                }
            }
        }
    }

    /**
     * check if players need screenshot
     */
    public interface ScreenshotListener {
        /**
         * check if current surface needs screenshot
         *
         * @return true if needs
         */
        boolean isScreenshotRequested();

        /**
         * callback when screenshot succeeded
         *
         * @param bitmap the captured frame
         */
        void onScreenshot(Bitmap bitmap);
    }
}
