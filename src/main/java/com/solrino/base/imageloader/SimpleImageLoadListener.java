/*
 * Gives ImageLoadListener subclasses an empty onImageInfo.
 */
package com.solrino.base.imageloader;

/**
 * 提供默认实现的图片加载监听器。
 */
public abstract class SimpleImageLoadListener extends ImageLoadListener {

    public void onImageInfo(UxinImageInfo imageInfo) {
    }
}
