package com.solrino.base.imageloader;

import androidx.annotation.Nullable;

/**
 * Image loading callback
 */
public abstract class ImageLoadListener<R> {

    /**
     * Image loading success callback
     *
     * @param resource The loaded image resource
     * @return Whether it has been intercepted
     */
    public boolean onResourceReady(R resource){
        // By default the result is not intercepted. Subclasses override only the callbacks they
        // need.
        return false;
    }


    /**
     * Image loading failure callback
     *
     * @param cause The reason for the exception
     * @return Whether it has been intercepted
     */
    public boolean onLoadFailed(@Nullable Exception cause){
        // By default a failure is not intercepted either.
        return false;
    }
}
