/*
 * Describes one navigation bar entry by bizType, businessType and name.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

class DataNvgBarResp(var bizType: String?, var businessType: Int?, var name: String?) :
    BaseData {
    /**
     * The Int entry kinds run from 1 to 4, with no constant for 0.
     */
    companion object {

        const val NVG_TYPE_DOWNLOAD: Int = 1 //下载缓存
        const val NVG_TYPE_COLLECT: Int = 2 //我的收藏
        const val NVG_TYPE_PURCHASE: Int = 3 //我的购买
        const val NVG_TYPE_HISTORY: Int = 4 //观看历史

    }
}
