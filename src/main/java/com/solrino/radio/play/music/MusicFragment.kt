/*
 * Builds a lazily loaded music recommendation list. On first lazy load it sets up a
 * pull-to-refresh and load-more layout and a three-column grid whose header holds a banner, a live
 * strip and an empty-view stub. It then asks the presenter for adverts, live info and the feed.
 * Results come back through the MusicListView callbacks, and most of them post onto a view before
 * they touch the adapter. Vertical scroll distance is passed to a PlaybackCallback, and exposure
 * tracking is scheduled on resume, on becoming visible and after data arrives. EventBus refresh
 * events reload everything, and play-progress events rebind the list.
 */
package com.solrino.radio.play.music

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewStub
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.banner.CommonBannerV2Adapter
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.extension.collectDramaSets
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import com.solrino.radio.network.data.DataMusicLive
import com.solrino.radio.utils.RadioQuickPlayManager
import com.solrino.radio.view.MusicLiveHorizontalView
import com.solrino.ui.banner.BannerView
import app.ui.callback.PlaybackCallback
import player.PlayProgressEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent

/**
 * Value is in dp; createHeaderView converts it to pixels with dp2px before handing it to the
 * banner.
 */
private const val PORTRAIT_REVEAL_WIDTH = 19.0f
/**
 * The 214:100 ratio string matches PORTRAIT_IMAGE_RATIO below (214 / 100 = 2.14).
 */
private const val PORTRAIT_RATIO = "h,214:100"
private const val PORTRAIT_IMAGE_RATIO = 2.14f
private const val DEFAULT_HEIGHT = 150.0f
private const val LANDSCAPE_RATIO = "h,500:100"
private const val LANDSCAPE_IMAGE_RATIO = 2.14f

class MusicFragment :
    LazyLoadFragment<MusicRecommendPresenter>(),
    MusicListView,
    SwipeRefreshListener,
    OnLoadMoreListener,
    MusicCoverClickListener {
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyTextView: TextView? = null
    private var bannerView: BannerView<DataAdvertPlan>? = null
    private var bannerExposureHelper: BannerExposureReporter<DataAdvertPlan>? = null
    private var musicLiveView: MusicLiveHorizontalView? = null
    /**
     * The stub is inflated at most once by setRefreshEnabled and then set to null, after which
     * emptyView holds the inflated result.
     */
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    private var musicAdapter: MusicAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private val TAG: String = MusicFragment::class.java.simpleName

    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Created in setupRefreshLayout, so it stays null until lazyLoad runs and the calls on it do
     * nothing before then.
     */
    private var exposureHelper: MusicExposureTracker? = null
    private var callback: PlaybackCallback? = null

    fun setCallback(callback: PlaybackCallback?) {
        this.callback = callback
    }

    fun getCallback(): PlaybackCallback? {
        return callback
    }

    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0

    /**
     * Margins are stored first so createLazyView can reapply them if this is called before the
     * view exists; they are applied only when the layout params are ConstraintLayout.LayoutParams.
     */
    fun setMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        this.marginLeft = left
        this.marginTop = top
        this.marginRight = right
        this.marginBottom = bottom
        swipeToLoadLayout?.layoutParams?.apply {
            if (this is ConstraintLayout.LayoutParams) {
                leftMargin = marginLeft
                topMargin = marginTop
                rightMargin = marginRight
                bottomMargin = marginBottom
                // Reassigning layoutParams requests a new layout so the changed margins take
                // effect.
                swipeToLoadLayout?.layoutParams = this
            }
        }
    }

    companion object {
        fun newInstance(): MusicFragment = MusicFragment()

        @JvmStatic
        private fun bindLive(
            live: DataMusicLive?,
            view: MusicLiveHorizontalView,
        ) {
            // The check `isNotEmpty() != true` also covers a null living list, so the strip is
            // hidden unless at least one live entry exists.
            if (live == null || live.living?.isNotEmpty() != true) {
                view.clearAndHide()
            } else {
                view.setData(live)
            }
        }

        @JvmStatic
        private fun bindUpdateData(
            list: List<MusicUIData>?,
            musicFragment: MusicFragment,
        ) {
            // An empty or null list clears the adapter but leaves the empty view as it is;
            // setRefreshEnabled controls that view on its own.
            if (list == null || list.isEmpty()) {
                musicFragment.musicAdapter?.clearItems()
            } else {
                musicFragment.musicAdapter?.setItems(list)
                musicFragment.emptyView?.visibility = View.GONE
                // Exposure is only scheduled while the fragment is visible and the playback
                // callback reports ready.
                if (musicFragment.isFragmentVisible) {
                    if (musicFragment.callback?.isReady == true) {
                        musicFragment.exposureHelper?.scheduleHorizontalExposure(musicFragment.recyclerView)
                    }
                }
            }
        }

        @JvmStatic
        private fun refreshAndScrollToTop(musicFragment: MusicFragment) {
            musicFragment.swipeToLoadLayout?.isRefreshing = true
            musicFragment.recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Example with headerCount 1: first visible position 3 gives 3 - 1 = 2 > 0, so dy 45 calls
     * onPrepared and dy -10 calls nothing; first visible position 1 gives 0, so onPrepared is
     * called for any dy.
     */
    private fun handleScroll(dy: Int) {
        // Returns early when hidden, and also before setupRefreshLayout has built the adapter,
        // because headerCount is then null.
        if (!isVisibleToUser) return
        val headerCount = musicAdapter?.headerCount ?: return
        (recyclerView?.layoutManager as GridLayoutManager).apply {
            val fp = findFirstVisibleItemPosition()
            // Past the header, only scrolls of more than 30px in either direction notify the callback
            if (fp - headerCount > 0) {
                if (dy > 30) {
                    callback?.onPrepared()
                } else if (dy < -30) {
                    callback?.onRelease()
                }
            } else {
                callback?.onPrepared()
            }
        }
    }

    private fun applyBannerSize(largeScreen: Boolean) {
        // Landscape reveal width is one 3.3th of the screen width; for example 1080px / 3.3 =
        // 327.27, which truncates to 327px.
        bannerView?.setLandscapeRevealWidth((DensityUtils.getScreenWidth(context).toDouble() / 3.3).toInt())
        bannerView?.setLargeScreen(largeScreen)
    }

    private fun createHeaderView(): View {
        // Inflated without a parent, so the header is given match-parent width and wrap-content
        // height explicitly.
        val headerContainer = View.inflate(context, R.layout.radio_layout_music_header, null)
        headerContainer?.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        bannerView =
            headerContainer?.findViewById<BannerView<DataAdvertPlan>>(R.id.banner_view)
        musicLiveView = headerContainer?.findViewById<MusicLiveHorizontalView>(R.id.music_live_view)

        bannerView?.setRevealWidth(DensityUtils.dp2px(activity, PORTRAIT_REVEAL_WIDTH))
        bannerView?.setPortraitRevealWidth(DensityUtils.dp2px(activity, PORTRAIT_REVEAL_WIDTH))
        bannerView?.setPortraitRatio(PORTRAIT_RATIO)
        bannerView?.setPortraitImageRatio(PORTRAIT_IMAGE_RATIO)
        bannerView?.setLandscapeRevealWidth((DensityUtils.getScreenWidth(context).toDouble() / 3.3).toInt())
        bannerView?.setLandscapeRatio(LANDSCAPE_RATIO)
        bannerView?.setLandscapeImageRatio(LANDSCAPE_IMAGE_RATIO)
        bannerView?.adapter = CommonBannerV2Adapter(context, pageName)

        // The exposure reporter is tied to this banner and page id; setUserVisibleHint later
        // switches its reporting on and off.
        bannerExposureHelper = BannerExposureReporter(context, bannerView, currentPageId)
        bannerView?.setExposureReporter(bannerExposureHelper)
        emptyViewStub = headerContainer?.findViewById<ViewStub>(R.id.empty_view_stub)
        return headerContainer!!
    }

    private fun setupScrollListener() {
        // The listener is kept in a field and added to the current recyclerView each time this
        // runs; lazyLoad is the caller.
        scrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    handleScroll(dy)
                }
            }.also { recyclerView?.addOnScrollListener(it) }
    }

    override fun showAdvertPlans(list: List<DataAdvertPlan>?) {
        // A null or empty list hides the banner, and any non-empty list shows it and replaces its
        // data.
        if (list.isNullOrEmpty()) {
            bannerView?.let { hideView(it) }
        } else {
            bannerView?.let { showView(it) }
            bannerView?.setData(list)
        }
    }

    override fun onMusicCoverClick(
        set: DataRadioDramaSet?,
        moduleInfo: MusicUIData?,
    ) {
        // Playback needs both the clicked set and its module, whose blockId and content list build
        // the play queue.
        if (set != null && moduleInfo != null) {
            RadioQuickPlayManager.getInstance().playWithList(
                context,
                moduleInfo.isItemTitle(),
                moduleInfo.blockId,
                set,
                collectDramaSets(moduleInfo.blockId, moduleInfo.contentList),
            )
        }
    }

    override fun appendData(list: List<MusicUIData>?) {
        if (!list.isNullOrEmpty()) {
            musicAdapter?.addAllItems(list)
        }
    }

    override fun autoRefresh() {
        // Waits 200 ms, then shows the refresh indicator and jumps to the top; nothing is posted
        // while recyclerView is null.
        recyclerView?.postDelayed(refreshRunnable, 200)
    }

    private val refreshRunnable =
        Runnable {
            refreshAndScrollToTop(this@MusicFragment)
        }

    /**
     * Clears whichever of the refresh and load-more states is active, so one callback serves both
     * kinds of load.
     */
    override fun onLoadFinished() {
        if (swipeToLoadLayout?.isRefreshing == true) {
            swipeToLoadLayout?.isRefreshing = false
        }
        if (swipeToLoadLayout?.isLoadingMore == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    /**
     * This toggles the empty view and does not change the layout's refresh setting. The first true
     * call inflates the stub and sets its text, and later calls only switch visibility.
     */
    override fun setRefreshEnabled(enable: Boolean) {
        if (enable) {
            if (emptyView == null && emptyViewStub != null) {
                emptyView = emptyViewStub?.inflate()
                emptyTextView = emptyView?.findViewById<TextView>(R.id.empty_tv)
                emptyTextView?.text = getString(R.string.no_data_refresh_later)
                emptyViewStub = null
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun getCurrentPageId(): String {
        return "index_music_recommend"
    }

    override fun showLiveInfo(live: DataMusicLive?) {
        // Binding is posted to the live view's queue and does nothing while the header has not
        // been created.
        musicLiveView?.run {
            post {
                bindLive(live, this)
            }
        }
    }

    /**
     * The order matters: setupRefreshLayout creates the adapter, header and exposure tracker that
     * the presenter results need, and only then does onRefresh start the loads.
     */
    override fun lazyLoad() {
        setupRefreshLayout()
        setupScrollListener()
        onRefresh()
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(R.layout.radio_skeleton_layout_music)
            .d()
    }

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; setMargins then reapplies any margins stored before the view
        // existed.
        val view: View = View.inflate(context, R.layout.radio_fragment_music, null)
        swipeToLoadLayout = view.findViewById<SwipeToLoadLayout>(R.id.swipe_to_load_layout)
        recyclerView = view.findViewById<RecyclerView>(R.id.swipe_target)
        setMargins(marginLeft, marginTop, marginRight, marginBottom)
        return view
    }

    /**
     * Besides the ready-gated exposure, each time the fragment is marked visible it asks the
     * presenter to track a tab show.
     */
    override fun markFragmentVisible() {
        super.markFragmentVisible()
        if (callback?.isReady == true) {
            exposureHelper?.scheduleHorizontalExposure(recyclerView)
        }
        presenter?.trackRecommendTabShow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The banner size is recomputed from the new configuration, while setupRefreshLayout uses
        // the device check for the first sizing.
        applyBannerSize(ScreenUtils.isLargeScreenConfig(newConfig))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        onRefresh()
    }

    override fun onLoadMore() {
        // Appends the next page, while onRefresh uses reloadMusicFeed to start the feed over.
        presenter.loadMusicFeed()
    }

    override fun onPause() {
        super.onPause()
        // Every position is rebound with payload 2; onResume uses 1 and play-progress events use
        // true, so the adapter can tell these rebinds apart.
        val payload: Int = 2
        notifyAdapterChanged(payload)
    }

    override fun onRefresh() {
        // Starts all three loads together and re-enables load-more, which setupRefreshLayout
        // leaves off.
        presenter.loadAdverts()
        presenter.loadMusicLive()
        presenter.reloadMusicFeed()
        swipeToLoadLayout?.setLoadMoreEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        if (isFragmentVisible) {
            if (callback?.isReady == true) {
                exposureHelper?.scheduleHorizontalExposure(recyclerView)
            }
        }
        notifyAdapterChanged(1)
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        swipeToLoadLayout?.setLoadMoreEnabled(enable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Banner auto-play and banner exposure reporting follow the user-visible state together.
        if (isVisibleToUser) {
            bannerExposureHelper?.setShouldReportExposure(true)
            bannerView?.startAutoPlay()
        } else {
            bannerExposureHelper?.setShouldReportExposure(false)
            bannerView?.stopAutoPlay()
        }
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): MusicRecommendPresenter {
        return MusicRecommendPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun updateData(list: List<MusicUIData>?) {
        // Posted so the adapter changes run after the recycler's pending work on the main thread.
        recyclerView?.post {
            bindUpdateData(list, this@MusicFragment)
        }
    }

    /**
     * The decoration is added only when none is present, so repeated setup does not stack spacing.
     * The footer starts in loading state with hasMore false until the presenter enables more.
     */
    fun setupRefreshLayout() {
        val refreshHeaderView = CircleRefreshHeaderView(context)
        swipeToLoadLayout?.detachEdgeView()
        swipeToLoadLayout?.setRefreshHeaderView(refreshHeaderView)
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        swipeToLoadLayout?.setRefreshEnabled(true)
        gridLayoutManager = GridLayoutManager(context, 3)
        recyclerView?.setLayoutManager(gridLayoutManager)
        musicAdapter = MusicAdapter(context)
        musicAdapter?.setHeaderView(createHeaderView())
        musicAdapter?.setFooterLoading(true)
        musicAdapter?.setHasMore(false)
        musicAdapter?.setSingleMusicPlayListener(this)
        if (recyclerView?.getItemDecorationCount() == 0) {
            recyclerView?.addItemDecoration(MusicGridSpanDecoration())
        }
        recyclerView?.setAdapter(musicAdapter)
        // The tracker is built only after the recyclerView has its adapter, and it receives the
        // source page id.
        exposureHelper = MusicExposureTracker(recyclerView, sourcePageId)
        applyBannerSize(ScreenUtils.isLargeScreenDevice3(context))
    }

    private fun notifyAdapterChanged(payload: Any?) {
        (recyclerView?.adapter as? MusicAdapter)?.apply {
            notifyItemRangeChanged(0, itemCount, payload)
        }
    }

    fun reportExposure() {
        // Unlike the other exposure paths, this checks only visibility and not whether the
        // callback is ready.
        if (isFragmentVisible) {
            exposureHelper?.scheduleHorizontalExposure(recyclerView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlayProgressEvent?) {
        // Null events are ignored; any other progress event rebinds the whole list with payload
        // true.
        if (event == null) return
        notifyAdapterChanged(true)
    }
}
