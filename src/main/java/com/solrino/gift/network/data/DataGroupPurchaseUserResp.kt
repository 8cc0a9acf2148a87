/*
 * Holds a group-purchase user's id, nickname and avatar URL; uid defaults to 0.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

data class DataGroupPurchaseUserResp(var uid: Long = 0,
                                     var nickname: String? = null,
                                     var headPortraitUrl: String? = null) : BaseData
