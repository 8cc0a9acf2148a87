/*
 * Builds and sends analytics events for timeline dynamic items through AnalyticsManager, with a
 * secondary report through AnalyticsUtil. trackEvent is the main entry point: it passes the item
 * to sendConsumeEvent, which flattens it into a string map via buildParams, merges the caller's
 * extras and sends the result. If a key is given, reportGroupAndDynamic then logs a smaller
 * group/dynamic map. dynamicStyle is shared state read by every relation map, so set it before
 * tracking. trackCommunityClick and trackDynamicSort send standalone click events that use no item
 * data.
 */
package com.solrino.collect.dynamic.flow.utils

import account.ServiceHub
import analytics3.AnalyticsUtil
import android.content.Context
import android.text.TextUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.unitydata.TimelineItemResp

/**
 * 动态埋点统计工具
 */

class DynamicEventTracker(var context: Context?) {

    /**
     * dynamic 样式
     */
    var dynamicStyle: Int? = 1

    fun trackCommunityClick(position: Int) {
        val relationData = HashMap<String, String>()
        // A null dynamicStyle becomes the string "null" here, unlike in buildParams, which stores
        // a null value.
        relationData["dynamic_style"] = dynamicStyle.toString()
        relationData["position"] = position.toString()

        // 触发事件埋点
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_community_event")
            .setEventType("1")
            .setRelationData(relationData)
            .send()
    }

    fun trackDynamicSort(groupId: String, sortType: Int) {
        val params = HashMap<String?, String?>(4)
        params["group_id"] = groupId
        // Only 0 maps to "hot"; every other value, e.g. 1 or 2, is reported as "time".
        params["sort_type"] = if (sortType == 0) "hot" else "time"

        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_dynamic_sort")
            .setEventType("1")
            .setRelationData(params)
            .send()
    }

    /**
     * 发送动态消费事件
     *
     * @param uxaEventKey   事件键
     * @param data          动态数据
     * @param location      当前位置
     * @param extension     扩展数据
     * @param nowPageParams 页面参数
     */
    private fun sendConsumeEvent(uxaEventKey: String, data: TimelineItemResp?, location: Int?, extension: HashMap<String, String?>? = null, nowPageParams: Map<String, String> = emptyMap()) {
        // With no item nothing is sent, not even the extension data.
        if (data == null) return

        val params = buildParams(data, location)
        // Merged after buildParams, so extension keys overwrite built ones; e.g. an extension
        // "location" replaces the position passed in.
        if (extension != null) {
            params.putAll(extension)
        }

        // item_source travels in the extension block, separate from the relation data.
        val itemExtension = HashMap<String, String>(2)
        itemExtension["item_source"] = data.itemSource.toString()

        var eventBuilder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", uxaEventKey)
            .setEventType("1")
            .setRelationData(params)

        // An empty map skips setNowPageData entirely.
        if (nowPageParams.isNotEmpty()) {
            eventBuilder = eventBuilder.setNowPageData(nowPageParams)
        }

        eventBuilder.setExtension(itemExtension).send()
    }

    /**
     * 构建动态埋点参数
     * * @param data         动态数据
     *
     * * @param location     当前位置
     */
    fun buildParams(data: TimelineItemResp, location: Int?): HashMap<String, String?> {
        // The account is read on each call, so member_type reflects whoever is logged in when the
        // event is built.
        val currentUser = ServiceHub.getInstance().accountService.account
        val params = HashMap<String, String?>(10)
        params["dynamic_type"] = "1"
        params["biz_type"] = data.bizType.toString()

        params["dynamic"] = data.dynamicModel?.id?.toString()
        // Null when there is no model or no author, but the key is still present with a null
        // value.
        params["user"] = if (data.dynamicModel != null && data.dynamicModel?.userResp != null) data.dynamicModel?.userResp?.id?.toString() else null

        data.dynamicModel?.tagList?.takeIf { it.isNotEmpty() }?.let {
            // Only the first tag is reported as the group.
            params["group"] = it[0].id.toString()
        }

        // The bindings are exclusive in priority order: drama, then set, then goods. POI ids are
        // added regardless of which of those applied.
        data.dynamicModel?.dynamicBindResp?.let { bindResp ->

            if (bindResp.bindDramaResp != null) {
                // A drama without an id is reported as "0" rather than left out.
                params["radioId"] = bindResp.bindDramaResp?.radioDramaId?.toString() ?: "0"
            } else if (bindResp.bindSetResp != null) {
                params["radioId"] = bindResp.bindSetResp?.radioDramaId?.toString() ?: "0"
                params["radiosetId"] = bindResp.bindSetResp?.setId?.toString() ?: "0"
            } else {
                bindResp.bindGoodsRespList?.takeIf { it.isNotEmpty() }?.let { list ->
                    val goodsIdSb = java.lang.StringBuilder()
                    // Joins ids with commas and no trailing separator; e.g. goods 5 and 9 give
                    // "5,9".
                    for (good in list) {
                        if (goodsIdSb.isNotEmpty()) {
                            goodsIdSb.append(",")
                        }
                        goodsIdSb.append(good.goodsId)
                    }
                    params["goodsid"] = goodsIdSb.toString()
                }
            }

            bindResp.bindPoiRespList?.takeIf { it.isNotEmpty() }?.let { list ->
                val poiIdSB = java.lang.StringBuilder()
                for (poiResp in list) {
                    if (poiIdSB.isNotEmpty()) {
                        poiIdSB.append(",")
                    }
                    poiIdSB.append(poiResp.id)
                }
                params["poiid"] = poiIdSB.toString()
            }
        }

        data.dynamicModel?.groupActivityResp?.let {
            params["topic"] = it.id.toString()
        }

        params["location"] = location?.toString()

        data.audioResp?.let {
            params["audio"] = it.id.toString() // 音频id
        }

        params["dynamic_style"] = dynamicStyle?.toString()

        // Logged-out users get no member_type key at all.
        if (currentUser != null) {
            params["member_type"] = currentUser.memberType.toString()
        }

        return params
    }

    /**
     * 上报事件
     *
     * @param uxaEventKey   上报事件key
     * @param resp          动态数据
     * @param key           上报事件key
     * @param location      当前动态位置
     * @param relationData  动态扩展参数
     * @param nowPageParams 页面参数
     */
    fun trackEvent(resp: TimelineItemResp?, uxaEventKey: String, key: String? = null, location: Int?, relationData: HashMap<String, String?>? = null, nowPageParams: Map<String, String> = emptyMap()) {
        sendConsumeEvent(uxaEventKey, resp, location, relationData, nowPageParams)

        // The second report is sent only for a non-null, non-empty key; otherwise only the consume
        // event goes out.
        if (!TextUtils.isEmpty(key)) {
            reportGroupAndDynamic(key, resp)
        }
    }

    private fun reportGroupAndDynamic(key: String?, resp: TimelineItemResp?) {
        if (resp == null) return

        // The group id comes from tagResp, not from the model's tag list used by buildParams; if
        // it is absent, it is sent as the string "null".
        val tagId = resp.tagResp?.id
        val dynamicId: Long? = resp.dynamicModel?.id

        val map = HashMap<String?, String>(2)
        map["Um_Key_groupID"] = tagId.toString()
        // Zero or negative ids are left out.
        if (dynamicId != null && dynamicId > 0) {
            map["Um_Key_dynamicId"] = dynamicId.toString()
        }
        AnalyticsUtil.logEventWithParams(context, key, map)
    }

    /**
     * 获取标签ID
     *
     * @param resp 动态数据
     * @return 标签ID
     */
    fun getFirstTagId(resp: TimelineItemResp?): String? {
        // Returns null for a missing item, a missing model or an empty tag list; otherwise returns
        // the same first-tag id that buildParams reports as group.
        if (resp != null) {
            val model = resp.dynamicModel
            if (model != null) {
                val tags = model.getTagList()
                if (tags != null && !tags.isEmpty()) {
                    return tags[0].getId().toString()
                }
            }
        }

        return null
    }
}
