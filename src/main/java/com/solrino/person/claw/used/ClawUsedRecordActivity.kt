/*
 * Shows claw usage records as two swipeable tabs, income first and expense second, each a
 * ClawUsedListFragment. onCreateExecute sets the layout, finds the views, styles the tab bar,
 * builds the pager and tabs, then reports a page-show event. The tab bar is styled before the tabs
 * are created. The selected tab's text is drawn with fake bold, kept in sync by a tab change
 * listener.
 */
package com.solrino.person.claw.used

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import uxa.UxaPageProvider
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener

/**
 * 爪爪使用记录页
 */
class ClawUsedRecordActivity : BaseMVPActivity<ClawUsedRecordPresenter>(), ClawUsedRecordView {
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: ClawUsedPagerAdapter? = null
    private var titleBar: TitleBar? = null

    companion object Launcher {

        fun start(context: Context?) {
            // A null context starts nothing. When the caller is a UxaPageProvider, its page id is
            // passed as the source page extra.
            if (context == null) {
                return
            }

            val intent = Intent(context, ClawUsedRecordActivity::class.java)
            if (context is UxaPageProvider) {
                val page = context as UxaPageProvider
                intent.putExtra("key_source_page", page.getUxaPageId())
            }
            context.startActivity(intent)
        }
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_claw_used_record)
        initView()
        configureTabLayout()
        setupTabs()
        trackPageShow()
    }

    override fun createPresenter(): ClawUsedRecordPresenter {
        return ClawUsedRecordPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun getUxaPageId(): String {
        //绑定埋点 pageId
        return "my_cat_claw_record"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the fragment list held by the pager adapter once the activity is destroyed.
        pagerAdapter?.clearFragments()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    private fun initView() {
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewpager)
        titleBar = findViewById(R.id.title_bar)
        titleBar?.setTitleBold()
    }

    private fun setupTabs() {
        // Returns early if either view is missing from the layout, which leaves the page without
        // tabs.
        val tabLayout = tabLayout ?: return
        val viewPager = viewPager ?: return

        // Fragment order must match the titles below: index 0 is the income list (type 1) and
        // index 1 the expense list (type 2).
        val fragments: ArrayList<Fragment> = ArrayList()
        // 初始化子 fragment 集合
        fragments.add(
            ClawUsedListFragment.newInstance(1)
        )
        fragments.add(
            ClawUsedListFragment.newInstance(2)
        )
        //初始化tab页 标签
        val tabs = listOf(
            ResourceUtils.getString(R.string.person_claw_used_income),
            ResourceUtils.getString(R.string.person_claw_used_expend),
        )
        pagerAdapter = ClawUsedPagerAdapter(supportFragmentManager, tabs, fragments)
        viewPager.adapter = pagerAdapter
        // Tabs are created from the pager here, so the styling loop below must come after this
        // call.
        tabLayout.setupWithViewPager(viewPager)

        //设置 tab 样式
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            // 使用自定义布局的 TextView，以便后续设置粗体
            tab?.setCustomView(R.layout.tab_claw_used_text)
            // The first tab is bolded by hand because the change listener is attached only later
            // and does not see the initial selection.
            if (i == 0) {
                val tabText = tab?.customView?.findViewById<TextView>(android.R.id.text1)
                setTabBold(tabText, true)
            }
        }
        tabLayout.refreshTabs()

        // 应用 KilaTab 风格的页面缩放动画
        val tabScaleListener = TabScaleListener(tabLayout, viewPager)
        tabScaleListener.setTabScale(0.2f)
        viewPager.setPageTransformer(false, tabScaleListener)

        // 监听切换，选中加粗，未选中恢复常规
        tabLayout.setOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabReselected(tab: KilaTabLayout.TabItem?) {

            }

            override fun onTabUnselected(tab: KilaTabLayout.TabItem?) {
                val tabText = tab?.customView?.findViewById<TextView>(android.R.id.text1)
                setTabBold(tabText, false)
            }

            override fun onTabSelected(tab: KilaTabLayout.TabItem?) {
                val tabText = tab?.customView?.findViewById<TextView>(android.R.id.text1)
                setTabBold(tabText, true)
            }
        })
    }

    /**
     * Uses the paint's fake bold flag instead of a bold typeface; a null view is ignored.
     */
    private fun setTabBold(view: TextView?, isBold: Boolean) {
        if (view?.paint != null) {
            view.paint.isFakeBoldText = isBold
        }
    }

    /**
     * Runs before setupTabs, so mode, gravity and indicator settings are in place when the tabs
     * are created.
     */
    private fun configureTabLayout() {
        tabLayout?.apply {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            // The indicator width is a fixed 25dp converted to pixels, since wrap-content width is
            // turned off on the line above.
            setSelectedTabIndicatorWidth(DisplayUtils.dpToPxInt(25))
        }
    }

    private fun trackPageShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "my_claw_usage_record_show")
            .setSource("7")
            .report()
    }
}
