/*
 * Holds the display fields of one item as Gson reads them from JSON, with each property tied to
 * its snake_case key through @SerializedName.
 */
package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * Every property is nullable, so a key missing from the response leaves its field null; tags,
 * labels, new_tags and user stay raw strings, and the goods, poi, poi v2 and topic bindings all
 * reuse the DataBindInfo type.
 */
data class DataItemDisplayFields(
    @SerializedName("item_id") val itemId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("introduce") val introduce: String?,
    @SerializedName("imgs") val imgs: List<String>?,
    @SerializedName("imgtxt_status") val imgtxtStatus: Int?,
    @SerializedName("biz_type") val bizType: Int?,
    @SerializedName("source") val source: Int?,
    @SerializedName("tags") val tags: String?,
    @SerializedName("is_lottery") val isLottery: Int?,
    @SerializedName("user") val user: String?,
    @SerializedName("create_time") val createTime: Long?,
    @SerializedName("update_time") val updateTime: Long?,
    @SerializedName("video_status") val videoStatus: Int?,
    @SerializedName("labels") val labels: String?,
    @SerializedName("new_tags") val newTags: String?,
    @SerializedName("goods_bind_info") val goodsBindInfo: List<DataBindInfo>?,
    @SerializedName("poi_bind_info") val poiBindInfo: List<DataBindInfo>?,
    @SerializedName("poi_bind_info_v2") val poiBindInfoV2: List<DataBindInfo>?,
    @SerializedName("topic_bind_info") val topicBindInfo: List<DataBindInfo>?
) : BaseData
