/*
 * Fresco postprocessor that draws the source into the destination bitmap through XferRoundFilter,
 * passing its flag as the filter's third argument.
 */
package app.image.postprocess

import android.graphics.Bitmap
import com.facebook.imagepipeline.filter.XferRoundFilter
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

class XferRoundPostprocessor @JvmOverloads constructor( private val rounded:Boolean = true) : BasePostprocessor() {
    /**
     * Instances with the same rounded setting share this key.
     */
    private val cacheKey: CacheKey = SimpleCacheKey("XferRoundFilter;rounded=$rounded")
    override fun getPostprocessorCacheKey(): CacheKey {
        return cacheKey
    }

    /**
     * The result is whatever XferRoundFilter leaves in destBitmap.
     */
    override fun process(destBitmap: Bitmap, sourceBitmap: Bitmap) {
        XferRoundFilter.xferRoundBitmap(destBitmap, sourceBitmap, rounded)
    }
}
