/*
 * Network payload with nullable num, ruleText, during and exchangeNum fields, typed as BaseData.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData

data class DataOriginPropInfo(
    var num: Long?,

    var ruleText: String?,

    var during: Long?,

    var exchangeNum: Long?

) : BaseData
