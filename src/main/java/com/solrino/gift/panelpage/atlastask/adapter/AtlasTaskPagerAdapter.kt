/*
 * Backs a ViewPager2 with one task list fragment per tab, in tab list order. createFragment builds
 * each page from the album id and that tab's info, and hands it the tab listener. It also stores
 * the page in a map of weak references keyed by position, so getFragment can reach a live page
 * without keeping it alive. updateTaskList writes new tasks into the matching tab object and asks
 * the pager to refresh that page.
 */
package com.solrino.gift.panelpage.atlastask.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.gift.panelpage.atlastask.main.AlbumTaskView
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskMainListFragment
import com.solrino.gift.panelpage.network.data.DataAlbumTaskTabInfo
import java.lang.ref.WeakReference

class AtlasTaskPagerAdapter(
    fragment: Fragment,
    private val tabList: List<DataAlbumTaskTabInfo>,
    private val albumId: Long?,
    private var tabListener: AlbumTaskView? = if (fragment is AlbumTaskView) fragment else null
) : FragmentStateAdapter(fragment) {

    private val fragmentRefs: SparseArray<WeakReference<AtlasTaskMainListFragment>> by lazy { createFragmentRefs() }

    private fun createFragmentRefs(): SparseArray<WeakReference<AtlasTaskMainListFragment>> = SparseArray()

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment {
        val tabInfo = tabList.getOrNull(position)
        val listFragment = AtlasTaskMainListFragment.newInstance(albumId, tabInfo)
        listFragment.listener = tabListener
        // A page created again at the same position overwrites the older entry, and getFragment
        // returns null once the referenced fragment has been collected.
        fragmentRefs.put(position, WeakReference(listFragment))
        return listFragment
    }

    /**
     * Returns the first position whose tabId matches, or -1 when no tab matches.
     */
    fun indexOfTab(tabId: Int): Int {
        tabList.forEachIndexed { index, info ->
            if (info.tabId == tabId) {
                return index
            }
        }
        return -1
    }

    fun getFragment(position: Int): AtlasTaskMainListFragment? = fragmentRefs.get(position)?.get()

    fun getTabInfo(position: Int): DataAlbumTaskTabInfo? = tabList.getOrNull(position)

    fun updateTaskList(tabId: Int?, list: List<DataAlbumTaskDetail>?) {
        // Null, zero and negative ids are ignored. Every tab whose id matches is updated, not only
        // the first one.
        val checkTabId = tabId?.takeIf { it > 0 } ?: return
        tabList.forEachIndexed { index, tabInfo ->
            if (tabInfo.tabId == checkTabId) {
                // Mutates the shared tab object, so a page recreated later by createFragment
                // receives the new task list through its tab info.
                tabInfo.taskList = list
                notifyItemChanged(index)
            }
        }
    }
}
