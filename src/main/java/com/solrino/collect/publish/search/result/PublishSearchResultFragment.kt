/*
 * Shows publish-content search results as a tabbed pager, with one child results page per tab. The
 * host must pass the tab list through setTabs before the view is created, because onCreateView
 * builds everything from that list in one pass. With no tabs, only the empty view shows. Arguments
 * from newInstance supply the keywords, content type, group and starting tab, and are passed on to
 * each child page. The tab change callbacks keep the tab text style in step with the selection.
 */
package com.solrino.collect.publish.search.result

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishContentTab
import com.solrino.collect.publish.search.result.child.PublishSearchResultChildFragment
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import ui.helper.applyIndicatorStyle
import app.log.AppLogger
import skin.support.SkinCompat

class PublishSearchResultFragment : BaseFragment(), KilaTabLayout.OnTabChangeListener {

    companion object {

        const val PAGE_ID = "bind_content_search_result"

        const val SHOW_EVENT_NAME = "bind_content_search_result_show"

        const val TAG = "PublishSearchResultFragment"

        /**
         * Only non-null values go into the arguments; a missing key later reads as 0 from getInt,
         * or as 1 for the content type.
         */
        fun newInstance(
            contentType: Int?,
            keyWords: String?,
            currentTabId: Int?,
            groupId: Int?
        ): PublishSearchResultFragment {
            val fragment = PublishSearchResultFragment()
            val args = Bundle()
            contentType?.let { args.putInt("content_type", it) }
            keyWords?.let { args.putString("key_words", it) }
            currentTabId?.let { args.putInt("current_tab_id", it) }
            groupId?.let { args.putInt("group_id", it) }
            fragment.arguments = args
            return fragment
        }
    }

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null
    private var tabs: List<DataPublishContentTab>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_publish_result_container, container, false)
        initView(view)
        initData()
        activity?.let {
            // Records one show event for this page each time the view is created.
            AnalyticsManager.getInstance().createEventBuilderForPage(it, "default", SHOW_EVENT_NAME)
                .setPosition("7")
                .build()
        }
        return view
    }

    private fun initData() {
        // Null and empty lists both end here, leaving the empty view visible and no pager adapter
        // set.
        if (tabs.isNullOrEmpty()) {
            showEmptyView()
            AppLogger.common(TAG, "tabList isNullOrEmpty return")
            return
        }
        tabs?.let {
            //有数据
            hideEmptyView()

            //只有一个子tab时隐藏tab栏
            if (it.size == 1) {
                tabLayout?.visibility = View.GONE
            }
            val keyWords = arguments?.getString("key_words")
            // Absent keys read as getInt's default of 0, so in that case a tab is preselected only
            // if its id is 0.
            val currentTabId = arguments?.getInt("current_tab_id")
            val groupId = arguments?.getInt("group_id")
            val contentType = arguments?.getInt("content_type", 1)
            tabLayout?.apply {
                setNeedSwitchAnimation(true)
                setIndicatorWidthWrapContent(false)
                setOnTabChangeListener(this@PublishSearchResultFragment)
                setSelectedTabIndicatorHeight(DisplayUtils.dpToPxInt(4))
                
                // 使用统一的样式配置
                applyIndicatorStyle(
                    isCurrentV2 = UserTypeChecker.instance.isCurrentCode14(),
                    useTabScaleCalculate = false,
                    selectedTabIndicatorHeight = DensityUtils.dp2pxInt(1)
                )
            }
            val bottomPadding = DisplayUtils.dpToPxInt(6)
            tabLayout?.setPadding(0,0,0, bottomPadding)
            var currentItem = 0
            val fragments: MutableList<BaseFragment> = ArrayList(it.size)
            // Each child page gets the shared keywords, content type and group plus its own tab id
            // and search type. The tab whose id equals currentTabId becomes the start page; if ids
            // repeat, the last match wins.
            for (i in it.indices) {
                val bean = it[i]
                if (currentTabId == bean.id) {
                    currentItem = i
                }
                fragments.add(
                    PublishSearchResultChildFragment.newInstance(
                        contentType, bean.id, keyWords, bean.searchType, groupId
                    )
                )
            }
            // Titles are collected in the same order as the fragments, so pager page i and tab i
            // describe the same entry.
            val titleList: MutableList<String?> = java.util.ArrayList(it.size)
            for (bean in it) {
                titleList.add(bean.name)
            }
            val pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragments, titleList)
            viewPager?.adapter = pagerAdapter
            //缓存全部页面
            viewPager?.offscreenPageLimit = pagerAdapter.count
            tabLayout?.setupWithViewPager(viewPager)
             //自定义tab布局

            tabLayout?.tabCount?.let { count ->
                for (i in 0 until count) {
                    val tab = tabLayout?.getTabAt(i)
                    tab?.let {
                        val customView = LayoutInflater.from(context).inflate(
                            R.layout.item_publish_tab_text,
                            tabLayout,
                            false
                        )
                        it.customView = customView
                        if (i == 0) {
                            updateTabTextStyle(it, preciseSelect = true)
                        }
                    }
                }
            }
            tabLayout?.refreshTabs()
            // Tab scaling follows page scrolling, with a scale factor of 0.2.
            val tabScaleListener = TabScaleListener(tabLayout, viewPager)
            tabScaleListener.setTabScale(0.2f)
            viewPager?.setPageTransformer(false, tabScaleListener)
            // This is set last, after the tabs and the transformer are in place, so the jump to
            // the requested tab runs through the configured views.
            viewPager?.currentItem = currentItem
        }
    }

    private fun initView(view: View?) {
        tabLayout = view?.findViewById(R.id.tab_layout)
        viewPager = view?.findViewById(R.id.vp_search_content)
        emptyView = view?.findViewById(R.id.empty_view)

        emptyView?.let { ev ->
            ev.findViewById<TextView>(R.id.empty_tv)?.text =
                getString(R.string.search_empty_des)
        }
    }

    // tab切换监听
    override fun onTabReselected(tab: KilaTabLayout.TabItem?) {
        // 不处理
    }

    override fun onTabUnselected(tab: KilaTabLayout.TabItem?) {
        // 设置未选中样式：默认文字色，非粗体
        updateTabTextStyle(tab, false)
    }

    override fun onTabSelected(tab: KilaTabLayout.TabItem?) {
        // 设置选中样式：主题色，粗体
        updateTabTextStyle(tab, true)
    }
    
    /** 更新标签文字样式 */
    private fun updateTabTextStyle(tab: KilaTabLayout.TabItem?, preciseSelect: Boolean) {
        // Styling applies only when the tab has a custom view containing android.R.id.text1; other
        // tabs are left unchanged.
        tab?.customView?.findViewById<TextView>(android.R.id.text1)?.let {
            it.setTextColor(
                if (preciseSelect) ResourceUtils.getColor(R.color.app_main_color)
                else SkinCompat.getColor(R.color.color_text)
            )
            it.typeface = Typeface.defaultFromStyle(if (preciseSelect) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }


    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    /**
     * Call this before the view is created: a later call stores the list, but nothing rebuilds the
     * pager from it.
     */
    fun setTabs(tabList: List<DataPublishContentTab>?) {
        this.tabs = tabList
    }

    fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

}
