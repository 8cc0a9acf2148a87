/*
 * One visibility option: display text plus a type code from 1 to 3.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class ShelfVisibilityData(
    var text:String = "",//描述

    var type:Int = 0,//类型（1.所有人可见、2.仅粉丝可见、3.仅自己可见）
) : BaseData
