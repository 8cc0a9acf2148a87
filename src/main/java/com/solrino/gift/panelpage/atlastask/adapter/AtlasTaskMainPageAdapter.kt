package com.solrino.gift.panelpage.atlastask.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskMainListCallback
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskMainListFragment
import com.solrino.gift.panelpage.network.data.DataAlbumTaskTabInfo
import java.lang.ref.WeakReference

/**
 * Creates one AtlasTaskMainListFragment page per tab. The callback defaults to the host fragment
 * when it implements AtlasTaskMainListCallback, and is null otherwise.
 */
class AtlasTaskMainPageAdapter(
    fragment: Fragment,
    private val tabList: List<DataAlbumTaskTabInfo>,
    private val albumId: Long?,
    private var listener: AtlasTaskMainListCallback? = fragment as? AtlasTaskMainListCallback,
) : FragmentStateAdapter(fragment) {
    private val fragmentRefs: SparseArray<WeakReference<AtlasTaskMainListFragment>> by lazy {
        SparseArray()
    }

    override fun createFragment(position: Int): Fragment {
        val tabInfo = tabList.getOrNull(position)
        val detailFragment = AtlasTaskMainListFragment.newInstance(albumId, tabInfo).apply {
            setMainListCallback(listener)
        }
        // Weak references let getFragment reach live pages without keeping destroyed ones alive.
        // It returns null for pages not yet created or already collected.
        fragmentRefs.put(position, WeakReference(detailFragment))
        return detailFragment
    }

    /**
     * 获取 Tab 数量。
     * @return Int 选项卡数量。
     */
    override fun getItemCount(): Int = tabList.size

    /**
     * 获取指定 tabId 对应的位置下标。
     * @param[tabId] Int 选项卡 id。
     * @return Int 位置下标，未找到时返回 -1。
     */
    fun indexOfTabId(tabId: Int): Int {
        // Returns -1 when no tab has this id. The first match wins if ids repeat.
        return tabList.indexOfFirst { it.tabId == tabId }
    }

    /**
     * 获取指定位置的 Fragment。
     * @param[position] Int 传入的位置下标。
     * @return AtlasTaskMainListFragment? 该位置下的 AtlasTaskMainListFragment。
     */
    fun getFragment(position: Int): AtlasTaskMainListFragment? = fragmentRefs[position]?.get()

    /**
     * 获取指定位置的选项卡信息。
     * @param[position] Int 位置下标。
     * @return DataAlbumTaskTabInfo? 指定位置的 DataAlbumTaskTabInfo。
     */
    fun getTabInfo(position: Int): DataAlbumTaskTabInfo? = tabList.getOrNull(position)

    /**
     * 更新指定 Tab 的列表数据。
     * @param tabId tab id，为 null 或不大于 0 时不更新
     * @param taskList 任务列表
     */
    fun updateTaskList(tabId: Int?, taskList: List<DataAlbumTaskDetail>?) {
        // Only positive tab ids are matched. Every tab with that id receives the list and has its
        // position notified as changed.
        val tabIdValue = tabId?.takeIf { it > 0 } ?: return
        tabList.forEachIndexed { index, tab ->
            if (tab.tabId == tabIdValue) {
                tab.setTaskList(taskList)
                notifyItemChanged(index)
            }
        }
    }
}
