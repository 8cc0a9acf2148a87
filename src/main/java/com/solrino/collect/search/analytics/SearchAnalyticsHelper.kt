package com.solrino.collect.search.analytics

import android.content.Context
import com.solrino.common.analytics.AnalyticsManager
import kotlin.jvm.JvmStatic

/**
 * 搜索结果页相关埋点的统一工具类
 *
 */
object SearchAnalyticsHelper {

    /**
     * 上报："点击相机按钮"事件
     *
     * @param context Context 用于构建埋点事件
     * @param nowPageId 当前页面 ID
     * @param sourcePageId 来源页面 ID，可为 null
     */
    @JvmStatic
    fun trackClickCamera(context: Context, nowPageId: String?, sourcePageId: String?) {
        reportEvent(
            context = context,
            eventName = "click_camera",
            nowPageId = nowPageId,
            sourcePageId = sourcePageId,
            eventType = "1"
        )
    }

    /**
     * 上报："图片搜索结果曝光"事件
     *
     * @param context Context 用于构建埋点事件
     * @param nowPageId 当前页面 ID
     * @param sourcePageId 来源页面 ID，可为 null
     * @param requestId 接口返回的 requestId
     */
    @JvmStatic
    fun trackPicSearchResultShow(context: Context, nowPageId: String?, sourcePageId: String?, requestId: String? = null) {
        // request_id is added only when it is non-null. Otherwise the event carries an empty
        // page-data map.
        val nowPageData = if (requestId != null) mapOf("request_id" to requestId) else emptyMap()
        reportEvent(
            context = context,
            eventName = "pic_search_result_show",
            nowPageId = nowPageId,
            sourcePageId = sourcePageId,
            eventType = "7",
            nowPageData = nowPageData
        )
    }

    /**
     * 私有公共埋点上报方法
     *
     * 统一处理 AnalyticsManager 事件发送
     *
     * @param context Context 用于构建埋点事件
     * @param eventName 事件名称
     * @param nowPageId 当前页面 ID
     * @param sourcePageId 来源页面 ID，可为 null
     * @param eventType 事件类型：1-点击, 7-曝光
     * @param pageId 页面标识，默认 "consume"
     * @param relationData 关联数据，可为空
     * @param pmObject 对象标识，可为空
     * @param nowPageData 当前页面数据，可为空
     */
    @JvmStatic
    private fun reportEvent(
        context: Context,
        eventName: String,
        nowPageId: String?,
        sourcePageId: String?,
        eventType: String,
        pageId: String = "consume",
        relationData: Map<String, String> = emptyMap(),
        pmObject: Map<String, String> = emptyMap(),
        nowPageData: Map<String, String> = emptyMap()
    ) {
        // The page name defaults to "consume". relationData and pmObject are sent as empty maps
        // unless a caller supplies them.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, pageId, eventName)
            .setNowPageId(nowPageId)
            .let { builder -> sourcePageId?.let { builder.setSourcePageId(it) } ?: builder }
            .setNowPageData(nowPageData)
            .setEventType(eventType)
            .setRelationData(relationData)
            .setPmObject(pmObject)
            .send()
    }

}
