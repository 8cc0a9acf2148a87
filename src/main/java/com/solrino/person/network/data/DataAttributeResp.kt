/*
 * Wraps the nullable list of attribute entries from a response.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataAttributeResp(
    /**
     * 用户属性列表
     */
    val attributeResp:List<DataAttribute>? = null
): BaseData {
}
