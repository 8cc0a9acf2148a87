package image.utils

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

object BitmapUtils {
    @JvmStatic
    fun applyAlpha(alpha: DoubleHitOrderCallback?, bitmap: CloseableReference<Bitmap>?): Boolean {
        if (null == alpha || null == bitmap) {
            return false
        }
        val target: Bitmap = bitmap.get()
        // Alpha is switched on before process runs, so the transparent pixels that process writes
        // are kept.
        if (alpha.needsAlpha()) {
            target.setHasAlpha(true)
        }
        alpha.process(target)
        return true
    }
}
