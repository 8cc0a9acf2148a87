/*
 * Shows a list of live-room entries under a collapsing app bar, with pull-to-refresh and load-more
 * handled through a presenter. Creating the activity wires up the views and listeners, starts the
 * first refresh and attaches exposure tracking. The presenter reports back through the view
 * callbacks, such as onDataLoaded, setLoadMoreEnabled, overRefreshAndLoadMore and showEmptyView.
 * The app bar offset listener records the collapse range and the bar's state. That state decides
 * whether refresh or load-more is enabled, and the range is used to turn the list's scroll offset
 * into a background color fade.
 */
package com.solrino.room.allstar

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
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
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.view.RuleDialog
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.ui.recycleview.AppBarOffsetListener
import com.solrino.ui.recycleview.AppBarOffsetListener.AppBarState
import decoration.SpaceItemDecoration
import app.diff.ListUtils
import kotlin.math.abs
import androidx.core.math.MathUtils
import skin.support.SkinCompat
import uxa.UxaPageProvider

/**
 * Acts as the view, click listener and refresh/load-more listener for the all-star list, so the
 * swipe layout and buttons call straight back into it.
 */
class UxinAllStarActivity : BaseMVPActivity<LiveAllStarPresenter>(), AllStarView, View.OnClickListener,
    SwipeRefreshListener, OnLoadMoreListener {

    private var backgroundImage: AppCompatImageView? = null
    private var titleBackground: ConstraintLayout? = null
    private var backButton: AppCompatImageView? = null
    private var ruleButton: AppCompatImageView? = null
    private var titleText: AppCompatTextView? = null

    private var appBarLayout: AppBarLayout? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var skeletonLayout: ConstraintLayout? = null
    private var topSpace: Space? = null
    private var bottomSpace: Space? = null
    private var bgColorAlphaView: View? = null
    private var emptyView: View? = null
    private var ruleDialog: RuleDialog? = null
    private var adapter: LiveAllStarAdapter? = null
    /**
     * Null until the app bar first reports a state, and both state checks below treat null as not
     * matching, so refresh and load-more stay disabled until then.
     */
    private var appBarState: AppBarState? = null
    private var exposureTracker: ScrollExposureTracker? = null

    private var ruleUrl: String? = null
    /**
     * Last unclamped scroll ratio, kept so applySkin can redraw the fade with the new skin color.
     */
    private var alphaFraction = 0f
    /**
     * Last color written to the fade view; starts at 0, so a computed color of 0 is not written.
     */
    private var currentBgColor = 0
    /**
     * Running sum of every vertical list scroll delta.
     */
    private var scrollOffset = 0
    /**
     * Total app bar scroll range from the latest nonzero offset callback; while it is 0 the list
     * scroll listener does not fade the background.
     */
    private var scrollRange = 0
    /**
     * Presenter's load-more setting, which updateLoadMoreEnabled combines with the collapsed
     * state.
     */
    private var loadMoreEnabled = true

    private val argbEvaluator = ArgbEvaluator()

    companion object Launcher {
        // The source page id is attached only when the context implements UxaPageProvider; with a
        // null context nothing is started because of the safe call.
        fun start(context: Context?) {
            val intent = Intent(context, UxinAllStarActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra(
                    "key_source_page",
                    (context as UxaPageProvider).getUxaPageId()
                )
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Views must be found before listeners are attached. onRefresh runs before
     * initExposureTracking, so on the first load exposureTracker is still null and clearing
     * exposed ids is skipped.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_all_star)
        initView()
        initListener()
        onRefresh()
        mPresenter?.trackPageShow()
        initExposureTracking()
    }

    /**
     * Edge insets are set up by hand in initView instead: removed from the title background and
     * applied to the root layout.
     */
    override fun isAutoAdaptEdge(): Boolean = false

    private fun initView() {
        backgroundImage = findViewById(R.id.iv_background)
        titleBackground = findViewById(R.id.view_title_background)
        backButton = findViewById(R.id.iv_back)
        ruleButton = findViewById(R.id.iv_rule)
        titleText = findViewById(R.id.tv_title)

        val rootLayout: ConstraintLayout = findViewById(R.id.root)
        titleBackground?.removeEdgeInsets()
        rootLayout.applyEdgeInsets()

        appBarLayout = findViewById(R.id.app_bar)
        swipeLayout = findViewById(R.id.swipeToLoadLayout)
        recyclerView = findViewById(R.id.swipe_target)
        swipeLayout?.setRefreshHeaderView(CircleRefreshHeaderView(this))

        // The title background starts fully transparent, and the app bar offset listener raises
        // its alpha as the bar collapses.
        val titleDrawable: Drawable? = titleBackground?.background
        titleDrawable?.alpha = 0
        titleBackground?.background = titleDrawable
        initRecyclerView()
        emptyViewStub = findViewById(R.id.vs_empty)
        skeletonLayout = findViewById(R.id.skeleton)
        topSpace = findViewById(R.id.space_top)
        bottomSpace = findViewById(R.id.space)
        bgColorAlphaView = findViewById(R.id.bg_color_alpha)
    }

    private fun initRecyclerView() {
        adapter = LiveAllStarAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        recyclerView?.let {
            it.layoutManager = layoutManager
            it.addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dip2px(this, 6f),
                    DisplayUtils.dip2px(this, 8f)
                )
            )
            it.adapter = adapter
            // Example: with scrollRange 400 and a summed offset of 200, alphaFraction is 0.5, so
            // the fade view becomes halfway between transparent and the skin color; ratios above 1
            // are clamped in updateBackgroundAlpha.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateLoadMoreEnabled()
                    scrollOffset += dy
                    if (scrollRange > 0) {
                        alphaFraction = scrollOffset.toFloat() / scrollRange
                        updateBackgroundAlpha(alphaFraction)
                    }
                }
            })
        }
        adapter?.setListener(object : LiveAllStarAdapter.ItemActionListener {
            override fun onMoreClick() {
                mPresenter?.openLiveGuide()
            }

            // Opens the room and also reports the click with its list position.
            override fun onRoomClick(pos: Int, room: DataLiveRoomInfo) {
                mPresenter?.enterLiveRoom(room)
                mPresenter?.trackRoomClick(pos, room)
            }

            override fun onAvatarClick(user: DataLogin) {
                JumpServiceLocator.getInstance().personJumpService
                    .openAccountInfo(this@UxinAllStarActivity, user.id)
            }
        })
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        loadMoreEnabled = enable
        swipeLayout?.setLoadMoreEnabled(loadMoreEnabled)
    }

    /**
     * The app bar scrolls only when the adapter holds items; with an empty list it is pinned with
     * SCROLL_FLAG_NO_SCROLL.
     */
    override fun updateAppBarScrollFlags() {
        val dataList = adapter?.getItems()
        if (!dataList.isNullOrEmpty())
            setAppBarScrollFlags(true)
        else
            setAppBarScrollFlags(false)
    }

    override fun onDataLoaded(reset: Boolean, dataList: ArrayList<DataDiscoveryBean>, hasNext: Boolean) {
        // hasEnd is true only when appending to an adapter that already shows a footer, so a
        // second end item is not added.
        var hasEnd = false
        if (!reset && adapter?.hasFooter() == true) {
            hasEnd = true
        }
        // An end item is added only when hasNext is false and, unless resetting, the adapter has no
        // footer yet; it is added to the caller's list.
        if (!hasNext && !hasEnd) {
            val discoverLiveBean = DataDiscoveryBean()
            discoverLiveBean.setDataType(LiveAllStarAdapter.footerLayout())
            dataList.add(discoverLiveBean)
        }
        // A reset replaces the adapter's items; otherwise the result of ListUtils.subtractList on
        // the current data and the new list is appended.
        if (reset) {
            adapter?.setItems(ListUtils.copyList(dataList))
        } else {
            adapter?.appendData(ListUtils.subtractList(adapter?.getDataList(), dataList))
        }
        // Schedules an exposure report so rooms shown by the new data get tracked.
        exposureTracker?.scheduleReport()
    }

    private fun setAppBarScrollFlags(enable: Boolean) {
        // Child 0 of the app bar must carry AppBarLayout.LayoutParams, otherwise the cast throws;
        // the params are assigned back so the new flag takes effect.
        val appbarLayout: AppBarLayout = appBarLayout ?: return
        val view: View = appbarLayout.getChildAt(0)
        val params = view.layoutParams as AppBarLayout.LayoutParams
        if (enable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
        }
        view.layoutParams = params
    }

    override fun setRuleUrl(url: String?) {
        ruleUrl = url
    }

    override fun applySkin() {
        super.applySkin()
        updateBackgroundAlpha(alphaFraction)
    }

    /**
     * Loads the image string into the background image, with its height scaled from the screen
     * width by 812/375. For example, a width of 1080 gives a height of 2338. A null or empty
     * string leaves the background unchanged.
     */
    override fun showToast(image: String?) {
        if (image?.isNotEmpty() == true) {
            val screenWidth: Int = DensityUtils.getScreenWidth(this)
            val screenHeight: Int = screenWidth * 812 / 375
            val options: ImageLoadOptions = ImageLoadOptions.create()
                .setResizeSizeDp(screenWidth, screenHeight)
                .setPlaceholderAndErrorDrawable(R.drawable.live_rect_solide_fcdfdd)
            UxinImageLoader.getInstance().displayWithOptions(backgroundImage, image, options)
        }
    }

    private fun updateLoadMoreEnabled() {
        // Load-more is allowed only when the app bar is fully collapsed and the presenter has not
        // turned it off through setLoadMoreEnabled.
        swipeLayout?.setLoadMoreEnabled(appBarState == AppBarState.COLLAPSED && loadMoreEnabled)
    }

    private fun updateRefreshEnabled() {
        // Pull-to-refresh is allowed only while the app bar is fully expanded.
        swipeLayout?.setRefreshEnabled(appBarState == AppBarState.EXPANDED)
    }

    private fun showRuleDialog(view: View?, url: String?) {
        // The dialog is created once and reused on later rule clicks.
        if (ruleDialog == null) {
            ruleDialog = RuleDialog(this)
        }
        ruleDialog?.show(view, url)
    }

    private fun initListener() {
        backButton?.setOnClickListener(this)
        ruleButton?.setOnClickListener(this)
        // Both swipe actions start disabled and are switched on later through onStateChanged, once
        // the app bar reports its state.
        swipeLayout?.let {
            it.setOnRefreshListener(this)
            it.setOnLoadMoreListener(this)
            it.setRefreshEnabled(false)
            it.setLoadMoreEnabled(false)
        }
        appBarLayout?.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onOffsetChanged(totalRange: Int, verticalOffset: Int) {
                // A zero range returns early, which avoids dividing by zero and leaves scrollRange
                // unchanged.
                if (totalRange == 0) return

                scrollRange = totalRange
                // Example: with a range of 300 and an offset of -150, the percentage is 0.5, so
                // the title alpha is 0.5 and the background alpha is 127.
                val percentage: Float = abs(verticalOffset * 1.0f) / totalRange
                titleText?.alpha = percentage

                val background: Drawable? = titleBackground?.background
                background?.alpha =  (percentage * 255).toInt()
                titleBackground?.background = background
            }

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState?) {
                appBarState = state
                updateRefreshEnabled()
                updateLoadMoreEnabled()
            }
        })
    }

    override fun getCurrentPageId(): String? {
       return  "kilastar_page"
    }

    /**
     * The skin color is read on every call, so a skin change is picked up; the view is written
     * only when the interpolated color changes.
     */
    private fun updateBackgroundAlpha(alphaFraction: Float) {
        val fraction = MathUtils.clamp(alphaFraction, 0f, 1f)
        val curColor = argbEvaluator.evaluate(
                fraction.toFloat(),
            ResourceUtils.getColor(R.color.color_transparent),
            SkinCompat.getColor(R.color.live_skin_color_f3f3f3)
        ) as Int
        if (curColor != currentBgColor) {
            bgColorAlphaView?.setBackgroundColor(curColor)
            currentBgColor = curColor
        }
    }

    override fun initSkeletonParams(): SkeletonParams? {
        return SkeletonParams.a_2()
            .j(skeletonLayout)
            .i(R.layout.live_skeleton_layout_all_star_list)
            .d()
    }

    private fun initExposureTracking() {
        val rv = recyclerView ?: return
        // Reports each live room once when it becomes visible in the list
        val exposedRooms = ArrayList<DataLiveRoomInfo>()
        exposureTracker = ScrollExposureTracker().apply {
            // firstVisible..lastVisible index the adapter's data list. Null items and items
            // without a room are skipped, and exposedRooms is refilled on every callback.
            setListener { firstVisible, lastVisible ->
                val dataList: List<DataDiscoveryBean?>? = adapter?.getDataList()
                if (dataList.isNullOrEmpty()) return@setListener
                exposedRooms.clear()
                for (i in firstVisible..lastVisible) {
                    val item = dataList[i] ?: continue
                    val room = item.getRoomResq() ?: continue
                    exposedRooms.add(room)
                    // Tracks each room id only once until onRefresh clears the ids, so rooms are
                    // reported again after a refresh.
                    if (exposureTracker?.isExposed(room.getId()) != true) {
                        exposureTracker?.addExposedId(room.getId())
                        mPresenter?.trackRoomShow(i, room)
                    }
                }
            }
        }
        exposureTracker?.attachRecyclerView(rv)
    }

    fun setSkeletonLayout(skeletonLayout: ConstraintLayout?) {
        this.skeletonLayout = skeletonLayout
    }

    fun getSkeletonLayout(): ConstraintLayout? = skeletonLayout

    override fun showEmptyView() {
        // A null adapter counts as not empty. The stub is inflated only the first time the list is
        // empty; later calls only toggle its visibility.
        val isEmpty = adapter?.itemCount == 0
        if (isEmpty && emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
                ResourceUtils.getString(R.string.live_common_empty_content)
        }
        emptyView?.apply {
            visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_rule -> showRuleDialog(v, ruleUrl)
        }
    }

    /**
     * Each action is re-enabled while its indicator is stopped, and then the state-based rule is
     * applied again, so the final setting still follows the app bar state.
     */
    override fun overRefreshAndLoadMore() {
        swipeLayout?.let {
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

    override fun onLoadMore() {
        mPresenter?.loadMore()
    }

    override fun onRefresh() {
        // Clearing the exposed ids first lets rooms in the refreshed list be reported again.
        exposureTracker?.clearExposedIds()
        mPresenter?.refresh()
    }

    override fun createPresenter(): LiveAllStarPresenter = LiveAllStarPresenter()

    override fun getUI(): BaseView? = this
}
