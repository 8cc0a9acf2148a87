package com.solrino.data.gift

/**
* 描述：礼物h5页面跳转带出的信息
* from class : DataH5GiftInfo
*/
data class DataH5GiftInfo(
    // 打赏的主播的id
    val receiverUid: Long?,
    // 默认选中商品id
    val goodsId: Long?,
// 默认选中商品类型
    val tabId: Int?,
    //礼物面板来源
    val fromType: Int?
)
