/*
 * Fades each ViewPager page by its offset from the centre: alpha drops linearly from 1 at the
 * centre to 0 one page away, and is 0 beyond that.
 */
package com.solrino.room.panel.pet.view

import android.view.View
import androidx.viewpager.widget.ViewPager

class PageAlphaTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        // 离开去时，alpha=0
        if (position < -1 || position > 1) {
            page.alpha = 0f

            // 进入去时，alpha=0渐变到1
        } else if (position <= 0) {
            // Example: position -0.25 gives alpha 0.75.
            page.alpha = 1 + position

            // 要离开时，alpha=1渐变到0
        } else {
            page.alpha = 1 - position
        }
    }

}
