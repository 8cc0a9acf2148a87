/*
 * Sort option with a display name, an id and an isDefault flag, where 1 marks the default.
 */
package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData

/**
 * 排序方式
 */
data class DataVoiceContentSort(
    var name: String = "",
    var id: Int = 0,
    var isDefault: Int = 0
) : BaseData {
    companion object {
        /**
         * 是否默认排序->0:非默认排序1:默认排序
         */
        const val DEFAULT_SORT = 1
    }

    /**
     * Any isDefault value other than 1, such as 0 or 2, counts as non-default.
     */
    fun isDefaultSort(): Boolean {
        return isDefault == DEFAULT_SORT
    }
}
