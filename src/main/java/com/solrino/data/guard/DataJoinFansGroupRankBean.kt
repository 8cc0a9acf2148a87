/*
 * Holds one optional label text, which stays null when absent.
 */
package com.solrino.data.guard

import com.solrino.base.network.BaseData

data class DataJoinFansGroupRankBean(
    var rankText: String? = null // 标签文案
) : BaseData
