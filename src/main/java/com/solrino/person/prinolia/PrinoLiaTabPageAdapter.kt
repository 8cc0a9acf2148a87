/*
 * Supplies ViewPager2 pages for a user's tabs. setTabs replaces the tab list and refreshes, and
 * createFragment maps each position's tab id to a fragment, passing the user id and race flag
 * through.
 */
package com.solrino.person.prinolia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.person.prinolia.colection.GiftsCollectionTabFragment
import com.solrino.person.prinolia.racemap.RaceMapFragment
import com.solrino.person.network.data.DataPrinoLiaTab

class PrinoLiaTabPageAdapter(
    activity: FragmentActivity,
    private val userId: Long,
    private val raceDisplayEnabled: Boolean
) : FragmentStateAdapter(activity) {

    private val tabs: MutableList<DataPrinoLiaTab> by lazy(::createTabList)

    override fun createFragment(position: Int): Fragment {
        val tid: Int? = getTab(position)?.id

        // Only id 1 opens the gifts collection; any other id, a null id or an out-of-range
        // position falls through to the race map.
        return when (tid) {

            1 ->   {
                GiftsCollectionTabFragment.newInstance(userId)
            }

            else -> RaceMapFragment.newInstance(
                userId,
                raceDisplayEnabled
            )
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    fun getTab(position: Int): DataPrinoLiaTab? {
        return tabs.getOrNull(position)
    }

    fun isSingleTab(): Boolean {
        // True for zero tabs as well as one.
        return itemCount <= 1
    }

    fun setTabs(tabList: List<DataPrinoLiaTab>?) {
        tabs.clear()
        if (tabList.isNullOrEmpty()) {
            // Null or empty input gives one shared placeholder page, but input where every tab
            // fails isTab leaves zero pages.
            tabs.add(PLACE_HOLDER_TAB)
        } else {
            tabs.addAll(
                tabList.filter {
                    it.isTab()
                }
            )
        }
        notifyDataSetChanged()
    }

    companion object {
        private fun createTabList(): MutableList<DataPrinoLiaTab> {
            return ArrayList()
        }

        private val PLACE_HOLDER_TAB: DataPrinoLiaTab = DataPrinoLiaTab(null, "")
    }
}
