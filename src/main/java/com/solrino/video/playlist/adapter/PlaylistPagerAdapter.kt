/*
 * Supplies one PlayListFragment per VideoCaptureResp page for a ViewPager2. Every page gets the
 * selected id, multimedia and host last stored by setData. findSelectedIndex finds the page whose
 * videoResp list holds the selected id, so the pager can open on it.
 */
package com.solrino.video.playlist.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.video.network.data.VideoCaptureResp
import com.solrino.video.playlist.PlayListFragment
import com.solrino.video.playlist.PlaylistView
import kotlin.collections.getOrNull

class PlaylistPagerAdapter(
    fragment: Fragment,
    private val host: PlaylistView? = fragment as? PlaylistView,
) : FragmentStateAdapter(fragment) {
    private val items = mutableListOf<VideoCaptureResp>()
    private var selectedId: Long? = null
    private var selectedMultimedia: DataMultimediaPlayLetBean? = null

    fun getItem(position: Int): VideoCaptureResp? {
        return items.getOrNull(position)
    }

    // Falls back to the first page when nothing is selected or the selected id is not found.
    fun findSelectedIndex(): Int {
        val target = selectedId ?: return 0
        var result = -1
        for ((index, item) in items.withIndex()) {
            // A null videoResp list counts as no match.
            if (item.videoResp?.any { it.id == target } == true) {
                result = index
                break
            }
        }
        // A match at index 2 returns 2; no match leaves result at -1, which returns 0.
        return if (result > 0) result else 0
    }

    /**
     * Selection state is stored before the items. createFragment reads selectedId and
     * selectedMultimedia when each page is created, so pages created earlier keep the values they
     * were given.
     */
    fun setData(list: List<VideoCaptureResp>?, multimedia: DataMultimediaPlayLetBean?, targetId: Long?) {
        selectedId = targetId
        selectedMultimedia = multimedia
        items.clear()
        list?.let { items.addAll(it) }
        notifyItemRangeInserted(0, itemCount)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // getOrNull passes a null item for a position outside the list instead of throwing.
        return PlayListFragment.newInstance(items.getOrNull(position), selectedId, selectedMultimedia, host)
    }
}
