/*
 * Hosts a tabbed ViewPager for multi-select publish search, with one PublishSearchSingleFragment
 * page per DataPublishContentTab. Callers build it with newInstance and hand it tabs through
 * setTabs before the view is created. onCreateView then runs initView and initData to style the
 * tab strip and build the pages. Selected tab text turns bold and takes the main color through the
 * tab change callbacks. The SearchChooseView methods forward clear, confirm and count requests to
 * whichever page is current, and moving to a page asks that page to confirm its selection.
 */
package com.solrino.collect.publish.search.choose

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishContentTab
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import app.log.AppLogger
import skin.support.SkinCompat
import ui.helper.applyIndicatorStyle

/**
 * Description: 发布收集多选搜索
 */
class PublishSearchMultiFragment : BaseFragment(), KilaTabLayout.OnTabChangeListener, SearchChooseView {

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    private var tabs: List<DataPublishContentTab>? = null

    /**
     * Builds pages only from tabs that are already set. If setTabs was not called before
     * onCreateView, or was given an empty list, it logs and leaves the pager without an adapter.
     */
    private fun initData() {
        if (tabs.isNullOrEmpty()) {
            AppLogger.common(TAG, "tabList isNullOrEmpty return")
            return
        }
        // Falls back to 0 when newInstance got a null groupId and so stored no group_id key.
        val groupId = arguments?.getInt("group_id", 0)
        val fragments = tabs?.map {
            val fragment = PublishSearchSingleFragment.newInstance(1, groupId, 1, it.id)
            // Each page receives the subTabList of the tab it was built from.
            fragment.setSubTabs(it.subTabList)
            fragment
        }
        val title = tabs?.map { it.name }
        pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragments, title)
        viewPager?.adapter = pagerAdapter
        // Setting the limit to the page count keeps every page alive off screen. For example, 4
        // tabs give a limit of 4, so no page is destroyed while swiping between them.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)

        // Custom tab views can only be attached after setupWithViewPager has created the tabs. Tab
        // 0 starts styled as selected to match the currentItem 0 set below.
        tabLayout?.tabCount?.let { tabCount ->
            for (i in 0 until tabCount) {
                val tab: KilaTabLayout.TabItem? = tabLayout?.getTabAt(i)
                if (tab != null) {
                    val customView =
                        LayoutInflater.from(context).inflate(R.layout.item_publish_tab_text, tabLayout, false)
                    tab.customView = customView
                    updateTabStyle(tab, i == 0)
                }
            }
        }
        tabLayout?.refreshTabs()
        val transformer = TabScaleListener(tabLayout, viewPager)
        transformer.setTabScale(0.2f)
        viewPager?.setPageTransformer(false, transformer)
        viewPager?.currentItem = 0
    }

    private fun initView(view: View?) {
        tabLayout = view?.findViewById(R.id.tab_layout)
        viewPager = view?.findViewById(R.id.vp_search_content)

        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setSelectedTabIndicatorHeight(DisplayUtils.dpToPxInt(4))
        tabLayout?.addOnTabChangeListener(this)
        tabLayout?.let {
            it.applyIndicatorStyle(
                isCurrentV2 = UserTypeChecker.instance.isCurrentCode14(),
                useTabScaleCalculate = false,
                selectedTabIndicatorHeight = DensityUtils2.dp2pxInt(1)
            )
        }

        val paddingBottom = DisplayUtils.dpToPxInt(4)
        tabLayout?.setPadding(0, 0, 0, paddingBottom)

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Moving to a page asks the fragment the adapter returns for that position to confirm
            // its selection.
            override fun onPageSelected(position: Int) {
                val fragment = pagerAdapter?.getItem(position)
                if (fragment is PublishSearchSingleFragment) {
                    fragment.confirmSelection()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    private fun updateTabStyle(tab: KilaTabLayout.TabItem?, isSelected: Boolean) {
        // Tabs without a custom view are left untouched.
        if (tab == null || tab.customView == null) {
            return
        }
        val view = tab.customView
        val tabTextView = view?.findViewById<TextView>(android.R.id.text1)
        tabTextView?.setTextColor(if (isSelected) ResourceUtils.getColor(R.color.app_main_color) else SkinCompat.getColor(R.color.color_text))
        tabTextView?.setTypeface(Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL))
    }

    override fun onTabReselected(tabItem: KilaTabLayout.TabItem?) {

    }

    override fun onTabUnselected(tabItem: KilaTabLayout.TabItem?) {
        updateTabStyle(tabItem, false)
    }

    override fun onTabSelected(tabItem: KilaTabLayout.TabItem?) {
        updateTabStyle(tabItem, true)
    }

    override fun clearSelection() {

        // Acts only when the current page is a PublishSearchSingleFragment. With no adapter or no
        // pager, nothing happens.
        val fragment = viewPager?.currentItem?.let { pagerAdapter?.getItem(it) }
        if (fragment is PublishSearchSingleFragment) {
            fragment.clearSelection()
        }
    }

    override fun confirmSelection() {
        val fragment = viewPager?.currentItem?.let { pagerAdapter?.getItem(it) }
        if (fragment is PublishSearchSingleFragment) {
            fragment.confirmSelection()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_publish_multi_container, container, false)
        initView(view)
        initData()
        return view
    }

    /**
     * Reports 0 when there is no adapter or the current page is not a PublishSearchSingleFragment.
     */
    override fun getSelectedCount(): Int {
        val item = viewPager?.currentItem?.let { pagerAdapter?.getItem(it) }
        return if (item is PublishSearchSingleFragment) {
            item.getSelectedCount()
        } else {
            0
        }
    }

    fun setTabs(tabList: List<DataPublishContentTab>?) {
        tabs = tabList
    }

    companion object {
        const val TAG = "PublishSearchMultiFragment"

        /**
         * group_id is stored only when groupId is non-null. For a missing key, initData then reads
         * 0.
         */
        fun newInstance(groupId: Int?): PublishSearchMultiFragment {
            val fragment = PublishSearchMultiFragment()
            Bundle().apply {
                groupId?.let {
                    putInt("group_id", it)
                }
                fragment.arguments = this
            }
            return fragment
        }
    }

}
