/*
 * Supplies ViewPager2 with one CrownGiftListFragment per crown goods tab. setTabItems replaces the
 * tabs and clears the fragment cache before notifying the pager. createFragment refills the cache,
 * so findFragmentByTabId can reach a live page by its tab id. Item ids are the tab ids, so a page
 * keeps its state across updates only while its tab id stays in the list.
 */
package crown

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.room.crown.data.DataCrownGoodsTabItem
import com.solrino.room.crown.open.CrownGiftListFragment

class CrownGiftPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val tabItems: MutableList<DataCrownGoodsTabItem> by lazy {
        mutableListOf()
    }

    private val fragmentCache: SparseArray<CrownGiftListFragment> by lazy {
        SparseArray()
    }

    fun findFragmentByTabId(tabId: Int?): CrownGiftListFragment? {
        return tabId?.let { appendTabId ->
            fragmentCache[appendTabId]
        }
    }

    fun getTabItem(position: Int): DataCrownGoodsTabItem? {
        return tabItems.getOrNull(position)
    }

    fun setTabItems(list: List<DataCrownGoodsTabItem>?) {
        tabItems.clear()
        fragmentCache.clear()
        if (list != null) {
            tabItems.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

    override fun getItemId(position: Int): Long {
        // A tab with a null tabId gets item id -1, the same value containsItem compares against,
        // so such a page is still found.
        return (getTabItem(position)?.tabId ?: -1).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabItems.any { (it.tabId ?: -1).toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val item = getTabItem(position)
        // A position with no item maps to tab id -1.
        val tabId = item?.tabId ?: -1
        // A new fragment is created on every call; the cache keeps the latest one for this tabId.
        val fragment = CrownGiftListFragment.newInstance(tabId)
        fragmentCache.put(tabId, fragment)
        return fragment
    }
}
