/*
 * Carries a PK user's login data and numeric result; isWin is true only when the result equals 1.
 */
package com.solrino.room.pk.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

data class DataPkUserResp(val userResp: DataLogin?, val pkResult: Int?) : BaseData {
    companion object {
        const val PK_RESULT_WIN = 1
    }

    fun isWin() = pkResult == PK_RESULT_WIN
}
