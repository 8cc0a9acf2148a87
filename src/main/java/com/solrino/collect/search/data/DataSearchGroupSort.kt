/*
 * Holds a search sort group: a type code, optional child sorts and a name.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSearchGroupSort(
    val type: Int = 0, //类型，1-单个排序方式,2-两个排序方式,3-展开排序方式
    val subSort: List<DataSearchProductSort>? = null,
    val groupName: String = ""
) : BaseData {

    /**
     * Codes for type; the default 0 matches none of them.
     */
    companion object {
        //单个排序
        const val SORT_SINGLE = 1

        //两个排序方式
        const val SORT_ASC = 2

        //展开排序方式
        const val SORT_EXPAND = 3
    }

}
