/*
 * Hosts the suit mall as a tab strip over a ViewPager2 whose pages are SuitMallDetailFragment
 * instances. onCreateViewExecute binds views first and then reads the arguments, sets up the panel
 * mode and asks the presenter for the tab list. onTabListLoaded turns each named tab entry into a
 * page and builds the pager once. Tab selection restyles the custom tab views, and live mode also
 * limits nested scrolling to the current page. Purchase completion, load failure and the back
 * button all end in the RaceFragmentCallback's onFinish, and a matching RefreshEvent makes the
 * current page perform its buy click.
 */
package com.solrino.collect.suit.mall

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

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.collect.R
import com.solrino.collect.suit.detail.SuitMallDetailFragment
import com.solrino.collect.suit.network.data.DataSuitMallTab
import com.solrino.collect.suit.network.data.DataSuitMallTabList
import com.solrino.data.common.DataSuitMallRadioReportBean
import com.solrino.room.utils.RoomPageManager
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import app.tallalio.InterParamTag
import race.RaceFragmentCallback
import skin.support.SkinCompat
import refresh.RefreshEvent
import ui.click.DebouncedClickListener
import router.UxRouter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuitMallTabFragment : BaseMVPFragment<SuitMallPresenter>(), SuitMallView,
    UXinTabLayout.OnTabSelectionCallback, SuitMallDetailFragment.PanelCallback {

    /**
     * Fallback end color for the selected-tab gradient when a tab's bottom color cannot be parsed;
     * read from resources in initData.
     */
    private var grayColor = 0

    private val normalScale = 1.0F
    /**
     * The selected tab is drawn 20% larger than an unselected one.
     */
    private val selectedScale = 1.2F

    /**
     * Parallel lists: index i of tabTitles labels the page at index i of tabFragments, so addTab
     * must always append to both.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val tabFragments: MutableList<SuitMallDetailFragment> = ArrayList()

    private var backgroundView: ImageView? = null
    private var tabLayout: UXinTabLayout? = null
    private var viewPager: ViewPager2? = null
    private var titleBar: TitleBar? = null
    private var bottomBackground: ImageView? = null

    private var suitId: Long = 0
    private var adapter: SuitMallTabContainerPagerAdapter? = null
    private var typeface: Typeface? = null
    private var panelType = PANEL_NORMAL
    private var roomId: Long = 0
    /**
     * Server text for the explain dialog; null or blank falls back to a string resource.
     */
    private var tips: String? = ""
    private var callback: RaceFragmentCallback? = null

    companion object {
        private const val PANEL_TYPE_KEY = "BUNDLE_PAGE_PANEL_TYPE"
        private const val ROOM_ID_KEY = "BUNDLE_PAGE_ROOM_ID"
        const val PANEL_NORMAL = 0
        const val PANEL_LIVE = 1

        /**
         * No room id is stored, so roomId reads back as 0 and getLiveInterParamTag returns null
         * even for PANEL_LIVE.
         */
        fun newInstance(suitId: Long, panelType: Int): SuitMallTabFragment =
            SuitMallTabFragment().apply {
                arguments = Bundle().apply {
                    putLong("bundle_page_suit_id", suitId)
                    putInt(PANEL_TYPE_KEY, panelType)
                }
            }

        fun newInstanceWithRoom(suitId: Long, roomId: Long, panelType: Int): SuitMallTabFragment =
            SuitMallTabFragment().apply {
                arguments = Bundle().apply {
                    putLong("bundle_page_suit_id", suitId)
                    putInt(PANEL_TYPE_KEY, panelType)
                    putLong(ROOM_ID_KEY, roomId)
                }
            }
    }

    override fun getUI(): BaseView = this

    override fun isBindEventBus(): Boolean = true

    override fun initSkeletonParams(): SkeletonParams {
        val builder = SkeletonParams.a_2()
        // The skeleton view is looked up through mRootView, so a root that is not inflated yet
        // yields a null view here.
        return builder.j(mRootView?.findViewById<View>(R.id.skeleton_view))
            .i(R.layout.suit_skeleton_mall_outer)
            .d()
    }

    override fun getLiveInterParamTag(): InterParamTag? {
        // Both conditions are needed: a live panel opened through newInstance has roomId 0 and
        // gets no tag.
        return if (roomId > 0 && panelType == PANEL_LIVE) {
            RoomPageManager.getLiveInterParamTag2()
        } else {
            null
        }
    }

    override fun getSuitId(): Long = suitId

    override fun onTabListLoaded(data: DataSuitMallTabList) {
        tips = data.tips
        // Entries with a null name are skipped, so tab positions count only named entries; each
        // page gets this fragment as its PanelCallback.
        data.tabList?.forEach { tab ->
            tab.name?.let { name ->
                addTab(name, SuitMallDetailFragment.newInstance(tab.id, roomId, panelType, this))
            }
        }
        setupTabs(data)
    }

    override fun onLoadFailed() {
        ToastUtils.postResource(R.string.publish_live_net_disconnect)
        callback?.onFinish()
    }

    fun setCallback(callBack: RaceFragmentCallback): SuitMallTabFragment {
        callback = callBack
        return this
    }

    override fun onBuyDone() {
        callback?.onFinish()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.suit_fragment_suit_mall, container, false)
        // initView must run before initData, because refreshPanelMode and the presenter callbacks
        // touch the views it binds.
        initView(rootView)
        initData()
        return rootView
    }

    override fun createPresenter(): SuitMallPresenter = SuitMallPresenter()

    private fun initData() {
        // Missing keys read as 0, which means suit 0 (open the first tab), PANEL_NORMAL and no
        // room.
        arguments?.let {
            suitId = it.getLong("bundle_page_suit_id")
            panelType = it.getInt(PANEL_TYPE_KEY)
            roomId = it.getLong(ROOM_ID_KEY)
        }
        refreshPanelMode()
        grayColor = ResourcesCompat.getColor(resources, R.color.color_AEAEAE, null)
        presenter?.loadTabList()
    }

    private fun initView(parent: View) {
        titleBar = parent.findViewById(R.id.title_bar)
        tabLayout = parent.findViewById(R.id.tab_layout)
        viewPager = parent.findViewById(R.id.view_pager)
        backgroundView = parent.findViewById(R.id.iv_bg)
        bottomBackground = parent.findViewById(R.id.iv_bg_bottom)
        titleBar?.let {
            it.setTitleToCenter()
            it.setLeftOnClickListener(titleClickListener)
            it.setRightOnClickListener(titleClickListener)
            it.setRightCompoundDrawables(0, 0, R.drawable.base_icon_problem, 0)
            SkinCompat.setTextColor(it.centerTextView, R.color.white)
            it.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
            it.context?.let { context ->
                typeface =
                    (UxRouter.instance.findProviderByPath<IFontService>("/collect/font"))
                        ?.createTypeface(context, "RuiZiZhenYanTi")
            }
        }
        configureTabLayout()
        registerPageListener()
    }

    private fun refreshPanelMode() {
        updateBottomImageHeight()
        // Normal mode shows the back arrow and hides the background; live mode does the reverse
        // and limits pager scrolling.
        if (panelType == PANEL_NORMAL) {
            backgroundView?.visibility = View.GONE
            titleBar?.setShowLeft(View.VISIBLE)
        } else {
            backgroundView?.visibility = View.VISIBLE
            titleBar?.setShowLeft(View.GONE)
            setupPagerScroll()
        }
    }

    private fun addTab(title: String, fragment: SuitMallDetailFragment) {
        tabTitles.add(title)
        tabFragments.add(fragment)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupTabs(data: DataSuitMallTabList) {
        // Without a FragmentActivity host the collected tabs are kept but no pager is built.
        if (context !is FragmentActivity) return
        // The first load builds the adapter; later loads only notify it, and since it was built
        // over tabFragments, fragments appended by addTab become new pages.
        if (adapter == null) {
            setupViewPager(data)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun configureTabLayout() {
        tabLayout?.apply {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            setViewPager2SmoothScroll(false)
            // Each tab keeps room for its title at the selected size.
            setTabScale(selectedScale - normalScale)
        }
    }

    @SuppressLint("WrongConstant")
    private fun registerPageListener() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Re-fetches suit info each time a page becomes current, including the start page
                // set in setupViewPager.
                adapter?.getFragment(position)?.refreshSuitInfo()
            }
        })
    }

    private fun setupViewPager(data: DataSuitMallTabList) {
        val tabAdapter = SuitMallTabContainerPagerAdapter(this, tabFragments as ArrayList<SuitMallDetailFragment>)
        adapter = tabAdapter
        viewPager?.apply {
            adapter = tabAdapter
            tabLayout?.setupWithViewPager(this, tabTitles)
            // The start index is computed before bindTabItems so that loop can select that tab and
            // fire onTabSelected for styling.
            val startIndex = findTabIndex(data.tabList)
            bindTabItems(data, startIndex)
            // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            setCurrentItem(startIndex, false)
        }
    }

    private fun findTabIndex(tabList: List<DataSuitMallTab>?): Int {
        // Suit id 0 means no preselected suit. Example: named entries with ids 5, 9 and 12 and
        // suitId 9 give index 1; suitId 7 matches none and gives 0.
        if (suitId == 0L) {
            return 0
        }
        // Filtering on name keeps indices aligned with the tabs, which onTabListLoaded added for
        // named entries only.
        val list = tabList?.filter { it.name != null } ?: return 0
        val index = list.indexOfFirst { it.id == suitId }
        return if (index == -1) 0 else index
    }

    private fun bindTabItems(data: DataSuitMallTabList, startIndex: Int) {
        val layout = tabLayout ?: return
        // Registered before any select() call below, so the start tab's selection reaches
        // onTabSelected.
        layout.addOnTabSelectionCallback(this)
        val layoutId = R.layout.suit_layout_tab_mall
        // Reads the named entries by tab position, since nameless entries were never added as
        // tabs.
        val namedTabs = data.tabList?.filter { it.name != null }
        for (i in 0 until layout.getTabCount()) {
            val item = layout.getTabAt(i) ?: continue
            // Tabs without a matching entry keep their default layout and styling.
            val tabItem = namedTabs?.getOrNull(i) ?: continue
            item.setCustomLayout(layoutId)
            item.getCustomView()?.run {
                findViewById<ImageView>(R.id.iv_image)?.let { imgView ->
                    UxinImageLoader.getInstance().displayWithOptions(
                        imgView,
                        tabItem.littleIcon,
                        ImageLoadOptions.create()
                            .setResizeHeightDp(23)
                            .build()
                    )
                }
            }
            item.getCustomView()?.run {
                findViewById<TextView>(R.id.tv_title)?.text = tabItem.name
            }
            // Stored on the tab item so applySelectedTab can read it back as the gradient's end
            // color.
            item.setBottomColor(tabItem.bottomColor)
            if (i == startIndex) {
                item.select()
            }
        }
    }

    override fun onTabSelected(tab: UXinTabLayout.TabItem?) {
        val layout = tabLayout ?: return
        tabSelectTask.tab = tab
        // Styling is posted instead of run now because the gradient uses the title's height and
        // the scale pivot uses measured size, both 0 before layout. One shared task is reused, so
        // two posts before it runs both style the latest tab.
        layout.post(tabSelectTask)
    }

    override fun onTabReselected(tab: UXinTabLayout.TabItem?) {
        val layout = tabLayout ?: return
        tabSelectTask.tab = tab
        layout.post(tabSelectTask)
    }

    private fun applySelectedTab(tab: UXinTabLayout.TabItem?) {
        tab ?: return
        val view = tab.getCustomView() ?: return
        view.findViewById<ImageView>(R.id.iv_image)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_title)?.let {
            var invalidate = false
            // A null typeface means the font provider was missing or returned none.
            if (typeface != null) {
                it.typeface = typeface
            } else {
                // Changing the paint's shader alone does not redraw the view, so without a
                // typeface change an explicit invalidate is needed.
                invalidate = true
            }
            applyGradient(
                it,
                Color.WHITE,
                DensityUtils.parseColor(tab.getBottomColor() as String?, grayColor)
            )
            if (invalidate) {
                it.invalidate()
            }
        }
        applyScale(view, selectedScale)
    }

    override fun onTabUnselected(tab: UXinTabLayout.TabItem?) {
        tab ?: return
        val view = tab.getCustomView() ?: return
        view.findViewById<ImageView>(R.id.iv_image)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_title)?.let {
            it.typeface = Typeface.DEFAULT
            it.setTextColor(ResourcesCompat.getColor(it.resources, R.color.white, null))
            // Clearing the shader is required, or the gradient would keep overriding the white
            // text color.
            it.paint?.shader = null
        }
        applyScale(view, normalScale)
    }

    override fun getRadioReportBean(): DataSuitMallRadioReportBean? {
        return callback?.dataSuitMallRadioReportBean
    }

    /**
     * Single instance so onDestroy can remove any pending post with removeCallbacks.
     */
    private val tabSelectTask = TabSelectTask()

    inner class TabSelectTask : Runnable {
        var tab: UXinTabLayout.TabItem? = null
        override fun run() {
            applySelectedTab(tab)
        }
    }

    private fun applyScale(view: View, scale: Float) {
        // Pivot at bottom center: the tab grows upward and evenly sideways, keeping its bottom
        // edge on the strip.
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = view.measuredHeight.toFloat()
        view.scaleY = scale
        view.scaleX = scale
    }

    private fun applyGradient(view: TextView, startColor: Int, endColor: Int) {
        // Vertical gradient across the title's height; CLAMP holds the end colors beyond that
        // span. With a height of 0 the gradient has no length.
        val shader = LinearGradient(
            0F,
            0F,
            0F,
            view.height.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        view.paint?.shader = shader
    }

    private val titleClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        // Debounced so repeated taps do not open several dialogs or finish twice.
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.tv_right -> {
                    showExplainDialog()
                }

                R.id.tv_back -> {
                    callback?.onFinish()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showExplainDialog() {
        val context = context ?: return
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.suit_item_dialog_center_scroll_text, null)
        val dialog = CommonUseDialog(context)
        dialog.setCustomCenterView(contentView)
        dialog.setTitle(R.string.suit_mall_buy_suit_explain)
        dialog.setTitleTextBold(true)
        // Blank server tips, not just null, fall back to the bundled explanation.
        val content = if (tips.isNullOrBlank()) {
            getString(R.string.suit_mall_buy_suit_explain_detail)
        } else {
            tips
        }
        contentView?.findViewById<TextView>(R.id.tv_msg)?.let {
            it.text = content
            setupScrollableText(it)
        }
        // Only a confirm button is shown, so the dialog is purely informational.
        dialog.justShowConfirmBtn()
        dialog.setConfirmBtnText(R.string.suit_know_it)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending tab styling post so it cannot run against a destroyed fragment, and
        // detaches this fragment from every page.
        tabLayout?.removeCallbacks(tabSelectTask)
        tabFragments.forEach { fragment ->
            fragment.setCallback(null)
        }
        callback = null
    }

    private fun updateBottomImageHeight() {
        // Integer math scales the 267:375 design ratio to the screen. Example: width 1080 gives
        // 1080*267/375 = 768 (truncated); live mode multiplies by 0.9 to 691, normal by 0.95 to
        // 729. The result is capped at 320dp, which is 960px at density 3, so 691 stands.
        val base = DisplayUtils.SCREEN_WIDTH * 267 / 375
        val ratio = if (panelType == PANEL_LIVE) 0.9f else 0.95f
        val target = (base * ratio).toInt()
        val max = DisplayUtils.dpToPxInt(334 - 14)
        bottomBackground?.layoutParams?.let {
            it.height = minOf(target, max)
            bottomBackground?.layoutParams = it
        }
    }

    private fun setupScrollableText(tvMsg: TextView) {
        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        // Long text scrolls inside the dialog instead of growing it past 434dp.
        tvMsg.maxHeight = DisplayUtils.dpToPxInt(434)
    }

    /**
     * Runs from refreshPanelMode before the adapter is set, so only the pager's own internal
     * children are adjusted here, not page content.
     */
    private fun setupPagerScroll() {
        val pager = viewPager ?: return
        for (i in 0 until pager.childCount) {
            val rv = pager.getChildAt(i) as? RecyclerView ?: continue
            rv.isNestedScrollingEnabled = false
            rv.overScrollMode = View.OVER_SCROLL_NEVER
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setNestedScrollForPage(position)
                // Lets the host re-measure, since pages may differ in height.
                callback?.noticeRequestLayout()
            }
        })
    }

    /**
     * Walks pages 0 through position: nested scrolling stays on only inside the current page and
     * is switched off in earlier pages that are still attached. Pages not attached give a null
     * view and are skipped; pages after position are left unchanged.
     */
    private fun setNestedScrollForPage(position: Int) {
        if (position < 0) {
            return
        }
        for (index in 0..position) {
            val rv = viewPager?.getChildAt(0) as RecyclerView
            val layoutManager = rv.layoutManager ?: continue
            val itemView = layoutManager.findViewByPosition(index) ?: continue
            setNestedScrollingRecursive(itemView, index == position)
        }
    }

    /**
     * Descent stops at the first RecyclerView on each branch, so RecyclerViews nested inside it
     * are not visited.
     */
    private fun setNestedScrollingRecursive(view: View, enabled: Boolean) {
        (view as? ViewGroup)?.run {
            if (this is RecyclerView) {
                isNestedScrollingEnabled = enabled
            } else {
                for (i in 0 until childCount) {
                    setNestedScrollingRecursive(getChildAt(i), enabled)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Acts only on events matched to this host activity's hash code, so other screens' refresh
        // events are ignored.
        if (activity?.hashCode()?.let { event.matches(it) } == true) {
            adapter?.let { tabAdapter ->
                viewPager?.let {
                    // Only the page currently shown performs the buy click; no adapter or no page
                    // means nothing happens.
                    val fragment = tabAdapter.getFragment(it.currentItem)
                    fragment?.performBuyClick()
                }
            }
        }
    }
}
