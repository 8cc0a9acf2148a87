/*
 * Scales an image view's drawable to fill the view while keeping its aspect ratio, and anchors it
 * to the top edge so any vertical overflow is cut off at the bottom. Every constructor forces
 * ScaleType.MATRIX. Each measure pass uses the drawable's intrinsic size and the padded view size
 * to rebuild the image matrix.
 */
package com.solrino.kilaaudio.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.ViewStructure
import androidx.appcompat.widget.AppCompatImageView

class BottomCropImageView : AppCompatImageView {
    /**
     * A single Matrix is reused and reset on every measure pass, so no transforms build up from
     * earlier layouts.
     */
    val mMatrix = Matrix()

    constructor(context: Context) : super(context) {
        scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scaleType = ScaleType.MATRIX
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (drawable == null) return
        if (scaleType == ScaleType.MATRIX) {
            val dwidth = drawable.intrinsicWidth
            val dheight = drawable.intrinsicHeight
            // Drawables with no intrinsic size, such as colour drawables, report zero or less, so
            // they keep the previous matrix.
            if (dwidth <= 0 || dheight <= 0) return
            mMatrix.reset()
            val vwidth = measuredWidth - paddingLeft - paddingRight
            val vheight = measuredHeight - paddingTop - paddingBottom
            var scale: Float
            var dx = 0f
            // Compares aspect ratios by cross-multiplying rather than dividing. For a 100x200
            // drawable in a 300x300 view, 30000 < 60000, so the scale is 3 and the image becomes
            // 300x600, losing its bottom 300 pixels.
            if (dwidth * vheight < vwidth * dheight) {
                scale = vwidth.toFloat() / dwidth.toFloat()
            } else {
                scale = vheight.toFloat() / dheight.toFloat()
                // For a 200x100 drawable in a 300x300 view, the scale is 3 and the width becomes
                // 600, so dx = (300 - 600) * 0.5 = -150, which centres the image horizontally.
                dx = (vwidth - dwidth * scale) * 0.5f
            }
            mMatrix.postScale(scale, scale)
            // The vertical offset is always 0, so the top of the image stays aligned with the top
            // of the content area.
            mMatrix.postTranslate(dx, 0f)
            imageMatrix = mMatrix
        }
    }

    override fun onProvideVirtualStructure(structure: ViewStructure?) {
        super.onProvideVirtualStructure(structure)
    }
}
