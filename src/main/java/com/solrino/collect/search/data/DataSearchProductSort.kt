/*
 * One sort option with a name and id; only asc equal to 1 means ascending.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

data class DataSearchProductSort(
    val sortName: String = "",
    var sortId: Int = 0,
    val asc: Int = -1   //排序规则，为1时升序
) : BaseData {

    fun isAsc() = asc == 1

}
