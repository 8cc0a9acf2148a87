/*
 * Holds a best-playlet search result and a more flag, while the getters read type and id through
 * the nullable response.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData
import com.solrino.data.playlet.DataMultimediaPlayLetBean

data class DataSearchBestPlayLetBean(
    var multimediaResp: DataMultimediaPlayLetBean?,
    var isMore: Boolean?
) : BaseData {

    val bizType: Int
        get() = multimediaResp?.bizType ?: 0
    /**
     * Zero when multimediaResp is null.
     */
    val playLetId: Long
        get() = multimediaResp?.id ?: 0
}
