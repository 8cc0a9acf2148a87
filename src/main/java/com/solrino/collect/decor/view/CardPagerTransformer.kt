/*
 * Scales and fades ViewPager2 pages by their distance from the centre, and hides pages that are
 * more than one page width away. For example, a page at position 0.5 gets scale 0.9 + 0.5 × 0.1 =
 * 0.95 and alpha 0.5 + 0.5 × 0.5 = 0.75.
 */
package com.solrino.collect.decor.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 卡片变换器
 */
class CardPagerTransformer : ViewPager2.PageTransformer{
    private val minScale = 0.9f
    private val minAlpha = 0.5f
    override fun transformPage(page: View, position: Float) {
        val absPosition = abs(position)
        if (absPosition > 1) {
            page.alpha = 0f
        } else {
            val scale = minScale + ((1 - absPosition) * (1 - minScale))
            page.alpha = minAlpha + ((1 - absPosition) * (1 - minAlpha))
            page.scaleX = scale
            page.scaleY = scale
        }

    }

}
