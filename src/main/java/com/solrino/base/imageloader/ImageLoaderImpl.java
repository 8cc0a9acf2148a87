/*
 * Loads images for the app through two libraries, Glide and Fresco, behind ImageLoaderDelegate.
 * View loads first check that the view's activity is still alive; then loadImage routes by image
 * type and options. GIF-type URLs go to ImageLoadTask, which downloads the file with Glide and
 * decodes it with GifDrawable. Type-3 URLs, and most others when WebP loading is enabled, go to
 * displayAsBitmap, which drives a Fresco DraweeHolder kept in the view's tag; the rest become
 * Glide requests built by buildRequest. Prefetch and download calls use the same two libraries,
 * and downloads saved to a path are copied or decrypted on the thread pool, with the listener
 * posted back through mainHandler. Setup goes through initWithClient, which stores the shared HTTP
 * client before initFresco and initGlide; setPauseWhenScrolling and setImagePipelineListener only
 * take effect if called before it.
 */
package com.solrino.base.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.largeimage.LargeImageView;

import com.solrino.base.R;
import com.solrino.base.imageloader.fresco.FrescoEncryptedFileUri;
import com.solrino.base.imageloader.fresco.FrescoNetworkFetcherFactory;
import com.solrino.base.imageloader.glide.encrypt.ImageEncryptor;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.CallFactory;
import com.solrino.base.network.CallFactoryWrapper;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.base.utils.toast.ToastUtils;
import app.log.AppLogger;
import app.appinit.NetworkStatus;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import app.image3.FileImageSource;
import com.facebook.imagepipeline.listener.BaseRequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.apache.log4j.Logger;

import pl.droidsonroids.gif.GifDrawable;

/**
 * One instance serves every call. Its settings fields are written by setDebugMode,
 * setPauseWhenScrolling and setImagePipelineListener, and are read when requests are built or when
 * Fresco is initialized.
 */
public class ImageLoaderImpl implements ImageLoaderDelegate {

    final int maxSize;

    final int timeoutMillis;
    public static final String TAG = "i";

    /**
     * Carries results from thread-pool tasks in preload and saveDecryptedFile back to the main
     * looper, so caller listeners run on the UI thread; every such post goes through postSafely.
     */
    private final LeakSafeHandler mainHandler = new LeakSafeHandler(Looper.getMainLooper());
    private static final Logger LOGGER = Logger.getLogger(ImageLoaderImpl.class);

    /**
     * Fresco request listener stored by setImagePipelineListener. It is read only in initFresco,
     * and only when usePipelineConfig is true, so both values must be set before initWithClient
     * for it to be installed.
     */
    private com.facebook.imagepipeline.listener.RequestListener pipelineConfig;

    /**
     * 测试模式下,加载失败打印所有失败信息
     */
    private boolean loadFailureLogging = false;
    /**
     * Written by setPauseWhenScrolling. It only gates whether initFresco installs pipelineConfig
     * as a global Fresco request listener.
     */
    private boolean usePipelineConfig = false;

    private List<String> pendingUrls = new ArrayList<>();
    private List<String> failedUrls = new ArrayList<>();

    private long lastUpdateTime = 0;


    /**
     * Sets only the two final fields. Neither image library is set up here; that happens in
     * initWithClient.
     */
    public ImageLoaderImpl() {
        maxSize = 40;
        timeoutMillis = 5_000;
    }

    /**
     * Builds and installs the global Fresco pipeline from a disk cache config, a memory-trim hook,
     * the OkHttp client held by ImageHttpClient, an optional network fetcher and an optional
     * request listener. It reads the shared client, so initWithClient calls it only after storing
     * that client.
     */
    public void initFresco(Application context, CallFactory factory) {
        MemoryTrimmableRegistry registry = NoOpMemoryTrimmableRegistry.getInstance();
        // When called back, the hook clears all Fresco memory caches if the trim type's suggested
        // ratio equals that of one of the three listed types; any other ratio leaves the caches
        // alone. Types are matched by ratio value, so another type with one of these ratios also
        // triggers the clear.
        registry.registerMemoryTrimmable(trimType -> {
            double value = trimType.getSuggestedTrimRatio();
            if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == value
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == value
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == value) {
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            }
        });

        // The main disk cache is capped at 524,288,000 bytes, which is 500 * 1024 * 1024, the same
        // size initGlide gives Glide's disk cache.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setMaxCacheSize(524_288_000L)
                .build();


        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);

        // Prefers the client stored through initWithClient; when none was stored, the default
        // client from ImageHttpClient is used.
        ImageHttpClient shareClient = ImageHttpClient.INSTANCE;
        OkHttpClient client = shareClient.getClient();
        if (null == client) {
            client = shareClient.getDefaultClient();
        }

        // With a CallFactory, Fresco's network fetches go through a wrapper around it and the
        // client chosen above. Without one, Fresco keeps its own network fetcher, and the chosen
        // client is not handed to Fresco here.
        if (null != factory) {
            CallFactoryWrapper callFactory = new CallFactoryWrapper(factory, client);
            FrescoNetworkFetcherFactory fetcherFactory = new FrescoNetworkFetcherFactory(callFactory);
            builder.setNetworkFetcher(fetcherFactory);
        }

        // The listener is added only when setPauseWhenScrolling(true) and setImagePipelineListener
        // both ran before this method. A later call to either does not change the config built
        // here.
        if (usePipelineConfig) {
            if (pipelineConfig != null) {
                builder.setRequestListeners(Collections.singleton(pipelineConfig));
            }
        }
        // Fresco 2.5.0 has no custom fetch-sequence hook for the encrypted producers, and no
        // decoder for the app's encrypted files is written: a FrescoEncryptedFileUri load fails.
        ImagePipelineConfig config = builder
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryTrimmableRegistry(registry)
                .build();

        // Fresco.initialize sets the global pipeline that Fresco.getImagePipeline and
        // Fresco.newDraweeControllerBuilder return in the rest of this class, so it must run
        // before any Fresco load. The downsampling enabled above lets Fresco decode large images
        // near the ResizeOptions that displayAsBitmap sets.
        Fresco.initialize(context, config);
    }

    /**
     * Clears the in-memory caches of both libraries; disk caches stay. A context whose activity is
     * finishing or destroyed is ignored. Glide requires clearMemory to run on the main thread, so
     * callers must be on it.
     */
    @Override
    public void clearMemory(Context context) {
        if (!isContextAlive(context)) {
            return;
        }
        Fresco.getImagePipeline().clearMemoryCaches();
        Glide.get(context).clearMemory();
    }

    /**
     * The width and height become the options' resize size in dp. Local paths go to ImageLoadTask,
     * which downloads the file and decodes it as a GIF. Other URLs go through loadImage's routing.
     * defaultRes is the placeholder on both paths.
     */
    @Override
    public void displayWithSize(ImageView view, String url, int defaultRes, int width, int height) {
        ImageLoadOptions options = ImageLoadOptions.create();
        options.setResizeSizeDp(width, height);
        if (DensityUtils.isLocalPath(url)) {
            ImageLoadTask imageLoadTask = new ImageLoadTask(view, url, defaultRes, options);
            imageLoadTask.load();
        } else {
            this.loadImage(view, url, defaultRes, options);
        }
    }

    /**
     * Only releases memory: Glide reacts as to a low-memory signal, and Fresco clears its memory
     * caches. Nothing is initialized here.
     */
    @Override
    public void initPipeline(Application context) {
        Glide.with(context).onLowMemory();
        ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
    }

    /**
     * The flag makes loadImage and preloadImage add extra failure listeners, but only to requests
     * built after this call.
     */
    @Override
    public void setDebugMode(boolean debug) {
        this.loadFailureLogging = debug;
    }

    /**
     * Plays a raw GIF resource as a looping placeholder. If the resource can't be read as a GIF,
     * the IOException is printed and the view keeps whatever it showed.
     */
    @Override
    public void showPlaceholder(ImageView view, int resId) {
        if (!isViewAlive(view)) {
            return;
        }
        try {
            GifDrawable gif = new GifDrawable(view.getResources(), resId);
            gif.setLoopCount(65530);
            view.setImageDrawable(gif);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses new work in both libraries, and resumeRequests is the counterpart. Glide pauses only
     * the requests of this context's RequestManager, while the Fresco pause applies to the whole
     * pipeline.
     */
    @Override
    public void pauseRequests(Context context) {
        if (!isContextAlive(context)) {
            return;
        }
        // The pause is issued only while the pipeline runs; resumeRequests undoes it.
        if (!Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().pause();
        }
        Glide.with(context).pauseRequests();
    }

    /**
     * Undoes pauseRequests. Fresco is resumed only when it is paused, so calling this without an
     * earlier pause leaves Fresco untouched.
     */
    @Override
    public void resumeRequests(Context context) {
        if (!isContextAlive(context)) {
            return;
        }
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * Routed through loadImage with no default resource (-1), so any placeholder or error image
     * comes only from the options.
     */
    @Override
    public void displayWithOptions(ImageView view, String uri, ImageLoadOptions options) {
        loadImage(view, uri, -1, options);
    }

    /**
     * 简单加载图片
     *
     * @param view ImageView
     * @param url  图片路径，支持网络以及本地路径
     */
    @Override
    public void displayUrl(ImageView view, String url) {
        // Null options mean no listener, so displayUrlWithOptions loads straight into the view.
        this.displayUrlWithOptions(view, url, null);
    }

    /**
     * Glide display path for a URL; WebP URLs are handed to Fresco through displayAsBitmap
     * instead. Without a listener, the request targets the view directly. With a listener, the
     * image goes to an empty CustomTarget, and the listener code below puts it on the view itself:
     * first the view is set, then the caller's listener is told.
     */
    @Override
    @SuppressLint("CheckResult")
    public void displayUrlWithOptions(ImageView view, String url, ImageLoadOptions options) {
        if (!isViewAlive(view)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (DensityUtils.isWebpUrl(url)) {
            displayAsBitmap(view, url, options);
            return;
        }

        Context context = view.getContext();
        RequestManager requestManager = Glide.with(context);

        RequestOptions fallback = new RequestOptions();
        // A local path is also opened as a File for the GIF-decoding request below.
        boolean localImage = DensityUtils.isLocalPath(url);
        File localFile = localImage ? new File(url) : null;

        // false marks this as a display rather than a preload, so asBitmap options get a Bitmap
        // request, not the File request used for preloading.
        RequestBuilder builder = buildRequest(url, fallback, requestManager, options, false);

        if (options != null) {
            ImageLoadListener loadListener = options.getListener();

            if (loadListener != null) {
                // For a local file, a second, download-only request on the same file feeds
                // loadGifDrawable, so local images are shown as GIF drawables. The main builder is
                // still run below into an empty target.
                if (localImage) {
                    RequestBuilder build = Glide.with(view.getContext()).downloadOnly().load(localFile);
                    // Both callbacks return true once they have handled the result, so Glide does
                    // not go on to call the empty SimpleTarget.
                    build.listener(new RequestListener<File>() {
                        final long startTime = System.currentTimeMillis();
                        boolean active = true;

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            if (startTime == 0) {
                                return false;
                            }
                            this.active = false;
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            loadGifDrawable(view, resource, url, options, model, dataSource, startTime, this.active);
                            loadListener.onResourceReady(resource);
                            this.active = false;
                            return true;
                        }
                    }).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                        }
                    });
                } else {
                    // For remote images the target below ignores results, so this listener is what
                    // shows the image. setImageObject handles a Drawable, Bitmap or File. If
                    // showing throws, the error is logged and the caller's listener is not told of
                    // the resource.
                    builder.addListener(new RequestListener<Object>() {


                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            // Returning false lets Glide go on to the target's own failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                setImageObject(view, resource);
                                loadListener.onResourceReady(resource);
                            } catch (Exception e) {
                                AppLogger.imageLoadTime("UxinImage", "preload drawable：" + e.toString());
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                }
                // The empty target still starts and holds the request; the listeners above do the
                // showing.
                builder.into(new CustomTarget() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

                    }
                });
            } else {
                // With options but no listener, Glide loads straight into the view and takes its
                // size from the view.
                builder.into(view);
            }
        } else {
            builder.into(view);
        }
    }

    /**
     * Loads a drawable resource without using Glide's memory cache. Ids of 0 or less leave the
     * view unchanged.
     */
    @Override
    public void displayResource(ImageView imageView, int drawableRes) {
        if (!isViewAlive(imageView)) {
            return;
        }
        if (drawableRes > 0) {
            RequestBuilder build = Glide.with(imageView.getContext()).load(drawableRes).apply(new RequestOptions().skipMemoryCache(true));
            build.into(imageView);
        }
    }

    @Override
    public void displayLocal(ImageView view, String url) {
        // Local images go through Fresco with default options, so an empty path clears the view.
        displayAsBitmap(view, url, null);
    }

    /**
     * 显示Bitmap
     *
     * @param mImageView
     * @param url
     */
    @Override
    public void displayAsBitmap(ImageView mImageView, String url, ImageLoadOptions options) {
        // Shows an image through Fresco in a plain ImageView. A DraweeHolder is built, or reused
        // from the view's R.id.fresco_drawee tag, and is given a hierarchy and a controller for
        // the request; its top-level drawable is then set on the view. An empty URL falls back to
        // setFallbackImage with no explicit placeholder.
        if (!isViewAlive(mImageView)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setFallbackImage(mImageView, 0, options);
            return;
        }

        // Placeholder and failure images are center-cropped; the scale type of the loaded image
        // follows the view's through applyScaleType.
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(mImageView.getContext().getResources())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        // 设置ScaleType
        applyScaleType(mImageView, builder);

        // Null options are replaced by a local default so the cache key, fade and listener lookups
        // below need no null checks.
        if (null == options) {
            options = ImageLoadOptions.create();
        }

        // The cache key serves both as the controller's caller context and as the URI Fresco
        // fetches, so the options can rewrite the URL before loading.
        String cacheKey = options.getCacheKey(url);

        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(cacheKey)
                .setControllerListener(new FrescoFinalImageListener(mImageView, options));

        // Under low memory, images are decoded as static images, so animated formats show no
        // animation.
        ImageDecodeOptions config = ImageDecodeOptions.newBuilder()
                .setForceStaticImage(DeviceUtils.isMemoryLow())
                .build();
        // The key is parsed as it is; parseUri's mapping of encrypted files is applied only in
        // fetchFrescoBitmap.
        ImageRequestBuilder parse = ImageRequestBuilder.newBuilderWithSource(Uri.parse(cacheKey)).setImageDecodeOptions(config);

        // The placeholder option holds a drawable resource id. loadImage stores defaultRes
        // through setPlaceholderAndErrorDrawable, and setFallbackImage passes it to setImageResource.
        int placeholderResId = options.getPlaceholderRes();
        if (0 < placeholderResId) {
            // A resource id that fails to apply is logged, and the hierarchy keeps no placeholder.
            try {
                builder.setPlaceholderImage(placeholderResId);
                builder.setFailureImage(placeholderResId);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.common(TAG, "setPlaceholderImage error msg = " + e.getMessage());
            }
        }

        // A duration of 0 is applied too; only negative values skip it.
        if (options.getFadeDuration() >= 0) {
            builder.setFadeDuration(options.getFadeDuration());
        }
        ImageUrlBuilder urlBuilder = options.getUrlBuilder();
        // The resize is applied only when both sides are positive. With downsampling enabled in
        // initFresco, Fresco then decodes near that size.
        if (null != urlBuilder && urlBuilder.getResizeWidth() > 0 && urlBuilder.getResizeHeight() > 0) {
            parse.setResizeOptions(new ResizeOptions(urlBuilder.getResizeWidth(), urlBuilder.getResizeHeight()));
        }
        GenericDraweeHierarchy hierarchy = builder.build();

        final ImageLoadOptions listenerOptions = options;
        // Each caller callback is posted to the main handler, so it runs on the main thread
        // whatever thread Fresco calls these methods from.
        parse.setRequestListener(new BaseRequestListener() {

            @Override
            public void onRequestSuccess(final ImageRequest request, String p2, boolean p3) {
                // Success passes null to the listener: the caller learns that the load finished
                // but gets no image object.
                super.onRequestSuccess(request, p2, p3);
                final ImageLoadListener loadListener = listenerOptions.getListener();
                if (null != loadListener) {
                    NetworkStatus.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onResourceReady(null);
                        }
                    });
                }
            }

            @Override
            public void onRequestStart(final ImageRequest p1, Object p2, String p3, boolean p4) {
                super.onRequestStart(p1, p2, p3, p4);
            }

            @Override
            public void onRequestFailure(final ImageRequest p1, String p2, final Throwable throwable, boolean p4) {
                super.onRequestFailure(p1, p2, throwable, p4);
                throwable.printStackTrace();
                final ImageLoadListener loadListener = listenerOptions.getListener();
                if (null != loadListener) {
                    NetworkStatus.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onLoadFailed(new Exception(throwable.getMessage()));
                        }
                    });
                }
                // Failures are also reported, with the cache key used as both the URL and the
                // model and with zero sizes.
                ImageLoadReporter.reportFailure(cacheKey, mImageView.getContext(), new Exception(throwable.getMessage()), cacheKey, 0, 0, true);

            }

            @Override
            public void onRequestCancellation(String p1) {
                // A cancellation reaches the listener as a failure, and it is logged only when a
                // listener exists.
                super.onRequestCancellation(p1);
                final ImageLoadListener loadListener = listenerOptions.getListener();
                if (null != loadListener) {

                    NetworkStatus.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onLoadFailed(new Exception("loadWebP onRequestCancellation"));
                        }
                    });
                    AppLogger.common(TAG, "loadWebP onRequestCancellation");
                }
            }
        });

        // The request is set on the builder before the holder is chosen, so either build path
        // below uses it.
        controller.setImageRequest(parse.build());
        DraweeHolder imageView;
        try {
            // 复用 tag 中保存的 DraweeHolder
            imageView = (DraweeHolder) mImageView.getTag(R.id.fresco_drawee);
        } catch (Exception e) {
            e.printStackTrace();
            imageView = null;
        }
        com.facebook.drawee.controller.AbstractDraweeController controllerNew;
        // A view seen for the first time gets a new holder. A view that has one keeps it, gets the
        // new hierarchy, and passes the old controller so the builder can reuse it instead of
        // creating another.
        if (imageView == null) {
            imageView = DraweeHolder.create(hierarchy, mImageView.getContext());
            controllerNew = controller.build();
        } else {
            imageView.setHierarchy(hierarchy);
            controllerNew = ((PipelineDraweeControllerBuilder) controller
                    .setOldController(imageView.getController())).build();
        }
        imageView.setController(controllerNew);

        // Storing the holder under this key lets the next call on the same view reuse it. This key
        // is separate from the plain tag that ImageLoadTask uses.
        mImageView.setTag(R.id.fresco_drawee, imageView);
        mImageView.setImageDrawable(imageView.getTopLevelDrawable());
        // Attached whether or not the view is in a window yet (a list row is bound before): the drawable's
        // visibility, which the view sets as it shows, hides or leaves its window, then attaches the controller.
        imageView.onAttach();
    }

    /**
     * Maps the ImageView's scale type to Fresco's. CENTER_CROP and unmatched types such as MATRIX
     * set nothing, so the hierarchy builder keeps its own default scale type.
     */
    private void applyScaleType(ImageView mImageView, GenericDraweeHierarchyBuilder builder) {
        if (!isViewAlive(mImageView)) {
            return;
        }
        ImageView.ScaleType scaleType = mImageView.getScaleType();
        if (scaleType == null) {
            return;
        }
        switch (scaleType) {
            case CENTER:
                builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                break;
            case CENTER_CROP:
                break;
            case CENTER_INSIDE:
                builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                break;
            case FIT_CENTER:
                builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                break;
            case FIT_START:
                builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                break;
            case FIT_END:
                builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                break;
            case FIT_XY:
                builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the URI unchanged, except for a file: URI naming an existing file that
     * ImageEncryptor marks as encrypted, which becomes a FrescoEncryptedFileUri. URIs with no
     * scheme, such as plain paths, and all other schemes pass through unchanged.
     */
    private Uri parseUri(String url) {
        Uri parse = Uri.parse(url);
        if (parse == null) {
            return Uri.EMPTY;
        }

        String scheme = parse.getScheme();
        if (scheme == null) {
            return parse;
        } else if (!"file".equalsIgnoreCase(scheme)) {
            return parse;
        }

        String path = parse.getPath();
        if (TextUtils.isEmpty(path)) {
            return parse;
        }

        File file = new File(path);
        if (file.exists() && file.isFile() && ImageEncryptor.isEncrypted(file)) {
            parse = FrescoEncryptedFileUri.fromFile(file);
        }
        return parse;
    }

    /**
     * Only stores the listener; initFresco installs it. So this call, together with
     * setPauseWhenScrolling(true), must come before initWithClient.
     */
    @Override
    public void setImagePipelineListener(com.facebook.imagepipeline.listener.RequestListener listener) {
        pipelineConfig = listener;
    }

    /**
     * Download-and-save. The output path and listener are bundled into options and handed to
     * preload, so the listener hears of success only after the download has been copied to output.
     */
    @Override
    public void loadWithCallback(@Nullable Context context, String url, String output, ImageLoadListener listener) {
        if (context == null) {
            return;
        }
        ImageLoadOptions options = ImageLoadOptions.create()
                .setSavePath(output)
                .setListener(listener);
        preload(context, url, options);
    }

    @Nullable
    private Object resolveGlideModel(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            String path = null;
            if (url.startsWith("/")) {
                path = url;
            } else if (url.startsWith("file://")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    path = uri.getPath();
                }
            }
            if (TextUtils.isEmpty(path)) {
                return url;
            }

            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return url;
            }

            if (!ImageEncryptor.isEncrypted(file)) {
                return url;
            }

            // The whole file is decrypted into memory on the thread that is building the request.
            return ImageEncryptor.decryptToBytes(file);
        } catch (Exception e) {
            AppLogger.common(TAG, "resolveGlideLoadModel err = " + e);
        }

        return url;
    }

    /**
     * Turns ImageLoadOptions into a Glide request. requestOptions is changed in place, which is
     * why the results of its setters are ignored, and is then applied to the builder. With null
     * options, only the URL and the given requestOptions are used. The preload flag picks the File
     * request for asBitmap options.
     */
    @SuppressLint("CheckResult")
    private RequestBuilder buildRequest(String url, RequestOptions requestOptions, RequestManager requestManager,
                                        ImageLoadOptions options, boolean preload) {
        RequestBuilder builder;
        if (options != null) {
            String cacheKey = options.getCacheKey(url);
            if (options.isOriginalSize()) {
                // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so this asks for the
                // source size. A later override call replaces an earlier one, so an override size
                // set below wins over both the original-size and raw-resource settings.
                requestOptions.override(Integer.MIN_VALUE);
            }
            // These flags are set only when true, so a false option leaves Glide's default rather
            // than forcing the flag off.
            if (options.isSkipMemoryCache()) {
                requestOptions.skipMemoryCache(options.isSkipMemoryCache());
            }
            if (options.getPlaceholderRes() > 0) {
                requestOptions.placeholder(options.getPlaceholderRes());
            }
            if (options.getErrorRes() > 0) {
                requestOptions.error(options.getErrorRes());
            }
            if (options.isOnlyRetrieveFromCache()) {
                requestOptions.onlyRetrieveFromCache(options.isOnlyRetrieveFromCache());
            }
            if (options.isRgb565()) {
                requestOptions.format(DecodeFormat.PREFER_RGB_565);
            }
            if (options.isRawResource()) {
                requestOptions.override(Target.SIZE_ORIGINAL);
            }
            // Both resize sides must be non-zero, and getUrlBuilder must return a builder whenever
            // isOverrideSize is true.
            if (options.isOverrideSize() && options.getUrlBuilder().getResizeWidth() != 0
                    && options.getUrlBuilder().getResizeHeight() != 0) {
                requestOptions.override(options.getUrlBuilder().getResizeWidth(), options.getUrlBuilder().getResizeHeight());
            }
            // Bitmap-result requests deliver Bitmap, as the listeners attached in loadImage and
            // preloadImage show. asBitmap requests deliver Bitmap when shown in a view and File
            // when preloaded, where preloadImage listens to them as File.
            if (options.isBitmapResult()) {
                builder = requestManager.asBitmap().load(resolveGlideModel(cacheKey)).apply(requestOptions);
            } else if (options.isAsBitmap() && preload) {
                builder = requestManager.asFile().load(resolveGlideModel(cacheKey)).apply(requestOptions);
            } else if (options.isAsBitmap()) {
                builder = requestManager.asBitmap().load(resolveGlideModel(cacheKey)).apply(requestOptions);
            } else {
                builder = requestManager.load(resolveGlideModel(cacheKey)).apply(requestOptions);
            }
            // The cross-fade applies only to plain drawable requests, not bitmap-result or
            // asBitmap ones.
            if (options.getFadeDuration() > 0 && !options.isBitmapResult() && !options.isAsBitmap()) {
                builder.transition(DrawableTransitionOptions.withCrossFade(options.getFadeDuration()));
            }
        } else {
            builder = requestManager.load(resolveGlideModel(url)).apply(requestOptions);
        }
        return builder;
    }

    /**
     * One-shot GIF loader. It downloads the image file with Glide, decodes it with GifDrawable in
     * loadGifDrawable, and protects a reused view by comparing the key it requested with the
     * view's String tag. The view is held weakly, so a pending download does not keep it alive.
     */
    private static class ImageLoadTask {
        private String url;
        /**
         * url keeps the caller's URL for loadGifDrawable and ImageLoadUtil. resolvedUrl starts
         * equal to it and becomes the cache key in load; that key is what gets downloaded and put
         * in the tag.
         */
        private String resolvedUrl;
        private ImageLoadListener callback;
        private int placeholderRes;
        private WeakReference<ImageView> viewRef;
        private ImageLoadOptions options;

        public ImageLoadTask(ImageView view, String url, int placeholderResId, ImageLoadOptions options) {
            this.url = url;
            this.resolvedUrl = this.url;

            // An explicit placeholder wins over the one stored in the options.
            if (placeholderResId > 0) {
                this.placeholderRes = placeholderResId;
            } else if (options != null && options.getPlaceholderRes() > 0) {
                this.placeholderRes = options.getPlaceholderRes();
            }
            this.options = options;
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * Meant to run once per task: it overwrites resolvedUrl with the cache key, so a second
         * call would apply getCacheKey to that key again.
         */
        public void load() {
            ImageView targetView = viewRef.get();
            if (!isViewAlive(targetView)) {
                return;
            }

            // An empty URL shows the fallback image and starts no request.
            if (TextUtils.isEmpty(resolvedUrl)) {
                setFallbackImage(targetView, placeholderRes, options);
                return;
            }

            if (null != options) {
                resolvedUrl = options.getCacheKey(resolvedUrl);
            }

            // The plain tag is updated when a placeholder exists, or when the view already carries
            // a String tag. onResourceReady compares against whatever String tag the view carries
            // at that moment.
            if (placeholderRes > 0) {
                Object viewTag = targetView.getTag();
                if (null == viewTag || !viewTag.equals(resolvedUrl)) {
                    targetView.setTag(resolvedUrl);
                    // 需要加载新图片，设置等待图片
                    targetView.setImageResource(placeholderRes);
                }
            } else if (targetView.getTag() instanceof String) {
                targetView.setTag(resolvedUrl);
            }

            final String requestKey = resolvedUrl;
            if (options != null) {
                callback = options.getListener();
            }

            // Glide.with(view) ties the request to the view's lifecycle, and downloadOnly yields
            // the cached source File instead of a decoded image.
            RequestBuilder builder = Glide.with(targetView)
                    .downloadOnly()
                    .load(resolvedUrl);

            // Both callbacks return true once they have handled the result, so the empty
            // SimpleTarget below is not called.
            builder.listener(new RequestListener<File>() {
                final long startTime = System.currentTimeMillis();
                boolean active = true;

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    // 当前设置ImageView等待加载的url和异步回调时判断是否一致，如果不一致就忽略加载结果
                    // 解决在ImageView复用时快速连续setImageUrl时由于任务无序完成导致显示结果不一致问题
                    ImageView view = viewRef.get();
                    if (isViewAlive(view)) {
                        // Preload tasks skip the showing step but still notify the callback below.
                        if (null == options || !options.isPreload()) {
                            Object tag = view.getTag();
                            // A view without a String tag has nothing to compare against, so every
                            // result is shown on it.
                            if (tag instanceof String) {
                                if (TextUtils.equals(requestKey, (String) tag)) {
                                    loadGifDrawable(view, resource, url, options, model, dataSource, startTime, this.active);
                                }
                            } else {
                                loadGifDrawable(view, resource, url, options, model, dataSource, startTime, this.active);
                            }
                            // Runs for every non-preload result on a live view, after the tag
                            // check, whether or not the image was shown.
                            ImageLoadUtil.onImageLoaded(dataSource, url, view, options);
                        }
                    }
                    // Exceptions from the caller's callback are logged here so they do not
                    // propagate into Glide.
                    try {
                        if (callback != null) {
                            callback.onResourceReady(resource);
                        }
                    } catch (Exception e) {
                        AppLogger.imageLoadTime("UxinImage", e.toString());
                        e.printStackTrace();
                    }

                    this.active = false;
                    return true;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    Log.i(TAG, "onLoadFailed: " + e + resolvedUrl + "\n" + (e != null ? e.getCauses() : "null") + "\n" + (e != null ? e.getMessage() : "nmull"));
                    ImageView view = viewRef.get();
                    if (placeholderRes > 0) {
                        isViewAlive(view);
                    }
                    // The callback gets a generic exception, not Glide's failure cause.
                    if (callback != null) {
                        callback.onLoadFailed(new Exception("load gif failed"));
                    }
                    if (startTime == 0) {
                        return false;
                    }
                    // With the view gone, false is returned and Glide goes on to the target's
                    // failure method, which SimpleTarget leaves empty.
                    if (view == null) {
                        return false;
                    }
                    this.active = false;
                    return true;
                }
            }).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                }
            });
        }


    }

    /**
     * Glide cache warm-up for prefetchUrl. The request is built with preload=true and run into an
     * empty target, so the result only lands in Glide's caches and, if one is set, the listener.
     * Nothing is shown.
     */
    @SuppressLint("CheckResult")
    private void preloadImage(@Nullable final Context context, String url, @Nullable final ImageLoadOptions options) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager requestManager = Glide.with(context);

        RequestOptions fallback = new RequestOptions();

        RequestBuilder builder = buildRequest(url, fallback, requestManager, options, true);

        if (options != null) {

            ImageLoadListener loadListener = options.getListener();

            if (loadListener != null) {
                // The listener type follows the builder type chosen in buildRequest: Bitmap for
                // bitmap result, File for asBitmap, Drawable otherwise.
                if (options.isBitmapResult()) {
                    builder.addListener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                loadListener.onResourceReady(resource);
                            } catch (Exception e) {
                                AppLogger.imageLoadTime("UxinImage", "preload bitmap：" + e.toString());
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                } else if (options.isAsBitmap()) {
                    builder.addListener(new RequestListener<File>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                loadListener.onResourceReady(resource);
                            } catch (Exception e) {
                                AppLogger.imageLoadTime("UxinImage Exception File ", e.toString());
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                } else {
                    builder.addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                loadListener.onResourceReady(resource);
                            } catch (Exception e) {
                                AppLogger.imageLoadTime("UxinImage", "preload drawable：" + e.toString());
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                }
            } else if (loadFailureLogging) {
                builder.addListener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }
        }
        // The empty target starts the request, and its callbacks drop the result after the
        // listeners above have seen it.
        builder.into(new CustomTarget() {
            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            }
        });
    }

    /**
     * 下载图片文件，成功后复制到 options 指定的路径
     *
     * @param context
     * @param url
     */
    @Override
    @SuppressLint("CheckResult")
    public void preload(@Nullable Context context, String url, @Nullable ImageLoadOptions options) {
        // A null context, or one whose activity is finishing or destroyed, starts nothing, and the
        // listener is not called.
        if (context == null) {
            return;
        }

        if (!isContextAlive(context)) {
            return;
        }

        // Only the disk cache strategy comes from the options here; size, placeholder and other
        // options do not apply to this download.
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        // options may be null on this path; the cache strategy is applied only when one is set.
        if (options != null && options.getCacheStrategy() != null) {
            requestOptions.diskCacheStrategy(options.getCacheStrategy());
        }
        // Both callbacks return true, so the empty CustomTarget never receives the file; all
        // delivery happens inside this listener.
        Glide.with(context).downloadOnly().load(url).apply(requestOptions).listener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (options != null) {
                    // With no save path, the file is only cached: nothing is
                    // copied and the caller gets no callback.
                    if (TextUtils.isEmpty(options.getSavePath())) {
                        return true;
                    }
                    // Saves that need decryption go through saveDecryptedFile, which reports
                    // success or failure itself.
                    if (options.isNeedDecrypt()) {
                        saveDecryptedFile(options.getSavePath(), resource, options);
                        return true;
                    }
                    // The copy runs on the thread pool. The listener is called on the main thread
                    // once copyFile returns, and it gets Glide's cached file, not the copy at the
                    // save path.
                    ThreadPoolManager.getInstance().postTask(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.copyFile(resource.getAbsolutePath(), options.getSavePath());
                            if (mainHandler != null) {
                                mainHandler.postSafely(() -> notifyCallback(options, resource));
                            }
                        }

                        private void notifyCallback(ImageLoadOptions options, File file) {
                            if (options.getListener() != null) {
                                options.getListener().onResourceReady(file);
                            }
                        }
                    });
                }
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Failures reach the listener with Glide's exception, which can be null.
                if (options != null && options.getListener() != null) {
                    options.getListener().onLoadFailed(e);
                }
                return true;
            }
        }).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Fresco prefetch for prefetchUrl. It fetches and decodes the image, then hands the listener a
     * copy as a Bitmap or a Drawable, depending on isBitmapResult. Without a listener, the fetch
     * still runs and only fills Fresco's caches. Results are delivered on the UI thread through
     * UiThreadImmediateExecutorService.
     */
    private void fetchFrescoBitmap(@Nullable final Context context, String url, @Nullable ImageLoadOptions options) {
        // Without options the defaults are used, so a prefetch routed here with null options
        // still fetches.
        if (null == context || TextUtils.isEmpty(url)) {
            return;
        }
        if (null == options) {
            options = ImageLoadOptions.create();
        }
        url = options.getCacheKey(url);
        // parseUri turns an encrypted local file into its special URI before the request is built.
        ImageRequest imageRequest = ImageRequest.fromUri(parseUri(url));
        com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource
                = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        final ImageLoadOptions finalOptions = options;
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The failure cause is wrapped in a new Exception for the listener.
                if (finalOptions.getListener() != null) {
                    finalOptions.getListener().onLoadFailed(new Exception(dataSource.getFailureCause()));
                }
            }

            @Override
            protected void onNewResultImpl(com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (null == dataSource) {
                    return;
                }
                // Results that are not final, such as intermediate progressive scans, are skipped;
                // only the finished result is used.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> closeableReference = dataSource.getResult();
                if (null == closeableReference) {
                    return;
                }
                try {
                    Bitmap bitmap;
                    Drawable drawable;
                    CloseableImage image = closeableReference.get();
                    // Static images are copied because the CloseableReference is closed in
                    // finally, after which the pipeline may reuse the underlying bitmap; the
                    // listener owns the copy. The copy is mutable and keeps the source's config.
                    if (image instanceof com.facebook.imagepipeline.image.CloseableStaticBitmap) {
                        com.facebook.imagepipeline.image.CloseableStaticBitmap staticBitmap = (com.facebook.imagepipeline.image.CloseableStaticBitmap) image;
                        if (finalOptions.getListener() != null) {
                            bitmap = staticBitmap.getUnderlyingBitmap();
                            Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), true);
                            if (finalOptions.isBitmapResult()) {
                                finalOptions.getListener().onResourceReady(copyBitmap);
                            } else {
                                drawable = new BitmapDrawable(context.getResources(), copyBitmap);
                                finalOptions.getListener().onResourceReady(drawable);
                            }
                        }
                    } else if (image instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
                        // Animated images become a drawable from Fresco's animated drawable
                        // factory; with isBitmapResult, it is drawn once into a bitmap of its
                        // intrinsic size. With no factory, or with an image type other than these
                        // two, the listener gets nothing.
                        if (finalOptions.getListener() != null) {
                            DrawableFactory drawableFactory = Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(context);
                            if (drawableFactory != null) {
                                drawable = drawableFactory.createDrawable(image);
                                if (finalOptions.isBitmapResult()) {
                                    bitmap = drawableToBitmap(drawable);
                                    finalOptions.getListener().onResourceReady(bitmap);
                                } else {
                                    finalOptions.getListener().onResourceReady(drawable);
                                }

                            }
                        }
                    }
                } finally {
                    // The reference is released on every path, even when a listener throws.
                    CloseableReference.closeSafely(closeableReference);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Renders the drawable at its intrinsic size. Opaque drawables use RGB_565, two bytes per
     * pixel against four for ARGB_8888, since they need no alpha. Bitmap.createBitmap rejects a
     * width or height of zero or less, so the drawable needs a positive intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only sets usePipelineConfig, which initFresco reads when deciding whether to install
     * pipelineConfig, so it matters only when called before initWithClient.
     */
    @Override
    public void setPauseWhenScrolling(boolean pauseWhenScrolling) {
        this.usePipelineConfig = pauseWhenScrolling;
    }

    /**
     * Warms caches without a view. Remote URLs go to Fresco when WebP loading is enabled and the
     * options don't ask for asBitmap. Local paths, asBitmap requests and disabled WebP go to
     * Glide. A null or dead context starts nothing.
     */
    @Override
    @SuppressLint("CheckResult")
    public void prefetchUrl(Context context, String url, @Nullable ImageLoadOptions options) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean canAccess = isContextAlive(context);
        if (canAccess) {
            if (UxinImageLoader.getInstance().isWebpEnabled() && !DensityUtils.isLocalPath(url) && (null == options || !options.isAsBitmap())) {
                fetchFrescoBitmap(context, url, options);
            } else {
                this.preloadImage(context, url, options);
            }
        }
    }

    /**
     * Central routing for view loads that carry a default resource. Options are created when null,
     * so later steps need no null checks. On the Fresco paths the caller's options object is
     * written to, through setPlaceholderAndErrorDrawable and disableAutoPlay, so reusing that
     * object carries those settings into later loads.
     */
    @SuppressLint("CheckResult")
    private void loadImage(ImageView view, String url, int defaultRes, ImageLoadOptions options) {
        if (null == options) {
            options = ImageLoadOptions.create();
        }

        if (!isViewAlive(view)) {
            return;
        }
        // An empty URL shows defaultRes or the options' fallback image and starts no request.
        if (TextUtils.isEmpty(url)) {
            setFallbackImage(view, defaultRes, options);
            return;
        }

        // Type 2 goes to ImageLoadTask only without circle, blur or rounded corners; with any of
        // these it falls through to Glide. Type 3 always uses Fresco, and other types use Fresco
        // only when WebP is supported and not disabled for the request.
        int type = DensityUtils.getImageType(url);
        if (type == 2
                && options.getUrlBuilder().getCircleRadius() <= 0
                && options.getUrlBuilder().getBlurRadius() <= 0
                && options.getUrlBuilder().getRoundedCornerRadius() <= 0) {
            AppLogger.imageInfo(TAG, "load gift url : " + url + " isOpenLowRAMCheck:" + options.isForceStaticImage());
            ImageLoadTask imageLoadTask = new ImageLoadTask(view, url, defaultRes, options);
            imageLoadTask.load();
        } else if (type == 3) {
            // A forced static image turns off the animation start in FrescoFinalImageListener for
            // type 3 loads.
            if (options.isForceStaticImage()) {
                options.disableAutoPlay();
            }
            if (defaultRes > 0) {
                options.setPlaceholderAndErrorDrawable(defaultRes);
            }
            this.displayAsBitmap(view, url, options);
        } else if (UxinImageLoader.getInstance().isWebpEnabled() && type != 2 && !options.isWebpDisabled()) {
            if (defaultRes > 0) {
                options.setPlaceholderAndErrorDrawable(defaultRes);
            }
            this.displayAsBitmap(view, url, options);
        } else {
            // Glide path; with(view) ties the request to the view's lifecycle.
            RequestManager requestManager = Glide.with(view);

            RequestOptions fallback = new RequestOptions();

            // These values may be replaced in buildRequest by positive placeholder or error options.
            if (defaultRes > 0) {
                fallback.placeholder(defaultRes);
                fallback.error(defaultRes);
            }

            RequestBuilder builder = buildRequest(url, fallback, requestManager, options, false);
            final ImageLoadListener loadListener = options.getListener();
            if (loadListener != null) {
                // Bitmap-result and asBitmap requests both deliver a Bitmap here, because
                // buildRequest is called with preload=false.
                if (options.isBitmapResult() || options.isAsBitmap()) {
                    builder.addListener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            // Failures are reported to ImageLoadReporter as well as to the
                            // listener, whatever the debug setting.
                            ImageLoadReporter.reportFailure(url, view.getContext(), e, model, 0, 0, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                loadListener.onResourceReady(resource);
                            } catch (Exception e) {
                                AppLogger.imageLoadTime("UxinImage Exception Bitmap ", e.toString());
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                } else {
                    builder.addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            loadListener.onLoadFailed(e);
                            ImageLoadReporter.reportFailure(url, view.getContext(), e, model, 0, 0, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            try {
                                loadListener.onResourceReady(resource);
                            } catch (Exception e) {
                                AppLogger.imageLoadTime("UxinImage Exception Drawable ", e.toString());
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                }
            }

            // Preload options only warm the cache: the result goes to an empty target and the view
            // is not touched, though the listeners still run.
            if (options.isPreload()) {
                builder.into(new CustomTarget() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    }
                });
            } else if (loadFailureLogging) {
                // In debug mode every failure is reported, even when the caller set no listener.
                builder.addListener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        ImageLoadReporter.reportFailure(url, view.getContext(), e, model, 0, 0, true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(view);
            } else {
                builder.into(view);
            }
        }

    }

    /**
     * Order of choice: explicit placeholder, then the placeholder option, then the error option,
     * otherwise the image is cleared. A bad resource id is logged instead of thrown.
     */
    private static void setFallbackImage(ImageView imageView, int placeholderRes, ImageLoadOptions options) {
        try {
            if (placeholderRes > 0) {
                imageView.setImageResource(placeholderRes);
            } else if (options != null) {
                if (options.getPlaceholderRes() > 0) {
                    imageView.setImageResource(options.getPlaceholderRes());
                } else if (options.getErrorRes() > 0) {
                    imageView.setImageResource(options.getErrorRes());
                } else {
                    imageView.setImageDrawable(null);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        } catch (Exception e) {
            AppLogger.common(TAG, "msg = " + e);
        }
    }

    /**
     * 主要为加载gif图片。
     *
     * @param view 图片控件
     * @param file 图片文件，加密文件会先解密
     */
    public static void loadGifDrawable(ImageView view, File file, String url, ImageLoadOptions options, Object model, DataSource dataSource, long startTime, boolean active) {
        // Encrypted files are decrypted fully into memory and decoded from bytes; other files are
        // decoded straight from disk. Any decode error is printed and leaves the view showing what
        // it had.
        try {
            GifDrawable gifDrawable;
            if (ImageEncryptor.isEncrypted(file)) {
                byte[] data = ImageEncryptor.decryptToBytes(file);
                gifDrawable = new GifDrawable(data);
            } else {
                gifDrawable = new GifDrawable(file);
            }

            // A forced static image shows the first frame instead of the animated drawable.
            if (null != options && options.isForceStaticImage()) {
                Bitmap bitmap = gifDrawable.seekToFrameAndGet(0);
                view.setImageBitmap(bitmap);
                AppLogger.encrypt(TAG, "loadGifDrawable success: isOpenLowRAMCheck");
            } else {
                gifDrawable.setLoopCount(65530);
                if (options != null) {
                    float speed = options.getGifSpeed();
                    // The speed is applied only when positive.
                    if (speed > 0) {
                        gifDrawable.setSpeed(speed);
                    }
                }
                view.setImageDrawable(gifDrawable);
                AppLogger.encrypt(TAG, "loadGifDrawable success: frames=" + gifDrawable.getNumberOfFrames());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decoding as loadGifDrawable but without options: always animated, at the default speed.
     */
    public static void loadGif(ImageView view, File file) {
        try {
            GifDrawable gifDrawable;
            if (ImageEncryptor.isEncrypted(file)) {
                byte[] data = ImageEncryptor.decryptToBytes(file);
                gifDrawable = new GifDrawable(data);
            } else {
                gifDrawable = new GifDrawable(file);
            }
            gifDrawable.setLoopCount(65530);
            view.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示设置了ImageObject的Image
     *
     * @param imageView
     * @param object
     */
    public static void setImageObject(ImageView imageView, Object object) {
        // Shows a Glide result of unknown type. A File is taken to be a GIF and decoded by
        // loadGif; null or any other type leaves the view unchanged.
        if (imageView == null) {
            return;
        }
        if (object instanceof Drawable) {
            imageView.setImageDrawable((Drawable) object);
        } else if (object instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) object);
        } else if (object instanceof File) {
            loadGif(imageView, (File) object);
        }
    }

    /**
     * Entry point for setup. The client and call factory are stored first because initFresco reads
     * the client from ImageHttpClient, and Glide is set up last. setPauseWhenScrolling and
     * setImagePipelineListener must be called before this to affect Fresco.
     */
    @Override
    public void initWithClient(Application app, OkHttpClient client, CallFactory factory) {
        ImageHttpClient shareClient = ImageHttpClient.INSTANCE;
        shareClient.setClient(client);
        shareClient.setSharedListener(factory);
        initFresco(app, factory);
        initGlide(app);
    }

    /**
     * Shows a large image from localPath when that file exists; otherwise it downloads url into
     * the app's image directory and shows the saved file. The file name is the last path segment
     * with any query removed. For "/dir/a.jpg?w=1", the last "/" is at index 4 and "?" at index
     * 10, so the name is substring(5, 10) = "a.jpg". Without "?", lastIndexOf returns -1, which is
     * below the slash index, so everything after the last "/" is used.
     */
    @Override
    public void displayLargeImage(LargeImageView imageView, String url, String localPath) {
        if (!isViewAlive(imageView)) {
            return;
        }
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            imageView.setImage(new FileImageSource(localPath));
            return;
        }
        int slashIndex = url.lastIndexOf("/");
        int queryIndex = url.lastIndexOf("?");
        String fileName;
        if (queryIndex < slashIndex) {
            fileName = url.substring(slashIndex + 1);
        } else {
            fileName = url.substring(slashIndex + 1, queryIndex);
        }
        String savePath = StoragePathsKt.getChildDirPath("image") + File.separator + fileName;
        // The listener runs after preload has copied the download to savePath, so the view reads
        // the saved file rather than Glide's cache file.
        loadWithCallback(imageView.getContext(), url, savePath, new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                if (isViewAlive(imageView)) {
                    // A failed download shows a toast only while the view's context is still
                    // alive.
                    String message = imageView.getContext().getResources().getString(R.string.pic_load_failed);
                    ToastUtils.showToast(imageView.getContext(), message, 0);
                }
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource) {
                if (isViewAlive(imageView)) {
                    imageView.setImage(new FileImageSource(savePath));
                }
                return true;
            }
        });
    }

    /**
     * Gives Glide a disk cache of 500 * 1024 * 1024 bytes in the app's internal cache directory.
     * Glide.init installs this configuration for the Glide singleton, so it should run before
     * loads that are meant to use this cache.
     */
    @SuppressLint("VisibleForTests")
    private void initGlide(Context context) {
        InternalCacheDiskCacheFactory factory = new InternalCacheDiskCacheFactory(context, 500 * 1024 * 1024);
        GlideBuilder builder = new GlideBuilder();

        builder.setDiskCache(factory);

        Glide.init(context, builder);
    }

    /**
     * Controller listener for displayAsBitmap. When Fresco sets the final image, it starts any
     * animation unless autoplay is disabled, passes the image size to a SimpleImageLoadListener,
     * and fits the view's layout params to the image's aspect ratio. The view is held weakly, so a
     * pending request doesn't keep it alive.
     */
    private class FrescoFinalImageListener extends BaseControllerListener<ImageInfo> {
        private WeakReference<ImageView> viewRef;
        private ImageLoadOptions options;

        public FrescoFinalImageListener(ImageView imageView, ImageLoadOptions options) {
            this.options = options;
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public void onFinalImageSet(String id, final ImageInfo imageInfo,
                      Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            // Animated results start automatically unless disableAutoPlay was called.
            if ((null == options || !options.isAutoPlayDisabled()) && anim != null) {
                anim.start();
            }

            ImageView imageView = this.viewRef.get();
            if (null == imageView) {
                return;
            }
            // Layout changes happen only with options and existing layout params; setLayoutParams
            // then requests a new layout.
            android.view.ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (options != null) {
                ImageLoadListener loadListener = options.getListener();
                if (loadListener instanceof SimpleImageLoadListener) {
                    UxinImageInfo info = new UxinImageInfo(imageInfo.getWidth(), imageInfo.getHeight());

                    ((SimpleImageLoadListener) loadListener).onImageInfo(info);
                }
                if (layoutParams != null) {

                    int requestHeight = imageInfo.getHeight();
                    int requestWidth = imageInfo.getWidth();

                    if (options.isOriginalSize()) {
                        ImageUrlBuilder imageUrl = options.getUrlBuilder();

                        if (imageUrl != null) {
                            int height = imageUrl.getResizeHeight();
                            int width = imageUrl.getResizeWidth();
                            if (height > 0 && requestHeight != 0) {
                                // Original-size requests size the view from the resize box while
                                // keeping the image's aspect ratio. With resize height 200 and a
                                // 400x300 image, width = 200 * 400 / 300 = 266, since integer
                                // division truncates. The zero checks stop a division by zero.
                                layoutParams.width = height * requestWidth / requestHeight;
                            } else if (width > 0 && requestWidth != 0) {
                                // Otherwise the resize width fixes the height: with a resize width
                                // of 300 and a 400x300 image, height = 300 * 300 / 400 = 225.
                                layoutParams.height = width * requestHeight / requestWidth;
                            } else if (width == 0 && height == 0 && requestWidth != 0 && requestHeight != 0) {
                                // With no resize box at all, the view takes the image's own pixel
                                // size.
                                layoutParams.width = requestWidth;
                                layoutParams.height = requestHeight;
                            }
                        }
                    } else {
                        // Without original size, only a WRAP_CONTENT side is derived, from the
                        // fixed other side. With a height of 300 and a 600x400 image, width = 300
                        // * 600 / 400 = 450. When both sides are fixed, or both are WRAP_CONTENT,
                        // the params stay as they were.
                        int width = layoutParams.width;
                        int height = layoutParams.height;
                        if (width == ViewGroup.LayoutParams.WRAP_CONTENT && height > 0 && requestHeight != 0) {
                            layoutParams.width = height * requestWidth / requestHeight;
                        } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT && width > 0 && requestWidth != 0) {
                            layoutParams.height = width * requestHeight / requestWidth;
                        }
                    }

                    imageView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Every trim level is forwarded to Glide; Fresco's memory caches are cleared only for levels
     * of 60 and above.
     */
    @Override
    public void setMemoryCacheSize(Application application, int level) {
        Glide.with(application).onTrimMemory(level);
        if (level >= 60) {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }
    }

    /**
     * A view counts as alive when it is non-null and its context passes isContextAlive.
     */
    private static boolean isViewAlive(View view) {
        if (null == view) {
            return false;
        }
        return isContextAlive(view.getContext());
    }

    /**
     * False for null, or for an activity that is finishing or destroyed. Only one ContextWrapper
     * level is unwrapped, so an activity nested deeper, or an Application or Service context,
     * counts as alive.
     */
    private static boolean isContextAlive(Context context) {
        if (null == context) {
            return false;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                activity = (Activity) baseContext;
            }
        }
        if (null != activity) {
            if (activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the downloaded file to path on the thread pool. Encrypted files are decrypted through
     * a stream in 8 KiB chunks, and other files are copied as they are. The listener then gets the
     * saved file on the main thread, or the exception on failure. Parent directories are created
     * first, so a save directory that doesn't exist yet works.
     */
    private void saveDecryptedFile(
            final String path, final File file,
            final ImageLoadOptions options) {
        ThreadPoolManager.getInstance().postTask(new Runnable() {

            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File target = new File(path);
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    boolean isEncrypted = ImageEncryptor.isEncrypted(file);
                    if (isEncrypted) {
                        is = ImageEncryptor.decryptStream(new FileInputStream(file));
                        fos = new FileOutputStream(target);
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    } else {
                        FileUtils.copyFile(file.getAbsolutePath(), path);
                    }

                    // The success callback fires here. On failure the error is logged and the
                    // caller's listener is told of the failure.
                    if (mainHandler != null) {
                        mainHandler.postSafely(() -> notifyCallback(options, target));
                    }
                } catch (Exception e) {
                    AppLogger.common(TAG, "download file decrypt error: " + e.getMessage());
                    e.printStackTrace();
                    if (mainHandler != null) {
                        mainHandler.postSafely(() -> {
                            if (options.getListener() != null) {
                                options.getListener().onLoadFailed(e);
                            }
                        });
                    }
                } finally {
                    // Close errors are ignored, so they cannot replace the result that has already
                    // been posted.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            private void notifyCallback(ImageLoadOptions options, File file) {
                if (options.getListener() != null) {
                    options.getListener().onResourceReady(file);
                }
            }
        });
    }
}
