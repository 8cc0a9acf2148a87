/*
 * Shows a lazily loaded list of radio dramas in a RecyclerView, filled and paged by
 * ListenListPresenter through the ListenDramaView callbacks. createLazyView has the presenter
 * parse the fragment arguments, then inflates the layout and wires the views. Scrolling near the
 * end asks the presenter for the next page, and ScrollExposureTracker turns visible ranges into
 * analytics events. The list type picks the page id, the header count text and the empty text.
 * EventBus events refresh type 3 lists, and IndexTimeHolder also queues one more load after the
 * refreshed list arrives.
 */
package com.solrino.person.listen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event2.CodeTimeHolder
import app.event2.DurationHolder
import app.event2.IndexTimeHolder
import app.time.PluralUtils
import account.ServiceHub
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.person.R
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.music.list.MusicListAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import skin.support.SkinCompat
import skin.support.widget.SkinCompatTextView

class ListenListFragment : LazyLoadFragment<ListenListPresenter>(), ListenDramaView {
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var emptyViewStub: ViewStub? = null
    private var adapter: MusicListAdapter? = null
    private var pageChangeListener: PageChangeListener? = null
    private var musicCountView: TextView? = null
    private var exposureTracker: ScrollExposureTracker? = null
    /**
     * Makes the first markFragmentVisible call skip the exposure report; later calls schedule one.
     */
    private var firstLoad2 = true
    /**
     * Set by the IndexTimeHolder handler; showDramaList clears it and calls loadData once more
     * after the refreshed list has been applied.
     */
    private var pendingRefresh = false

    /**
     * Receives the values given to setPageInfo unchanged.
     */
    interface PageChangeListener {
        fun onPageChanged(pageIndex: Int?, pageCount: Int?)
    }

    /**
     * Every scroll event rechecks whether the next page should be requested.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkLoadMore()
        }
    }

    /**
     * Sends one playlist_cover_show event with the account's member type, added only when an
     * account exists, and the joined radio ids.
     */
    private fun reportPlaylistCoverShow(radioIdStr: String) {
        val map: MutableMap<String, String> = HashMap(4)
        val account = ServiceHub.getInstance().accountService.account
        if (account != null) {
            map["member_type"] = account.memberType.toString()
        }
        map["radioId"] = radioIdStr

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "consume", "playlist_cover_show"
        )
            .setEventType("3")
            .setParams(map)
            .setCurrentPage(currentPageId)
            .commit()


    }

    /**
     * Joins the ids of non-null items from start to end inclusive with '-', stopping at the list
     * size; e.g. start 0, end 4 over three items with ids 5, 6, 7 builds "5-6-7-" and sends
     * "5-6-7". Nothing is sent when no id was appended.
     */
    private fun reportExposure(start: Int, end: Int) {
        val a = adapter ?: return
        val items = a.items ?: return

        val size = items.size
        val radioIds = StringBuilder()
        for (i in start..end) {
            if (size <= i) break
            val drama = items[i]
            if (drama != null) {
                radioIds.append(drama.radioDramaId).append("-")
            }
        }
        if (radioIds.length > 1) {
            radioIds.deleteCharAt(radioIds.length - 1)
            val idsStr = radioIds.toString()
            reportPlaylistCoverShow(idsStr)
        }
    }


    /**
     * Requests the next page when the last visible position plus three reaches the adapter count,
     * only if items exist and no load is running; e.g. last visible 17 with itemCount 20 gives 17
     * + 3 = 20 >= 20, so loadData runs.
     */
    private fun checkLoadMore() {
        val recyclerView = recyclerView
        if (recyclerView == null) {
            return
        }
        val adapter = adapter ?: return
        val last: Int?
        val lastVisiblePosition: Int
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager =
                recyclerView.layoutManager as LinearLayoutManager?
            last = if (layoutManager == null) {
                null
            } else {
                layoutManager.findLastVisibleItemPosition()
            }
            // A null position counts as 0; NO_POSITION, meaning nothing is laid out, skips the
            // check.
            if ((last == null || last != RecyclerView.NO_POSITION)) {
                if (!adapter.items.isNullOrEmpty() && !getPresenter().loading) {
                    lastVisiblePosition = (last ?: 0) + 3
                    if (lastVisiblePosition >= adapter.itemCount) {
                        getPresenter()?.loadData()
                    }
                }
            }
        }
    }

    /**
     * Inflates the stub at most once and picks the empty text by whether the presenter reports a
     * menu list type; without a context it does nothing.
     */
    private fun ensureEmptyView() {
        if (context == null || emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        val emptyTv: TextView? = emptyView?.findViewById(R.id.empty_tv)
        getPresenter()?.apply {
            if (isMenuListType()) {
                emptyTv?.setText(R.string.person_music_create_empty)
            } else {
                emptyTv?.setText(R.string.person_music_collection_empty)
            }
        }
    }

    /**
     * Replaces all items, schedules an exposure report when visible, shows the count header only
     * for a non-empty list, and writes the plural total text for type 3 lists.
     */
    override fun showDramaList(dramaList: List<DataRadioDrama?>?, totalNum: Int?) {
        adapter?.setItems(dramaList)
        if (isVisible) {
            exposureTracker?.scheduleReport()
        }
        // When no header view was created the method ends here, before the pendingRefresh step.
        if (musicCountView == null) {
            return
        }
        musicCountView?.visibility =
            if (dramaList != null && !dramaList.isEmpty()) View.VISIBLE else View.GONE
        val listType = presenter?.listType
        if (listType != null && listType == 3) {
            if (musicCountView != null
                && musicCountView?.visibility == View.VISIBLE
                && totalNum != null
            ) {
                context?.let {
                    musicCountView?.setText(
                        PluralUtils.getQuantityStringInt(it, R.plurals.person_music_list_number, totalNum, totalNum)
                    )
                }
            }
        }
        // The second load queued by the IndexTimeHolder handler runs only after the refresh result
        // is in the adapter.
        if (pendingRefresh) {
            pendingRefresh = false
            getPresenter()?.loadData()
        }
    }

    /**
     * Sends a click_playlist event; with no account the member type becomes the string "null".
     */
    fun reportPlaylistClick(playlistId: Long?) {
        if (playlistId == null) {
            return
        }
        val map: MutableMap<String, String> = HashMap(4)
        val accountService = ServiceHub.getInstance().accountService
        val account = accountService?.account
        map["member_type"] = account?.memberType.toString()
        map["radioId"] = playlistId.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_playlist")
            .setEventType("1")
            .setParams(map)
            .setCurrentPage(currentPageId)
            .commit()
    }

    fun setPageChangeListener(pageChangeListener: PageChangeListener?) {
        this.pageChangeListener = pageChangeListener
    }

    fun getPageChangeListener(): PageChangeListener? {
        return pageChangeListener
    }

    /**
     * Appends a further page and shows the count header; ignored when the adapter or the list is
     * missing.
     */
    override fun appendData(dataRadioDramas: List<DataRadioDrama?>?) {
        if (adapter != null && dataRadioDramas != null) {
            adapter?.addAllItems(dataRadioDramas)
            musicCountView?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the empty view and shows the list container, the reverse of showEmptyView.
     */
    override fun finishLoading() {
        emptyView?.visibility = View.GONE
        swipeToLoadLayout?.visibility = View.VISIBLE
    }

    /**
     * Maps list types 1 to 4 to analytics page ids, e.g. type 3 gives "my_playlist"; any other or
     * null type uses the base class id.
     */
    override fun getCurrentPageId(): String {
        val type = presenter?.listType
        if (type == null || type != 1) {
            if (type == null || type != 2) {
                if (type == null || type != 3) {
                    if (type == null || type != 4) {
                        return super<LazyLoadFragment>.getCurrentPageId()
                    }
                    return "my_playlist_collect"
                }
                return "my_playlist"
            }
            return "profile_hub_playlist_collect"
        }
        return "profile_hub_playlist"
    }

    /**
     * Scrolls back to the top before the presenter refreshes, so the reloaded list starts at its
     * first item.
     */
    override fun lazyLoad() {
        recyclerView?.scrollToPosition(0)
        presenter?.refresh()
    }

    /**
     * createLazyView calls this before initView, whose isFavoriteType check reads presenter state.
     */
    fun initData() {

        arguments?.let {
            presenter?.parseArguments(it)
        }
    }

    override fun initSkeletonParams(): SkeletonParams =
        SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(R.layout.skeleton_layout_rect_horizontal_line_one)
            .d()

    /**
     * Binds views, sets up the adapter and item clicks, turns off the swipe layout's own refresh
     * and load more so paging goes through the scroll listener, and attaches the exposure tracker.
     */
    fun initView(view: View) {
        swipeToLoadLayout = view.findViewById(R.id.swipe_to_load_layout)
        recyclerView = view.findViewById(R.id.swipe_target)
        emptyViewStub = view.findViewById(R.id.view_stub_empty)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = MusicListAdapter().apply {
            removeHeader()
        }
        // A click opens the drama's detail page with this page id as the source, then reports the
        // click.
        adapter?.setOnItemClickListener2 { _, pos ->
            val item = adapter?.getItem(pos)
            item?.let {
                JumpServiceLocator.getInstance().radioJumpService.openRadioDetailJump(
                    context,
                    DataRadioDetailJump.builder {
                        radioDramaId(it.radioDramaId)
                        bizType(it.bizType)
                        sourcePageName(currentPageId)
                    })
                reportPlaylistClick(it.radioDramaId)
            }
        }
        recyclerView?.adapter = adapter
        swipeToLoadLayout?.setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        recyclerView?.addOnScrollListener(scrollListener)
        // Favorite types get a bold, skinnable 18sp count header, kept hidden until showDramaList
        // or appendData has items.
        if (presenter != null && presenter.isFavoriteType()) {
            musicCountView = SkinCompatTextView(context)
            SkinCompat.register(context, musicCountView as SkinCompatTextView)
            musicCountView?.textSize = 18f
            SkinCompat.setTextColor(musicCountView, R.color.color_text)
            musicCountView?.paint?.isFakeBoldText = true
            musicCountView?.setPadding(
                DisplayUtils.dpToPxInt(12),
                DisplayUtils.dpToPxInt(20), 0, DisplayUtils.dpToPxInt(3)
            )
            musicCountView?.visibility = View.GONE
            adapter?.addHeader(musicCountView)
        }
        // Ranges reported by the tracker become playlist_cover_show events through reportExposure.
        exposureTracker = ScrollExposureTracker().apply {
            setListener { start, end ->
                reportExposure(start, end)
            }
        }.also { it.attachRecyclerView(recyclerView) }
    }

    /**
     * Arguments are parsed before the layout is inflated and initView runs.
     */
    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initData()
        val view = inflater.inflate(R.layout.person_fragment_listen_list, container, false)
        initView(view)
        return view
    }

    /**
     * The first visible mark schedules no report; every later one does.
     */
    override fun markFragmentVisible() {
        super.markFragmentVisible()
        if (firstLoad2) {
            firstLoad2 = false
        } else {
            exposureTracker?.scheduleReport()
        }
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Any DurationHolder event refreshes a type 3 list from the top; other types ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DurationHolder?) {
        val type = presenter?.listType
        if (type == null || type != 3) {
            return
        }
        recyclerView?.scrollToPosition(0)
        presenter?.refresh()
    }

    override fun setPageInfo(dramaCount: Int?, totalCount: Int?) {
        pageChangeListener?.onPageChanged(dramaCount, totalCount)
    }

    override fun createPresenter(): ListenListPresenter = ListenListPresenter()

    override fun setLoadMoreEnabled(isEnable: Boolean) {
        adapter?.setLoadMoreEnabled(isEnable)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Inflates the empty view on first use, then swaps it in for the list.
     */
    override fun showEmptyView() {
        ensureEmptyView()
        emptyView?.visibility = View.VISIBLE
        swipeToLoadLayout?.visibility = View.GONE
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Only events with code 1 refresh a type 3 list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CodeTimeHolder?) {
        if (event != null && event.code == 1) {
            val type = presenter?.listType
            if (type == null || type != 3) {
                return
            }
            recyclerView?.scrollToPosition(0)
            presenter?.refresh()
        }
    }

    /**
     * Index 1 on a type 3 list refreshes and also sets pendingRefresh, so showDramaList loads once
     * more afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IndexTimeHolder?) {
        if (event != null && event.index == 1) {
            val type = presenter?.listType
            if (type != null && type == 3) {
                recyclerView?.scrollToPosition(0)
                pendingRefresh = true
                presenter?.refresh()
            }
        }
    }

    /**
     * The numbers equal the literal type checks above, e.g. TYPE_MY_PLAYLIST is the 3 that the
     * event handlers test.
     */
    companion object FACTORY {
        const val KEY_TYPE = "key_type"
        const val KEY_UID = "key_uid"
        const val TYPE_PROFILE_HUB = 1
        const val TYPE_PROFILE_HUB_COLLECT = 2
        const val TYPE_MY_PLAYLIST = 3
        const val TYPE_MY_PLAYLIST_COLLECT = 4
        const val TYPE_DEFAULT = TYPE_PROFILE_HUB

        /**
         * Stores type and uid under KEY_TYPE and KEY_UID, which initData later hands to the
         * presenter.
         */
        fun newInstance(type: Int, uid: Long): ListenListFragment {
            return ListenListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putLong(KEY_UID, uid)
                }
            }
        }
    }
}
