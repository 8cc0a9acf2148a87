package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData

/**
 * 过滤条件: one filter option of a voice content page. The filter dialog works on clones, so
 * toggling choose there leaves the page's list alone until the user confirms.
 */
data class DataVoiceContentFilter(
    var name: String = "",
    var id: Long = 0,
    var choose: Boolean = false
) : BaseData, Cloneable {

    public override fun clone(): DataVoiceContentFilter {
        return copy()
    }
}
