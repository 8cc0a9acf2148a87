/*
 * Shows a fixed list of video items handed over in the fragment arguments, with pull-to-refresh
 * and load-more turned off. newInstance packs the capture response, an optional video id and an
 * optional drama bean into the bundle, and keeps the callback in a plain field that createAdapter
 * later hands to PlaylistAdapter. onPostCreateView calls loadArguments, which marks the selected
 * item, fills the adapter or shows the empty view, and raises pendingScroll. The next onResume
 * then posts scrollToTargetItem, so the list is brought to the selected item once it can be laid
 * out.
 */
package com.solrino.video.playlist

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.diff.ListUtils
import com.solrino.base.baseclass.ListPageView
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.video.R
import com.solrino.video.network.data.VideoCaptureResp
import com.solrino.video.playlist.adapter.PlaylistAdapter

class PlayListFragment : BaseListMVPFragment<PlaylistPresenter, PlaylistAdapter>(),
    ListPageView {

    companion object {
        private const val CAPTURE_DATA_KEY = "key_video_capture_data"
        private const val VIDEO_ID_KEY = "key_video_id"
        private const val DRAMA_DATA_KEY = "key_drama_data"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            dataResp: VideoCaptureResp?,
            videoId: Long? = null,
            multimediaPlayLetBean: DataMultimediaPlayLetBean? = null,
            callback: PlaylistView? = null
        ): PlayListFragment {
            // Each argument is only put into the bundle when it is non-null, so loadArguments has
            // to treat every key as possibly absent. The callback is set on the instance rather
            // than stored in the bundle.
            return PlayListFragment().also {
                val bundle = Bundle()
                if (dataResp != null) {
                    bundle.putSerializable(CAPTURE_DATA_KEY, dataResp)
                }
                if (videoId != null) {
                    bundle.putLong(VIDEO_ID_KEY, videoId)
                }
                if (multimediaPlayLetBean != null) {
                    bundle.putSerializable(DRAMA_DATA_KEY, multimediaPlayLetBean)
                }
                it.arguments = bundle
                it.callback = callback
            }
        }
    }

    /**
     * Read by createAdapter, so it has to be assigned before the adapter is created. newInstance
     * assigns it right after construction.
     */
    private var callback: PlaylistView? = null

    // Set once the arguments are loaded; the next onResume scrolls to the selected item
    private var pendingScroll: Boolean = false

    override fun shouldAutoRefresh(): Boolean {
        return false
    }

    override fun isTopContainerVisible(): Boolean {
        return false
    }

    /**
     * Left empty because the whole list comes from the arguments and swipe refresh is disabled in
     * onPostCreateView.
     */
    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }

    override fun createAdapter(): PlaylistAdapter {
        return PlaylistAdapter(callback)
    }

    override fun createPresenter(): PlaylistPresenter {
        return PlaylistPresenter()
    }

    override fun createView(): PlayListFragment {
        return this
    }

    override fun onResume() {
        super.onResume()
        if (pendingScroll) {
            pendingScroll = false
            // The scroll is posted rather than run here so that it reads visible positions after
            // the recycler view has had a chance to lay out the items just added.
            recyclerView?.post {
                scrollToTargetItem()
            }
        }
    }

    override fun onPostCreateView(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        swipeToLoadLayout?.isLoadMoreEnabled = false
        swipeToLoadLayout?.isRefreshEnabled = false
        loadArguments()
    }

    override fun onPreCreateView(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPreCreateView(rootView, savedInstanceState)
        backgroundResId = R.color.transparent
    }

    override fun getEmptyTextResId(): Int {
        return R.string.video_no_content
    }

    private fun loadArguments() {
        // With no arguments, pendingScroll stays false and the adapter is left untouched.
        val arg = arguments ?: return
        pendingScroll = true
        // -1 marks a missing id. A video id that really is -1 would be read as no selection.
        val id = arg.getLong(VIDEO_ID_KEY, -1).takeIf { it != -1L }
        if (id != null) {
            // The drama bean is only read when a video id is present, so without an id the
            // adapter's defaultMultimedia is never assigned.
            adapter.selectedId = id
            // On API 33 and newer the typed getSerializable is used. Older versions use the
            // deprecated untyped call with a safe cast, which yields null on a type mismatch.
            val dataMultimediaPlayLetBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getSerializable(
                    DRAMA_DATA_KEY,
                    DataMultimediaPlayLetBean::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arg.getSerializable(DRAMA_DATA_KEY) as? DataMultimediaPlayLetBean
            }
            adapter.defaultMultimedia = dataMultimediaPlayLetBean
        }
        val dataResp: VideoCaptureResp? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getSerializable(CAPTURE_DATA_KEY, VideoCaptureResp::class.java)
            } else {
                @Suppress("DEPRECATION")
                arg.getSerializable(CAPTURE_DATA_KEY) as? VideoCaptureResp
            }
        // toList builds a new list from videoResp, which is then passed through
        // ListUtils.copyList. A null response or null videoResp gives null here.
        val dataList = dataResp?.videoResp?.toList()?.let { ListUtils.copyList(it) }
        // Both null and an empty list clear the adapter and show the empty view.
        if (dataList.isNullOrEmpty()) {
            adapter?.clearItems()
            showOrHideEmptyView(true)
        } else {
            showOrHideEmptyView(false)
            adapter?.addAllItems(dataList)
        }
    }

    private fun scrollToTargetItem() {
        val list = recyclerView ?: return
        val selectedPosition = adapter?.findSelectedPosition()
        // Scrolling is skipped when the selected position is 0 or less, or when the list cannot
        // move further down.
        val position = selectedPosition?.takeIf {
            it > 0 && list.canScrollVertically(1)
        } ?: return

        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // For example, with items 0–5 visible: a target of 0 or above is handled by the first
        // case; a target of 3 whose top sits 420px down is scrolled by 420px so it meets the top
        // edge; a target of 9 is jumped to with offset 0.
        when {
            position <= firstVisible -> {
                list.scrollToPosition(position)
            }

            position <= lastVisible -> {
                val targetView = layoutManager.findViewByPosition(position)
                val offset = targetView?.top ?: 0
                list.scrollBy(0, offset)
            }

            else -> {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
