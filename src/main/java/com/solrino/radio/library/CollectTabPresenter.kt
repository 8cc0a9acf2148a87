/*
 * Fetches the collection tabs for the view's page, pushes the outcome to a CollectTabView, and
 * records analytics for tab exposure and for style and ordering switches. Both request callbacks
 * hide the skeleton once, call onEmpty, and then deliver either the living-room data and tab list,
 * or a null tab list followed by onRefreshState(true). The presenter keeps the current tabs and a
 * display-style map keyed by bizType. refreshSwitchStatusMap builds that map only from tabs, so it
 * has an effect only after tabs is set.
 */
package com.solrino.radio.library

import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataCollectTab
import com.solrino.radio.network.response.ResponseCollectTab
import com.solrino.radio.utils.RadioPrefsUtils

class CollectTabPresenter :
    BasePresenter2<CollectTabView?>() {

    private val viewOrNull : CollectTabView?
        get() = ui

    private val isActivityAlive : Boolean
        get() = isActivityExist

    /**
     * 标签列表
     */
    var tabs: List<DataCollectTab>? = null

    /**
     * 标签切换状态
     */
    var switchStatusMap: HashMap<Int, Int> = HashMap()

    /**
     * Starts true and is cleared by whichever callback runs first, so hideSkeleton is called once
     * unless this public flag is set back to true.
     */
    var skeletonVisible: Boolean = true

    /**
     * Compares by size and then element by element with DataCollectTab equality. When tabs is
     * null, null != 0, so even an empty tabList returns false.
     */
    fun isSameTabList(tabList: List<DataCollectTab>): Boolean {
        if (tabs?.size != tabList.size) return false

        val size = tabList.size
        for (index in 0 until size) {
            if (tabs?.get(index) != tabList[index]) {
                return false
            }
        }
        return true
    }

    fun requestCollectTabs() {
        // The page name is null when there is no view.
        RadioRequests.getInstance().getCollectTabs(ui?.pageName, object : ApiResponseCallback<ResponseCollectTab?>() {
            override fun onSuccess(data: ResponseCollectTab?) {
                if (!isActivityAlive) {
                    return
                }
                if (data?.isSuccess == true) {
                    if (skeletonVisible) {
                        viewOrNull?.hideSkeleton()
                        skeletonVisible = false
                    }

                    // onEmpty is called before the payload check, so a successful response with
                    // null data leaves the view with only onEmpty.
                    viewOrNull?.onEmpty()
                    val dataTabList = data.data  ?: return
                    viewOrNull?.onLivingRoom(dataTabList.livingRoomDataResp)
                    viewOrNull?.onCollectTabs(dataTabList.tabList)
                } else {
                    // Routes an unsuccessful response through the failure path, so the view ends
                    // in the same state as on a network error.
                    onFailure2(Throwable("collect tabs response not successful"))
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityAlive) {
                    return
                }
                if (skeletonVisible) {
                    viewOrNull?.hideSkeleton()
                    skeletonVisible = false
                }
                viewOrNull?.onEmpty()
                // A null tab list together with onRefreshState(true) is how this code reports a
                // failed load to the view.
                viewOrNull?.onCollectTabs(null)
                viewOrNull?.onRefreshState(true)
            }
        })
    }


    /**
     * 埋点: 点击切换集列
     */
    fun trackSwitchCollation(tabType: Int, targetColumn: Int, status: Int) {
        val params = HashMap<String, String>(4)
        params["switch_style"] = tabType.toString()
        params["switch_collation"] = targetColumn.toString()
        params["filter_status_finish"] = status.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_switch_collation_collectionlist"
        )
            .setEventType("1")
            .setParams(params)
            .commit()
    }

    /**
     * 埋点: 访问曝光
     */
    fun trackTabExposure(tabType: Int) {
        // Only the four listed BizType codes map to an exposure event name. Every other code maps
        // to an empty name.
        val event= when (tabType) {
            BizType.RADIO_DRAMA.code -> {
                "collectionlist_radio_list"
            }
            BizType.RECORD.code -> {
                "collectionlist_CD_list"
            }
            BizType.VOICE.code -> {
                "collectionlist_voice_list"
            }
            BizType.RECORD_SET.code -> {
                "collectionlist_song_list"
            }
            else -> {
                "";
            }
        }
        // Unmapped tab types send no exposure event.
        if (TextUtils.isEmpty(event)) return

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            event
        )
            .setEventType("7")
            .commit()
    }

    /**
     * 埋点: 切换样式
     * @param tabType 标签类型
     * @param lastStatus 上一次样式
     * @param targetColumn 目标集列，剧集专用
     */
    fun trackSwitchStyle(tabType: Int, lastStatus: Int, targetColumn: Int, status: Int) {
        // Records the style the user switches to. A lastStatus of 0 gives 1, and any other value,
        // such as 1 or 2, gives 0.
        val newStatus = when {
            lastStatus == 0 -> 1
            else -> 0
        }
        val params = HashMap<String, String>(4)
        params["tab_type"] = tabType.toString()
        params["switch_style"] = newStatus.toString()
        // The collation and finish-filter parameters are sent only for radio-drama tabs.
        if (tabType == BizType.RADIO_DRAMA.code) {
            params["switch_collation"] = targetColumn.toString()
            params["filter_status_finish"] = status.toString()
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "click_switch_style_collectionlist"
        )
            .setEventType("1")
            .setParams(params)
            .commit()
    }

    /**
     * 填充最新的样式
     */
    fun refreshSwitchStatusMap() {
        // If tabs is null, this returns early and the old map is left unchanged.
        val tabs = tabs ?: return
        val newMap = HashMap<Int, Int>()
        val size = tabs.size
        for (i in 0 until size) {
            val item = tabs[i]

            // 兼容刷新的逻辑
            val old = this.switchStatusMap[item.bizType]

            // 处理初始化的逻辑
            // The stored preference, with 1 when nothing is stored, is read only when there is no
            // in-session entry.
            newMap[item.bizType] = old ?: RadioPrefsUtils.getPrefWithAppContext(
                "collection_show_status_" + item.bizType,
                1
            ) as Int
        }
        // Replaces the map as a whole, so bizTypes no longer present in tabs are dropped. For
        // example, {1:0, 2:1} with tabs of bizTypes [1, 3] becomes {1:0, 3:stored-or-1}.
        this.switchStatusMap = newMap
    }
}
