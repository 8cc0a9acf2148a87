/*
 * Feeds a ViewPager2 with one PlayListFragment per VideoCaptureResp page. setData replaces the
 * page list, selected video id and default multimedia, which createFragment hands to each page it
 * builds; findSelectedTabIndex maps the selected id back to a page.
 */
package com.solrino.video.playlist.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.video.network.data.VideoCaptureResp
import com.solrino.video.playlist.PlayListFragment
import com.solrino.video.playlist.PlaySetSelectListener
import com.solrino.video.playlist.PlaylistView

class PlaylistMainTabAdapter(
    fragment: Fragment,
    private val listener: PlaySetSelectListener? = fragment as? PlaySetSelectListener,
) : FragmentStateAdapter(fragment) {
    private var defaultMultimedia: DataMultimediaPlayLetBean? = null
    private var selectedId: Long? = null

    private val items: MutableList<VideoCaptureResp> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        // The listener, which defaults to the host fragment when it implements
        // PlaySetSelectListener, reaches the page only if it also implements PlaylistView,
        // otherwise null.
        return PlayListFragment.newInstance(
            item,
            selectedId,
            defaultMultimedia,
            listener as? PlaylistView,
        )
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): VideoCaptureResp? = items.getOrNull(position)

    fun findSelectedTabIndex(): Int {
        val id = selectedId ?: return 0
        // First page whose videoResp holds a video with the selected id, or -1 when none does,
        // which becomes page 0.
        val index = items.indexOfFirst { it.videoResp?.any { video -> video.id == id } == true }
        return if (index > 0) index else 0
    }

    fun setData(
        items: List<VideoCaptureResp>?,
        defaultMultimedia: DataMultimediaPlayLetBean?,
        selectedId: Long?,
    ) {
        // Both fields are set before notifying, so fragments created for the new pages read the
        // new selection and default.
        this.selectedId = selectedId
        this.defaultMultimedia = defaultMultimedia
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyItemRangeInserted(0, itemCount)
    }
}
