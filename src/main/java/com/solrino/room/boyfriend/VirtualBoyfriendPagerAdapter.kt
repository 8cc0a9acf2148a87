package com.solrino.room.boyfriend

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The virtual boyfriend page's tabs: one VirtualBoyFriendListFragment per tab id, in tab order.
 * The fragments made are kept, so the page can reach the one on screen (scroll to top, refresh).
 */
class VirtualBoyfriendPagerAdapter(
    activity: FragmentActivity,
    private val tabIds: List<Int>
) : FragmentStateAdapter(activity) {

    private val fragments = HashMap<Int, VirtualBoyFriendListFragment>()

    override fun getItemCount(): Int = tabIds.size

    override fun createFragment(position: Int): Fragment {
        val fragment = VirtualBoyFriendListFragment.newInstance(tabIds[position])
        fragments[position] = fragment
        return fragment
    }

    /** The list fragment of the tab at position, or null before that page was made. */
    fun getFragment(position: Int): VirtualBoyFriendListFragment? = fragments[position]
}
