/*
 * Loads an image into an ImageView and brings each new drawable in with a TransitionDrawable fade
 * from whatever the view already shows. Callers set options through the chained setters and then
 * call start(). start() shows the placeholder, then either hands url to the image loader or, with
 * localFirst, decodes a local file or preloads into that path. Loader results reach the listener
 * as a File, Drawable or Bitmap. Bitmap files are decoded on a pool thread and posted back to the
 * main handler. Only a weak reference to the view is held, so each step checks that the view still
 * exists.
 */
package com.solrino.basemodule.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import app.appinit.NetworkStatus;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.glide.encrypt.ImageEncryptor;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.common.utils.ImageUtil;

import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ImageTransitionAnimUtil {
    private static String TAG = "ImageTransitionAnimUtil";

    /**
     * Weak, so a pending load or background decode does not keep the view alive; it stays null
     * until setImageView is called, and start() does nothing in that case.
     */
    private WeakReference<ImageView> imageViewRef;
    private String url;
    private int placeholderResId;
    private int errorResId;
    private int width;
    private int height;
    private String fallbackUrl;
    /**
     * When true, start() requires fallbackUrl and uses it as a local file or save path instead of
     * displaying url directly.
     */
    private boolean localFirst;
    /**
     * Fade length in milliseconds; 0 or less installs the new TransitionDrawable without starting
     * it, so its first layer stays on screen.
     */
    private int duration = 600;


    private boolean crossFade = true;
    /**
     * Its only effect in start() is turning off WebP in the load options.
     */
    private boolean skipCache = false;

    public static ImageTransitionAnimUtil newInstance() {
        return new ImageTransitionAnimUtil();
    }

    private ImageTransitionAnimUtil() {
    }

    public void start() {
        if (imageViewRef == null || imageViewRef.get() == null) {
            return;
        }

        // The placeholder is applied before the url check, so an empty url still leaves the
        // placeholder showing.
        if (placeholderResId > 0) {
            Drawable placeholder = ResourceUtils.getDrawable(placeholderResId);
            if (placeholder != null) {
                transitionTo(placeholder);
            }
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // With localFirst there is nothing to load without fallbackUrl, so only the placeholder
        // remains.
        if (localFirst && TextUtils.isEmpty(fallbackUrl)) {
            return;
        }

        // Error ids of 0 or less are passed to the options as -1.
        int errorResIdDefault = errorResId <= 0 ? -1 : errorResId;
        ImageLoadOptions options = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(errorResIdDefault)
                .setDefaultBlur()
                .setListener(new ImageLoadListener() {
                    // On failure the error drawable is also faded in through transitionTo before
                    // the default listener result is returned.
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        AppLogger.common(TAG, "onLoadFailed Exception：" + (e == null ? "" : e.getMessage()));

                        if (errorResId > 0) {
                            Drawable placeholder = ResourceUtils.getDrawable(errorResId);
                            if (placeholder != null) {
                                transitionTo(placeholder);
                            }
                        }
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        if (resource != null) {

                            // A File result is routed by DensityUtils.isGifUrl applied to url, not
                            // by the file's contents.
                            if (resource instanceof File) {
                                File resourceFile = (File) resource;
                                if (DensityUtils.isGifUrl(url)) {
                                    onGifFileReady(resourceFile);
                                } else {
                                    onBitmapFileReady(resourceFile);
                                }
                            } else if (resource instanceof Drawable) {
                                transitionTo((Drawable) resource);
                            } else if (resource instanceof Bitmap) {
                                // A null Resources argument means this drawable uses the default
                                // density, unlike the file path in onBitmapFileReady, which passes
                                // the view's resources.
                                Drawable transitionDrawable = new android.graphics.drawable.BitmapDrawable(null, (Bitmap) resource);
                                transitionTo(transitionDrawable);
                            }
                        }
                        return true;
                    }
                })
                .setForceStaticImage(DeviceUtils.isMemoryLow());
        // A resize size needs both sides. If either width or height is 0 or negative, no resize size is
        // set.
        if (width > 0 && height > 0) {
            options.setResizeSizePx(width, height);
        }

        if (skipCache) {
            options.disableWebp();
        }
        // With localFirst the loader never displays into the view itself; loadFromPathOrUrl either
        // decodes the existing file directly or preloads url so that the listener above handles
        // the result.
        if (localFirst) {
            loadFromPathOrUrl(fallbackUrl, options);
        } else {
            UxinImageLoader.getInstance().displayWithOptions(imageViewRef.get(), url, options);
        }
    }

    /**
     * Decodes a plain or encrypted image file into a BitmapDrawable on a pool task and posts the
     * fade to the main handler; an IOException is only logged, and the current drawable stays in
     * place.
     */
    private void onBitmapFileReady(final File resourceFile) {
        // 解码耗时较多，避免占用主线程
        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                InputStream fileStream = null;
                try {
                    if (ImageEncryptor.isEncrypted(resourceFile)) {
                        fileStream = ImageEncryptor.decryptStream(new FileInputStream(resourceFile));
                    } else {
                        fileStream = new FileInputStream(resourceFile);
                    }

                    bitmap = BitmapFactory.decodeStream(fileStream);
                    // The view is checked again after decoding, because it may have been collected
                    // while the task waited or ran.
                    ImageView imageView = imageViewRef.get();
                    if (imageView == null) {
                        return;
                    }
                    final Drawable transitionDrawable = new android.graphics.drawable.BitmapDrawable(
                            imageView.getResources(),
                            bitmap);
                    NetworkStatus.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            transitionTo(transitionDrawable);
                        }
                    });
                } catch (IOException e) {
                    AppLogger.common(TAG, "BitmapDrawable create failed Exception: " + e.getMessage());
                } finally {
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }, 100);
    }

    /**
     * Builds a GifDrawable, decrypting the file into memory first when it is encrypted, and fades
     * it in on the calling thread with no thread hop; an IOException is only logged.
     */
    private void onGifFileReady(File resourceFile) {
        try {
            GifDrawable gifDrawable;
            // 根据是否加密选择读取方式
            if (ImageEncryptor.isEncrypted(resourceFile)) {
                byte[] decryptedBytes = ImageEncryptor.decryptToBytes(resourceFile);
                gifDrawable = new GifDrawable(decryptedBytes);
            } else {
                gifDrawable = new GifDrawable(resourceFile);
            }

            gifDrawable.setLoopCount(0xFFFA);
            transitionTo(gifDrawable);
        } catch (IOException e) {
            AppLogger.common(TAG, "onResourceReady gifDrawable create failed Exception: " + e.getMessage());
        }
    }

    /**
     * Reached only with localFirst: a file that already exists at pathOrUrl is decoded directly,
     * split by ImageUtil.isGif; otherwise url is preloaded with pathOrUrl as the save path, and
     * start()'s listener receives the result.
     */
    private void loadFromPathOrUrl(String pathOrUrl, ImageLoadOptions options) {
        boolean isLocalFile = FileUtils.isFileExist(pathOrUrl);
        if (isLocalFile) {
            if (ImageUtil.isGif(pathOrUrl)) {
                onGifFileReady(new File(pathOrUrl));
            } else {
                onBitmapFileReady(new File(pathOrUrl));
            }
            return;
        }

        ImageView target = imageViewRef.get();
        if (target == null) {
            return;
        }

        options.setSavePath(pathOrUrl);
        UxinImageLoader.getInstance().preload(target.getContext(), url, options);

    }

    /**
     * Puts the view's current image and newDrawable into a two-layer TransitionDrawable and fades
     * from the first layer to the second.
     */
    private void transitionTo(Drawable newDrawable) {
        if (imageViewRef == null) {
            return;
        }

        ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return;
        }

        Drawable oldDrawable = imageView.getDrawable();
        // When an earlier call left a transition in the view, its second, visible layer becomes
        // the new first layer, so repeated calls chain transitions instead of nesting them; a GIF
        // in the dropped first layer is recycled.
        if (oldDrawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) oldDrawable;
            if (transitionDrawable.getNumberOfLayers() >= 2) {
                Drawable firstDrawable = transitionDrawable.getDrawable(0);
                if (firstDrawable instanceof GifDrawable) {
                    ((GifDrawable) firstDrawable).recycle();
                }
                oldDrawable = transitionDrawable.getDrawable(1);
                if (oldDrawable == null) {
                    oldDrawable = null;
                }
            } else {
                oldDrawable = null;
            }
        }
        // With no current image, a transparent ColorDrawable fills the first layer so the
        // transition always has two layers.
        if (oldDrawable == null) {
            oldDrawable = new ColorDrawable(0);
        }

        TransitionDrawable finalTransitionDrawable = new TransitionDrawable(new Drawable[]{oldDrawable, newDrawable});
        // When crossFade is false, the first layer stays fully drawn while the second fades in
        // over it.
        finalTransitionDrawable.setCrossFadeEnabled(crossFade);
        imageView.setImageDrawable(finalTransitionDrawable);
        if (duration > 0) {
            finalTransitionDrawable.startTransition(duration);
        }
    }

    public ImageTransitionAnimUtil setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ImageTransitionAnimUtil setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
        return this;
    }

    public ImageTransitionAnimUtil setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
        return this;
    }

    public ImageTransitionAnimUtil setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
        return this;
    }

    public ImageTransitionAnimUtil setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Only a weak reference is stored, so the caller must keep the view referenced elsewhere.
     */
    public ImageTransitionAnimUtil setImageView(ImageView imageView) {
        this.imageViewRef = new WeakReference<>(imageView);
        return this;
    }

    public ImageTransitionAnimUtil setWidth(int width) {
        this.width = width;
        return this;
    }

    public ImageTransitionAnimUtil setLocalFirst(boolean localFirst) {
        this.localFirst = localFirst;
        return this;
    }

    /**
     * A value of 0 or less means no error drawable is faded in when loading fails.
     */
    public ImageTransitionAnimUtil setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * A value of 0 or less skips the placeholder step in start().
     */
    public ImageTransitionAnimUtil setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageTransitionAnimUtil setUrl(String url) {
        this.url = url;
        return this;
    }
}
