/*
 * One bean ledger record, where optType separates a gain (1) from a use (2) and itemType separates
 * a real row from a list footer.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataFairyBeanRecord(
    val optType: Int = OPT_TYPE_GET,        // 操作类型 1-获得 2-使用
    val num: Long,                          // 数量
    val createTime: String?,                // 创建时间
    val content: String?,                   // 详细描述
    var itemType: Int = ITEM_TYPE_NORMAL
) : BaseData {
    companion object {
        const val OPT_TYPE_GET = 1          // 获得
        const val OPT_TYPE_CONSUME = 2      // 使用

        /**
         * itemType is a var, so an entry can be set to the footer type after it is built.
         */
        const val ITEM_TYPE_NORMAL = 0      // 正常数据
        const val ITEM_TYPE_FOOTER = 1      // 列表底部
    }
}
