/*
 * Shows a refreshable, paged discover feed in a three-column grid with a banner header, and
 * reports analytics for what scrolls into view and what gets tapped. A presenter does the loading.
 * lazyLoad parses the arguments and starts the first refresh, a pull calls onRefresh, and
 * load-more calls requestIndex. Results come back through showDiscoverData, appendDiscoverData,
 * showAdvs, showEmptyView and hideLoading. Scrolling feeds two paths: an accumulated offset
 * becomes a header alpha for scrollListener, and a ScrollExposureTracker passes visible index
 * ranges to reportExposureRange. Event bus handlers rebind voice creator rows on playback changes,
 * refresh the feed and forward favorites to the presenter.
 */
package com.solrino.collect.voice.ui.discover

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import account.ServiceHub
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.GsonUtil
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.data.DataAnalysisDiscoverItem
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.ui.discover.adapter.DiscoverBannerAdapter
import com.solrino.collect.voice.ui.discover.home.HomeRefreshCallback
import com.solrino.collect.voice.ui.discover.view.CreatorVoiceCardView
import com.solrino.collect.voice.ui.discover.view.DiscoverBigVoiceHorizontalView
import com.solrino.collect.voice.ui.discover.view.DiscoverCreatorHorizontalView
import com.solrino.collect.voice.ui.discover.view.DiscoverSmallVoiceHorizontalView
import com.solrino.collect.voice.ui.discover.view.StaggeredGridView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.adv.DataAdv
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import com.solrino.ui.banner.BannerPageListener
import com.solrino.ui.banner.BannerView
import player.PlayListStatusEvent
import player.PlayProgressEvent
import refresh.RefreshEvent
import ui.click.DebouncedClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements DiscoverView so the presenter can push data and loading state into the fragment, and
 * SwipeRefreshListener so a pull gesture lands in onRefresh.
 */
class DiscoverFragment :
    LazyLoadFragment<DiscoverPresenter>(),
    DiscoverView,
    SwipeRefreshListener {
    private lateinit var swipeRefreshLayout: SwipeToLoadLayout
    private lateinit var rvDiscover: UxinRecyclerView
    private lateinit var manager: GridLayoutManager
    private lateinit var adapter: DiscoverAdapter
    private lateinit var viewStub: ViewStub
    /**
     * Stays null until showEmptyView first finds nothing to show and inflates the stub; emptyTitle
     * and emptyButton come from it, so they are null until then as well.
     */
    private var emptyView: View? = null
    private var bannerView: BannerView<DataAdv>? = null
    private lateinit var headerView: View
    private var emptyTitle: TextView? = null
    private var emptyButton: TextView? = null
    /**
     * Told when a refresh starts and, 500 ms after hideLoading, when it completes; cleared in
     * onDestroy.
     */
    var refreshListener: HomeRefreshCallback? = null
    /**
     * Running sum of every dy seen by the scroll listener since the last resetScroll. It is never
     * read back from the RecyclerView, so it is only right if resetScroll runs whenever the list
     * is sent back to the top.
     */
    private var scrollOffset = 0
    /**
     * Set to the screen width in lazyLoad, then replaced by the measured header height after
     * showAdvs. Alpha only ramps while scrollOffset is below it.
     */
    private var headerHeight = 0
    var scrollListener: DiscoverOffsetListener? = null
    private var skeletonView: View? = null
    private var exposureTracker: ScrollExposureTracker? = null

    /**
     * -1 means no alpha has been computed yet. createLazyView then sends 0 to scrollListener, and
     * markFragmentVisible replays the stored value only once it is 0 or more.
     */
    var headerAlpha: Float = -1F

    /**
     * Must run after initView, because it attaches to rvDiscover. The tracker reports visible
     * index ranges through the listener, which hands them to reportExposureRange.
     */
    private fun initExposureTracker() {
        exposureTracker = ScrollExposureTracker()
            .apply { setScrollState(3) }
            .also { tracker ->
                tracker.setListener { start, end -> reportExposureRange(start, end) }
                tracker.attachRecyclerView(rvDiscover)
            }
    }

    /**
     * Does nothing while the presenter says the list is pending, so a range is never applied to
     * items that are about to be replaced. Module rows (types 13 to 16, 24 and the negative range)
     * are located among the attached child views and handle their own exposure. Entries of types
     * 17 to 20 are grouped by id into a radio map and a playlist map. Each map is then sent as its
     * own event.
     */
    private fun reportExposureRange(start: Int, end: Int) {
        val currentPresenter = presenter
        if (currentPresenter?.isListPending() == true) return
        val items =
            adapter.getItems()
                ?: return
        // Taken once. Indices the tracker reports beyond the current list end the loop instead of
        // throwing. For example, start 4 and end 9 over 7 items processes indices 4, 5 and 6 and
        // then breaks at 7.
        val size = items.size
        val radiosToReportExpose = mutableMapOf<Long, MutableList<DataAnalysisDiscoverItem>>()
        val playListToReportExpose = mutableMapOf<Long, MutableList<DataAnalysisDiscoverItem>>()

        for (i in start..end) {
            if (size <= i) break
            val discoverItem = items[i]
            when (discoverItem.itemType) {
                13 -> {
                    // The finder returns null when the row is not attached, and then no exposure
                    // call is made.
                    findCreatorHorizontalView(discoverItem)?.refreshExposure()
                }

                14 -> {
                    findCreatorVoiceCardView(discoverItem)?.checkExposure()
                }

                15 -> {
                    val list =
                        findBigVoiceView(discoverItem)
                    list?.stopExposure()
                }

                16 -> {
                    val list =
                        findSmallVoiceView(discoverItem)
                    list?.refreshExposure()
                }

                17,
                19,
                -> {
                    // The map is chosen by the type field, not itemType: type 17 goes to the radio
                    // map and anything else to the playlist map. Both maps are keyed by item id,
                    // so all entries sharing an id end up in one list.
                    if (discoverItem.type == 17) {
                        val key = items[i].id
                        // Gets the id's list, or creates it and stores it in the map in the same
                        // step, so later entries with the same id append to it.
                        val list = radiosToReportExpose[key] ?: mutableListOf<DataAnalysisDiscoverItem>().apply {
                            radiosToReportExpose[key] = this
                        }

                        // Each entry records the item itself plus its location and module
                        // location, which the report methods read later.
                        list += DataAnalysisDiscoverItem().apply {
                            this.discoverItem = items[i]
                            location = items[i].location
                            moduleLocation = items[i].reportModuleLocation
                        }
                    } else {
                        // Same outcome as the radio branch, written out longhand: append to the
                        // id's existing list, or start a new one holding this entry.
                        val list = playListToReportExpose[items[i].id]
                        val item =
                            DataAnalysisDiscoverItem().apply {
                                this.discoverItem = items[i]
                                location = items[i].location
                                moduleLocation = items[i].reportModuleLocation
                            }

                        if (list != null) {
                            list += item
                        } else {
                            val list = mutableListOf<DataAnalysisDiscoverItem>()
                            list += item
                            playListToReportExpose[items[i].id] = list
                        }
                    }
                }

                18,
                20,
                -> {
                    // Same grouping as the 17/19 branch, except that type 18 selects the radio map
                    // here.
                    if (discoverItem.type == 18) {
                        val key = items[i].id
                        val list = radiosToReportExpose[key] ?: mutableListOf<DataAnalysisDiscoverItem>().apply {
                            radiosToReportExpose[key] = this
                        }

                        list += DataAnalysisDiscoverItem().apply {
                            this.discoverItem = items[i]
                            location = items[i].location
                            moduleLocation = items[i].reportModuleLocation
                        }
                    } else {
                        val list = playListToReportExpose[items[i].id]
                        val item =
                            DataAnalysisDiscoverItem().apply {
                                this.discoverItem = items[i]
                                location = items[i].location
                                moduleLocation = items[i].reportModuleLocation
                            }

                        if (list != null) {
                            list += item
                        } else {
                            val list = mutableListOf<DataAnalysisDiscoverItem>()
                            list += item
                            playListToReportExpose[items[i].id] = list
                        }
                    }
                }

                24 -> {
                    // Staggered grid modules are matched by module rather than by item, through
                    // isSameModule.
                    findStaggeredGridView(discoverItem)?.pauseExposure()
                }

                else -> {
                    val type = discoverItem.itemType
                    // Item types in the inclusive range -20000 to -10000 are treated like type 24.
                    // For example, -15000 matches, while -9999 falls through and does nothing.
                    if (type in -20000..-10000) {
                        findStaggeredGridView(discoverItem)?.pauseExposure()
                    }
                }
            }
        }

        // Reported once, after the whole range has been grouped, so one event goes out per id
        // rather than per visible entry. The maps are local, so the clear only empties them after
        // use.
        if (radiosToReportExpose.isNotEmpty()) {
            reportRadioExpose(radiosToReportExpose)
            radiosToReportExpose.clear()
        }

        if (playListToReportExpose.isNotEmpty()) {
            reportPlaylistCoverShow(playListToReportExpose)
            playListToReportExpose.clear()
        }
    }

    /**
     * Walks only the layout manager's current children, which are the laid-out views, and returns
     * the first CreatorVoiceCardView whose isSameItem accepts the item. It returns null for a null
     * item, a missing layout manager or no match. The finders below follow the same pattern and
     * differ only in view class and match method.
     */
    private fun findCreatorVoiceCardView(item: DataPackageDiscoverItem?): CreatorVoiceCardView? {
        if (item == null) return null
        val layoutManager = rvDiscover.layoutManager ?: return null
        var i = 0
        val childCount = layoutManager.childCount

        while (i < childCount) {
            val view = layoutManager.getChildAt(i)
            if (view is CreatorVoiceCardView && view.isSameItem(item)) {
                return view
            }
            i++
        }

        return null
    }

    private fun findBigVoiceView(item: DataPackageDiscoverItem?): DiscoverBigVoiceHorizontalView? {
        if (item == null) return null
        val layoutManager = rvDiscover.layoutManager ?: return null
        var i = 0
        val childCount = layoutManager.childCount

        while (i < childCount) {
            val view = layoutManager.getChildAt(i)
            if (view is DiscoverBigVoiceHorizontalView && view.isSameItem(item)) {
                return view
            }
            i++
        }

        return null
    }

    /**
     * Matches with isSameModule, so any staggered grid child showing the same module qualifies.
     */
    private fun findStaggeredGridView(item: DataPackageDiscoverItem?): StaggeredGridView? {
        if (item == null) return null
        val layoutManager = rvDiscover.layoutManager ?: return null
        var i = 0
        val childCount = layoutManager.childCount

        while (i < childCount) {
            val view = layoutManager.getChildAt(i)
            if (view is StaggeredGridView && view.isSameModule(item)) {
                return view
            }
            i++
        }

        return null
    }

    /**
     * Matches with isCurrentItem instead of isSameItem.
     */
    private fun findSmallVoiceView(item: DataPackageDiscoverItem?): DiscoverSmallVoiceHorizontalView? {
        if (item == null) return null
        val layoutManager = rvDiscover.layoutManager ?: return null
        var i = 0
        val childCount = layoutManager.childCount

        while (i < childCount) {
            val view = layoutManager.getChildAt(i)
            if (view is DiscoverSmallVoiceHorizontalView && view.isCurrentItem(item)) {
                return view
            }
            i++
        }

        return null
    }

    private fun findCreatorHorizontalView(item: DataPackageDiscoverItem?): DiscoverCreatorHorizontalView? {
        if (item == null) return null
        val layoutManager = rvDiscover.layoutManager ?: return null
        var i = 0
        val childCount = layoutManager.childCount

        while (i < childCount) {
            val view = layoutManager.getChildAt(i)
            if (view is DiscoverCreatorHorizontalView && view.isCurrentItem(item)) {
                return view
            }
            i++
        }

        return null
    }

    /**
     * Assigns the headerView field as well as returning it. showAdvs posts on that field, so this
     * must run before any banner data arrives. The layout is inflated without a parent because the
     * adapter adds it as a header.
     */
    private fun createHeaderView(): View {
        headerView =
            View.inflate(
                context,
                R.layout.voice_discover_banner, null,
            )
        bannerView = headerView.findViewById<BannerView<DataAdv>>(R.id.banner_view)
        bannerView?.setAdapter(DiscoverBannerAdapter(context))
        bannerView?.addOnPageChangeListener(
            object : BannerPageListener {
                override fun onPageSelected(position: Int) {
                    // A page whose item cannot be resolved is not reported. A resolved page is
                    // reported only while the fragment is visible to the user, passing the ad id
                    // and page position.
                    bannerView?.adapter?.let {
                        it.getItem(position)?.let { data ->
                            if (isVisibleToUser) {
                                presenter?.reportBannerShow(data.id, position)
                            }
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            },
        )
        return headerView
    }

    /**
     * Wires a pull to onRefresh, load-more to requestIndex and item taps to handleItemClick. It
     * also adds the scroll listener that turns scrollOffset into headerAlpha.
     */
    private fun bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setOnLoadMoreListener { presenter?.requestIndex() }
        adapter.setOnItemClickListener2(
            object : OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int,
                ) {
                    handleItemClick(position)
                }

                override fun onItemLongClick(
                    view: View,
                    position: Int,
                ) {}
            },
        )

        rvDiscover.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Accumulated rather than queried, so a jump made without resetScroll leaves
                    // this value out of step with the real position.
                    scrollOffset += dy
                    if (scrollOffset < headerHeight) {
                        // With SCROLL_THRESHOLD 200 and a headerHeight of 1080, an offset of 100
                        // gives 0.5, an offset of 300 gives 1.5 and is clamped to 1, and a
                        // negative offset is clamped to 0. Once the offset reaches headerHeight,
                        // alpha is pinned to 1.
                        val alphaValue = scrollOffset * 1f / SCROLL_THRESHOLD
                        headerAlpha =
                            if (alphaValue > 1f) {
                                1f
                            } else if (alphaValue < 0) {
                                0f
                            } else {
                                alphaValue
                            }
                        // The listener is called on every scroll event, even when the value has
                        // not changed.
                        scrollListener?.onOffsetChanged(headerAlpha)
                    } else {
                        headerAlpha = 1f
                        scrollListener?.onOffsetChanged(headerAlpha)
                    }
                }
            },
        )
    }

    /**
     * Picks between two empty states. The retry button is shown only when the common expand
     * service reports itself disabled; its click is wired in showEmptyView to autoRefresh.
     */
    private fun updateEmptyState() {
        if (ServiceHub.getInstance().commonExpandService.isServiceDisabled()) {
            emptyTitle?.setText(R.string.base_disable_service_tips)
            emptyButton?.setText(R.string.voice_voice_list_error_retry)
            emptyButton?.visibility = View.VISIBLE
        } else {
            emptyTitle?.setText(R.string.voice_no_voice_empty)
            emptyButton?.visibility = View.GONE
        }
    }

    /**
     * Adapter positions include the banner header at 0, so one is subtracted to get item indices
     * and added back when notifying. For example, visible positions 0 to 5 give indices -1 to 4:
     * -1 is skipped, and a voice creator item at index 2 is rebound at position 3. The event
     * object goes along as the change payload.
     */
    private fun refreshVoiceCreatorItems(payload: Any?) {
        if (presenter?.isListPending() == true) return
        val first: Int = manager.findFirstVisibleItemPosition() - 1
        val last: Int = manager.findLastVisibleItemPosition() - 1
        val items =
            adapter.getItems()
                ?: return
        if (items.isEmpty()) return
        var i = first

        while (i <= last) {
            // Indices outside the item list are skipped without stopping the loop, such as -1
            // while the header is on screen.
            if (i !in items.indices) {
                if (i == last) break
                i++
                continue
            }

            val item = items[i]
            if (item != null && DataPackageDiscoverItem.isVoiceCreatorsItem(item.itemType)) {
                notifyItemChangedSafe(i + 1, payload)
            }

            // Ends after the last index is handled, before the counter moves past it.
            if (i == last) {
                break
            }

            i++
        }
    }

    /**
     * The position is passed straight to adapter.getItem. Types 17/18 and 19/20 both open the
     * radio detail with the drama id and biz type; they differ only in which click event is
     * reported afterwards. Items without a radio drama, and all other types, do nothing.
     */
    private fun handleItemClick(position: Int) {
        val discoverItem = adapter.getItem(position)
        if (discoverItem != null) {
            when (discoverItem.itemType) {
                17, 18 -> {
                    discoverItem.itemResp?.radioDramaResp?.let { radioDramaResp ->
                        val bean =
                            DataRadioDetailJump.Builder()
                                .radioDramaId(radioDramaResp.radioDramaId)
                                .bizType(radioDramaResp.bizType)
                                .build()
                        val radioJumpService = JumpServiceLocator.getInstance().radioJumpService
                        radioJumpService.openRadioDetailJump(context, bean)
                        reportRadioClick(discoverItem)
                    }
                }

                19, 20 -> {
                    discoverItem.itemResp?.radioDramaResp?.let { radioDramaResp ->
                        val bean =
                            DataRadioDetailJump.Builder()
                                .radioDramaId(radioDramaResp.radioDramaId)
                                .bizType(radioDramaResp.bizType)
                                .build()
                        val radioJumpService = JumpServiceLocator.getInstance().radioJumpService
                        radioJumpService.openRadioDetailJump(context, bean)
                        reportPlaylistClick(discoverItem)
                    }
                }
            }
        }
    }

    private fun reportModuleExpose(
        radios: List<DataAnalysisRadioDramaSet>,
        playlists: List<DataAnalysisRadioDramaSet>,
        moduleItem: DataPackageDiscoverItem,
    ) {
        val kvs =
            mutableMapOf(
                "module_id" to moduleItem.id.toString(),
                "module_type" to moduleItem.type.toString(),
            )
        val skvs =
            mutableMapOf<String, Any>(
                "member_type" to (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString(),
                "module_location" to moduleItem.reportModuleLocation.toString(),
            )
        val metricvs = mutableMapOf<String, String>()
        if (radios.isNotEmpty()) {
            val dataAnalysisRadioDramaSetList = DataAnalysisRadioDramaSetList(radios = radios.toMutableList())
            metricvs["radios"] = GsonUtil.toJson(dataAnalysisRadioDramaSetList)
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "expose_radioplay",
            ).setEventType("7")
                .setRelationData(kvs)
                .setContentParams(skvs)
                .setExtension(metricvs)
                .report()
        }

        if (playlists.isNotEmpty()) {
            val dataAnalysisRadioDramaSetList = DataAnalysisRadioDramaSetList(audios = playlists.toMutableList())
            metricvs["audios"] = GsonUtil.toJson(dataAnalysisRadioDramaSetList)
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "expose_music_recommend_music",
            ).setEventType("3")
                .setRelationData(kvs)
                .setContentParams(skvs)
                .setExtension(metricvs)
                .report()
        }
    }

    /**
     * Returns before reporting when there is no radio drama. Member type falls back to "0" when no
     * login data exists.
     */
    private fun reportPlaylistClick(item: DataPackageDiscoverItem) {
        val metricvs = mutableMapOf<String, String>()
        if (item.itemResp == null || item.itemResp?.radioDramaResp == null) return
        metricvs["radioId"] = item.itemResp?.radioDramaResp?.radioDramaId?.toString() ?: ""
        val skvs =
            mutableMapOf<String, Any>(
                "member_type" to (LoginInfoManager.getInstance().dataLogin?.memberType?.toString() ?: "0"),
                "module_id" to item.id.toString(),
                "module_type" to item.type.toString(),
            )
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_playlist",
        ).setEventType("1")
            .setExtension(metricvs)
            .setContentParams(skvs)
            .report()
    }

    /**
     * Sends one playlist_cover_show event per id group. id, type and location are overwritten by
     * each entry, so they end up holding the group's last entry. Radio ids are joined with commas
     * and entries without a drama are skipped; for example, drama ids 11 and 12 give "11,12".
     */
    private fun reportPlaylistCoverShow(items: Map<Long, MutableList<DataAnalysisDiscoverItem>>) {
        var id = 0L
        var type = 0
        var location = 0
        for ((_, value) in items) {
            val radioId = StringBuilder()
            for (i in value) {
                id = i.discoverItem?.id ?: 0L
                type = i.discoverItem?.type ?: 0
                location = i.discoverItem?.reportModuleLocation ?: 0
                i.discoverItem?.itemResp?.radioDramaResp?.let {
                    it.radioDramaId
                    // A comma goes in only before the second and later ids, so the string never
                    // starts or ends with one.
                    if (radioId.isNotEmpty()) {
                        radioId.append(",")
                    }
                    radioId.append(it.radioDramaId)
                }
            }

            val skvs =
                mutableMapOf<String, Any>(
                    "member_type" to (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString(),
                    "module_id" to id.toString(),
                    "module_type" to type.toString(),
                    "module_location" to location.toString(),
                )
            val metricvs =
                mutableMapOf("radioId" to radioId.toString())
            // An empty id list skips only this group, so groups after it in the map are still
            // reported.
            if (radioId.isEmpty()) continue
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "playlist_cover_show",
            ).setEventType("3")
                .setContentParams(skvs)
                .setExtension(metricvs)
                .report()
        }
    }

    /**
     * Reports the drama id both in the extension and in the content params, along with the item
     * location, charge type and module id and type. Member type falls back to an empty string
     * here.
     */
    private fun reportRadioClick(item: DataPackageDiscoverItem) {
        val metricvs = mutableMapOf<String, String>()
        if (item.itemResp == null || item.itemResp?.radioDramaResp == null) return
        metricvs["radioId"] = item.itemResp?.radioDramaResp?.radioDramaId?.toString() ?: ""
        metricvs["location"] = item.location.toString()
        val skvs =
            mutableMapOf<String, Any>().apply {
                put("radioId", item.itemResp?.radioDramaResp?.radioDramaId?.toString() ?: "")
                put("member_type", (LoginInfoManager.getInstance().dataLogin?.memberType?.toString() ?: ""))
                put("radio_charge_type", (item.itemResp?.radioDramaResp?.chargeType?.toString() ?: ""))
                put("module_id", item.id.toString())
                put("module_type", item.type.toString())
            }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_radioplay",
        ).setEventType("1")
            .setExtension(metricvs)
            .setContentParams(skvs)
            .report()
    }

    /**
     * Sends one expose_radioplay event per id group. Module id and type come from the group's
     * first entry, and module_location comes from its last. Each entry becomes a set holding its
     * drama id (0 when missing) and location; the sets are serialized as JSON under "radios",
     * while the ids are also joined, so ids 5, 6 and 7 give "5,6,7".
     */
    private fun reportRadioExpose(items: Map<Long, MutableList<DataAnalysisDiscoverItem>>) {
        for ((_, value) in items) {
            if (value.isNullOrEmpty()) continue
            val item = value.first()
            val kvs =
                mutableMapOf<String, String>().apply {
                    put("module_id", item.discoverItem?.id?.toString() ?: "")
                    put("module_type", item.discoverItem?.type?.toString() ?: "")
                }
            val radioId = StringBuffer()
            val sets = mutableListOf<DataAnalysisRadioDramaSet>()
            var type = 0
            for (i in value.indices) {
                val set =
                    DataAnalysisRadioDramaSet()
                        .also {
                            it.radioId =
                                value[i].discoverItem?.itemResp?.radioDramaResp?.radioDramaId ?: 0
                            // Location is converted with toInt, with 0 when it is null.
                            it.location = value[i].location?.toInt() ?: 0
                        }
                sets.add(set)
                radioId.append(set.radioId)
                // Separators go between ids only, never after the last one.
                if (i < value.size - 1) {
                    radioId.append(",")
                }
                type = value[i].discoverItem?.reportModuleLocation ?: 0
            }

            val dataAnalysisRadioDramaSetList = DataAnalysisRadioDramaSetList(radios = sets)
            val metricvs = mutableMapOf("radios" to GsonUtil.toJson(dataAnalysisRadioDramaSetList))
            val skvs =
                mutableMapOf<String, Any>(
                    "member_type" to (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString(),
                    "module_location" to type.toString(),
                    "radioId" to radioId.toString(),
                )
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "expose_radioplay",
            ).setEventType("3")
                .setRelationData(kvs)
                .setContentParams(skvs)
                .setExtension(metricvs)
                .report()
        }
    }

    /**
     * Clears the accumulated offset together with the jump to the top, so later scroll deltas
     * start counting from zero. It also forces a transparent header at once.
     */
    private fun resetScroll() {
        scrollOffset = 0
        headerAlpha = 0f
        scrollListener?.onOffsetChanged(headerAlpha)
        rvDiscover.scrollToPosition(0)
    }

    /**
     * When the RecyclerView is computing layout, the update is dropped, not deferred, because
     * RecyclerView rejects adapter notifications during a layout pass. Off the main thread the
     * update is posted to the view; on it, the update runs immediately.
     */
    private fun notifyItemChangedSafe(
        position: Int,
        payload: Any?,
    ) {
        if (rvDiscover.isComputingLayout) {
            return
        }
        val updateTask = Runnable { adapter.notifyItemChanged(position, payload) }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            rvDiscover.post(updateTask)
        } else {
            updateTask.run()
        }
    }

    /**
     * The header is added and the loading footer switched on before the adapter is attached, and
     * hasMore starts false until data says otherwise.
     */
    private fun initView(view: View) {
        viewStub = view.findViewById(R.id.view_stub_empty)
        swipeRefreshLayout = view.findViewById(R.id.swipe_to_load_layout)
        rvDiscover = view.findViewById(R.id.swipe_target)
        skeletonView = view.findViewById(R.id.discover_skeleton)
        adapter = DiscoverAdapter()
        val headerView = createHeaderView()
        adapter.addHeader(headerView)
        adapter.setLoadingFooter(true)
        adapter.setHasMore(false)
        rvDiscover.adapter = adapter
        manager =
            object : GridLayoutManager(context, 3) {
                // Predictive item animations are turned off for this grid.
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
        manager
            .setSpanSizeLookup(
                object : GridLayoutManager.SpanSizeLookup() {
                    // Looks up view types by adapter position, so the header and footer go through
                    // here too and get the full width. Three consecutive type 17 items fill one
                    // row.
                    override fun getSpanSize(position: Int): Int {
                        val viewType = adapter.getItemViewType(position)
                        // Item types 17 and 19 take a single column, everything else spans the whole row
                        return if (viewType == 17 || viewType == 19) {
                            1
                        } else {
                            3
                        }
                    }
                },
            )
        rvDiscover.layoutManager = manager
        rvDiscover.addItemDecoration(GridSpacingItemDecoration())
    }

    override fun createPresenter(): DiscoverPresenter = DiscoverPresenter()

    override fun getUI(): BaseView = this

    override fun isBindEventBus(): Boolean = true

    /**
     * Posted, so it runs after the current message on the main thread; it then jumps to the top
     * with a clear header and shows the refresh indicator.
     */
    override fun autoRefresh() {
        swipeRefreshLayout.post(
            Runnable {
                resetScroll()
                swipeRefreshLayout.setRefreshing(true)
            },
        )
    }

    /**
     * Clears whichever indicator is active. The completion callback is delayed by 500 ms rather
     * than sent at once.
     */
    override fun hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false)
        }
        if (swipeRefreshLayout.isLoadingMore()) {
            swipeRefreshLayout.setLoadingMore(false)
        }
        swipeRefreshLayout.postDelayed(
            { refreshListener?.onRefreshComplete() },
            500,
        )
    }

    /**
     * Replaces the whole list. When no further page exists, the tracker is asked to schedule a
     * report for what is now visible.
     */
    override fun showDiscoverData(
        data: List<DataPackageDiscoverItem>,
        hasMore: Boolean,
    ) {
        adapter.replaceData(data)
        if (!hasMore) {
            exposureTracker?.scheduleReport()
        }
    }

    /**
     * Any from type other than FROM_TYPE_DISCOVER maps to the story page id.
     */
    override fun getCurrentPageId(): String {
        return if (presenter?.getFromType() == FROM_TYPE_DISCOVER) {
            PAGE_ID_DISCOVER
        } else {
            PAGE_ID_STORY
        }
    }

    /**
     * Uses the screen width as the header height until showAdvs measures the real header; then
     * hands the arguments to the presenter before starting the first load.
     */
    override fun lazyLoad() {
        headerHeight = DensityUtils.getScreenWidth(context)
        presenter?.parseArguments(arguments)
        presenter?.subscribeAndRefresh()
    }

    /**
     * Picks the skeleton layout from the from type argument, treating missing arguments or a
     * missing key as the discover type.
     */
    override fun initSkeletonParams(): SkeletonParams {
        val builder = SkeletonParams.a_2()
        val layoutId =
            if ((arguments?.getInt(KEY_FROM_TYPE, FROM_TYPE_DISCOVER) ?: FROM_TYPE_DISCOVER) == FROM_TYPE_DISCOVER) {
                R.layout.voice_skeleton_layout_discover
            } else {
                R.layout.voice_skeleton_layout_story
            }
        return builder
            .j(skeletonView)
            .i(layoutId)
            .d()
    }

    /**
     * initView, bindListeners and initExposureTracker must run in this order, because each uses
     * lateinit fields set by the one before. The first exposure report is delayed by 1000 ms.
     */
    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // On a first creation the host is given a transparent header straight away; on later
        // creations markFragmentVisible replays the stored alpha instead.
        if (headerAlpha < 0) {
            scrollListener?.onOffsetChanged(0f)
        }
        val view =
            inflater.inflate(
                R.layout.voice_fragment_discover,
                container, false,
            )
        initView(view)
        bindListeners()
        initExposureTracker()
        rvDiscover.postDelayed(
            { exposureTracker?.reportExposure() },
            1000,
        )
        return view
    }

    /**
     * When an index request is already running as the fragment becomes visible, the host is told a
     * refresh has started so its indicator matches. The stored header alpha is then re-sent.
     */
    override fun markFragmentVisible() {
        super.markFragmentVisible()
        if (presenter?.isIndexRequesting() == true) {
            refreshListener?.onRefreshStart()
        }
        if (headerAlpha >= 0) {
            scrollListener?.onOffsetChanged(headerAlpha)
        }
    }

    override fun showEmptyView() {
        // Banner and content are reduced to 0 or 1 flags. A banner with ads but hidden (GONE)
        // counts as absent. For example, an empty list with a visible two-ad banner shows no empty
        // view, while an empty list with the banner gone shows it.
        val bannerItemCount = if ((bannerView?.adapter?.realItemCount ?: 0) > 0) 1 else 0
        val contentCount = if (adapter.getItems().size > 0) 1 else 0
        val bannerHidden = (bannerItemCount <= 0) || (bannerView?.visibility == View.GONE)
        val show = bannerHidden && contentCount == 0
        // A ViewStub can be inflated only once, so the null check on emptyView keeps the lookups
        // and the click wiring to the first time.
        if (show && emptyView == null) {
            emptyView = viewStub.inflate()
            emptyTitle = emptyView?.findViewById(R.id.empty_title)
            emptyButton = emptyView?.findViewById(R.id.empty_button)
            emptyButton?.setOnClickListener(
                object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        autoRefresh()
                    }
                },
            )
        }
        if (show) {
            updateEmptyState()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * An empty page adds nothing to the adapter.
     */
    override fun appendDiscoverData(data: List<DataPackageDiscoverItem>) {
        if (data.isNotEmpty()) {
            adapter.addAllItems(data)
        }
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        swipeRefreshLayout.setLoadMoreEnabled(enable)
    }

    /**
     * Drops the host callbacks so they are not held past this fragment's lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshListener = null
        scrollListener = null
    }

    /**
     * Any RefreshEvent posted on the bus refreshes this feed, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        event?.let { autoRefresh() }
    }

    /**
     * Resets the scroll state, tells the host a refresh began, then asks the presenter for banners
     * and resets paging.
     */
    override fun onRefresh() {
        resetScroll()
        refreshListener?.onRefreshStart()
        presenter?.requestAdvBanners()
        presenter?.resetPaging()
    }

    /**
     * The index show event is reported only while the fragment is visible to the user.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            presenter?.reportIndexShow()
        }
    }

    /**
     * Called for pager visibility changes, possibly before the view exists, which is why
     * bannerView is null-checked. Banner autoplay runs only while the fragment is visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            presenter?.reportIndexShow()
            bannerView?.startAutoPlay()
        } else {
            bannerView?.stopAutoPlay()
        }
    }

    /**
     * Hides the banner when the list is null or empty. The header height is read in a post, after
     * layout, because the height is not known until the new visibility has been measured.
     */
    override fun showAdvs(advs: ArrayList<DataAdv>?) {
        if (advs?.isNotEmpty() == true) {
            bannerView?.visibility = View.VISIBLE
            bannerView?.setData(advs)
        } else {
            bannerView?.visibility = View.GONE
        }
        // This replaces the screen-width estimate, so the alpha ramp ends where the measured
        // header ends.
        headerView.post { headerHeight = headerView.height }
    }

    /**
     * Playback list and progress changes rebind only the visible voice creator rows, passing the
     * event through as the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlayListStatusEvent?) {
        event?.let(::refreshVoiceCreatorItems)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlayProgressEvent?) {
        event?.let(::refreshVoiceCreatorItems)
    }

    /**
     * Favorite changes go straight to the presenter, which decides what to update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RadioFavoriteEvent?) {
        event?.let { presenter?.onRadioFavoriteEvent(it) }
    }

    /**
     * The KEY_FROM_TYPE argument selects between FROM_TYPE_DISCOVER and FROM_TYPE_STORY, which
     * decide the page id and the skeleton layout.
     */
    companion object {
        private const val TYPE_DISCOVER = 1
        private const val TYPE_STORY = 3
        const val KEY_FROM_TYPE = "key_from_type"
        const val FROM_TYPE_DISCOVER = 0
        const val FROM_TYPE_STORY = 1
        const val PAGE_ID_DISCOVER = "mw_index_discover"
        const val PAGE_ID_STORY = "mw_index_story"
        private const val DEFAULT_FROM_TYPE = TYPE_DISCOVER
        private const val SCROLL_THRESHOLD = 200

        /**
         * The from type is stored in the arguments so that lazyLoad and initSkeletonParams can
         * read it later.
         */
        fun newInstance(fromType: Int): DiscoverFragment =
            DiscoverFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt(
                            KEY_FROM_TYPE, fromType,
                        )
                    }
            }
    }
}
