/*
 * Keeps the loaded navigation bar entries, the tab id taken from the intent and the current page
 * index for the purchase container. load checks connectivity, then either fetches entries through
 * NvgBarLoader and passes them to the view's showTabs, or asks the view to show its empty state.
 * findSelectedTabIndex only works after entries arrive, which is why the tab id is stored first
 * and resolved later. reportTabShow sends an analytics event tagged with the current tab's
 * bizType.
 */
package com.solrino.person.my.purchase

import android.content.Intent
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.network.data.DataNvgBarResp
import net.lanvotro.NetworkUtils2
import person.nvgbar.NvgBarLoader

class MyPurchasePresenter : BasePresenter2<PurchaseTabView>() {
    private var navBars: MutableList<DataNvgBarResp?>? = null

    /**
     * 从页面跳转的intent中读取而来，初始跳转tab的typeId，此时无法得到数据，仅取到该值
     */
    private var selectedTypeId: Int? = null

    /**
     * Starts at 0 and is updated only through selectedIndex from the page listener.
     */
    private var selectIndex = 0

    /**
     * 当页面滑动时，会触发onPageSelected时，记录当前index
     */
    var selectedIndex: Int
        get() = selectIndex
        set(value) {
            selectIndex = value
        }


    private fun loadNavBars() {
        val pageName = getUI()?.pageName
        NvgBarLoader.loadNvgBar(pageName, 3) {
            onNavBarsLoaded(it)
        }
    }

    private fun onNavBarsLoaded(navBars: List<DataNvgBarResp?>?) {
        // Stores a mutable copy of the entries, so later lookups do not depend on the loader's
        // list.
        this.navBars = navBars?.toMutableList()
        val ui = getUI()
        ui?.showTabs(this.navBars)
    }

    /**
     * 此时富含翻页信息，可以从数据中找到tabIndex了
     */
    fun findSelectedTabIndex(): Int? {
        // Returns null before any entries arrive.
        val list = navBars ?: return null
        list.forEachIndexed { index, dataNvgBarResp ->
            if (dataNvgBarResp?.businessType == (selectedTypeId?:0)) {
                return index
            }
        }
        return -1
    }

    fun load() {
        if (NetworkUtils2.isNetworkConnected(context)) {
            loadNavBars()
        } else {
            getUI()?.showOrHideEmptyView(true)
        }
    }

    fun readTabIdFromIntent(intent: Intent?) {
        //该值无法在此处开始解析出对应的index，因此仅存储起来，后续使用
        selectedTypeId = intent?.getIntExtra("tab_id", 0)
    }

    fun reportTabShow() {
        val eventMap = HashMap<String, String?>(2)
        // The value is null when the entries are not loaded or the entry at that index is null.
        eventMap["tab_type"] = navBars?.get(selectIndex)?.bizType
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "my_purchase_list_show")
            .setEventType("7")
            .setParams(eventMap).report()
    }

}
