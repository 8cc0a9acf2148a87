/*
 * Supplies one WaitGrabRedPacketFragment per red packet, giving each its item, position, the
 * shared page parameter, the timer and the callback. setData replaces the list and bumps
 * generation, while addPages appends without bumping it. Only the current page fragment is
 * resumed.
 */
package com.solrino.room.redpacket

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.solrino.room.network.data.DataRedPacketInfo
import com.solrino.room.redpacket.WaitGrabRedPacketFragment.RedPacketCallback
import com.solrino.room.redpacket.data.DataRedPacketPageParameter
import com.solrino.room.timer.MainTimer

class RedPacketPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items by lazy { mutableListOf<DataRedPacketInfo>() }
    private var parameter: DataRedPacketPageParameter? = null
    private var callback: RedPacketCallback? = null
    private var timer: MainTimer? = null
    /**
     * This value is incremented on each non-null setData and feeds getItemId.
     */
    private var generation = 0L

    override fun getItem(position: Int): Fragment {
        // getOrNull passes null info for a position beyond items.
        return WaitGrabRedPacketFragment.newInstance(items.getOrNull(position), parameter, position, timer, callback)
    }

    override fun getCount(): Int = items.size

    /**
     * Every page counts as changed on notifyDataSetChanged. Item ids combine the data generation
     * with the position, so a new list gets new fragments while appended pages keep theirs.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * For example, generation 2 and position 3 give 2 × 4294967296 + 3 = 8589934595.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) + position

    fun setData(redPacketList: MutableList<DataRedPacketInfo>?, parameter: DataRedPacketPageParameter?) {
        this.parameter = parameter
        // A null list leaves items unchanged, but parameter is still replaced.
        redPacketList?.let {
            items.clear()
            items.addAll(redPacketList)
            generation++
            notifyDataSetChanged()
        }
    }

    fun getTimer(): MainTimer? {
        return timer
    }

    /**
     * The timer and callback reach only fragments that getItem creates after they are set.
     */
    fun setTimer(timer: MainTimer?) {
        this.timer = timer
    }

    fun getCallback(): RedPacketCallback? {
        return callback
    }

    fun setCallback(callback: RedPacketCallback?) {
        this.callback = callback
    }

    fun addPages(list: List<DataRedPacketInfo>?) {
        // A null or empty list is ignored, and no refresh is triggered.
        if (list.orEmpty().isNotEmpty()) {
            items.addAll(list.orEmpty())
            notifyDataSetChanged()
        }
    }
}
