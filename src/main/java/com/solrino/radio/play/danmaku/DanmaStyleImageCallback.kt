/*
 * Image-load callback that, once the resource is ready, sets it on the given ImageView through
 * ImageLoaderImpl and returns the parent listener's result.
 */
package com.solrino.radio.play.danmaku

import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoaderImpl

/**
 * set image object for data image
 */
class DanmaStyleImageCallback(private val imageView: ImageView) : ImageLoadListener<Any>() {
    override fun onResourceReady(resource: Any?): Boolean {
        ImageLoaderImpl.setImageObject(imageView, resource)
        return super.onResourceReady(resource)
    }
}
