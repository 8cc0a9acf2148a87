/*
 * Hosts the download list screen: a title bar, a tab strip and a pager with one MyDownloadFragment
 * per navigation entry, plus a running-downloads bar that is inflated only when needed.
 * onCreateExecute builds the views first, then asks the presenter to read the starting tab from
 * the intent, load the tabs and register its listener. The NavBarView callbacks updateNavBars and
 * selectNav then build the pages and update the bar. One editMode flag drives the title bar's
 * right button, the mini player and the fragments. Changing page, tapping the bar or a fragment
 * refresh all turn edit mode off.
 */
package com.solrino.person.my.download.activity

import uxa.UxaPageProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import ui.click.DebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.my.download.presenter.MyDownloadTabPresenter
import com.solrino.person.my.download.view.DownloadingView
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import radio2.NavBarView
import ui.helper.applyIndicatorStyle

@Route(path = "/person/my_download")
class MyDownloadActivity : BaseMVPActivity<MyDownloadTabPresenter>(), NavBarView {
    private var titleBar: TitleBar? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var runningBarText: TextView? = null
    private var downloadingView: DownloadingView? = null
    private var runningBarContainer: View? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    private var fragments: List<MyDownloadFragment>? = null
    /**
     * Edit mode is changed only through toggleEditMode and exitEditMode, so the button, mini
     * player and fragments stay in step with this flag.
     */
    private var editMode = false

    /**
     * Only the running bar container uses this listener. Edit mode is left before the downloading
     * screen opens, so the list is not still in edit mode on return.
     */
    private val debouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.cl_downloading_enter_view -> {
                    exitEditMode()
                    openDownloading()
                }
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

        // Remembers the page on the presenter, then clears edit mode on every page so the newly
        // shown page starts outside edit mode.
        override fun onPageSelected(i: Int) {
            presenter?.tabPosition = i
            exitEditMode()
        }

        override fun onPageScrollStateChanged(i: Int) {}
    }

    override fun createPresenter(): MyDownloadTabPresenter {
        return MyDownloadTabPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onCreateExecute(bundle: Bundle?) {
        setContentView(R.layout.activity_my_download)
        initView()
        initData()
    }

    /**
     * setTabFromIntent runs before loadTabs so the requested tab is known to findTabPosition,
     * which updateNavBars reads to pick the first page.
     */
    private fun initData() {
        presenter?.setTabFromIntent(intent)
        presenter?.loadTabs()
        presenter?.registerListener()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(true)

        titleBar?.setTitleBold()
        // The right button stays disabled until a fragment's emptyStateCallback enables it.
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener { toggleEditMode() }

        viewPager?.addOnPageChangeListener(pageChangeListener)

        refreshRightButton()
    }

    /**
     * The ViewStub can inflate only once, so the null check on runningBarContainer makes later
     * calls no-ops. After inflation, the pager's top is re-anchored below the bar so the list is
     * not covered; a container without an id falls back to 0.
     */
    private fun inflateRunningBar() {
        if (runningBarContainer == null) {
            val viewStub = findViewById<ViewStub>(R.id.vs_down_running_bar_container)
            runningBarContainer = viewStub?.inflate()
            runningBarText =
                runningBarContainer?.findViewById(R.id.tv_down_running_bar)
            downloadingView = runningBarContainer?.findViewById(R.id.downloading_view)

            val layoutParams = viewPager?.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topToBottom = runningBarContainer?.id ?: 0
            }
            runningBarContainer?.setOnClickListener(debouncedClickListener)
        }
    }

    /**
     * The bar is inflated and shown only while runningCount is above 0; with 0 it is hidden only
     * if it already exists. Text and state are set even when the bar is hidden. A nonzero
     * pauseCount takes precedence: running 3 and paused 2 gives the running_tips string with 2 and
     * state 1, while running 3 and paused 0 gives pause_tips with 3 and state 2.
     */
    override fun selectNav(runningCount: Int, pauseCount: Int) {
        if (runningCount > 0) {
            inflateRunningBar()
            runningBarContainer?.setVisibility(View.VISIBLE)
        } else {
            runningBarContainer?.visibility = View.GONE
        }
        var text: String?
        if (pauseCount > 0) {
            text = resources?.getString(R.string.person_download_bar_running_tips, pauseCount)
            downloadingView?.setState(1)
        } else {
            text = resources?.getString(R.string.person_download_bar_pause_tips, runningCount)
            downloadingView?.setState(2)
        }
        runningBarText?.setText(text)
    }

    /**
     * A null list is ignored. Each entry becomes one fragment, and its refresh and empty-state
     * callbacks are tied back to edit mode and the title bar's right button.
     */
    override fun updateNavBars(navBarData: List<DataNvgBarResp>?) {
        navBarData ?: return

        fragments = navBarData.map { data ->
            MyDownloadFragment.newInstance(
                data?.bizType,
                data?.businessType
            ).apply {
                refreshCallback = {
                    exitEditMode()
                }
                emptyStateCallback = { enable ->
                    titleBar?.setRightBtnEnable(enable)
                }
            }
        }

        // With a single page the indicator heights and bottom padding drop to 0, so the tab strip
        // shows no underline.
        val needHide = fragments?.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(
            if (needHide) 0 else DisplayUtils.dpToPxInt(4)
        )

        tabLayout?.applyIndicatorStyle(
            isCurrentV2 = UserTypeChecker.instance.isCurrentCode14(),
            useTabScaleCalculate = false,
            selectedTabIndicatorHeight = if (needHide) 0 else DensityUtils2.dp2pxInt(1),
        )
        val paddingBottom = if (needHide) 0 else DisplayUtils.dpToPxInt(6)
        tabLayout?.setPadding(0, 0, 0, paddingBottom)

        val titles = navBarData.map { it?.name }
        pagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.setAdapter(pagerAdapter)
        // Setting the limit to the page count keeps every page alive, so indexes into fragments
        // refer to live fragments when setEditMode is called.
        viewPager?.setOffscreenPageLimit(pagerAdapter?.count ?: 0)
        tabLayout?.setupWithViewPager(viewPager)
        val tabCount = tabLayout?.getTabCount() ?: 0
        // Custom tab views replace the default ones created by setupWithViewPager, and each gets
        // the same bottom padding as the strip.
        for (i in 0 until tabCount) {
            val tab = tabLayout?.getTabAt(i)
            tab?.setCustomView(R.layout.tab_my_scale_text)
            val textView =
                tabLayout?.getTabAt(i)?.getCustomView()
            textView?.setPadding(0, 0, 0, paddingBottom)
        }
        tabLayout?.updateTabViews()
        val scaleListener = TabScaleListener(tabLayout, viewPager)
        scaleListener.setTabScale(0.2f)
        viewPager?.setPageTransformer(false, scaleListener)

        // This is -1 when there is no presenter. Any position outside 0 until tabCount leaves the
        // pager on its default page.
        val position = presenter?.findTabPosition() ?: -1
        if (position >= 0 && position < tabCount) {
            viewPager?.currentItem = position
        }
    }

    /**
     * Only the current page's fragment is updated here. Other pages keep their earlier state until
     * exitEditMode resets them all.
     */
    private fun toggleEditMode() {
        editMode = !editMode
        refreshRightButton()
        toggleMiniPlayer()
        val index = viewPager?.getCurrentItem() ?: 0
        updateFragmentEditMode(index)
    }

    /**
     * Entering edit mode calls updateCurrentPlayerStatus and leaving it calls
     * updatePlayerProgress, both with the same argument of 500.
     */
    private fun toggleMiniPlayer() {
        if (editMode) {
            MiniPlayerManager.getInstance().updateCurrentPlayerStatus(500)
        } else {
            MiniPlayerManager.getInstance().updatePlayerProgress(500)
        }
    }

    /**
     * In edit mode the filter icon is removed and the cancel text is shown. Otherwise the icon
     * returns and the text is cleared.
     */
    private fun refreshRightButton() {
        val icon = if (editMode) 0 else R.drawable.person_icon_my_filter
        val text = if (editMode) ResourceUtils.getString(R.string.cancel) else ""
        titleBar?.setRightCompoundDrawables(0, 0, icon, 0)
        titleBar?.setRightTextView(text)
    }

    /**
     * The early return lets page changes, bar clicks and refresh callbacks call this freely. When
     * edit mode is on, every page's fragment is reset, not only the current one.
     */
    private fun exitEditMode() {
        if (!editMode) {
            return
        }
        editMode = false
        refreshRightButton()
        toggleMiniPlayer()
        for (i in 0 until (pagerAdapter?.count ?: 0)) {
            updateFragmentEditMode(i)
        }
    }

    /**
     * A null fragments list counts as size 0, so calls made before updateNavBars do nothing
     * instead of indexing past the end.
     */
    private fun updateFragmentEditMode(index: Int) {
        if (index >= (fragments?.size ?: 0)) {
            return
        }
        fragments?.get(index)?.setEditMode(editMode)
    }

    private fun openDownloading() {
        DownloadingActivity.start(this)
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun getCurrentPageId(): String {
        return "my_download_list"
    }

    override fun canShowMini(): Boolean {
        return true
    }

    companion object {
        const val TAB_ID_EXTRA: String = "tab_id"

        /**
         * The tab id is stored under TAB_ID_EXTRA for setTabFromIntent to read. The source page id
         * is added only when the caller implements UxaPageProvider.
         */
        fun launch(context: Context, tabId: Int) {
            val intent = Intent(context, MyDownloadActivity::class.java)
            // Pass the calling page id along for analytics
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            intent.putExtra(TAB_ID_EXTRA, tabId)
            context.startActivity(intent)
        }
    }
}
