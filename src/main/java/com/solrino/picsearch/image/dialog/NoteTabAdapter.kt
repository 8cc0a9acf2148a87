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

    fun setTabs(items: List<DataNoteTab>) {
        tabs.clear()
        tabs.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return AINoteSearchResulItemFragment(object : AINoteSearchResulItemFragment.DataNoteTabProvider {
            override fun getDataNoteTab(): DataNoteTab = tab
        })
    }
}
