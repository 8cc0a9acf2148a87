package com.solrino.picsearch.image.dialog

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Selects the tab of the page the pager settled on, the pager-to-tabs half of the two-way sync.
 */
class TabPageChangeCallback(private val layout: TabLayout) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val tab = layout.getTabAt(position) ?: return
        if (!tab.isSelected) tab.select()
    }
}
