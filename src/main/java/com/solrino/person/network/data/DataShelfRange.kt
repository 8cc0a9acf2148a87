/*
 * Holds a shelf's current visibility type and its list of visibility options.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataShelfRange(
    var visibilityType: Int = 0,//当前货架可见范围（1.所有人可见、2.仅粉丝可见、3.仅自己可见）

    var visibilityList: MutableList<ShelfVisibilityData>? = null,//范围列表
) : BaseData {


    /**
     * visibilityType defaults to 0, which matches no TYPE constant, and SHELF_REQUEST_TYPE is a
     * request code, not a visibility value.
     */
    companion object {//货架可见范围
        /**
         * 所有人可见
         */
        const val TYPE_ALL = 1

        /**
         * 仅粉丝可见
         */
        const val TYPE_FANS = 2

        /**
         * 仅自己可见
         */
        const val TYPE_ONLY_SELF = 3

        /**
         * 货架权限接口
         */
        const val SHELF_REQUEST_TYPE = 7
    }

}
