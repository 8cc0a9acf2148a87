/*
 * Runs a Fresco BitmapTransformation in place on the bitmap held by a CloseableReference.
 */
package image.utils

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.transformation.BitmapTransformation

object BitmapUtils {
    @JvmStatic
    fun applyAlpha(alpha: BitmapTransformation?, bitmap: CloseableReference<Bitmap>?): Boolean {
        // Returns false and does nothing if either argument is null; true after transforming.
        if (null == alpha || null == bitmap) {
            return false
        }
        val target: Bitmap = bitmap.get()
        // The bitmap is flagged as having alpha before transform when the transformation changes
        // transparency.
        if (alpha.modifiesTransparency()) {
            target.setHasAlpha(true)
        }
        alpha.transform(target)
        return true
    }
}
