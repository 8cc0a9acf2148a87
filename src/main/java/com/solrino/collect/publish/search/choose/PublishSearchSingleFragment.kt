/*
 * Shows a tab bar over a view pager with one PublishSearchChildFragment page per sub tab, built
 * from the arguments bundle and the list passed to setSubTabs. createLazyView finds the views,
 * reads the arguments, and in MODE_MULTI builds the tabs at once. In MODE_SINGLE it waits until
 * lazyLoad. Both builders read subTabs, so setSubTabs must run first, or the adapter gets null
 * page and title lists. Afterwards, the selection methods act only on the page currently shown.
 */
package com.solrino.collect.publish.search.choose

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishContentSubTab
import com.solrino.collect.publish.search.choose.child.PublishSearchChildFragment
import com.solrino.collect.publish.search.choose.child.SearchChoosePresenter
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager
import skin.support.SkinCompat
import ui.helper.applyIndicatorStyle

class PublishSearchSingleFragment : LazyLoadFragment<SearchChoosePresenter>(), SearchChooseView,
    BaseView {
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: NoHorizontallyScrollViewPager? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null

    /**
     * Set only through setSubTabs and never saved in the arguments, so each new instance needs it
     * set again.
     */
    private var subTabs: List<DataPublishContentSubTab>? = null
    private var subTabMode: Int ?= null
    private var groupId: Int ?=null
    private var contentType: Int ?=null
    private var tabId :Int ?=null

    private fun initData() {
        // A missing key returns the default given. newInstance skips null values, so a null mode
        // becomes MODE_MULTI, content type 1, and group and tab 0. With no arguments at all, every
        // field stays null, neither mode matches, and no tabs are built.
        arguments?.let { bundle ->
            subTabMode = bundle.getInt("sub_tab_mode", MODE_MULTI)
            groupId = bundle.getInt("group_id",0)
            contentType = bundle.getInt("content_type",1)
            tabId = bundle.getInt("tab_id",0)
        }
    }

    private fun initView(view: View?) {
        tabLayout = view?.findViewById(R.id.tab_layout)
        viewPager = view?.findViewById(R.id.vp_search_content)
    }

    fun setSubTabs(subTabs: List<DataPublishContentSubTab>?){
        this.subTabs = subTabs
    }

    /**
     * Single mode turns swiping off and styles tabs with rank_tab_text and updateTabTextState,
     * which changes colour and the selected flag but not the weight.
     */
    private fun setupSingleTabs(contentType: Int?, groupId: Int?, tabId :Int?){
        viewPager?.setScrollable(false)
        (tabLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = DisplayUtils.dpToPxInt(6)
            topMargin = DisplayUtils.dpToPxInt(4)
        }
        // Each page gets the same contentType, groupId and tabId plus its own subId. Titles come
        // from the same list in the same order, so page i and title i belong to the same sub tab.
        pagerAdapter = CommonFragmentPagerAdapter(
            childFragmentManager,
            subTabs?.map { PublishSearchChildFragment.newInstance(contentType, groupId,tabId,it.subId) },
            subTabs?.map { it.subName }
        )

        viewPager?.adapter = pagerAdapter
        // Keeps every page alive: with 3 sub tabs the limit is 3. With no adapter it is 0.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)
        // Custom views are attached after the bar is bound to the pager. Only index 0 starts
        // styled as selected, matching currentItem = 0 set below.
        tabLayout?.apply {
            // 设置多tab切换 样式
            for (i in 0 until tabCount) {
                val tabItem = getTabAt(i)
                tabItem?.let { tab ->
                    tab.setCustomView(
                        LayoutInflater.from(this@PublishSearchSingleFragment.context)
                            .inflate(R.layout.rank_tab_text, tabLayout, false)
                    )
                    updateTabTextState(tab, i == 0)
                }
            }
        }

        tabLayout?.updateTabViews()
        viewPager?.currentItem = 0

        // Keeps the styling in step after setup; reselecting a tab leaves it unchanged.
        tabLayout?.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabSelected(tabItem: KilaTabLayout.TabItem) {
                updateTabTextState(tabItem, isSelected = true)
            }

            override fun onTabUnselected(tabItem: KilaTabLayout.TabItem) {
                updateTabTextState(tabItem, isSelected = false)
            }

            override fun onTabReselected(tabItem: KilaTabLayout.TabItem) {}
        })

    }

    /**
     * Multi mode allows swiping and adds the scale animation. It hides the bar only when there is
     * exactly one sub tab; a null or empty list leaves it visible.
     */
    private fun setupMultiTabs(contentType: Int?, groupId: Int?, tabId :Int?) {
        viewPager?.setScrollable(true)
        if (subTabs?.size == 1){
            tabLayout?.visibility = View.GONE
        }
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(false)
        tabLayout?.setSelectedTabIndicatorHeight(DisplayUtils.dpToPxInt(4))
        tabLayout?.let {
            it.applyIndicatorStyle(
                UserTypeChecker.instance.isCurrentCode14(),
                useTabScaleCalculate = false,
                selectedTabIndicatorHeight = DensityUtils2.dp2pxInt(1),
            )
        }


        tabLayout?.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(6))
        // Built the same way as in single mode; only the tab layout resource and the style method
        // differ.
        pagerAdapter = CommonFragmentPagerAdapter(
            childFragmentManager,
            subTabs?.map { subTab ->
                PublishSearchChildFragment.newInstance(contentType, groupId,tabId,subTab.subId)
            },
            subTabs?.map { it.subName }
        )

        viewPager?.adapter = pagerAdapter
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.apply {
            // 设置多tab切换 样式
            for (i in 0 until tabCount) {
                val tabItem = getTabAt(i)
                tabItem?.let { tab ->
                    tab.setCustomView(
                        LayoutInflater.from(this@PublishSearchSingleFragment.context)
                            .inflate(R.layout.item_publish_tab_text, tabLayout, false)
                    )
                    // Uses applyTabTextStyle, which also switches between bold and normal weight.
                    applyTabTextStyle(tab, i == 0)
                }
            }
        }

        tabLayout?.updateTabViews()
        // The listener acts as the pager's page transformer with a scale of 0.2, so tab titles
        // scale while pages move. It is set only after the tab views exist.
        val zoomTitleTabListener =
            TabScaleListener(tabLayout, viewPager).apply { setTabScale(0.2f) }
        viewPager?.setPageTransformer(false, zoomTitleTabListener)
        viewPager?.currentItem = 0

        tabLayout?.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabSelected(tabItem: KilaTabLayout.TabItem) {
                applyTabTextStyle(tabItem, isSelected = true)
            }

            override fun onTabUnselected(tabItem: KilaTabLayout.TabItem) {
                applyTabTextStyle(tabItem, isSelected = false)
            }

            override fun onTabReselected(tabItem: KilaTabLayout.TabItem) {}
        })
    }

    override fun getSelectedCount(): Int {
        // Returns 0 when there is no pager, or when the current page is not a
        // PublishSearchChildFragment. Otherwise it returns that page's getTabIdValue.
        val currentItem = viewPager?.currentItem ?: return 0
        val fragment = pagerAdapter?.getItem(currentItem)
        return if (fragment is PublishSearchChildFragment) {
            fragment.getTabIdValue()
        } else 0
    }

    override fun clearSelection() {
        // Calls updateLocationState(true) only on the visible page; other pages keep their state.
        val currentItem = viewPager?.currentItem ?: return
        val fragment = pagerAdapter?.getItem(currentItem)
        if (fragment is PublishSearchChildFragment) {
            fragment.updateLocationState(true)
        }
    }

    override fun confirmSelection() {
        // Calls refreshFromResult(false) only on the visible page.
        val currentItem = viewPager?.currentItem ?: return
        val fragment = pagerAdapter?.getItem(currentItem)
        if (fragment is PublishSearchChildFragment) {
            fragment.refreshFromResult(false)
        }
    }

    override fun lazyLoad() {
        // Only single mode builds here; multi mode has already built in createLazyView.
        if (subTabMode == MODE_SINGLE) {
            setupSingleTabs(contentType,groupId,tabId)
        }
    }

    override fun createLazyView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val inflate = inflater?.inflate(R.layout.fragment_search_publish_single_container, container, false)

        // initView must run before initData and setupMultiTabs, because the builder needs both the
        // found views and subTabMode.
        initView(inflate)
        initData()

        if (subTabMode == MODE_MULTI) {
            setupMultiTabs(contentType,groupId,tabId)
        }
        return inflate
    }


    override fun createPresenter(): SearchChoosePresenter {
        return SearchChoosePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }
    /**
     * Looks up android.R.id.text1 inside the custom view and does nothing if it is missing.
     * Selected text gets the main colour in bold; unselected text gets the skinned text colour at
     * normal weight.
     */
    private fun applyTabTextStyle(tabItem: KilaTabLayout.TabItem?, isSelected: Boolean){
        tabItem?.getCustomView()?.let { customView ->
            val textView: TextView? = customView.findViewById(android.R.id.text1)
            textView?.setTextColor(
                if (isSelected) ResourceUtils.getColor(R.color.app_main_color)
                else SkinCompat.getColor(R.color.color_text)
            )
            textView?.setTypeface(
                Typeface.defaultFromStyle(
                    if (isSelected) Typeface.BOLD
                    else Typeface.NORMAL
                )
            )
        }
    }
    /**
     * Unselected colour goes through SkinCompat.setTextColor so it follows the skin. The view's
     * isSelected flag is set too, for any state-based drawables in rank_tab_text.
     */
    private fun updateTabTextState(tabItem: KilaTabLayout.TabItem?, isSelected: Boolean) {
        tabItem?.getCustomView()?.let { customView ->
            val textView: TextView? = customView.findViewById(android.R.id.text1)
            if (isSelected) {
                textView?.setTextColor(ResourceUtils.getColor(R.color.app_main_color))
            } else {
                SkinCompat.setTextColor(textView, R.color.color_skin_363636)
            }
            textView?.isSelected = isSelected
        }
    }

    companion object {
        const val TAG = "PublishSearchMultiFragment"
        const val MODE_MULTI = 0
        const val MODE_SINGLE = 1

        /**
         * Stores only non-null values, so omitted or null arguments fall back to the defaults read
         * in initData. The sub tab list is not passed here and must be given through setSubTabs.
         */
        fun newInstance(
             contentType: Int?,
             groupId: Int?,
            subTabMode: Int? = MODE_MULTI,
        tabId: Int? = 0
        ): PublishSearchSingleFragment {
            val fragment = PublishSearchSingleFragment()
            val bundle = Bundle().apply {
                contentType?.let { putInt("content_type", it) }
                groupId?.let { putInt("group_id", it) }
                tabId?.let { putInt("tab_id", it) }
                subTabMode?.let { putInt("sub_tab_mode", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
