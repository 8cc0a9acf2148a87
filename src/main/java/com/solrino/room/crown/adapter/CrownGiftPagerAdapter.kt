package com.solrino.room.crown.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.room.crown.data.DataCrownGoodsTabItem
import com.solrino.room.crown.open.CrownGiftListFragment

/**
 * 皇冠商城页面的 ViewPage 适配器
 *
 * position 即数组中下标，已创建的 Fragment 按 tabId 缓存
 */
class CrownGiftPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabItems by lazy { createTabItemList() }
    private val fragmentCache by lazy { createFragmentCache() }

    override fun createFragment(position: Int): Fragment {
        // A position with no tab falls back to tabId -1, which still gets a fragment created and
        // cached.
        val tabId = tabItems.getOrNull(position)?.tabId ?: -1
        // A new fragment is created on every call; the cache keeps the latest one for this tabId.
        val fragment = CrownGiftListFragment.newInstance(tabId)
        fragmentCache.put(tabId, fragment)
        return fragment
    }

    override fun getItemCount(): Int = tabItems.size

    override fun getItemId(position: Int): Long = (tabItems.getOrNull(position)?.tabId ?: -1).toLong()

    override fun containsItem(itemId: Long): Boolean = tabItems.any { (it.tabId ?: -1).toLong() == itemId }

    /**
     * 查找已经创建的 Fragment
     */
    fun findFragmentByTabId(tabId: Int?): CrownGiftListFragment? {
        return tabId?.let { fragmentCache[it] }
    }

    /**
     * 通过索引获取对应 tab 的数据
     *
     * @param position 索引
     * @return  索引处 tab 的数据
     */
    fun getTabItem(position: Int): DataCrownGoodsTabItem? =
        tabItems.getOrNull(position)

    /**
     * 创建 tabItem 列表
     */
    private fun createTabItemList(): MutableList<DataCrownGoodsTabItem> = mutableListOf()

    /**
     * 创建缓存
     */
    private fun createFragmentCache() = SparseArray<CrownGiftListFragment>()

    fun updateTabs(tabList: List<DataCrownGoodsTabItem>?) {
        tabItems.clear()
        // The cache is cleared together with the tabs so fragments built for the old tab list are
        // never returned for the new one.
        fragmentCache.clear()
        tabList?.also { tabItems.addAll(tabList) }
        notifyDataSetChanged()
    }
}
