/*
 * Loads profile data for one user id through ServiceHolder.userService. It wraps the calls in
 * cachedResponseFlow or responseFlowOf. updateUserId sets the id that every fetch passes on, so it
 * should be called before the fetches. Two fetches use transformResponse to keep parts of their
 * responses in this object's fields. Callers can read those fields later.
 */
package com.solrino.person.personal.homepage.theme.datasource

import com.solrino.base.baseclass.mvi.datasource.BaseDataSource
import com.solrino.base.baseclass.mvi.datasource.cachedResponseFlow
import com.solrino.base.baseclass.mvi.datasource.responseFlowOf
import com.solrino.base.network.BaseResponse
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataUserBaseInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.helper.ThemeHelper
import com.solrino.person.network.data.DataHomeUser
import com.solrino.person.network.response.ResponsePersonTab
import com.solrino.person.personal.center.theme.net.ServiceHolder
import kotlinx.coroutines.flow.Flow

class UserProfileDataSourceImpl : BaseDataSource() {
    private var homeUser: DataHomeUser? = null
    var dataLogin: DataLogin? = null
    /**
     * Stays null until updateUserId runs, and the fetches then pass null as the id.
     */
    private var userId: Long? = null
    /**
     * Gives 0 while no id is set.
     */
    val userIdValue: Long
        get() = userId ?: 0

    /**
     * Written only in fetchUserBaseInfo, from the nested liveCardResp.roomResp, and set to null
     * when liveCardResp is null.
     */
    var roomInfo: DataLiveRoomInfo? = null
        private set

    fun updateUserId(id: Long?) {
        userId = id
    }

    fun fetchPersonTab(seqId: String?): Flow<Result<ResponsePersonTab>> {
        return cachedResponseFlow(
            ServiceHolder.userService.queryPersonTab(
                seqId, userId, ThemeHelper.themeVariant
            )
        )
    }

    fun fetchUserBaseInfo(
        seqId: String?, isDealErrorCode: (code: Int?, message: String?) -> Boolean
    ): Flow<Result<BaseResponse<DataUserBaseInfo>>> {
        // isDealErrorCode goes unchanged to responseFlowOf. The lambda then copies userResp and
        // the room info into dataLogin and roomInfo.
        return responseFlowOf(
            ServiceHolder.userService.queryUserBaseInfo(
                seqId, userId
            ), isDealErrorCode
        ).transformResponse { resp ->
            dataLogin = resp.userResp
            roomInfo = resp.liveCardResp?.roomResp
        }
    }

    fun fetchHomeUser(seqId: String?): Flow<Result<BaseResponse<DataHomeUser>>> {
        // Keeps the response body in homeUser as it passes through transformResponse.
        return cachedResponseFlow(ServiceHolder.userService.queryHomeUser(seqId, userId))
            .transformResponse { resp ->
                homeUser = resp
            }
    }

    companion object {
        private const val TAG = "UserProfileDataSourceImpl"
    }
}
