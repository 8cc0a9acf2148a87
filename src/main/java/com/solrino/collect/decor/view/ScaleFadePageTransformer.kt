/*
 * Scales pages from 0.9 to 1 and fades them from 0.5 to 1 alpha linearly as they near the center,
 * and hides pages more than one page away.
 */
package com.solrino.collect.decor.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleFadePageTransformer : ViewPager2.PageTransformer {
    private val minScale = 0.9f
    private val minAlpha = 0.5f
    override fun transformPage(page: View, position: Float) {
        if (abs(position) > 1){
            page.alpha = 0f
        }else{
            
            // At position 0.5: scale 0.5 × 0.1 + 0.9 = 0.95, and alpha 0.5 × 0.5 + 0.5 = 0.75.
            val scale = (1 - abs(position)) * (1 - minScale) + minScale
            
            val alpha = (1 - abs(position)) * (1 - minAlpha) + minAlpha

            page.scaleX = scale
            page.scaleY = scale
            
            page.alpha = alpha
        }
    }

}
