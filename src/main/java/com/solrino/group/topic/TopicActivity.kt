/*
 * Hosts the detail page for one topic: a header card with cover, title, description, time range
 * and post count above two tabbed feeds of the topic's posts. The flow starts in onCreateExecute.
 * It reads the topic and group ids from the intent into the presenter, then builds the views and a
 * ViewPager holding two TopicFragment instances. The fragments report the loaded topic back
 * through fragmentListener, which fills the header and switches its style by whether a cover URL
 * exists. Pull-to-refresh, scroll-idle and upload-progress callbacks all end in refreshing or
 * updating the tab currently shown.
 */
package com.solrino.group.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.SkeletonParams
import com.google.android.material.appbar.AppBarLayout
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.dynamic.flow.DynamicScrollListener
import com.solrino.collect.dynamic.flow.utils.DynamicEventTracker
import com.solrino.collect.dynamic.view.UploadProgressBar
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.R
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.view.FlexibleTextView
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.unitydata.TimelineItemResp
import app.time.PluralUtils
import date.DateFormatter
import skin.support.SkinCompat
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider

/**
 * 话题详情
 */
class TopicActivity : BaseMVPActivity<PartyDetailPresenter>(), TopicTimelineView, DynamicScrollListener {
    private var ivBack: ImageView? = null
    private var ivTopCover: ImageView? = null
    private var ivShare: ImageView? = null
    private var ivPublishDynamic: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvInfo: FlexibleTextView? = null
    private var tvDynamicCount: TextView? = null
    private var tvState: TextView? = null
    private var tvTime: TextView? = null
    private var topMaskView: View? = null
    private var bottomMaskView: View? = null
    private var defaultMaskView: View? = null
    private var bgView: View? = null
    private var uploadProgressBar: UploadProgressBar? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var swipeTargetLayout: CoordinatorLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var rootLayout: ConstraintLayout? = null

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null

    private var titles: MutableList<String>? = null
    private var fragments: MutableList<BaseFragment>? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null

    private var dynamicFlowHelper: DynamicEventTracker? = null

    /**
     * A single listener is shared by both tab fragments, so whichever fragment loads the topic
     * info first fills the header. A later call overwrites it with the newer data.
     */
    private var fragmentListener: TopicFragment.PartyInfoListener? = object : TopicFragment.PartyInfoListener {
        override fun onPartyInfo(info: DataPartyInfo?) {
            // Fragments can report after the activity is torn down, so views are not touched once
            // it is destroyed.
            if (isActivityDestoryed) {
                return
            }
            // The skeleton is hidden before the null check, so a failed load with null info still
            // removes the placeholder and leaves the header as it was.
            hideSkeleton()
            info ?: return
            // The loaded id and info are stored on the presenter so later share and publish
            // actions use the server's data rather than only the intent extras.
            presenter?.activityId = info.id
            presenter?.partyInfo = info

            // The state label and time range appear only for a topic flagged as in an active
            // topic; both views are hidden otherwise so no stale dates remain.
            if (info.isInActiveTopic) {
                tvState?.visibility = View.VISIBLE
                tvTime?.visibility = View.VISIBLE
                // 不展示秒时间格式
                val timeFormat = getString(R.string.time_format_without_second)
                tvTime?.text = String.format(
                    getString(R.string.group_activity_time),
                    DateFormatter.format(
                        info.startTimeLong,
                        timeFormat
                    ),
                    DateFormatter.format(info.endTimeLong, timeFormat)
                )
            } else {
                tvState?.visibility = View.GONE
                tvTime?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(info.description)) {
                tvInfo?.visibility = View.VISIBLE
                tvInfo?.setSourceText(info.description)
            } else {
                tvInfo?.visibility = View.GONE
            }

            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 1 and 5 select different wordings.
            tvDynamicCount?.text = PluralUtils.getQuantityStringInt(
                this@TopicActivity,
                R.plurals.group_topic_dynamic_count,
                info.timelineCount,
                info.timelineCount
            )
            tvTitle?.text = info.title
            updateHeaderStyle(info)
        }
    }

    /**
     * Clicks are debounced, so rapid taps on back, share or publish trigger the action once.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.iv_back -> {
                    finish()
                }

                R.id.iv_share -> {
                    presenter?.share()
                    presenter?.trackShareClick()
                }

                R.id.iv_publish_dynamic -> {
                    // Publishing goes through loading the group detail first instead of opening an
                    // editor directly.
                    presenter?.loadGroupDetail()
                }

                else -> {}
            }
        }
    }

    override fun createPresenter(): PartyDetailPresenter {
        return PartyDetailPresenter()
    }

    override fun getCurrentPageId(): String {
        return "topic_detail"
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(findViewById<View>(R.id.cl_head_container))
            .i(R.layout.group_skeleton_topic_header)
            .d()
    }

    /**
     * Order matters here: readIntentExtras runs before initView, which creates the fragments from
     * the presenter's group and topic ids. Swapping them would hand the fragments ids of 0.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.group_activity_topic)
        readIntentExtras()
        initView()
        initListener()
        mPresenter?.fetchShareInfo()
        mPresenter?.trackDetailsClick()
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun getUI(): BaseView {
        return this
    }

    private fun initListener() {
        ivBack?.setOnClickListener(clickListener)
        ivShare?.setOnClickListener(clickListener)
        ivPublishDynamic?.setOnClickListener(clickListener)
    }

    /**
     * 初始化view相关
     */
    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        ivTopCover = findViewById(R.id.iv_top_cover)
        tvTitle = findViewById(R.id.tv_title)
        tvInfo = findViewById(R.id.tv_info)
        ivShare = findViewById(R.id.iv_share)
        ivPublishDynamic = findViewById(R.id.iv_publish_dynamic)
        tvDynamicCount = findViewById(R.id.tv_dynamic_count)
        tvState = findViewById(R.id.tv_state)
        tvTime = findViewById(R.id.tv_time)
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout)
        swipeTargetLayout = findViewById(R.id.swipe_target)
        appBarLayout = findViewById(R.id.app_bar_layout)
        uploadProgressBar = findViewById(R.id.upload_progress_bar)

        topMaskView = findViewById(R.id.view_top_mask)
        bottomMaskView = findViewById(R.id.view_bottom_mask)
        bgView = findViewById(R.id.view_bg)
        rootLayout = findViewById(R.id.cl_root)
        defaultMaskView = findViewById(R.id.view_default_mask)

        tabLayout = findViewById(R.id.tab_layout_topic)
        viewPager = findViewById(R.id.vp_dynamic_topic)

        val clTitle = findViewById<ConstraintLayout>(R.id.cl_title)
        // The title bar drops the system insets while the root layout applies them. Together with
        // isAutoAdaptEdge returning false, this lets the cover draw behind the status bar.
        clTitle.removeEdgeInsets()
        rootLayout?.applyEdgeInsets()

        setupViewPager()

        tvInfo?.setMeasureTextSize(15)
        // Load-more stays off here because paging is left to the fragments. Refresh is later
        // limited to the fully expanded app bar by onAppBarOffsetChanged.
        swipeToLoadLayout?.isRefreshEnabled = true
        swipeToLoadLayout?.isLoadMoreEnabled = false
        swipeToLoadLayout?.setOnRefreshListener {
            onSwipeRefresh()
        }
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        })
    }

    private fun setupViewPager() {
        setupTabLayout()

        // Titles and fragments are built in matching order: index 0 is the hot list created with
        // order 0, index 1 the new list with order 1.
        titles = mutableListOf<String>().apply {
            add(ResourceUtils.getString(R.string.group_topic_hot))
            add(ResourceUtils.getString(R.string.group_topic_new))
        }

        fragments = mutableListOf<BaseFragment>().apply {
            add(createTopicFragment(0))
            add(createTopicFragment(1))
        }

        pagerAdapter =
            CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter
        // Linking the tab layout to the pager creates the tabs. Only after this can tabCount be
        // read and each tab receive its custom text view.
        tabLayout?.setupWithViewPager(viewPager)

        val tabCount = tabLayout?.tabCount ?: 0
        for (i in 0 until tabCount) {
            val tabItem = tabLayout?.getTabAt(i)
            val customView = tabItem?.setCustomView(R.layout.group_topic_tab_text)
            val tvTab = customView?.customView?.findViewById<TextView>(android.R.id.text1)
            // The first tab is styled as selected at start, matching the pager's initial item 0,
            // since no selection callback fires for it.
            updateTabTextStyle(tvTab, i == 0)
        }
    }

    private fun readIntentExtras() {
        intent?.apply {
            // A missing extra defaults to 0 for either id.
            mPresenter?.activityId = getLongExtra(KEY_TOPIC_ID, 0)
            mPresenter?.groupId = getLongExtra(KEY_GROUP_ID, 0)
        }
        dynamicFlowHelper = DynamicEventTracker(this)
    }

    private fun setupTabLayout() {
        tabLayout?.run {
            // The tab listener is added before the pager is attached, so style changes and sort
            // tracking also cover selections made by swiping the pager.
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
                override fun onTabReselected(tabItem: KilaTabLayout.TabItem?) {
                }

                override fun onTabUnselected(tabItem: KilaTabLayout.TabItem?) {
                    val tvTab =
                        tabItem?.customView?.findViewById<TextView>(android.R.id.text1)
                    updateTabTextStyle(tvTab, false)
                }

                override fun onTabSelected(tabItem: KilaTabLayout.TabItem?) {
                    val tvTab =
                        tabItem?.customView?.findViewById<TextView>(android.R.id.text1)
                    updateTabTextStyle(tvTab, true)

                    dynamicFlowHelper?.let {
                        // The group id is sent as text, an empty string when no presenter is
                        // available, along with the tab position (0 hot, 1 new) as the sort
                        // choice.
                        val groupId: String = presenter?.groupId?.toString() ?: ""
                        it.trackDynamicSort(groupId, tabItem?.position ?: 0)
                    }
                }
            })
        }
    }

    /**
     * Selected and unselected tabs differ in both background drawable and text colour. SkinCompat
     * sets the colour so it follows the active skin.
     */
    private fun updateTabTextStyle(tvTab: TextView?, selected: Boolean) {
        if (selected) {
            tvTab?.setBackgroundResource(R.drawable.group_rect_app_color_c12)
            SkinCompat.setTextColor(tvTab, R.color.base_theme_color)
        } else {
            tvTab?.setBackgroundResource(R.drawable.group_rect_f2f2f3_c12)
            SkinCompat.setTextColor(tvTab, R.color.group_color_skin_363636)
        }
    }

    private fun onSwipeRefresh() {
        refreshCurrentFragment()
    }

    private fun refreshCurrentFragment() {
        // The adapter is asked for the item at the pager's current index, falling back to 0. Only
        // a TopicFragment is refreshed; any other item is ignored.
        val fragment = pagerAdapter?.getItem(viewPager?.currentItem ?: 0)
        if (fragment is TopicFragment) {
            fragment.onRefresh()
        }
    }

    private fun createTopicFragment(order: Int): TopicFragment {
        val instance = TopicFragment.createInstance(
            presenter?.groupId ?: 0,
            presenter?.activityId ?: 0,
            order
        )
        instance.partyListener = fragmentListener
        instance.scrollListener = this
        return instance
    }

    /**
     * Called from outside this class to end the refresh spinner; it is skipped after destruction
     * like the other callbacks.
     */
    fun stopRefreshing() {
        if (isActivityDestoryed) {
            return
        }
        swipeToLoadLayout?.isRefreshing = false
    }

    /**
     * When a fragment's list stops scrolling, any refresh spinner still showing is stopped. The
     * flag is checked first so an idle layout is not set again.
     */
    override fun onScrollIdle() {
        if (isActivityDestoryed) {
            return
        }
        swipeToLoadLayout?.let { layout ->
            if (layout.isRefreshing) {
                layout.isRefreshing = false
            }
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing. So
        // refresh is allowed only at offset 0, e.g. -40 disables it, and a pull while scrolled up
        // is not taken as a refresh.
        swipeToLoadLayout?.isRefreshEnabled = verticalOffset >= 0
    }

    /**
     * A finished upload hides the bar and reloads the visible tab so the new post appears. The
     * order argument is not used to choose the tab.
     */
    override fun updateTimelineItem(order: Int, resp: TimelineItemResp?) {
        uploadProgressBar?.visibility = View.GONE
        refreshCurrentFragment()
    }

    /**
     * A removed item only hides the progress bar; no list is reloaded here.
     */
    override fun removeTimelineItem(order: Int) {
        uploadProgressBar?.visibility = View.GONE
    }

    /**
     * Two header layouts are chosen by whether the topic has a cover URL. An empty URL gives the
     * plain style with dark icons and black text; a URL gives a photo header with masks and white
     * text.
     */
    fun updateHeaderStyle(info: DataPartyInfo?) {
        info ?: return
        ivTopCover?.show()
        if (TextUtils.isEmpty(info.titleUrl)) {
            ivTopCover?.setImageResource(R.drawable.group_icon_topic_top_cover)
            topMaskView?.visibility = View.GONE
            bottomMaskView?.visibility = View.GONE
            bgView?.visibility = View.GONE
            defaultMaskView?.visibility = View.VISIBLE

            // Without a cover, the default image gets a fixed 207dp height. The dimension ratio is
            // then cleared below so that fixed height is not overridden.
            ivTopCover?.layoutParams?.height =
                DisplayUtils.dpToPxInt(207)

            ConstraintSet().run {
                clone(rootLayout)
                setDimensionRatio(R.id.iv_top_cover, null)
                applyTo(rootLayout)
            }
            val tvInfoLp = tvInfo?.layoutParams as ViewGroup.MarginLayoutParams?
            tvInfoLp?.topMargin = DisplayUtils.dpToPxInt(18)

            ivBack?.setImageResource(R.drawable.group_arrow_right_black_w16h26)
            ivShare?.setImageResource(R.drawable.group_icon_topic_share_default)
            tvTitle?.setTextColor(ResourceUtils.getColor(R.color.group_color_000000))
            tvDynamicCount?.setTextColor(ResourceUtils.getColor(R.color.group_color_000000))
        } else {
            topMaskView?.visibility = View.VISIBLE
            bottomMaskView?.visibility = View.VISIBLE
            bgView?.visibility = View.VISIBLE
            defaultMaskView?.visibility = View.GONE

            UxinImageLoader.getInstance().displayWithOptions(
                ivTopCover,
                info.titleUrl,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(
                    R.drawable.bg_placeholder_375_300
                )
            )
            // A height of 0 lets ConstraintLayout size the view from its constraints, which the
            // ratio below needs in order to take effect.
            ivTopCover?.layoutParams?.height = 0
            ConstraintSet().run {
                clone(rootLayout)
                // "h,1.8:1" makes height derive from width at 1.8 to 1, so a 360dp-wide cover is
                // 200dp tall.
                setDimensionRatio(
                    R.id.iv_top_cover,
                    "h,1.8:1"
                )
                applyTo(rootLayout)
            }
            val tvInfoLp = tvInfo?.layoutParams as ViewGroup.MarginLayoutParams?
            tvInfoLp?.topMargin = DisplayUtils.dpToPxInt(136)

            ivBack?.setImageResource(R.drawable.base_icon_arrow_right_white_s)
            ivShare?.setImageResource(R.drawable.group_icon_topic_share)
            tvTitle?.setTextColor(ResourceUtils.getColor(R.color.group_color_ffffff))
            tvDynamicCount?.setTextColor(ResourceUtils.getColor(R.color.group_color_ffffff))
        }
    }

    override fun updateProgress(type: Int, progress: Float) {
        uploadProgressBar?.setUploadType(type)
        // The bar stays visible below 100 and hides at 100 or more. The value is truncated for
        // display, so 99.7 shows as 99 and remains visible.
        uploadProgressBar?.visibility = if (progress >= 100) View.GONE else View.VISIBLE
        uploadProgressBar?.setProgress(progress.toInt())
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    companion object {
        private const val KEY_TOPIC_ID = "key_intent_topic_id"
        private const val KEY_GROUP_ID = "key_intent_group_id"

        /**
         * Entry point for opening a topic. When the caller is a UxaPageProvider, its page id is
         * also passed as the source page.
         */
        fun start(context: Context, topicId: Long, groupId: Long) {
            val intent = Intent(
                context,
                TopicActivity::class.java
            )
            intent.putExtra(KEY_TOPIC_ID, topicId)
            intent.putExtra(KEY_GROUP_ID, groupId)
            if (context is UxaPageProvider) {
                intent.putExtra(
                    "key_source_page",
                    (context as UxaPageProvider).getUxaPageId()
                )
            }
            context.startActivity(intent)
        }
    }
}
