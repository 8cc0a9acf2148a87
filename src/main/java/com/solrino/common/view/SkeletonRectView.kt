/*
 * Draws a filled rounded rectangle as a skeleton placeholder. Its color is picked from a two-level
 * table by a mode and a level, then resolved through the skin-support library so it follows skin
 * changes. XML attributes read in the constructor set the mode, level, width fraction and corner
 * radii, and the constructor then resolves the first color. setDarkModeColorLevel and applySkin
 * both re-resolve the color. The paint is changed and the view redrawn only when the resolved
 * color differs from the last one applied.
 */
package com.solrino.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.helper.Skinnable
import com.ethanhua.skeleton.j_2
import com.solrino.common.R
import skin.support.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper

class SkeletonRectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), j_2, DarkModeAware, Skinnable {
    private var darkMode: Int = MODE_SKIN
    private var colorLevel: Int = LEVEL_PRIMARY
    private var widthRatio: Float = 1f

    // 四个角的默认圆角值
    private var radius: Float = 0f

    // 四个角的当作的数值
    private var r1: Float = 0f
    private var r2: Float = 0f
    private var r3: Float = 0f
    private var r4: Float = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.FILL }
    /**
     * Maps a mode constant to a map from level constant to color resource id; it is filled once in
     * init.
     */
    private val colorMap: MutableMap<Int, Map<Int, Int>> = LinkedHashMap()
    private var skinApplier: SkinColorApplier? = null

    companion object {
        const val MODE_LIGHT = 1001
        const val MODE_DARK = 1002
        const val MODE_SKIN = 1003
        const val LEVEL_PRIMARY = 2001
        const val LEVEL_SECONDARY = 2002
    }

    init {
        colorMap[MODE_LIGHT] = mapOf(
            LEVEL_PRIMARY to R.color.skeleton_color_light_primary,
            LEVEL_SECONDARY to R.color.skeleton_color_light_second,
        )
        colorMap[MODE_DARK] = mapOf(
            LEVEL_PRIMARY to R.color.skeleton_color_dark_primary,
            LEVEL_SECONDARY to R.color.skeleton_color_dark_second,
        )
        colorMap[MODE_SKIN] = mapOf(
            LEVEL_PRIMARY to R.color.skeleton_color_skin_primary,
            LEVEL_SECONDARY to R.color.skeleton_color_skin_second,
        )
        // The whole view, not just the paint, is drawn at 30% opacity, so every table color
        // appears faded.
        alpha = 0.3f
        val defaultAttrValue = R.styleable.SkeletonRectView
        val ta = context.theme.obtainStyledAttributes(attrs, defaultAttrValue, 0, 0)
        try {
            darkMode = ta.getInt(R.styleable.SkeletonRectView_darkMode, MODE_SKIN)
            colorLevel = ta.getInt(R.styleable.SkeletonRectView_colorLevel, LEVEL_PRIMARY)
            widthRatio = ta.getFloat(R.styleable.SkeletonRectView_widthRatio, widthRatio)
            radius = ta.getDimension(R.styleable.SkeletonRectView_cornerRadius, 0f)
            // Each corner attribute falls back to cornerRadius, so one value rounds all four
            // corners unless a corner overrides it.
            r1 = ta.getDimension(R.styleable.SkeletonRectView_cornerRadiusTopLeft, radius)
            r2 = ta.getDimension(R.styleable.SkeletonRectView_cornerRadiusTopRight, radius)
            r3 = ta.getDimension(R.styleable.SkeletonRectView_cornerRadiusBottomLeft, radius)
            r4 = ta.getDimension(R.styleable.SkeletonRectView_cornerRadiusBottomRight, radius)
        } finally {
            ta.recycle()
        }
        skinApplier = SkinColorApplier()
        // Resolves the starting color at once, so the first draw uses the table color rather than
        // the paint's default.
        skinApplier!!.applySkin()
    }

    override fun applySkin() {
        // The safe call makes this a no-op while skinApplier is still null.
        skinApplier?.applySkin()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        // Only the left part of the width is filled: width 200 with widthRatio 0.6 gives a
        // 120-pixel-wide rectangle starting at x 0.
        val rectF = RectF(0f, 0f, width * widthRatio, height.toFloat())
        // addRoundRect reads x/y radius pairs clockwise from top-left, so bottom-right (r4) comes
        // before bottom-left (r3).
        val radii = floatArrayOf(r1, r1, r2, r2, r4, r4, r3, r3)
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
        if (darkMode == this.darkMode && colorLevel == this.colorLevel) {
            return
        }
        // A zero argument keeps the current value. From MODE_SKIN/LEVEL_PRIMARY, a call with
        // (MODE_DARK, 0) ends at MODE_DARK/LEVEL_PRIMARY.
        if (darkMode != 0) {
            this.darkMode = darkMode
        }
        if (colorLevel != 0) {
            this.colorLevel = colorLevel
        }
        applySkin()
    }

    private inner class SkinColorApplier : SkinCompatHelper() {
        /**
         * Last color written to the paint, used to skip repainting when a re-resolve gives the
         * same color.
         */
        private var appliedColor = 0
        override fun applySkin() {
            val layer = colorMap[darkMode]
            // A mode or level missing from colorMap gives 0. When SkinCompatHelper.o returns true for the id,
            // the paint keeps its color.
            val colorRes = layer?.get(colorLevel) ?: 0
            if (SkinCompatHelper.o(colorRes)) {
                return
            }
            val newColor = SkinCompatResources.getColor(context, colorRes)
            if (appliedColor != newColor) {
                appliedColor = newColor
                paint.color = newColor
                invalidate()
            }
        }
    }
}
