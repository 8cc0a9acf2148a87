/*
 * One IP entry in search results, its fields filled by Gson from snake_case JSON keys.
 */
package com.solrino.collect.search.data

import com.google.gson.annotations.SerializedName

/**
 * Only ipId takes a key, "id", that differs from its name.
 */
data class DataSearchIp(
    @field:SerializedName("is_subscribe")
    var isSubscribe: Boolean,
    @field:SerializedName("id")
    var ipId: Long?,
    @field:SerializedName("ip_name")
    var ipName: String?,
    @field:SerializedName("ip_banner")
    var ipBanner: String?,
    @field:SerializedName("app_resource_state_jump_url")
    var appResourceStateJumpUrl: String? = null,
    @field:SerializedName("resource_state_jump_url")
    var resourceStateJumpUrl: String? = null
)
