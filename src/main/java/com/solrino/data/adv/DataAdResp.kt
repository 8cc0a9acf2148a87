/*
 * Wraps a fill switch and a third-party ad list, and returns the first entry only when the switch
 * is true and that entry's code is non-blank.
 */
package com.solrino.data.adv

import com.solrino.base.network.BaseData

data class DataAdResp(
    //切量开关
    var fillSwitch: Boolean? = false,
    //第三方广告列表
    var thirdAdvList: List<DataAdBean>? = null
) : BaseData {
    /**
     * 判断切量开关集体广告代码位
     */
    fun checkSwitchFindAdCode(): DataAdBean? {
        // A null switch, an empty list or a blank code all return null.
        return if (fillSwitch == true && thirdAdvList?.firstOrNull()?.code.isNullOrBlank().not()) {
            thirdAdvList?.firstOrNull()
        } else null
    }
}
