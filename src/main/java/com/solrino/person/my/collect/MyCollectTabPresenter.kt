/*
 * Holds the collection tab screen's state: the user and tab ids from the intent, the navigation
 * bar list loaded for the tabs, and the selected index, which reportTabShow uses to read the
 * selected tab's bizType.
 */
package com.solrino.person.my.collect

import android.content.Intent
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.network.data.DataNvgBarResp
import net.lanvotro.NetworkUtils2
import person.nvgbar.NvgBarLoader

class MyCollectTabPresenter : BasePresenter2<CollectTabView>() {

    private var requestUid: Long? = null
    private var tabId: Int? = null

    private var navBarList: List<DataNvgBarResp?>? = null
    private var selectedIndex = 0


    fun getSelectedIndex() = selectedIndex
    fun getTabRequestUid(): Long? {
        return requestUid
    }

    /**
     * Gives the position of the first tab whose businessType equals tabId, where an unset tabId
     * counts as 0. It returns -1 when no tab matches and null before the bar has loaded.
     */
    fun findSelectedTabIndex(): Int? {
        return navBarList?.indexOfFirst {
            it?.businessType == (tabId ?: 0)
        }
    }

    private fun loadNavBar() {
        NvgBarLoader.loadNvgBar(
            ui?.getPageName(),
            2
        ) {
            // The list is kept so that findSelectedTabIndex and reportTabShow can read it.
            navBarList = it?.toMutableList()
            ui?.showTabs(navBarList)
        }
    }

    /**
     * 初始化页面
     */
    fun initView() {
        // Refreshing is enabled only when the viewer owns the list; without a network the bar is
        // not requested and the empty view is shown.
        ui?.setRefreshing(isSelf())
        //网络加载
        if (NetworkUtils2.isNetworkConnected(context)) {
            loadNavBar()
        } else {
            ui?.showOrHideEmptyView(true)
        }
    }

    fun parseIntent(intent: Intent?) {
        // Missing extras default to 0, and a null intent leaves both fields null.
        requestUid = intent?.getLongExtra("request_uid", 0)
        tabId = intent?.getIntExtra("tab_id", 0)
    }

    /**
     * 是否是自己
     */
    fun isSelf(): Boolean {
        return requestUid == ServiceHub.getInstance().accountService.accountId
    }

    fun reportTabShow() {
        val params = HashMap<String, String?>(2)
        params["tab_type"] = navBarList?.get(selectedIndex)?.bizType
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "my_collection_list_show")
            .setEventType("7")
            .setPageParams(params)
            .send()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setRequestUid(uid: Long?) {
        requestUid = uid
    }
}
