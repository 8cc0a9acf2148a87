/*
 * Hosts a short-drama feed as a pull-to-refresh grid whose header row carries an advert banner,
 * and forwards refresh and load-more gestures to a PlayletFeedPresenter that calls back into the
 * fragment's view methods. createLazyView hands the type id to the presenter before initView, so
 * the adapter is built with that id. Data comes back through showPlaylets and showAdverts, and
 * both recheck the empty view against the presenter's hasNoContent. Column count and banner mode
 * follow screen size, both at setup and on each configuration change. Banner auto-scroll and
 * exposure reporting run only while the fragment is visible to the user.
 */
package com.solrino.video.playlet.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.collect.banner.CommonBannerV2Adapter
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.banner.BannerView
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem
import com.solrino.video.playlet.adapter.PlayletHomeAdapter2
import com.solrino.video.playlet.adapter.PlayletSpacingDecoration
import uxa.UxaPageProvider

/**
 * 短剧推荐流Fragment。
 */
class PlayletHomeFragment : LazyLoadFragment<PlayletFeedPresenter>(),
    PlayletHomeAdView,
    SwipeRefreshListener,
    OnLoadMoreListener {
    
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var playletAdapter: PlayletHomeAdapter2? = null
    private var emptyView: View? = null
    private var bannerView: BannerView<DataAdvertPlan?>? = null
    private var bannerExposureHelper: BannerExposureReporter<DataAdvertPlan?>? = null

    /**
     * Built lazily and kept, so every autoRefresh posts this same Runnable instance.
     */
    private val refreshRunnable: Runnable by lazy {
        createRefreshRunnable()
    }

    override fun createPresenter(): PlayletFeedPresenter = PlayletFeedPresenter()

    override fun getUI(): PlayletHomeFragment = this

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(R.layout.video_skeleton_layout_playlet_home)
            .d()
    }

    override fun createLazyView(
        layoutInflater: LayoutInflater?,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The type id is set before initView, so setIndexId below reads the id from the arguments
        // rather than an unset value.
        val view = layoutInflater?.inflate(R.layout.video_fragment_playlet_home, viewGroup, false)
        loadPlayletByTypeId()
        initView(view)
        getPresenter()?.reportFlowShow()
        return view
    }

    /**
     * The first lazy load calls the presenter directly and does not show the refresh spinner.
     */
    override fun lazyLoad() {
        onRefresh()
    }

    override fun getCurrentPageId(): String = "shortvideo_flow"

    private fun loadPlayletByTypeId() {
        // If no id was put in the arguments, this falls back to 0.
        val id = arguments?.getLong(KEY_TYPE_ID) ?: 0L
        getPresenter().setPlayletId(id)
    }

    private fun initView(view: View?) {
        swipeToLoadLayout = view?.findViewById(R.id.swipe_to_load_layout)
        swipeToLoadLayout?.apply {
            setRefreshHeaderView(CircleRefreshHeaderView(this@PlayletHomeFragment.context))
            setOnRefreshListener(this@PlayletHomeFragment)
            setOnLoadMoreListener(this@PlayletHomeFragment)
        }
        recyclerView = view?.findViewById(R.id.swipe_target)
        recyclerView?.addItemDecoration(PlayletSpacingDecoration())
        updateLayoutManager(ScreenUtils.isLargeScreenDevice3(context))
        playletAdapter = PlayletHomeAdapter2().also {
            // createHeaderView also assigns bannerView and bannerExposureHelper, so it must run
            // before updateBannerOrientation and before any visibility change touches the banner.
            it.addHeader(createHeaderView())
            it.setLoadingFooter(isMiniShowing())
            it.setIndexId(getPresenter()?.getPlayletId())
        }
        recyclerView?.adapter = playletAdapter
        // Load-more stays off until the presenter reports that a further page exists.
        setLoadMoreEnable(false)
        setRefreshEnable(true)
        updateBannerOrientation(ScreenUtils.isLargeScreenDevice3(context))
    }

    /**
     * Shows the refreshing state first, then jumps the grid back to the first row.
     */
    private fun createRefreshRunnable(): Runnable {
        return Runnable {
            triggerRefresh()
            recyclerView?.scrollToPosition(0)
        }
    }

    private fun updateBannerOrientation(isLargeScreen: Boolean) {
        val screenWidth = DensityUtils.getScreenWidth(context)
        // The landscape reveal width is a quarter of the screen width, e.g. 1080 px gives 270 px.
        bannerView?.setLandscapeRevealWidth(screenWidth / 4)
        bannerView?.setLandscapeMode(isLargeScreen)
    }

    private fun createHeaderView(): View {
        val headerView: View? = View.inflate(context, R.layout.video_layout_playlet_home_header, null)
        // Without explicit params the header is inflated with no parent, so this makes it fill the
        // row width.
        headerView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bannerView = headerView?.findViewById(R.id.banner_view)
        bannerView?.apply {
            setIndicatorBottomMargin(DisplayUtils.dpToPxInt(19))
            setPortraitRevealWidth(DisplayUtils.dpToPxCached(19f))
            setPortraitRatio("h,375:175")
            setPortraitImageRatio(2.14f)
            setLandscapeRevealWidth(DensityUtils.getScreenWidth(this@PlayletHomeFragment.context) / 4)
            setLandscapeRatio("h,300:80")
            setLandscapeImageRatio(4.05f)
            setAdapter(CommonBannerV2Adapter(this@PlayletHomeFragment.context, getPageName()))
        }
        // Registered as the banner's page listener, so page changes go to this reporter along with
        // this page id.
        bannerExposureHelper = BannerExposureReporter<DataAdvertPlan?>(
            context, bannerView, getCurrentPageId()
        )
        bannerView?.setPageListener(bannerExposureHelper)
        // Throws if inflation returned null, since the adapter needs a real header view.
        return headerView!!
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateLayoutManager(isLargeScreen: Boolean) {
        recyclerView?.let {
            // A new manager is built on every call, with 4 columns on large screens and 2
            // otherwise, and the adapter's span lookup is attached to it before it is set.
            val gridLayoutManager = GridLayoutManager(context, if (isLargeScreen) 4 else 2)
            playletAdapter?.attachSpanSizeLookup(gridLayoutManager)
            it.layoutManager = gridLayoutManager
        }
    }

    override fun autoRefresh() {
        // The 200 ms delay runs the refresh off the current call, through the RecyclerView's
        // handler.
        recyclerView?.postDelayed(refreshRunnable, 200)
    }

    override fun triggerRefresh() {
        swipeToLoadLayout?.setRefreshing(true)
    }

    override fun onRefresh() {
        getPresenter()?.onRefresh()
    }

    override fun onLoadMore() {
        getPresenter()?.loadFirstPage()
    }

    /**
     * Called after every response, success or failure, to stop whichever indicator is running.
     */
    override fun overRefreshAndLoadMore() {
        swipeToLoadLayout?.apply {
            if (isRefreshing) {
                setRefreshing(false)
            }
            if (isLoadingMore) {
                setLoadingMore(false)
            }
        }
    }

    override fun setRefreshEnable(enable: Boolean) {
        swipeToLoadLayout?.setRefreshEnabled(enable)
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        // Keeps the swipe layout's load-more gesture and the adapter's has-more state in step.
        swipeToLoadLayout?.setLoadMoreEnabled(enable)
        playletAdapter?.setHasMore(enable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            bannerExposureHelper?.setShouldReportExposure(true)
            bannerView?.startAutoScroll()
        } else {
            bannerExposureHelper?.setShouldReportExposure(false)
            bannerView?.stopAutoScroll()
        }
    }

    /**
     * Only a refresh rechecks the empty view, and it replaces the list, while later pages go
     * through setItems.
     */
    override fun showPlaylets(playlets: MutableList<DataPlayletUIItem>?, isFromRefresh: Boolean) {
        if (isFromRefresh) {
            showOrHideEmptyView(getPresenter()?.hasNoContent() ?: false)
            playletAdapter?.replaceItems(playlets)
        } else {
            playletAdapter?.setItems(playlets)
        }
    }

    override fun showAdverts(ads: List<DataAdvertPlan>?) {
        // An empty list is treated like null, so the banner is hidden when there are no adverts.
        val advertPlans = if (ads.isNullOrEmpty()) null else ads
        if (advertPlans != null && bannerView != null) {
            bannerView?.let { ViewUtils.show(it) }
            bannerView?.setData(advertPlans)
            showOrHideEmptyView(getPresenter()?.hasNoContent() ?: false)
        } else {
            bannerView?.let { ViewUtils.hide(it) }
            showOrHideEmptyView(getPresenter()?.hasNoContent() ?: false)
        }
    }

    override fun showOrHideEmptyView(show: Boolean) {
        // The stub is inflated only once and the result is cached, because an inflated ViewStub is
        // removed from the tree. If mRootView is still null, emptyView stays null and the next
        // call tries again.
        if (emptyView == null) {
            val viewStub: ViewStub? = mRootView?.findViewById(R.id.empty_view_stub)
            emptyView = viewStub?.inflate()
            emptyView?.setBackgroundResource(R.color.color_transparent)
            val emptyTextView: TextView? = emptyView?.findViewById(R.id.empty_tv)
            emptyTextView?.text =
                ResourceUtils.getString(R.string.video_common_empty_no_data)
        }
        emptyView?.let { ViewUtils.setVisibleOrHidden(it, show) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the size from the new configuration, since the old context may not reflect it yet.
        updateBannerOrientation(ScreenUtils.isLargeScreenConfig(newConfig))
        updateLayoutManager(ScreenUtils.isLargeScreenConfig(newConfig))
    }

    companion object {
        private const val PORTRAIT_REVEAL_WIDTH = 19f
        private const val PORTRAIT_RATIO = "h,375:175"
        private const val PORTRAIT_IMAGE_RATIO = 2.14f
        private const val LANDSCAPE_RATIO = "h,300:80"
        private const val LANDSCAPE_IMAGE_RATIO = 4.05f

        private const val KEY_TYPE_ID = "key_type_id"

        @JvmStatic
        @JvmOverloads
        fun newInstance(id: Long?): PlayletHomeFragment {
            return newInstanceWithContext(id)
        }

        @JvmStatic
        @JvmOverloads
        fun newInstanceWithContext(id: Long?, context: Context? = null): PlayletHomeFragment {
            val fragment = PlayletHomeFragment()
            val bundle = Bundle()
            if (id != null) {
                bundle.putLong(KEY_TYPE_ID, id)
            }
            if (context is UxaPageProvider) {
                val sourcePageId: String? = (context as UxaPageProvider).getUxaPageId()
                if (sourcePageId != null) {
                    bundle.putString("key_source_page", sourcePageId)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
