/*
 * Loads a URL through Glide as a Bitmap at a given width and height, with no view. The result or
 * failure goes to an optional callback.
 */
package com.solrino.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片二进制载入辅助类
 */
public class BitmapLoader {

    /**
     * 加载图片二进制结果回调
     */
    public interface BitmapLoadCallback {

        void onLoaded(Bitmap resource);

        void onError(Exception e);
    }

    public static void loadBitmap(Context context, String url, int width, int height,
                                  BitmapLoadCallback loadCallback) {
        // submit(width, height) starts the request with no view target, so the listener is the
        // only place the result arrives. A null callback makes both listener methods do nothing.
        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Bitmap> target, boolean isFirstResource) {
                if (loadCallback != null) {
                    // The GlideException may be null here, so onError can receive null.
                    loadCallback.onError(e);
                }
                // Returning false leaves the failure to Glide's normal handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                                           Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (loadCallback != null) {
                    loadCallback.onLoaded(resource);
                }
                // Returning false lets Glide still deliver the bitmap to the submit target.
                return false;
            }
        }).submit(width, height);
    }
}
