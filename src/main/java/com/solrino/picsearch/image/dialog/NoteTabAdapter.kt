/*
 * Serves one AINoteSearchResulItemFragment per note tab to a ViewPager2. Each setTabs call bumps a
 * generation packed into every item id, so containsItem rejects ids from the earlier list and the
 * pager builds fresh fragments rather than reusing old ones.
 */
package com.solrino.picsearch.image.dialog

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.collect.search.data.DataNoteTab
import com.solrino.picsearch.image.fragment.AINoteSearchResulItemFragment

/**
 * Pages of the image note search result: one AINoteSearchResulItemFragment per search tab.
 */
class NoteTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabs = mutableListOf<DataNoteTab>()

    private var generation = 0L

    fun setTabs(items: List<DataNoteTab>) {
        generation++
        tabs.clear()
        tabs.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Generation 2 and position 3 give id 0x2_00000003, with the generation in the high 32 bits
     * and the position below.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return AINoteSearchResulItemFragment(object : AINoteSearchResulItemFragment.DataNoteTabProvider {
            override fun getDataNoteTab(): DataNoteTab = tab
        })
    }
}
