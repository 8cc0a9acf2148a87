/*
 * Shows a tabbed topic square screen with a title bar, a tab strip and a ViewPager holding one
 * list page per tab. onCreateExecute inflates the layout, configures the tab strip in initView,
 * then asks the presenter for tabs. The presenter answers through showSquareTabs, which builds the
 * pages and tab views. The activity also listens to its own tab strip, so the selected tab's text
 * turns bold and main-colored while the others go back to the skin text color.
 */
package com.solrino.group.topic

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.group.R
import com.solrino.group.network.data.DataTopicSquareTab
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import ui.helper.applyIndicatorStyle
import uxa.UxaPageProvider

class TopicSquareActivity :
    BaseMVPActivity<TopicSquareTabPresenter>(),
    TopicSquareView2,
    KilaTabLayout.OnTabChangeListener {

    companion object Starter {
        /**
         * When the caller is a UxaPageProvider, its page id is added as the key_source_page extra;
         * other callers start the screen with no extra.
         */
        fun start(context: Context) {
            val intent = Intent(context, TopicSquareActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
            }
            context.startActivity(intent)
        }
    }

    private var parentContainer: ConstraintLayout? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var skeletonContainer: FrameLayout? = null

    override fun canShowMini() = true

    private fun initData() {
        presenter?.loadTabs()
    }

    /**
     * Views are looked up before initData because the presenter's reply lands in showSquareTabs,
     * which uses tabLayout and viewPager.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.group_activity_topic_square)
        initView()
        initData()
    }

    private fun initView() {
        parentContainer = findViewById(R.id.parent_container)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.vp_content)
        (findViewById<View>(R.id.title_bar) as TitleBar).setTitleBold()
        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(false)
        // Registering this activity here is what drives updateTabStyle on every selection change.
        tabLayout?.addOnTabChangeListener(this)
        tabLayout?.setSelectedTabIndicatorHeight(DisplayUtils.dpToPxInt(4))
        tabLayout?.let {
            it.applyIndicatorStyle(
                UserTypeChecker.instance.isCurrentCode14(),
                useTabScaleCalculate = false,
                selectedTabIndicatorHeight = DensityUtils2.dp2pxInt(1)
            )
        }
        tabLayout?.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(10))
        // initSkeletonParams reads skeletonContainer, so it gets null until this assignment has
        // run.
        skeletonContainer = findViewById(R.id.skeleton_container)
    }

    override fun createPresenter(): TopicSquareTabPresenter {
        return TopicSquareTabPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun showSquareTabs(tabs: List<DataTopicSquareTab?>?) {
        // A null or empty tab list leaves the pager without an adapter, so no pages are shown.
        if (tabs.isNullOrEmpty()) {
            return
        }

        // With a single tab the strip is hidden, but the pager is still set up for that one page.
        if (tabs.size == 1) {
            tabLayout?.visibility = View.GONE
        }

        val fragmentManager = supportFragmentManager
        // Each tab becomes a list fragment keyed by its id; a null entry gives a fragment with no
        // id argument and a null title.
        val fragments: List<BaseFragment> = tabs.map { TopicSquareListFragment.newInstance(it?.id) }
        val titleList = tabs.map { it?.name }
        val adapter = CommonFragmentPagerAdapter(fragmentManager, fragments, titleList)
        viewPager?.adapter = adapter
        // Keeps every page alive, so 4 tabs give a limit of 4 and switching tabs does not recreate
        // fragments or reload their lists.
        viewPager?.offscreenPageLimit = adapter.count
        tabLayout?.setupWithViewPager(viewPager)
        val tabCount = tabLayout?.tabCount
        if (tabCount != null) {
            // setupWithViewPager creates the tab items, so custom views can only be attached after
            // it.
            for (i in 0 until tabCount) {
                val tabItem = tabLayout?.getTabAt(i)
                if (tabItem != null) {
                    val view = LayoutInflater.from(this@TopicSquareActivity)
                        .inflate(com.solrino.collect.R.layout.item_publish_tab_text, tabLayout, false)
                    val textView = view.findViewById<View>(android.R.id.text1) as TextView
                    textView.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text))
                    tabItem.setCustomView(view)
                    // The first tab starts selected, so it is styled here directly rather than
                    // through a selection event.
                    if (i == 0) {
                        updateTabStyle(tabItem, true)
                    }
                }
            }
        }
        tabLayout?.refreshTabViews()
        // Installed as the page transformer, so tab scaling follows pager scrolling.
        val tabScaleListener = TabScaleListener(tabLayout, viewPager)
        tabScaleListener.setTabScale(0.2f)
        viewPager?.setPageTransformer(false, tabScaleListener)
        viewPager?.currentItem = 0
    }

    override fun getCurrentPageId(): String {
        return "topic_square"
    }

    override fun onTabSelected(tab: KilaTabLayout.TabItem?) {
        updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: KilaTabLayout.TabItem?) {
        updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: KilaTabLayout.TabItem?) {
    }

    /**
     * true styles a tab as selected (main app color, bold), false restores the skin text color and
     * normal weight; tabs without a custom view are skipped.
     */
    private fun updateTabStyle(tab: KilaTabLayout.TabItem?, value: Boolean) {
        if (tab == null || tab.getCustomView() == null) {
            return
        }
        val tabView = tab.getCustomView()
        val title: TextView? = tabView?.findViewById(android.R.id.text1)
        title?.setTextColor(if (value) ResourceUtils.getColor(R.color.app_main_color) else skin.support.SkinCompat.getColor(R.color.color_text))
        title?.setTypeface(if (value) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2().j(skeletonContainer).i(R.layout.group_skeleton_topic_square).d()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }
}
