/*
 * Holds a level's price, balance and room identifiers; a second confirmation is required unless
 * this is set false.
 */
package com.solrino.data.noble

import com.solrino.base.network.BaseData

class DataJoinNobleBean : BaseData {
    var anchorId: Long = 0
    var balance: Long = 0
    var id: Long = 0
    var level = 0
    var name = ""
    var price: Long = 0
    var roomId: Long = 0

    /**
     * 购买此等级需要二次确认
     */
    var isNeedShowSecondConfirmDialog = true
}
