/*
 * Pairs an IP's info with its goods list; Gson reads each from a snake_case key or its camelCase
 * alternate.
 */
package com.solrino.collect.search.data

import com.google.gson.annotations.SerializedName

data class DataSearchResultIpState(
    @field:SerializedName(
        value = "ip_info",
        alternate = ["ipInfo"]
    ) var ipInfo: DataSearchIp?,
    @field:SerializedName(
        value = "ip_goods_list",
        alternate = ["ipGoodsList"]
    ) var ipGoodsList: MutableList<DataSearchIpItem>?
)
