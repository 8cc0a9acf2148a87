/*
 * Shows a scrollable list of recommended family rooms under a collapsing AppBar header, with
 * paging, fading title chrome and reporting of which rooms were seen. The presenter sends data in
 * through showDiscoveryList, showLoading, showEmpty and setRefreshEnabled, and user actions go
 * back through onRefresh, onLoadMore and the adapter listener. Two scroll sources share state: the
 * AppBar offset listener records appBarRange and appBarState and fades the title, and the list
 * scroll listener adds up totalScrollY to tint bgColorAlphaView. Pull-to-refresh works only while
 * the AppBar is expanded, and load-more only while it is collapsed and the presenter allows it.
 * onCreateExecute must find the views before it wires listeners, and it attaches exposure tracking
 * last.
 */
package com.solrino.room.familyrecommend

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diff.ListUtils
import com.ethanhua.skeleton.SkeletonParams
import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.CircleRefreshHeaderView
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.room.R
import com.solrino.room.view.RuleDialog
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.ui.recycleview.AppBarOffsetListener
import com.solrino.ui.recycleview.AppBarOffsetListener.AppBarState as State
import skin.support.SkinCompat
import uxa.UxaPageProvider
import decoration.SpaceItemDecoration
import kotlin.math.abs

class FamilyRecommendActivity :
    BaseMVPActivity<FamilyRecommendPresenter>(),
    FamilyRecommendView,
    OnClickListener,
    SwipeRefreshListener,
    OnLoadMoreListener {
    companion object {

        /**
         * A null context does nothing. When the caller is a UxaPageProvider, its page id goes into
         * the key_source_page extra; other contexts start the page without that extra.
         */
        fun start(context: Context?) {
            if (context == null) return
            val intent = Intent(context, FamilyRecommendActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * initView fills these view references once; emptyView is the exception and is filled by
     * showLoading on first inflate. All are nullable, so every use goes through a safe call.
     */
    private var backgroundImage: AppCompatImageView? = null
    private var titleBackground: ConstraintLayout? = null
    private var backButton: AppCompatImageView? = null
    private var ruleButton: AppCompatImageView? = null
    private var titleText: AppCompatTextView? = null
    private var appBarLayout: AppBarLayout? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var skeletonLayout: ConstraintLayout? = null
    private var bgColorAlphaView: View? = null

    private var adapter: FamilyRecommendAdapter? = null

    /** 列表总滚动距离 */
    private var totalScrollY = 0

    /** AppBar 可滚动范围 */
    private var appBarRange = 0

    /** AppBar 滚动百分比 */
    private var scrollFraction = 0f

    /**
     * Only showError sets this, and it is passed to the rule dialog when the rule button is
     * clicked; it is null until then.
     */
    private var pageSource: String? = null

    /** 当前背景色值 */
    private var currentBgColor = 0

    /** 规则弹窗 */
    private var popupWindow: RuleDialog? = null

    /** AppBar 状态 */
    private var appBarState: State? = null

    /** 是否加载更多 */
    private var loadMoreAllowed = true

    /**
     * One evaluator is shared by every background blend, so scroll events do not create a new one.
     */
    private val argbEvaluator = ArgbEvaluator()

    /** 可视区域曝光追踪器 */
    private var exposureTracker: ScrollExposureTracker? = null

    /**
     * 初始化列表
     */
    private fun initRecycler() {
        // The adapter is created before it is bound to the RecyclerView below, and its listener is
        // attached after that; initView calls this only after all views are found.
        adapter = FamilyRecommendAdapter(this)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@FamilyRecommendActivity)
            addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dp2px(this@FamilyRecommendActivity, 6f),
                    DisplayUtils.dp2px(this@FamilyRecommendActivity, 8f)
                )
            )
            adapter = this@FamilyRecommendActivity.adapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Load-more gating is checked again on every scroll event, because the
                        // AppBar state and loadMoreAllowed may both have changed since the last
                        // check.
                        updateLoadMoreEnabled()
                        // totalScrollY is a running sum of the list's dy and is never reset, so it
                        // follows the list offset only as long as every scroll passes through this
                        // listener.
                        totalScrollY += dy
                        // appBarRange stays 0 until the AppBar listener reports a non-zero range,
                        // so scrolling before that only adds up distance. Example: a range of 300
                        // with totalScrollY 150 gives 0.5, a half blend; 600 gives 2.0, which
                        // applyBackgroundAlpha clamps to 1.
                        if (appBarRange > 0) {
                            scrollFraction = totalScrollY.toFloat() / appBarRange

                            applyBackgroundAlpha(scrollFraction)
                        }
                    }
                }
            )
        }
        adapter?.setListener(
            object : FamilyRecommendAdapter.OnRecommendActionListener {
                // A room tap first asks the presenter to open the room and then reports the click
                // with its adapter position.
                override fun onRoomClick(position: Int, roomInfo: DataLiveRoomInfo) {
                    mPresenter?.jumpToRoom(roomInfo)
                    mPresenter?.reportRoomClick(position, roomInfo)
                }

                override fun onFooterClick() {
                    mPresenter?.openFamilyEntry()
                }
            }
        )
    }

    /**
     * Sets the scroll flag of the AppBar's first child. True gives SCROLL_FLAG_NO_SCROLL, so the
     * header stays in place; false gives SCROLL_FLAG_SCROLL, so it collapses with the list. The
     * child must carry AppBarLayout.LayoutParams or the cast throws, and the params are assigned
     * back so the new flag takes effect.
     */
    private fun setAppBarScrollFlags(enablePin: Boolean) {
        appBarLayout?.let {
            val toolbarContainer = it.getChildAt(0)
            val containerParams = toolbarContainer.layoutParams as AppBarLayout.LayoutParams
            containerParams.setScrollFlags(if (enablePin) AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
            toolbarContainer.layoutParams = containerParams
        }
    }

    /**
     * Refresh is allowed only while the AppBar is fully expanded.
     */
    private fun updateRefreshEnabled() {
        swipeToLoadLayout?.setRefreshEnabled(appBarState == State.EXPANDED)
    }

    /**
     * Load-more needs both a collapsed AppBar and the presenter's permission held in
     * loadMoreAllowed. A null appBarState, before the first state callback, keeps it off.
     */
    private fun updateLoadMoreEnabled() {
        swipeToLoadLayout?.setLoadMoreEnabled(
            (appBarState == State.COLLAPSED) && loadMoreAllowed
        )
    }

    /**
     * The dialog is built on first use and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    private fun showRulePopup(view: View?, pageSource: String?) {
        if (popupWindow == null) {
            popupWindow = RuleDialog(this)
        }
        popupWindow?.show(view, pageSource)
    }

    /**
     * Blends from the transparent colour to the skin colour by the clamped fraction, so 0.25 gives
     * a colour a quarter of the way along. The result is cast to Int because ArgbEvaluator returns
     * an object.
     */
    private fun applyBackgroundAlpha(fraction: Float) {
        val clamped = fraction.coerceIn(0f, 1f)
        val bgColor: Int = argbEvaluator.evaluate(
            clamped,
            ResourceUtils.getColor(R.color.color_transparent),
            SkinCompat.getColor(
                R.color.live_skin_color_f3f3f3
            )
        ) as Int

        // The background is written only when the blended colour changes, so repeated scroll
        // events with the same value skip the view update.
        if (bgColor != currentBgColor) {
            bgColorAlphaView?.setBackgroundColor(bgColor)
            currentBgColor = bgColor
        }
    }

    /**
     * Must run after initView, because it registers on the views found there.
     */
    private fun initListener() {
        backButton?.setOnClickListener(this)
        ruleButton?.setOnClickListener(this)

        swipeToLoadLayout?.let {
            it.setOnRefreshListener(this)
            it.setOnLoadMoreListener(this)
            // 初始顶部，不能刷新，不能加载更多
            it.setRefreshEnabled(false)
            it.setLoadMoreEnabled(false)
        }

        appBarLayout?.addOnOffsetChangedListener(
            object : AppBarOffsetListener() {
                override fun onOffsetChanged(totalRange: Int, verticalOffset: Int) {
                    // A zero range would make the ratio below undefined, so the callback is
                    // ignored until the AppBar has a range.
                    if (totalRange == 0) {
                        return
                    }
                    this@FamilyRecommendActivity.appBarRange = totalRange

                    // Example: a verticalOffset of -120 with a totalRange of 240 gives 0.5, so the
                    // title is half opaque and the title background alpha is 127.
                    val offsetRatio: Float = abs(verticalOffset * 1f) / totalRange
                    titleText?.alpha = offsetRatio

                    val viewBg = titleBackground?.background
                    if (viewBg != null) {
                        viewBg.alpha = (offsetRatio * 255).toInt()
                        titleBackground?.background = viewBg
                    }
                }

                // Every state change applies both the refresh gating and the load-more gating
                // again.
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                    this@FamilyRecommendActivity.appBarState = state
                    updateRefreshEnabled()
                    updateLoadMoreEnabled()
                }
            }
        )
    }

    /**
     * Finds every view, then applies edge insets to the root and removes them from the title
     * background; isAutoAdaptEdge returns false for this reason.
     */
    private fun initView() {
        backgroundImage = findViewById(R.id.iv_background)
        titleBackground = findViewById(R.id.view_title_background)
        backButton = findViewById(R.id.iv_back)
        ruleButton = findViewById(R.id.iv_rule)
        titleText = findViewById(R.id.tv_title)
        appBarLayout = findViewById(R.id.app_bar)
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout)
        recyclerView = findViewById(R.id.swipe_target)
        emptyViewStub = findViewById(R.id.vs_empty)
        skeletonLayout = findViewById(R.id.skeleton)
        bgColorAlphaView = findViewById(R.id.bg_color_alpha)
        val root: ConstraintLayout = findViewById(R.id.root)
        titleBackground?.removeEdgeInsets()
        root.applyEdgeInsets()

        swipeToLoadLayout?.setRefreshHeaderView(CircleRefreshHeaderView(this))
        // The title background starts fully transparent, and the AppBar offset listener fades it
        // in.
        titleBackground?.background?.run {
            alpha = 0
            titleBackground?.background = this
        }
        initRecycler()
    }

    /**
     * No tracker is made if the list is missing. The exposedRooms list is created once here and
     * reused by every report call.
     */
    private fun initExposureTracker() {
        val rv = recyclerView ?: return
        val exposedRooms = mutableListOf<DataLiveRoomInfo>()

        exposureTracker = ScrollExposureTracker()
        exposureTracker?.setListener { firstPos, lastPos ->
            reportExposure(exposedRooms, firstPos, lastPos)
        }
        exposureTracker?.attachRecyclerView(rv)
    }

    /**
     * Every position from firstPos to lastPos adds its room to the list for reportVisibleRooms.
     * reportRoomShow fires only for room ids the tracker has not marked yet, and each such id is
     * marked at once. Items with no bean or no roomResq are skipped. onRefresh clears the marked
     * ids, so a room can be reported as shown again after a refresh.
     */
    private fun reportExposure(
        exposedRooms: MutableList<DataLiveRoomInfo>,
        firstPos: Int,
        lastPos: Int
    ) {
        val items = adapter?.getDataList() ?: return
        if (items.isEmpty()) return

        // The shared list is cleared so that it holds only the current visible range.
        exposedRooms.clear()
        for (i in firstPos..lastPos) {
            val bean = items[i] ?: continue
            val room = bean.roomResq ?: continue
            exposedRooms.add(room)
            if (exposureTracker == null || !exposureTracker!!.isExposed(room.id)) {
                exposureTracker?.addExposedId(room.id)
                mPresenter?.reportRoomShow(i, room)
            }
        }
        mPresenter?.reportVisibleRooms(exposedRooms)
    }

    override fun setRefreshEnabled(enable: Boolean) {
        // The permission is stored so that later AppBar changes respect it, and it is applied here
        // together with the AppBar state.
        loadMoreAllowed = enable
        updateLoadMoreEnabled()
    }

    /**
     * With no items, the AppBar child is pinned with SCROLL_FLAG_NO_SCROLL; once items exist, it
     * scrolls again. A null adapter counts as having no data.
     */
    override fun showEmpty() {
        val hasData = !adapter?.getItems().isNullOrEmpty()
        setAppBarScrollFlags(!hasData)
    }

    /**
     * Only stores the page source for the rule dialog; nothing is shown here.
     */
    override fun showError(pageSource: String?) {
        this.pageSource = pageSource
    }

    /**
     * A skin change can alter the target colour, so the blend is worked out again for the current
     * scroll fraction.
     */
    override fun applySkin() {
        super.applySkin()
        applyBackgroundAlpha(scrollFraction)
    }

    /**
     * A non-empty message is used as the image source for backgroundImage; a null or empty message
     * leaves the image as it is.
     */
    override fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            // 根据设备宽度按 375:812 的比例加载背景图
            val width = DensityUtils.getScreenWidth(this)
            // Example: a width of 375 gives a height of 812, and 750 gives 1624; integer division
            // rounds down, and both sizes are doubled for the resize.
            val height = width * 812 / 375
            val options = ImageLoadOptions.create()
                .setResizeSizeDp(width * 2, height * 2)
                .setPlaceholderAndErrorDrawable(R.drawable.live_rect_solide_fcdfdd)
            UxinImageLoader.getInstance().displayWithOptions(backgroundImage, message, options)
        }
    }

    /**
     * Fixed id for this page.
     */
    override fun getCurrentPageId(): String {
        return "family_recommendation_page"
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonLayout)
            .i(R.layout.live_skeleton_layout_all_star_list)
            .d()
    }

    /**
     * The empty view appears only when the adapter reports zero items. A null adapter gives false
     * here, so the view stays hidden. The stub is inflated once and kept in emptyView, because a
     * ViewStub can be inflated only one time.
     */
    override fun showLoading() {
        val isEmpty = adapter?.getItemCount() == 0
        if (isEmpty) {
            if (emptyView == null) {
                emptyView = emptyViewStub?.inflate()
                emptyView?.let {
                    val emptyText = it.findViewById<TextView>(R.id.empty_tv)
                    emptyText?.text = ResourceUtils.getString(R.string.live_family_recommend_empty_content)
                }
            }
        }
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * hasFooter is checked only when appending, because a refresh replaces the whole list. A
     * footer item is added when more pages remain, no footer is already last, and either the page
     * has items or this is a load-more. Example: a refresh with 0 items and noMore false adds no
     * footer, while a load-more with 0 items and noMore false adds one. The incoming list itself
     * is changed.
     */
    override fun showDiscoveryList(isRefresh: Boolean, data: ArrayList<DataDiscoveryBean>, noMore: Boolean) {
        val hasFooter = !isRefresh && (adapter?.isLastFooter() == true)
        // 没有更多了，不显示底部
        // 有更多，是否有数据
        if (!noMore && !hasFooter && (data.isNotEmpty() || !isRefresh)) {
            val item = DataDiscoveryBean()
            item.dataType = FamilyRecommendAdapter.footerLayoutId
            data.add(item)
        }
        // A refresh replaces the items with a copy of the list. A load-more appends whatever
        // ListUtils.subtractList returns for the current list and the new page.
        if (isRefresh) {
            val newData = ListUtils.copyList(data)
            adapter?.setItems(newData)
        } else {
            adapter?.appendData(
                ListUtils.subtractList(adapter?.getDataList(), data)
            )
        }
        // Asks the tracker to report again, so rows bound by this update can be counted.
        exposureTracker?.scheduleReport()
    }

    /**
     * The back button closes the page. The rule icon passes the tapped view and the last stored
     * page source to the rule dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_rule -> {
                showRulePopup(v, pageSource)
            }
        }
    }

    /**
     * The order matters: views are found, then listeners are wired, then the first refresh starts.
     * The tracker is attached last, so the clearExposedIds call in that first onRefresh finds no
     * tracker and does nothing.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_family_recommend)
        initView()
        initListener()
        onRefresh()
        mPresenter?.reportPageShow()

        initExposureTracker()
    }

    override fun createPresenter(): FamilyRecommendPresenter {
        return FamilyRecommendPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * The rule dialog is dismissed before the activity is destroyed.
     */
    override fun onDestroy() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    /**
     * Insets are handled by hand in initView.
     */
    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    override fun onLoadMore() {
        mPresenter?.loadMore()
    }

    /**
     * Clearing the marked ids lets every room be reported as shown again after the reload.
     */
    override fun onRefresh() {
        exposureTracker?.clearExposedIds()
        mPresenter?.refresh()
    }

    /**
     * For each operation still running, the control is switched on, stopped, and then put back
     * under the AppBar rule. A refresh that ends while the header is collapsed therefore leaves
     * refresh disabled again.
     */
    override fun overRefreshAndLoadMore() {
        swipeToLoadLayout?.let {
            if (it.isRefreshing()) {
                it.setRefreshEnabled(true)
                it.setRefreshing(false)
                updateRefreshEnabled()
            }
            if (it.isLoadingMore()) {
                it.setLoadMoreEnabled(true)
                it.setLoadingMore(false)
                updateLoadMoreEnabled()
            }
        }
    }
}
