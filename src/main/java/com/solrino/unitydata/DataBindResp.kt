/*
 * A mutable response model, marked as BaseData, with a bind type code and the drama, set, goods or
 * location payloads.
 */
package com.solrino.unitydata

import com.solrino.base.network.BaseData
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet

/**
 * Every field defaults to 0 or null, so readers must null-check each payload.
 */
class DataBindResp(
    // 绑定的类型
    var bindType: Int = 0,
    // 短剧
    var bindDramaResp: DataRadioDrama? = null,
    // 合集
    var bindSetResp: DataRadioDramaSet? = null,
    // 商品
    var bindGoodsRespList: List<DataGoodsProductResp>? = null,
    // 位置
    var bindPoiRespList: List<DataPOISimpleResp>? = null
) : BaseData
