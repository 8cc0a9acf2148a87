/*
 * Shows a user's collected items as swipeable tabs, one MyCollectFragment per tab item, with a
 * presenter holding the tab state. On creation the layout is set and the views are bound, then the
 * presenter reads the launching intent and initialises. Through CollectTabView the activity
 * exposes showTabs, setRefreshing and showOrHideEmptyView for the presenter to drive. Page changes
 * pass the selected index back to the presenter and trigger a tab-show report. Report parameters
 * submitted through ParamsCallback are merged into pageExtras and then into the page data. The
 * companion start functions build the launch intent with the uid and tab extras.
 */
package com.solrino.person.my.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.my.nvgbar.strategy.NvgBarTabs
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.analytics.radio.RadioReportParams
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import ui.helper.applyIndicatorStyle
import app.fragment.contract.ParamsCallback
import uxa.UxaPageProvider
import java.util.HashMap

class MyCollectActivity : BaseMVPActivity<MyCollectTabPresenter>(), CollectTabView, ParamsCallback {
    private var titleBar: TitleBar? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null
    private var fragments: List<MyCollectFragment>? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    private var pageExtras: HashMap<String, String>? = null

    /**
     * initView runs first so that tabLayout and viewPager are set before the presenter starts. The
     * view callbacks act on these fields through null-safe calls and would silently do nothing if
     * the fields were still null.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_collect)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The tab-show report runs on every resume, not only when the user switches pages.
        getPresenter()?.reportTabShow()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        tabLayout?.apply {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(true)
        }

        viewPager?.addOnPageChangeListener(onPageChangeListener)
        titleBar?.setTitleBold()
    }

    /**
     * Although this property is declared below initView, it is initialised during construction. It
     * is therefore non-null by the time initView registers it in onCreateExecute.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The new index is stored on the presenter before reportTabShow is called.
            getPresenter()?.apply {
                setSelectedIndex(position)
                reportTabShow()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun initData() {
        getPresenter()?.parseIntent(intent)
        getPresenter()?.initView()
    }

    /**
     * A null list returns without touching any view. A null entry still yields a fragment, with
     * null bizType and businessType, and a null title.
     */
    override fun showTabs(items: List<DataNvgBarResp?>?) {
        if (items == null) return

        val fragmentItems = items.map { item ->
            MyCollectFragment.newInstance(
                item?.bizType,
                item?.businessType,
                getPresenter()?.getTabRequestUid()
            )
        }

        fragments = fragmentItems
        // With one tab there is no bottom padding and no indicator. With three tabs the padding is
        // 6dp and the indicator height is 4dp, and applyIndicatorStyle is then given 1dp.
        val isSingleTab = fragmentItems.size == 1
        val bottomPadding = if (isSingleTab) 0 else DisplayUtils.dpToPxInt(6)

        tabLayout?.apply {
            setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DisplayUtils.dpToPxInt(4))
            applyIndicatorStyle(
                isCurrentV2 = UserTypeChecker.instance.isCurrentCode14(),
                useTabScaleCalculate = false,
                selectedTabIndicatorHeight = if (isSingleTab) 0 else DensityUtils2.dp2pxInt(1)
            )
            setPadding(0, 0, 0, bottomPadding)
        }

        val titles = items.map { it?.name }
        pagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragmentItems, titles)
        viewPager?.adapter = pagerAdapter
        // Setting the limit to the page count keeps every tab fragment in memory. If the adapter
        // is null the limit is 0.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)

        // Custom tab views are applied only after setupWithViewPager, because that call creates
        // the tabs. Each tab gets the same bottom padding as the layout.
        val tabCount = tabLayout?.tabCount ?: 0
        for (i in 0 until tabCount) {
            tabLayout?.getTabAt(i)?.setCustomView(R.layout.tab_my_scale_text)
            tabLayout?.getTabAt(i)?.getCustomView()?.setPadding(0, 0, 0, bottomPadding)
        }
        tabLayout?.updateTabViews()
        val tabScaleListener = TabScaleListener(tabLayout, viewPager)
        tabScaleListener.setTabScale(0.2f)
        viewPager?.setPageTransformer(false, tabScaleListener)

        // If the presenter is null, the -1 fallback fails the range check. An index outside the
        // tabs is also ignored, for example 5 with 3 tabs, and the pager stays on its current
        // page.
        val selectedIndex = getPresenter()?.findSelectedTabIndex() ?: -1
        if (selectedIndex in 0 until tabCount) {
            viewPager?.setCurrentItem(selectedIndex)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The flag only chooses between the two title strings.
        titleBar?.setTiteTextView(getString(if (refreshing) R.string.my_favorite else R.string.his_favorite))
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    private fun inflateEmptyView() {
        // A ViewStub can be inflated only once and is then removed from the hierarchy. The cached
        // emptyView guards repeat calls, which would otherwise find no stub.
        if (emptyView != null) return
        emptyView = findViewById<ViewStub>(R.id.vs_empty_view)?.inflate()
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.setText(
            ResourceUtils.getString(R.string.person_collect_empty_text)
        )
    }

    fun getTitleBar(): TitleBar? = titleBar

    fun setTitleBar(titleBar: TitleBar?) {
        this.titleBar = titleBar
    }

    override fun submitParams(paramsMap: HashMap<String, String>?) {
        // Each submission is merged into pageExtras, and pageExtras is later merged into
        // getUxaPageData.
        pageExtras = RadioReportParams.mergeParams(pageExtras, paramsMap)
    }

    override fun createPresenter() = MyCollectTabPresenter()

    override fun canShowMini(): Boolean = true

    override fun getUI(): BaseView = this

    companion object {
        const val UID_EXTRA = "request_uid"
        const val TAB_ID_EXTRA = "tab_id"

        /**
         * @param requestUid 用户 uid
         * @param tabBizType  对应 [DataNvgBarResp.bizType] 值
         */
        fun startForBizType(context: Context, requestUid: Long, tabBizType: Int) {
            // The Int bizType is compared as a string against each tab's bizType. If no tab
            // matches, businessType is 0.
            val businessType =
                NvgBarTabs.getTabList().firstOrNull { tabBizType.toString() == it.bizType }?.businessType ?: 0
            start(context, requestUid, businessType)
        }


        /**
         * @param requestUid   用户 uid
         * @param businessType 对应 [DataNvgBarResp.businessType] 值
         */
        fun start(context: Context, requestUid: Long, businessType: Int) {
            val intent = Intent(context, MyCollectActivity::class.java)
            intent.putExtra(UID_EXTRA, requestUid)
            // The source page id is added only when the calling context is a UxaPageProvider.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            intent.putExtra(TAB_ID_EXTRA, businessType)
            context.startActivity(intent)
        }
    }

    /**
     * The id follows the presenter's isSelf. If the presenter is null, "his_collection_list" is
     * returned.
     */
    override fun getCurrentPageId(): String = if (getPresenter()?.isSelf() == true) {
        "my_collection_list"
    } else {
        "his_collection_list"
    }

    /**
     * The merged result is copied into a new HashMap.
     */
    override fun getUxaPageData(): HashMap<String, String> = HashMap(RadioReportParams.mergeParams(pageExtras, super.getUxaPageData()))

    override fun getUxaPageId(): String {
        val curId = LoginInfoManager.getInstance().uid
        val requestUid = getPresenter().getTabRequestUid()

        // The id is "my_collection_list" only when a request uid exists and equals the logged-in
        // uid. A null request uid gives "his_collection_list".
        return if (requestUid == null || curId != requestUid) {
            "his_collection_list"
        } else {
            "my_collection_list"
        }
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }
}
