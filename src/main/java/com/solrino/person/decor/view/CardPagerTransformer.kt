/*
 * Shrinks and fades ViewPager2 pages by their distance from the centre, and hides pages more than
 * one page away.
 */
package com.solrino.person.decor.view

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

/**
 * 用于控制卡片左右滑动时的大小和透明度变化
 *
 */
class CardPagerTransformer : ViewPager2.PageTransformer {

    private val minScale = 0.9f

    private val minAlpha = 0.5f

    override fun transformPage(page: View, position: Float) {
        val p = abs(position)
        if (p > 1f) {
            page.alpha = 0f
        } else {
            // Scale and alpha fall linearly from 1 at the centre to their minimums one page away;
            // at p = 0.5, s = 0.95 and a = 0.75.
            val s = minScale + (1 - minScale) * (1 - p)
            val a = minAlpha + (1 - minAlpha) * (1 - p)
            page.alpha = a
            page.scaleX = s
            page.scaleY = s
        }
    }
}
