/*
 * Holds a delivery address and logistics fields parsed through Gson, where several fields also
 * accept an alternate JSON key; it can mask the phone number and report the default flag.
 */
package com.solrino.data.mall

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataAddress(
    var province: String? = null,
    var city: String? = null,
    @SerializedName(value = "region", alternate = ["area"])
    var region: String? = null,//兼容 area 和 region 两种字段名
    @SerializedName(value = "detail", alternate = ["address"])
    var detail: String? = null,//兼容 address 和 detail 两种字段名
    var is_default: Int? = null,
    @SerializedName(value = "phone", alternate = ["mobile"])
    var phone: String? = null,//兼容 mobile 和 phone 两种字段名
    @SerializedName(value = "user_name", alternate = ["name"])
    var user_name: String? = null,//兼容 name 和 user_name 两种字段名
    var id: Long? = null,
    //物流
    val delivery_com_name: String? = null,
    val delivery_code: String? = null
) : BaseData {
    companion object {
        const val IS_DEFAULT = 1
        const val IS_NOT_DEFAULT = 0
        const val DESENSITIZE_CONTENT = "****"
    }

    /**
     * 通过Kt的方式脱敏手机号
     */
    fun desensitizePhone(): String? {
        phone?.let {
            if (!it.contains(DESENSITIZE_CONTENT) && it.length > 7) {
                // Replaces the characters at indexes 3 to 6 with the mask, so 13812345678 becomes
                // 138****5678; numbers of seven or fewer characters, or already masked ones, are
                // returned as they are.
                return it.replaceRange(3, 7, DESENSITIZE_CONTENT)
            }
        }
        return phone
    }

    fun isDefault(): Boolean {
        // A null flag counts as not default.
        return is_default?.let {
            it == IS_DEFAULT
        } ?: false
    }
}
