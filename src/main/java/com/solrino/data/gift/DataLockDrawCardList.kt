/*
 * Network data listing one user's tarot card lock entries; the list itself may be null.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataLockDrawCardList(
    var uid: Long = 0,
    var lockTarotResp: List<DataLockDrawCard>?
) : BaseData
