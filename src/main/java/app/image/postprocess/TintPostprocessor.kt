/*
 * Fresco postprocessor that paints one colour over the whole bitmap in place. It can replace the
 * colour's alpha and pick a PorterDuff mode.
 */
package app.image.postprocess

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Tints a bitmap.
 */
class TintPostprocessor constructor(@ColorInt color: Int, alpha:Float? = null,
                                                  private val mode: PorterDuff.Mode? = null)
    : BasePostprocessor() {

    @ColorInt
    private val color: Int = if(alpha != null) {
        // The alpha fraction is scaled, truncated and clamped: 0.5 gives 127, 1.5 gives 255 and
        // -0.2 gives 0.
        val newAlpha = (255 * alpha).toInt().coerceIn(0, 255)
        ColorUtils.setAlphaComponent(color, newAlpha)
    }else{
        color
    }
    /**
     * Built from the final colour and mode, so processors differing in either are cached apart.
     */
    private val cacheKey: CacheKey = SimpleCacheKey("Tint. tintColor=${this.color}, mode=$mode")

    override fun getPostprocessorCacheKey(): CacheKey {
        return cacheKey
    }

    override fun process(sourceBitmap: Bitmap) {
        // Without a mode, drawColor blends source-over.
        if (mode == null) {
            Canvas(sourceBitmap).drawColor(color)
        } else {
            Canvas(sourceBitmap).drawColor(color, mode)
        }
    }

    override fun getName() = TintPostprocessor::class.toString()
}
