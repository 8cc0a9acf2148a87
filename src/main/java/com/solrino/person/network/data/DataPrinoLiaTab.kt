/*
 * Describes one tab with an id and a name. Id 0 marks a catalog tab and id 1 a collected-theme
 * tab, and isTab accepts only those two.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 *
 * description ：礼物墙tab栏目
 *
 */

data class DataPrinoLiaTab(
    /**
     * id 0:目录  1:留存主题
     */
    val id: Int? = CATALOG,

    /**
     * 主题名称
     */
    val name: String?
):BaseData {

    /**
     * 判断当前是否是目录
     */
    fun isCatalog(): Boolean {
        // A null id never matches; id defaults to CATALOG when the caller omits it.
        return (id != null) && id == CATALOG
    }

    /**
     * 判断当前是否是主题
     */
    fun isCollect(): Boolean {
        return (id != null) && id == COLLECT
    }

    /**
     * 判断当前是否是标签
     */
    fun isTab(): Boolean {
        // Any other id, for example 2, gives false.
        return isCatalog() || isCollect()
    }

    companion object {
        /**
         * 目录
         */
        const val CATALOG = 0

        /**
         * 留存
         */
        const val COLLECT = 1
    }
}
