/*
 * Requests the tab bar for title and tabType from PersonApiClient. When the response reports
 * success with a non-empty tab list, it stores that list as JSON in shared preferences. A failure,
 * or a response without tabs, writes nothing, so any earlier cached value stays as it was.
 */
package com.solrino.person.my.nvgbar.strategy

import api.facade.PersonApiClient
import app.appinit.AppResources
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.person.network.response.ResponseMyTabBar
import com.solrino.base.utils.SpUtils

class MyTabBarStrategy(
    tabType: Int,
    title: String?,
    callback: Function1<List<DataNvgBarResp?>?, Unit>?
) : NvgBarLoadStrategy(tabType, title, callback) {
    override fun load() {
        PersonApiClient.getInstance().getMyTabBar(title, tabType, object : ApiResponseCallback<ResponseMyTabBar?>() {
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(response: ResponseMyTabBar?) {
                // Returns early when the response, its data or its list is null. This means
                // isSuccess is read only once a list exists.
                val tabList = response?.data?.tabList ?: return
                if (response.isSuccess && tabList.isNotEmpty()) {
                    saveTabBarData(tabList)
                }
            }
        })
    }

    // Caches the tab list per tab type
    private fun saveTabBarData(data: List<DataNvgBarResp?>?) {
        // This repeats the emptiness check, so a direct call with null or an empty list cannot
        // overwrite the cache.
        if (data.isNullOrEmpty()) {
            return
        }
        val tabJson = GsonUtil.toJson(data)
        // The key carries the tab type, so for example type 3 is stored under "my_tab_bar_data3"
        // and each type keeps its own entry.
        SpUtils.put(
            AppResources.getInstance().context,
            "my_tab_bar_data" + tabType, tabJson
        )
    }

}
