/*
 * Loads the payment data for the guardian ranking panel in up to two network steps. If the login
 * account has no cached permanent status, that status is fetched first and stored in
 * LoginInfoManager before the fans group price is queried. Otherwise load goes straight to the
 * price query. Every outcome goes to the one listener: onRankingPayBean for a complete price
 * payload, and onPanelRefresh for a null, unsuccessful, incomplete or failed response.
 */
package com.solrino.room.panel.audience.guard

import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.room.guard.data.ResponsePermanentStatus
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTip
import com.solrino.room.utils.RoomPageManager

class AudienceGuardLoader {
    private var listener: GuardianRankingPayListener ? = null

    private fun fetchPermanentStatus(roomId:Long,page: String){
        ApiLiveModel.getDefault().getUserPermanentStatus(page, object :
            ApiResponseCallback<ResponsePermanentStatus>(){
            override fun onSuccess(response: ResponsePermanentStatus?) {
                when{
                    response == null -> listener?.onPanelRefresh()
                    // With no listener attached, the status is neither cached nor followed by the
                    // price query, and the else branch's call does nothing.
                    response.isSuccess && response.data != null && listener != null ->{
                        LoginInfoManager.getInstance().setPermanentStatus(response.data)
                        //请求守护排行付费信息
                        fetchGroupPrice(roomId, page)
                    }
                    else -> listener?.onPanelRefresh()
                }
            }

            override fun onFailure2(throwable: Throwable) {
                listener?.onPanelRefresh()
            }
        })
    }

    private fun fetchGroupPrice(roomId:Long,page: String){
        ApiLiveModel.getDefault().queryFansGroupPrice(roomId,
            page,
            RoomPageManager.getLiveInterParamTag2(), object :
            ApiResponseCallback<DataGuardRankingPayTip>(){
            override fun onSuccess(data: DataGuardRankingPayTip?) {
                when{
                    data == null -> listener?.onPanelRefresh()
                    // The payload counts only when both the fans group tip and the goods part are
                    // present; if either is null the panel is refreshed instead.
                    data.isSuccess && data.data != null && data.data.fansGroupTipResp != null
                            && data.data.goodsResp != null -> {
                        listener?.onRankingPayBean(data.data)
                    }
                    else -> listener?.onPanelRefresh()
                }
            }

            override fun onFailure2(throwable: Throwable) {
                listener?.onPanelRefresh()
            }

        })
    }

    fun load(roomId: Long, page: String) {
        when {
            // Once an earlier load has cached a status, later loads skip the status request.
            LoginInfoManager.getInstance().permanentStatus == null -> fetchPermanentStatus(roomId, page)
            else -> fetchGroupPrice(roomId, page)
        }
    }

    fun setListener(listener: GuardianRankingPayListener?) {
        this.listener = listener
    }

    fun release() {
        // After release, late network callbacks find no listener and do nothing.
        listener =null
    }

}
