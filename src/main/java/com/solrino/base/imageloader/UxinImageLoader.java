package com.solrino.base.imageloader;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.solrino.base.imageloader.glide.encrypt.ImageEncryptor;
import com.solrino.base.network.CallFactory;
import com.solrino.base.utils.DensityUtils;

import okhttp3.OkHttpClient;
import app.helper.NetworkPicSwitchable;

/**
 * 图片加载器单例
 */
public class UxinImageLoader {

    public static final String WEBP_SWITCH_KEY = "key_webp_switch";

    public static final int REQUEST_TAG_ID = 65530;

    /**
     * Starts true and nothing in this class changes it, so isWebpEnabled always returns true.
     */
    private boolean webpEnabled = true;
    /**
     * Null until setDelegate is called. Most public methods return silently while it is null, so
     * calls made before then are dropped.
     */
    private ImageLoaderDelegate delegate;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with class
     * initialisation keeping it thread safe.
     */
    private static class SingletonHolder {
        private static final UxinImageLoader INSTANCE = new UxinImageLoader();

        static UxinImageLoader getInstance() {
            return INSTANCE;
        }
    }

    public static UxinImageLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 设置调试模式
     *
     * @param isDebug 是否调试模式
     */
    public void setDebugMode(boolean isDebug) {
        if (delegate != null) {
            delegate.setDebugMode(isDebug);
        }
    }

    /**
     * 设置 空操作标记
     * @param isNoop 是否空操作
     */
    public void setNoopFlag(boolean isNoop) {
        // no-op
    }

    /**
     * 设置 内存缓存管理
     * @param application
     * @param memoryCacheSizePercent
     */
    public void setMemoryCacheSize(Application application, int memoryCacheSizePercent) {
        if (delegate == null) {
            return;
        }

        delegate.setMemoryCacheSize(application, memoryCacheSizePercent);
    }

    /**
     * 加载预览图
     * @param context
     * @param url
     * @param options
     */
    public void preload(Context context, String url, ImageLoadOptions options) {
        if (delegate == null) {
            return;
        }
        delegate.preload(context, url, options);
    }

    /**
     * 加载图片
     * @param context
     * @param url
     * @param savePath
     * @param listener
     */
    public void loadWithCallback(final Context context, final String url, final String savePath,
                                 final ImageLoadListener listener) {
        if (delegate == null) {
            return;
        }
        delegate.loadWithCallback(context, url, savePath, listener);
    }

    /**
     * 预加载图片
     * @param uri
     */
    public void prefetchUri(String uri) {
        // Empty uris, uris whose getUriType is not 3, and a null pipeline are all skipped. Unlike
        // the other methods, this one does not go through the delegate.
        if (!TextUtils.isEmpty(uri) && DensityUtils.getUriType(uri) == 3) {
            // pipeline
            ImagePipeline pipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
            if (pipeline != null) {
                pipeline.prefetchToBitmapCache(com.facebook.imagepipeline.request.ImageRequest.fromUri(Uri.parse(uri)), null);
                }
            }
    }

    /**
     * 初始化
     * @param application application
     * @param loaderDelegate 图片加载委托
     */
    public void init(Application application, ImageLoaderDelegate loaderDelegate, CallFactory callFactory) {
        // Always passes null as the OkHttpClient.
        initWithClient(application, loaderDelegate, null, callFactory);
    }

    /**
     * 初始化 网络组件
     *
     * @param application   application
     * @param loaderDelegate 图片网络组件
     * @param okHttpClient  网络客户端
     */
    public void initWithClient(Application application, ImageLoaderDelegate loaderDelegate, OkHttpClient okHttpClient, CallFactory callFactory) {
        // There is no null check here, unlike the other methods. A delegate must be passed, or
        // setDelegate must run before init or initWithClient, or this throws NullPointerException.
        if (loaderDelegate != null) {
            this.delegate = loaderDelegate;
        }
        delegate.initWithClient(application, okHttpClient, callFactory);
    }

    public void setDelegate(ImageLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 是否加密开关
     */
    public boolean isEncryptionEnabled() {
        return ImageEncryptor.isEnabled();
    }

    public boolean isWebpEnabled() {
        return webpEnabled;
    }

    /**
     * Private, so getInstance is the only way to get the loader.
     */
    private UxinImageLoader() {
    }

    /**
     * 将图片资源
     *
     * @param view     view
     * @param resourceId resID
     */
    public void showPlaceholder(ImageView view, int resourceId) {
        if (delegate == null) {
            return;
        }
        delegate.showPlaceholder(view, resourceId);
    }

    /**
     * 加载图片
     *
     * @param view     view
     * @param uri      uri
     * @param reqWidth   宽度
     * @param reqHeight  高度
     */
    public void display(ImageView view, String uri, int reqWidth, int reqHeight) {
        // Passes NO_VALUE (-1) as the placeholder id.
        displayWithSize(view, uri, ImageLoadOptions.NO_VALUE, reqWidth, reqHeight);
    }

    /**
     * 加载图片
     *
     * @param view        view
     * @param uri         uri
     * @param reqWidth      宽度
     * @param reqHeight     高度
     * @param placeholderId 占位图
     */
    public void displayWithSize(ImageView view, String uri, int placeholderId,
                                int reqWidth, int reqHeight) {
        if (delegate == null) {
            return;
        }

        // The view is marked only when a delegate exists, and before the delegate call.
        markAsNetworkPic(view);
        delegate.displayWithSize(view, uri, placeholderId, reqWidth, reqHeight);
    }

    /**
     * 加载图片
     *
     * @param view    view
     * @param uri     uri
     * @param options options
     */
    public void displayWithOptions(ImageView view, String uri, ImageLoadOptions options) {
        if (delegate == null) {
            return;
        }

        markAsNetworkPic(view);
        delegate.displayWithOptions(view, uri, options);
    }

    /**
     * 加载图片
     *
     * @param view    view
     * @param uri     uri
     * @param options options
     */
    public void displayWithDefaults(ImageView view, String uri, ImageLoadOptions options) {
        if (delegate == null) {
            return;
        }

        // A null options gets a fresh instance. A non-null one is changed in place by
        // enableCertPin, and the caller's object keeps that setting.
        if (options == null) {
            options = ImageLoadOptions.create();
        }

        options.enableCertPin();
        markAsNetworkPic(view);

        delegate.displayWithOptions(view, uri, options);
    }

    /**
     * 设置 图片资源
     *
     * @param view     view
     * @param resourceId resID
     */
    public void setImageResource(ImageView view, int resourceId) {
        if (delegate == null) {
            return;
        }
        delegate.displayResource(view, resourceId);
    }

    /**
     * 加载 网络图片
     *
     * @param view view
     * @param uri  uri
     */
    public void displayUrl(ImageView view, String uri) {
        if (delegate == null) {
            return;
        }
        // Same as displayUrlWithOptions with null options. Unlike displayWithOptions, the view is
        // not marked.
        delegate.displayUrlWithOptions(view, uri, null);
    }

    /**
     * 加载网络图片
     *
     * @param view    view
     * @param uri     uri
     * @param options options
     */
    public void displayUrlWithOptions(ImageView view, String uri, ImageLoadOptions options) {
        if (delegate == null) {
            return;
        }
        delegate.displayUrlWithOptions(view, uri, options);
    }

    /**
     * 加载本地图片
     *
     * @param view      view
     * @param localResId 资源id
     */
    public void displayLocalResource(ImageView view, int localResId) {
        if (delegate == null) {
            return;
        }

        if (localResId > 0) {
            String resUrl = "res://" + app.appinit.AppResources.getInstance().getContext().getPackageName() + "/" + localResId;
            delegate.displayLocal(view, resUrl);
        }
    }

    /**
     * 加载本地图片
     *
     * @param view      view
     * @param localPath 本地资源
     */
    public void displayPath(ImageView view, String localPath) {
        if (delegate == null) {
            return;
        }

        markAsNetworkPic(view);
        delegate.displayLocal(view, localPath);
    }

    /**
     * 给 传入的imageview打上联网标记
     *
     * @param imageView view
     */
    private void markAsNetworkPic(ImageView imageView) {
        // Views that do not implement NetworkPicSwitchable are left unchanged. The flag is only
        // ever set to true here.
        if (imageView instanceof NetworkPicSwitchable) {
            ((NetworkPicSwitchable) imageView).setNetworkPic(true);
        }
    }

    public void initPipeline(Application application) {
        if (delegate == null) {
            return;
        }
        delegate.initPipeline(application);
    }

    public void clearMemory(Context context) {
        if (delegate == null) {
            return;
        }
        delegate.clearMemory(context);
    }

    public void prefetchUrl(Context context, String url, ImageLoadOptions options) {
        if (delegate == null) {
            return;
        }
        delegate.prefetchUrl(context, url, options);
    }

    public void pauseRequests(Context context) {
        if (delegate == null) {
            return;
        }
        delegate.pauseRequests(context);
    }

    public void resumeRequests(Context context) {
        if (delegate == null) {
            return;
        }
        delegate.resumeRequests(context);
    }

    /**
     * 设置列表滑动过程中是否暂停
     */
    public void setPauseWhenScrolling(boolean pause) {
        // Dropped silently when no delegate is set.
        if (delegate != null) {
            delegate.setPauseWhenScrolling(pause);
        }
    }

    public void setEncryption(boolean isOpen) {
        // Writes a static switch in ImageEncryptor, so it affects every caller;
        // isEncryptionEnabled reads the same switch back.
        ImageEncryptor.setEnabled(isOpen);
    }

    public void setImagePipelineListener(com.facebook.imagepipeline.listener.RequestListener listener) {
        if (delegate != null) {
            delegate.setImagePipelineListener(listener);
        }
    }
}
