package com.solrino.person.my.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import uxa.UxaPageProvider
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import ui.helper.applyIndicatorStyle
import ui.helper.applyTabTextColors
import app.diff.TabTextStyler

/**
 * Hosts one MyHistoryFragment per tab the presenter returns. The title bar's right button switches
 * edit mode on and off, and edit mode is applied only to the page currently shown.
 */
class MyHistoryActivity : BaseMVPActivity<HistoryPresenter>(), HistoryTabView {
    
    companion object {
        const val TAB_ID_KEY = "tab_id"

        /**
         * The source page id is added only when the caller provides one. The tab to open goes
         * under TAB_ID_KEY.
         */
        fun launch(context: Context, tabId: Int) {
            val intent = Intent(context, MyHistoryActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            intent.putExtra(TAB_ID_KEY, tabId)
            context.startActivity(intent)
        }
    }

    var titleBar: TitleBar? = null
    
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null
    private var fragments: List<MyHistoryFragment>? = null
    private var adapter: CommonFragmentPagerAdapter? = null
    private var isEditMode = false
    private val pageListener = PageChangeListener()

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Changing page turns edit mode off on every page, so a page the user leaves never stays
        // in edit mode.
        override fun onPageSelected(position: Int) {
            refreshFragments()
            presenter?.selectedIndex = position
            presenter?.reportListShow()
        }
    }

    private fun refreshFragments() {
        isEditMode = false
        updateTitleBar()
        // Loops over the adapter's count, not the fragment list. refreshFragment skips any
        // position the list does not have.
        val count = adapter?.count ?: 0
        for (i in 0 until count) {
            refreshFragment(i)
        }
    }

    private fun refreshFragment(position: Int) {
        // Out-of-range positions are skipped here. If the list is null, the safe call below does
        // nothing.
        if (fragments != null && position >= fragments!!.size) {
            return
        }
        fragments?.get(position)?.setEditMode(isEditMode)
    }

    private fun updateTabStyle(tabItem: KilaTabLayout.TabItem?, selected: Boolean) {
        if (!UserTypeChecker.instance.isCurrentCode14()) {
            return
        }
        val textView = tabItem?.view()?.findViewById<TextView>(android.R.id.text1)
        if (textView != null) {
            if (selected) {
                TabTextStyler.applySelectedStyle(textView, textView.context, true, null)
            } else {
                TabTextStyler.applyNormalStyle(textView, textView.context, true, null)
            }
        }
    }

    private fun updateTitleBar() {
        // Edit mode shows the cancel text with no icon. Normal mode shows the filter icon with
        // empty text.
        val rightIcon = if (isEditMode) 0 else R.drawable.person_icon_my_filter
        val rightText = if (isEditMode) ResourceUtils.getString(R.string.cancel) else ""
        titleBar?.setRightCompoundDrawables(0, 0, rightIcon, 0)
        titleBar?.setRightTextView(rightText)
    }

    private fun inflateEmptyView() {
        // A ViewStub can be inflated only once and then leaves the layout, so a second lookup
        // would find nothing. The inflated view is kept and reused.
        if (emptyView != null) return
        val viewStub = findViewById<ViewStub>(R.id.vs_empty_view)
        emptyView = viewStub?.inflate()
        val textView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        textView?.text = ResourceUtils.getString(R.string.person_history_empty_text)
    }

    private fun initData() {
        presenter?.parseIntent(intent)
        presenter?.refresh()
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
        // Stays disabled until a fragment's load-state listener enables it.
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener { toggleEditMode() }
        
        viewPager?.addOnPageChangeListener(pageListener)
        updateTitleBar()
    }

    override fun createPresenter(): HistoryPresenter = HistoryPresenter()

    override fun setRefreshing(isMine: Boolean) {
        val titleRes = if (isMine) R.string.my_favorite else R.string.his_favorite
        titleBar?.setTiteTextView(getString(titleRes))
    }

    override fun getCurrentPageId(): String = "my_visit_history_list"

    override fun showTabs(tabs: List<DataNvgBarResp>?) {
        if (tabs == null) return
        
        // Tab entries may be null, in which case the fragment gets null types.
        val newFragments = tabs.map { tab ->
            val bizType = tab?.bizType
            val businessType = tab?.businessType
            MyHistoryFragment.newInstance(bizType, businessType).apply {
                deleteFinishedCallback = { refreshFragments() }
                loadStateListener = { enabled ->
                    titleBar?.setRightBtnEnable(enabled)
                }
            }
        }
        
        fragments = newFragments
        val titles = tabs.map { it?.name }
        
        // With one tab, the indicator and bottom padding are dropped. With two or more, the
        // indicator is 4dp and the padding 6dp.
        val isSingleTab = fragments!!.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DisplayUtils.dpToPxInt(4))
        
        tabLayout?.let {
            it.applyIndicatorStyle(
                UserTypeChecker.instance.isCurrentCode14(),
                false,
                false,
                0,
                if (isSingleTab) 0 else DensityUtils2.dp2pxInt(1),
                0.0f,
                0.0f,
                0
            )
        }
        
        val paddingBottom = if (isSingleTab) 0 else DisplayUtils.dpToPxInt(6)
        tabLayout?.setPadding(0, 0, 0, paddingBottom)
        
        adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.setAdapter(adapter)
        // The limit equals the page count, so every page's fragment stays alive while the user
        // switches pages.
        viewPager?.setOffscreenPageLimit(adapter?.count ?: 0)
        tabLayout?.setupWithViewPager(viewPager)
        
        val tabCount = tabLayout?.getTabCount() ?: 0
        for (i in 0 until tabCount) {
            val tabItem = tabLayout?.getTabAt(i)
            if (tabItem != null) {
                // Tab items exist only after setupWithViewPager, so custom views are set here.
                // Every tab starts in the unselected style, and the chosen tab is restyled below.
                tabItem.setCustomView(R.layout.tab_my_scale_text)
                tabItem.view()?.setPadding(0, 0, 0, paddingBottom)
                updateTabStyle(tabItem, false)
            }
        }
        
        tabLayout?.refreshTabs()
        
        // Only this user type gets the text colours and per-tab selected styling. updateTabStyle
        // also returns early for other types.
        if (UserTypeChecker.instance.isCurrentCode14()) {
            tabLayout?.let {
                it.applyTabTextColors(
                    true,
                    R.color.color_99989A9B,
                    R.color.color_text
                )
                
                val changeListener = object : KilaTabLayout.OnTabChangeListener {
                    override fun onTabReselected(tabItem: KilaTabLayout.TabItem?) {}
                    override fun onTabUnselected(tabItem: KilaTabLayout.TabItem?) {
                        updateTabStyle(tabItem, false)
                    }
                    override fun onTabSelected(tabItem: KilaTabLayout.TabItem?) {
                        updateTabStyle(tabItem, true)
                    }
                }
                it.addOnTabChangeListener(changeListener)
            }
        }
        
        val scaleListener = TabScaleListener(tabLayout, viewPager)
        scaleListener.setTabScale(0.2f)
        viewPager?.setPageTransformer(false, scaleListener)
        
        // The index is -1 when there is no presenter. A missing or out-of-range index leaves the
        // first page selected.
        val tabIndex = presenter?.getTabIndex() ?: -1
        if (tabIndex >= 0 && tabIndex < tabCount) {
            viewPager?.setCurrentItem(tabIndex)
            updateTabStyle(tabLayout?.getTabAt(tabIndex), true)
        }
        
        tabLayout?.setVisibility(View.VISIBLE)
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_history)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume as well as on every page change.
        presenter?.reportListShow()
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            inflateEmptyView()
            emptyView?.setVisibility(View.VISIBLE)
        } else {
            emptyView?.setVisibility(View.GONE)
        }
    }

    override fun canShowMini(): Boolean = true

    override fun getUI(): BaseView = this

    override fun isOpenEdgeToEdge(): Boolean = true

    /**
     * Only the current page is switched. The other pages are reset the next time the page changes.
     */
    private fun toggleEditMode() {
        isEditMode = !isEditMode
        updateTitleBar()
        updateMiniPlayerPadding()
        fragments?.let {
            val currentPos = viewPager?.getCurrentItem() ?: 0
            refreshFragment(currentPos)
        }
    }

    /**
     * Entering and leaving edit mode make different MiniPlayerManager calls with the same
     * argument.
     */
    private fun updateMiniPlayerPadding() {
        if (isEditMode) {
            MiniPlayerManager.getInstance().updateCurrentPlayerStatus(500)
        } else {
            MiniPlayerManager.getInstance().updatePlayerProgress(500)
        }
    }
}
