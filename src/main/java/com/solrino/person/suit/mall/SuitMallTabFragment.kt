/*
 * Hosts a tabbed suit mall panel in which each named tab from the loaded tab list gets a
 * SuitMallDetailFragment page in a ViewPager2 linked to a UXinTabLayout. onCreateViewExecute runs
 * initView to find and configure the views, then initData reads the arguments, adapts the layout
 * to the panel type and asks the presenter for the tab list. onTabListLoaded builds one page per
 * named tab and refreshTabs attaches them. Tab styling is applied through a posted runnable on
 * select and undone on unselect. The fragment also serves as the detail pages' report callback,
 * forwarding to SuitMallCallback, and turns matching SuitBuyEvents into a buy click on the current
 * page.
 */
package com.solrino.person.suit.mall

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.SuitMallCallback
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseUi
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.DisplayUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.data.common.DataSuitMallRadioReportBean
import com.solrino.person.R
import com.solrino.collect.suit.network.data.DataSuitMallTab
import com.solrino.collect.suit.network.data.DataSuitMallTabList
import com.solrino.person.suit.detail.SuitMallDetailFragment
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DensityUtils
import event.SuitBuyEvent
import kotlin.math.min
import listener.ViewClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.UxRouter

/**
 * Acts as the MVP view for SuitMallPresenter, as the tab listener for its own tab layout, and as
 * the ReportCallback handed to every detail page.
 */
class SuitMallTabFragment :
    BaseMVPFragment<SuitMallPresenter>(),
    SuitMallView,
    UXinTabLayout.OnTabSelectedListener,
    SuitMallDetailFragment.ReportCallback {

    companion object {
        const val PANEL_TYPE_TAB = 0
        const val PANEL_TYPE_ROOM = 1
        private const val PANEL_TYPE_KEY = "BUNDLE_PAGE_PANEL_TYPE"

        private const val ROOM_ID_KEY = "BUNDLE_PAGE_ROOM_ID"

        /**
         * The suit id is stored under a literal key that initData reads back. No room id is stored
         * here, so initData's getLong returns 0 for it.
         */
        fun createInstance(suitId: Long, panelType: Int): SuitMallTabFragment {
            val suitMallTabFragment = SuitMallTabFragment()
            val bundle = Bundle()
            bundle.putLong("bundle_page_suit_id", suitId)
            bundle.putInt(PANEL_TYPE_KEY, panelType)
            suitMallTabFragment.arguments = bundle
            return suitMallTabFragment
        }

        /**
         * Same as createInstance but also stores the room id, which is later passed to every
         * detail page.
         */
        fun createInstanceWithRoom(suitId: Long, roomId: Long, panelType: Int): SuitMallTabFragment {
            val suitMallTabFragment = SuitMallTabFragment()
            val bundle = Bundle()
            bundle.putLong("bundle_page_suit_id", suitId)
            bundle.putInt(PANEL_TYPE_KEY, panelType)
            bundle.putLong(ROOM_ID_KEY, roomId)
            suitMallTabFragment.arguments = bundle
            return suitMallTabFragment
        }
    }

    private var ivBg: ImageView? = null

    private var tabLayout: UXinTabLayout? = null
    private var viewPager: ViewPager2? = null

    private var titleBar: TitleBar? = null
    private var pagerAdapter: SuitMallTabContainerPagerAdapter? = null
    /**
     * tabTitles and tabFragments are parallel lists filled together by addTab. Index i of each
     * refers to the same tab and the same pager page.
     */
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<SuitMallDetailFragment>()
    private var suitId: Long = 0
    private var roomId: Long = 0
    private var panelType: Int = 0
    private var callBack: SuitMallCallback? = null
    private var ivBgBottom: ImageView? = null
    /**
     * Resolved in initData and passed to DisplayUtils.parseColor together with a selected tab's
     * tag when building its gradient end color.
     */
    private var unselectedTabColor: Int = 0
    /**
     * Replaced by the loaded tips; showExplainDialog uses the default explanation string while
     * this is null or blank.
     */
    private var tips: String? = ""
    private var tabTypeface: Typeface? = null
    /**
     * Scales applied by scaleTab: 1 on unselect and 1.2 on select, so the selected tab is drawn
     * 20% larger.
     */
    private val unselectedScale: Float = 1f
    private val selectedScale: Float = 1.2f

    /**
     * A single reused instance, so a second select before the first post runs overwrites tab and
     * both pending runs style the latest tab. onDestroy removes it from the tab layout's queue.
     */
    private val tabSelectRunnable = TabSelectRunnable()
    /**
     * Routes title bar clicks: the right icon opens the explanation dialog and the back view asks
     * the callback to finish.
     */
    private val clickListener =
        object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                when (v?.id) {
                    R.id.tv_right -> {
                        showExplainDialog()
                    }

                    R.id.tv_back -> {
                        callBack?.onFinish()
                    }

                    else -> {}
                }
            }
        }

    /**
     * Lets tab styling run as a posted task rather than inside the tab listener call.
     */
    inner class TabSelectRunnable : Runnable {
        var tab: UXinTabLayout.Tab? = null

        override fun run() {
            applySelectedTab(tab)
        }
    }

    private fun addTab(name: String, fragment: SuitMallDetailFragment) {
        tabTitles.add(name)
        tabFragments.add(fragment)
    }

    /**
     * Walks the view tree depth first and sets the flag on each RecyclerView it reaches. It does
     * not descend into a RecyclerView, and a non-group view is left unchanged.
     */
    private fun setNestedScrollingRecursive(
        view: View,
        isNestedScrollingEnabled: Boolean,
    ) {
        if (view is ViewGroup) {
            val viewGroup = view

            if (view is RecyclerView) {
                view.isNestedScrollingEnabled = isNestedScrollingEnabled
                return
            }

            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                setNestedScrollingRecursive(child, isNestedScrollingEnabled)
            }
        }
    }

    // Position of the requested suit in the tab list, falling back to the first tab
    private fun findTabIndex(list: List<DataSuitMallTab>?): Int {
        // Example: with suitId 0 the result is 0. If no tab has that id, indexOfFirst gives -1,
        // which becomes 0. If the list is null, index is null and also becomes 0.
        var defaultIndex = 0
        if (suitId != 0L) {
            var index = list?.indexOfFirst { it.id == suitId }
            if (index == -1) {
                index = 0
            }
            defaultIndex = index ?: 0
        }
        return defaultIndex
    }

    private fun configureTabLayout() {
        val tabs = tabLayout ?: return
        tabs.setTabMode(0)
        tabs.setTabGravity(1)
        tabs.setNeedSwitchAnimation(true)
        tabs.setIndicatorWidthWrapContent(false)
        tabs.setViewPager2SmoothScroll(false)
    }

    @SuppressLint("WrongConstant")
    private fun registerPageListener() {
        val pager = viewPager ?: return
        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val fragment = pagerAdapter?.getFragmentAt(position)
                    fragment?.reportExposure()
                }
            },
        )
    }

    /**
     * Creates the adapter over tabFragments and links tabs to the pager with tabTitles. The names
     * are then filtered the same way onTabListLoaded filtered them, so tab i's data matches page
     * i. Swiping is turned off, so pages change only through the tabs, and the pager jumps to the
     * initial tab without animation.
     */
    private fun setupPager(list: DataSuitMallTabList) {
        val adapter = SuitMallTabContainerPagerAdapter(this, tabFragments).also {
            pagerAdapter = it
        }
        val pager = viewPager ?: return
        pager.adapter = adapter
        tabLayout?.setupWithViewPager(pager, tabTitles)

        val namedTabs = list.tabList?.filter { it.name != null }
        val index = findTabIndex(namedTabs)
        bindTabs(namedTabs, index)

        pager.isUserInputEnabled = false
        pager.setCurrentItem(index, false)
    }

    /**
     * Example: with a 1080 px wide screen, integer math gives 1080*267/375 = 768. A room panel
     * then gets 768*0.9 = 691.2, truncated to 691, and a tab panel gets 768*0.95 = 729.6,
     * truncated to 729.
     */
    private fun updateBgHeight() {
        val screenWidth = DensityUtils.screenWidth
        val originalWidth = screenWidth * 267 / 375

        val scaleRatio =
            if (panelType == PANEL_TYPE_ROOM) {
                originalWidth * 0.9f
            } else {
                originalWidth * 0.95f
            }

        val targetWidth = scaleRatio.toInt()

        // The height is capped at 320 dp, so wide screens stop growing the bottom background. It
        // is skipped if the view or its layout params are missing.
        val finalWidth = min(targetWidth, DensityUtils.dp2px(320))

        val backgroundView = ivBgBottom
        val layoutParams = backgroundView?.layoutParams ?: return

        layoutParams.height = finalWidth
        backgroundView.layoutParams = layoutParams
    }

    /**
     * Makes the message scroll inside the dialog once its text exceeds 434 dp of height.
     */
    private fun setupExplainText(textView: TextView) {
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        textView.maxHeight = DensityUtils.dp2px(434)
    }

    /**
     * Only called for the room panel. It turns off nested scrolling and overscroll on the pager's
     * direct RecyclerView children, then on every page change updates nested scrolling and
     * notifies the callback.
     */
    private fun setupPagerCallback() {
        val pager = viewPager ?: return

        for (i in 0 until pager.childCount) {
            val child = pager.getChildAt(i)
            if (child is RecyclerView) {
                child.isNestedScrollingEnabled = false
                child.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectTab(position)
                    callBack?.onPageChanged()
                }
            },
        )
    }

    // Only the page at the given index keeps nested scrolling enabled
    private fun selectTab(index: Int) {
        // A negative index does nothing.
        if (index < 0) {
            return
        }

        // Only positions 0 through index are visited, and only pages the layout manager currently
        // holds a view for. The selected page gets nested scrolling on and earlier pages get it
        // off.
        for (pos in 0..index) {
            val view =
                (viewPager?.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(pos)
            if (view != null) {
                setNestedScrollingRecursive(view, pos == index)
            }
        }
    }

    /**
     * The tab listener is added before any tab.select call here, so selecting the initial tab
     * triggers onTabSelected and its styling. A tab with no matching data is skipped and keeps its
     * default view.
     */
    private fun bindTabs(
        namedTabs: List<DataSuitMallTab>?,
        selectedIndex: Int,
    ) {
        val tabs = tabLayout ?: return
        tabs.addOnTabSelectedListener(this)
        val itemLayout = R.layout.person_tab_suit_mall
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i) ?: continue
            val data = namedTabs?.get(i) ?: continue
            tab.setCustomView(itemLayout)

            val container = tab.customView
            container?.findViewById<ImageView?>(R.id.iv_image)?.let {
                val request =
                    ImageOptions.create()
                        .size(23)
                        .build()
                ImageLoader.getInstance().load(it, data.littleIcon, request)
            }

            tab.customView?.findViewById<TextView?>(R.id.tv_title)?.text = data.name
            // The tab's data supplies the indicator color shown under this tab.
            tab.setIndicatorColor(data.bottomColor)
            if (i == selectedIndex) {
                tab.select()
            }
        }
    }

    /**
     * Styles a tab as selected: shows its icon, applies the custom typeface if one was loaded,
     * paints a white-to-highlight gradient on the title, and enlarges the whole custom view.
     */
    private fun applySelectedTab(tab: UXinTabLayout.Tab?) {
        tab ?: return
        val container = tab.customView ?: return

        val image = container.findViewById<ImageView?>(R.id.iv_image)
        image?.visibility = View.VISIBLE
        val title = container.findViewById<TextView?>(R.id.tv_title)
        if (title != null) {
            // When no custom typeface was found, the title is explicitly invalidated so the new
            // gradient shader is redrawn.
            var needsInvalidate = false
            tabTypeface?.let {
                title.typeface = it
            } ?: run {
                needsInvalidate = true
            }

            // The tab's tag is read as a color string and parsed with unselectedTabColor to give
            // the bottom color of the gradient.
            val highlightColor = tab.tag as String?
            applyGradient(title, Color.WHITE, DisplayUtils.parseColor(highlightColor, unselectedTabColor))
            if (needsInvalidate) {
                title.invalidate()
            }
        }
        scaleTab(container, selectedScale)
    }

    /**
     * A vertical gradient from the top to the current height of the view, clamped at both ends. It
     * depends on the view already having a height.
     */
    private fun applyGradient(
        view: TextView,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
    ) {
        val shader = LinearGradient(0f, 0f, 0f, view.height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        view.paint?.shader = shader
    }

    /**
     * The tab panel hides the top background and shows the back control. The room panel shows the
     * background, hides the back control and adds the extra page callback.
     */
    private fun refreshLayout() {
        updateBgHeight()
        if (panelType == PANEL_TYPE_TAB) {
            ivBg?.visibility = View.GONE
            titleBar?.setShowLeft(View.VISIBLE)
        } else {
            ivBg?.visibility = View.VISIBLE
            titleBar?.setShowLeft(View.GONE)
            setupPagerCallback()
        }
    }

    /**
     * The pivot is the bottom center, so the view grows upward and evenly to both sides. Example:
     * a view measured at 100 by 40 pivots at (50, 40), and at scale 1.2 it covers 120 by 48 with
     * its bottom edge fixed.
     */
    private fun scaleTab(
        view: View,
        scale: Float,
    ) {
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = view.measuredHeight.toFloat()
        view.scaleY = scale
        view.scaleX = scale
    }

    @SuppressLint("InflateParams")
    private fun showExplainDialog() {
        val activity = context ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.item_dialog_center_scroll_text, null)
        val dialog = CommonUseDialog(activity)
        dialog.setCustomCenterView(view)
        dialog.setTitle(R.string.person_suit_mall_buy_suit_explain)
        dialog.setTitleTextBold(true)

        val explainText =
            tips?.takeIf { it.isNotBlank() } ?: getString(R.string.person_suit_mall_buy_suit_explain_detail)

        view?.findViewById<TextView?>(R.id.tv_msg)?.let { msgTextView ->
            msgTextView.text = explainText
            setupExplainText(msgTextView)
        }

        dialog.justShowConfirmBtn()
        dialog.setConfirmBtnText(R.string.person_know_it)
        dialog.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshTabs(list: DataSuitMallTabList) {
        val activity = context
        if (activity !is FragmentActivity) return

        val adapter = pagerAdapter
        if (adapter == null) {
            setupPager(list)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        // The arguments are read before refreshLayout because panelType picks the layout variant.
        // The tab color is resolved before the tab list request whose results will use it.
        val bundle = arguments
        bundle?.run {
            suitId = getLong("bundle_page_suit_id")
            panelType = getInt(PANEL_TYPE_KEY)
            roomId = getLong(ROOM_ID_KEY)
        }
        refreshLayout()
        unselectedTabColor = ResourcesCompat.getColor(resources, R.color.color_AEAEAE, null)
        presenter?.loadTabList()
    }

    /**
     * The typeface lookup may leave tabTypeface null, in which case selected tabs keep their
     * current typeface.
     */
    private fun initView(rootView: View) {
        titleBar = rootView.findViewById<TitleBar>(R.id.title_bar)
        tabLayout = rootView.findViewById<UXinTabLayout>(R.id.tab_layout)
        viewPager = rootView.findViewById<ViewPager2>(R.id.view_pager)
        ivBg = rootView.findViewById<ImageView>(R.id.iv_bg)
        ivBgBottom = rootView.findViewById<ImageView>(R.id.iv_bg_bottom)
        titleBar?.run {
            setLeftOnClickListener(clickListener)
            setRightOnClickListener(clickListener)
            setRightCompoundDrawables(0, 0, R.drawable.base_icon_problem, 0)
            skin.support.SkinCompat.setTextColor(titleTextView, R.color.white)
            setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)

            context?.let { ctx ->
                tabTypeface =
                    (UxRouter.instance.findProviderByPath("/collect/font") as IFontService?)
                        ?.getTypeface(ctx, "RuiZiZhenYanTi")
            }
        }

        configureTabLayout()
        registerPageListener()
    }

    /**
     * Tips are stored for the explanation dialog. A page is created and added only for tabs with a
     * name, in list order, with this fragment as the report callback.
     */
    override fun onTabListLoaded(data: DataSuitMallTabList) {
        tips = data.tips
        data.tabList?.mapNotNull { tab ->
            val name = tab.name ?: return@mapNotNull null
            SuitMallDetailFragment
                .newInstance(tab.id, roomId, panelType, this)
                .also { fragment -> addTab(name, fragment) }
        }
        refreshTabs(data)
    }

    /**
     * Shows a disconnection toast and closes the panel through the callback.
     */
    override fun onNetDisconnected() {
        ToastUtils.show(R.string.publish_live_net_disconnect)
        callBack?.onFinish()
    }

    /**
     * Returns this so the call can be chained after createInstance.
     */
    fun setCallBack(callBack: SuitMallCallback): SuitMallTabFragment {
        this.callBack = callBack
        return this
    }

    override fun createPresenter(): SuitMallPresenter {
        return SuitMallPresenter()
    }

    override fun getUI(): BaseUi {
        return this
    }

    /**
     * The styling is posted to the tab layout rather than run immediately.
     */
    override fun onTabSelected(tab: UXinTabLayout.Tab?) {
        val layout = tabLayout ?: return
        tabSelectRunnable.tab = tab
        layout.post(tabSelectRunnable)
    }

    /**
     * Reverses applySelectedTab: hides the icon, restores the default typeface and white text,
     * removes the gradient shader and resets the scale.
     */
    override fun onTabUnselected(tab: UXinTabLayout.Tab?) {
        val container = tab?.customView ?: return
        container.findViewById<ImageView?>(R.id.iv_image)?.visibility = View.GONE
        container.findViewById<TextView?>(R.id.tv_title)?.run {
            typeface = Typeface.DEFAULT
            setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            paint?.shader = null
        }
        scaleTab(container, unselectedScale)
    }

    /**
     * Reselecting reapplies the selected styling through the same posted runnable.
     */
    override fun onTabReselected(tab: UXinTabLayout.Tab?) {
        val layout = tabLayout ?: return
        tabSelectRunnable.tab = tab
        layout.post(tabSelectRunnable)
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(mRootView?.findViewById<View>(R.id.skeleton_view))
            .i(R.layout.person_skeleton_suit_mall_outer)
            .d()
    }

    /**
     * initView must run before initData, because refreshLayout and the tab list handling use the
     * views it finds.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.person_fragment_suit_mall, container, false)
        initView(rootView)
        initData()
        return rootView
    }

    /**
     * Returning true opts into event bus delivery, which onEventMainThread depends on.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Cancels any pending tab styling, detaches this fragment from every detail page as report
     * callback and drops the outer callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabLayout?.removeCallbacks(tabSelectRunnable)
        tabFragments.forEach {
            it.setReportCallback(null)
        }
        callBack = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SuitBuyEvent) {
        val hash = activity?.hashCode() ?: return
        if (event.matches(hash)) {
            val adapter = pagerAdapter
            val pager = viewPager
            if (adapter != null && pager != null) {
                val currentFragment = adapter.getFragmentAt(pager.currentItem)
                currentFragment?.performBuyClick()
            }
        }
    }

    /**
     * Hands the suit id from the arguments to the detail pages.
     */
    override fun getSuitId(): Long = suitId

    /**
     * Report data comes from the outer callback and is null when none is set.
     */
    override fun getReportBean(): DataSuitMallRadioReportBean? = callBack?.getReportBean()

    /**
     * A finished purchase on any page closes the whole panel through the callback.
     */
    override fun onPurchaseFinished() {
        callBack?.onFinish()
    }
}
