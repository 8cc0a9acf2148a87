/*
 * Network data for one pet-linked gift: whether it can be sent, plus the pet level and activity
 * tied to it.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataPetUnlockGiftInfo(
    var goodsId: Long = 0,
    var canSend: Boolean,
    var goodsName: String?,
    var petName: String?,
    var petCanSendLevel: Int,
    var petActivityId: Long
) : BaseData
