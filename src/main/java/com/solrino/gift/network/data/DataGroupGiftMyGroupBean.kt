package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

/**
 * “我参与的”拼团弹窗bean
 */
data class DataGroupGiftMyGroupBean(
    /**
     *我参与的拼团数据
     */
    var groupPurchaseList: List<DataGroupPurchaseBean>? = null,

    /**
     *拼团说明
     */
    var groupInstruction: String? = null,

    /**
     *拼团提示
     */
    var groupPrompt: String? = null,
) : BaseData
