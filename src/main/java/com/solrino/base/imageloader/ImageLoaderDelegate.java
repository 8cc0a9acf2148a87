/*
 * Declares the backend that UxinImageLoader forwards every call to: setup with an Application or
 * an OkHttpClient, memory and request control, prefetch and preload, and showing resource, local
 * or network images in an ImageView, with or without ImageLoadOptions.
 */
package com.solrino.base.imageloader;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.largeimage.LargeImageView;
import com.solrino.base.network.CallFactory;

import okhttp3.OkHttpClient;

/**
 * 图片加载委托接口
 */
public interface ImageLoaderDelegate {

    void initPipeline(Application application);
    void clearMemory(Context context);
    void setDebugMode(boolean enable);
    /**
     * UxinImageLoader passes its memoryCacheSizePercent value here unchanged.
     */
    void setMemoryCacheSize(Application application, int memoryCacheSizeRate);

    /**
     * Takes a Fresco image-pipeline listener, not a Glide one.
     */
    void setImagePipelineListener(com.facebook.imagepipeline.listener.RequestListener requestListener);

    void prefetchUrl(Context context, String url, ImageLoadOptions options);

    void pauseRequests(Context context);

    void resumeRequests(Context context);

    /**
     * UxinImageLoader calls this only after a delegate has been set.
     */
    void setPauseWhenScrolling(boolean pause);

    void preload(Context context, String url, ImageLoadOptions options);

    /**
     * UxinImageLoader.loadWithCallback passes a save path as this third argument.
     */
    void loadWithCallback(Context context, String url, String optionKey,
                          final ImageLoadListener transformation);

    /**
     * 资源图片显示
     */
    void displayResource(ImageView view, int resId);

    /**
     * 本地图片显示
     */
    void displayLocal(ImageView view, String uri);

    /**
     * 网络图片显示
     */
    void displayUrl(ImageView view, String uri);

    /**
     * 带参数的网络图片显示
     */
    void displayUrlWithOptions(ImageView view, String uri, ImageLoadOptions options);

    /**
     * 带参数的网络图片显示
     */
    void displayWithSize(ImageView view, String uri, int defaultRes, int width, int height);

    /**
     * 带参数的网络图片显示
     */
    void displayWithOptions(ImageView view, String uri, ImageLoadOptions options);

    /**
     * bitmap显示
     */
    void displayAsBitmap(ImageView view, String uri, ImageLoadOptions options);

    /**
     * 大图加载
     */
    void displayLargeImage(LargeImageView largeImageView, String uri, String options);

    /**
     * 显示占位图
     */
    void showPlaceholder(ImageView view, int defaultRes);

    /**
     * UxinImageLoader.init reaches this with a null client, so an implementation must accept a
     * null client.
     */
    void initWithClient(Application app, OkHttpClient client, CallFactory callFactory);
}
