/*
 * Loads the history page's navigation tabs and tracks which one is selected. refresh() requests
 * the tab list only when the network is available, and otherwise asks the view to show its empty
 * state. When the list arrives, it is stored and passed to the view. parseIntent() must run before
 * getTabIndex() so that the requested tab can be matched, and reportListShow() reads the tab at
 * selectedIndex from the same stored list.
 */
package com.solrino.person.my.history

import android.content.Intent
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.network.data.DataNvgBarResp
import net.lanvotro.NetworkUtils2
import person.nvgbar.NvgBarLoader
import java.util.HashMap

class HistoryPresenter : BasePresenter2<HistoryTabView>() {

    private var tabId: Int? = null
    private var navBarList: List<DataNvgBarResp>? = null
    var selectedIndex = 0

    private fun loadNavBarList() {
        NvgBarLoader.loadNvgBar(ui?.pageName, BARTYPE_ALL) { onNavBarLoaded(it) }
    }

    private fun onNavBarLoaded(list: List<DataNvgBarResp?>?) {
        // Null entries are dropped before storing, so the list the view receives and the indices
        // used by getTabIndex and selectedIndex all refer to the same entries.
        navBarList = list?.filterNotNull()
        ui?.showTabs(navBarList)
    }

    // Index of the tab whose business type matches tabId, -1 if none matches
    fun getTabIndex(): Int? {
        // Returns null until a list has loaded, and a null tabId is matched as 0; with business
        // types [3, 5, 5] and tabId 5 the loop stops at the first match and returns 1.
        val result = navBarList?.let {
            var index = -1
            val id = tabId ?: 0
            for (i in it.indices) {
                if (it[i]?.businessType == id) {
                    index = i
                    break
                }
            }
            index
        }

        return result
    }

    fun refresh() {
        if (NetworkUtils2.isNetworkAvailable(context)) {
            loadNavBarList()
        } else {
            ui?.showOrHideEmptyView(true)
        }
    }

    fun parseIntent(intent: Intent?) {
        // A missing extra reads as 0, while a null intent leaves tabId null, which getTabIndex
        // also treats as 0.
        tabId = intent?.getIntExtra("tab_id", 0)
    }

    fun reportListShow() {
        val map = HashMap<String, String?>(2)
        // getOrNull yields null when the list has not loaded or selectedIndex is out of range, and
        // null is then put into the map as the value.
        map["tab_type"] = navBarList?.getOrNull(selectedIndex)?.bizType
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "my_visit_history_list_show")
            .setType("7")
            .setParams(map)
            .commit()
    }

    companion object {
        private const val BARTYPE_ALL = 4
    }
}
