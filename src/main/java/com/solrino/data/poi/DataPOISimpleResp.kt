/*
 * Holds a short point-of-interest record parsed by Gson, where most fields accept either a
 * snake_case or a camelCase JSON key through SerializedName alternates, so one class reads both
 * forms. Four lists can come with it: clocks, plus coupons, activity goods and seller goods, which
 * all share the DataPoiActivityGoods type.
 */
package com.solrino.data.poi

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * Gson uses alternate names only when reading, so serializing writes the snake_case value names.
 * Properties without SerializedName, such as id, name, address and distance, match only their own
 * names, and distance is held as a String, not a number.
 */
data class DataPOISimpleResp(
    var id: Long = 0,
    @SerializedName(value = "head_pic", alternate = ["headPic"])
    var headPic: String = "",
    @SerializedName(value = "data_type", alternate = ["dataType"])
    val dataType: Int? = null,
    @SerializedName(value = "key_id", alternate = ["keyId"])
    val keyId: Int? = null,
    var name: String = "",
    var address: String = "",
    var distance: String = "",
    @SerializedName(value = "type_text", alternate = ["typeText"])
    var typeText: String = "",
    @SerializedName(value = "business_area", alternate = ["businessArea"])
    val businessArea: String? = null,
    @SerializedName(value = "jump_url_h5", alternate = ["jumpUrlH5"])
    var jumpUrlH5: String = "",
    @SerializedName(value = "jump_url", alternate = ["jumpUrl"])
    var jumpUrl: String = "",
    @SerializedName(value = "clock_list", alternate = ["clockList"])
    val clockList: List<DataClock>? = null,
    @SerializedName(value = "coupon_list", alternate = ["couponList"])
    val couponList: List<DataPoiActivityGoods>? = null,
    @SerializedName(value = "activity_goods_list", alternate = ["activityGoodsList"])
    val activityGoodsList: List<DataPoiActivityGoods>? = null,
    @SerializedName(value = "seller_goods_list", alternate = ["sellerGoodsList"])
    val sellerGoodsList: List<DataPoiActivityGoods>? = null
) : BaseData
