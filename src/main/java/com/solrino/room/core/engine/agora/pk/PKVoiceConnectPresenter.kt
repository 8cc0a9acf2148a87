/*
 * Joins the opponent's channel as a second Agora channel while the local engine is already in its
 * own room, and tells the server whether that voice link is up. startPKVoiceConnect checks its
 * inputs, stores the engine and opponent info, and asks for a token. On success, it registers this
 * presenter as the engine's event handler and joins the second channel. A successful join reports
 * STATE_CONNECTED. Each server report or hang-up that completes then calls rollPolling. Any
 * failure goes through handleError, which either hangs up the PK or reports STATE_DISCONNECTED,
 * then clears state through stopPKVoiceConnect. The engine and oppositeInfo fields are the shared
 * session state: every callback checks them, because stopPKVoiceConnect may clear them while a
 * request is still pending.
 */
package com.solrino.room.core.engine.agora.pk

import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.base.ResponseNoData
import com.solrino.room.core.data.DataVCOppositeInfo
import com.solrino.room.core.engine.agora.AgoraEngine
import com.solrino.room.core.engine.agora.AgoraEventHandler
import com.solrino.room.createlive.AgoraEngineHelper
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataAgoraRoomToken
import com.solrino.room.pk.data.DataRoomPkResp
import app.log.AppLogger

/**
 * PK快速连麦presenter
 */
class PKVoiceConnectPresenter(val rollPolling: () -> Unit) : AgoraEventHandler {

    companion object {
        private const val TAG = "PKVoiceConnectPresenter"
        /**
         * Status codes sent through reportPKVoiceConnectState; ReportStatusCallback also uses them
         * to decide whether a failed report tears the session down.
         */
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTED = 1
    }

    private var engine: AgoraEngine? = null
    private var oppositeInfo: DataVCOppositeInfo? = null

    /**
     * 开始PK快速连麦
     */
    fun startPKVoiceConnect(agoraEngine: AgoraEngine?, info: DataVCOppositeInfo?) {
        AppLogger.engine(TAG, "startPKVoiceConnect: opposite=$info, engine=$agoraEngine")
        // Each early return leaves the stored engine and opponent untouched, so an earlier session
        // is not replaced. The engine must already report isAudioMixingJoined.
        if (info == null) {
            return
        }
        if (agoraEngine == null) {
            return
        }
        if (!agoraEngine.isAudioMixingJoined) {
            AppLogger.engine(TAG, "startPKVoiceConnect: isJoined is false")
            return
        }
        // Stored before the asynchronous token request, because joinSecondChannel and the engine
        // callbacks read these fields.
        engine = agoraEngine
        oppositeInfo = info

        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(
            TAG,
            info.opponentItemId,
            3,
            object :
                AgoraEngineHelper.AgoraTokenCallback {
                override fun onSuccess(data: DataAgoraRoomToken) {
                    joinSecondChannel(data)
                }

                override fun onError(throwable: Throwable) {
                    handleError("startPKVoiceConnect token failure")
                }
            })
    }

    /**
     * 加入第二个频道
     */
    private fun joinSecondChannel(token: DataAgoraRoomToken) {
        // The engine can be null here if stopPKVoiceConnect ran while the token request was in
        // flight.
        if (engine == null) {
            handleError("joinSecondChannel mEngine is null")
            return
        }

        // The handler is registered before joining so that the join success or failure callbacks
        // reach this presenter.
        engine?.setEventHandler(this)
        engine?.joinSecondChannel(token, oppositeInfo)
    }

    /**
     * 结束PK快速连麦
     */
    fun stopPKVoiceConnect() {
        // A second call does nothing to the engine, since engine is already null.
        engine?.leaveSecondChannel()
        engine = null
        oppositeInfo = null
        AppLogger.engine(TAG, "stopPKVoiceConnect")
    }

    /**
     * 更新PK快速连麦状态
     */
    fun updatePKVoiceState(pkId: Long, pkState: Int) {
        val info = oppositeInfo
        // The update is ignored when there is no session, when the pkId belongs to another PK,
        // when the state is unchanged, or when DataRoomPkResp.isPkStateDelay returns true for the
        // (stored, new) pair. For example, with pkId 5 and state 1 stored, updatePKVoiceState(6,
        // 2) is dropped, while updatePKVoiceState(5, 2) stores 2 only if isPkStateDelay(1, 2) is
        // false.
        if (info == null || pkId != info.pkId
            || info.state == pkState
            || DataRoomPkResp.isPkStateDelay(info.state, pkState)
        ) {
            return
        }
        AppLogger.engine(
            TAG, "updatePKVoiceState: pkId=$pkId, pkState=$pkState, state=${info.state}"
        )
        info.state = pkState
    }

    override fun onJoinSecondChannelFail(type: Int) {
        handleError("onJoinSecondChannelFail type = $type")
    }

    override fun onJoinSecondChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        if (oppositeInfo == null) {
            handleError("onJoinSecondChannelSuccess mVCOppositeHost is null")
            return
        }

        // Only this path reports STATE_CONNECTED; if the session was cleared before the engine
        // called back, the error path runs instead.
        reportConnectState(STATE_CONNECTED)
    }

    /**
     * The new token is fetched for the same opponent. A failed renewal is only logged and does not
     * end the session.
     */
    override fun onSecondRoomTokenWillExpire() {
        if (oppositeInfo == null) {
            AppLogger.engine(TAG, "onSecondRoomTokenWillExpire: oppositeInfo is null")
            return
        }
        AgoraEngineHelper.getInstance().queryAgoraRoomToken2(TAG, oppositeInfo?.opponentItemId ?: 0L,
            3, object :
                AgoraEngineHelper.AgoraTokenCallback {
                override fun onSuccess(data: DataAgoraRoomToken) {
                    // The session may have been stopped between the request and its response; in
                    // that case the token is dropped.
                    if (engine == null) {
                        AppLogger.engine(
                            TAG, "onSecondRoomTokenWillExpire: renewSecondChannelToken"
                                    + " mEngine is null"
                        )
                        return
                    }
                    engine?.renewSecondChannelToken(data.getToken())
                }

                override fun onError(throwable: Throwable) {
                    AppLogger.engine(
                        TAG, "onSecondRoomTokenWillExpire: renewSecondChannelToken"
                                + " failure"
                    )
                }
            })
    }

    //region private
    private fun reportConnectState(status: Int) {
        // Reads pkId synchronously, so handleError must call this before stopPKVoiceConnect clears
        // oppositeInfo.
        if (oppositeInfo == null) {
            AppLogger.engine(
                TAG, "reportPKVoiceConnectState: oppositeInfo is null"
                        + ", status = " + status
            )
            return
        }
        ApiLiveModel.getDefault().reportPKVoiceConnectState(
            status, oppositeInfo?.pkId ?: 0L,
            TAG,
            ReportStatusCallback(status, this)
        )
    }

    /**
     * A failed STATE_CONNECTED report tears the session down through handleError. A failed
     * STATE_DISCONNECTED report is only logged and still polls. Because of this, the disconnected
     * report that handleError sends cannot trigger handleError again.
     */
    class ReportStatusCallback(
        private val status: Int,
        private val presenter: PKVoiceConnectPresenter
    ) :
        ApiResponseCallback<ResponseNoData>() {
        override fun onSuccess(response: ResponseNoData?) {
            if (response == null || !response.isSuccess) {
                if (status == STATE_CONNECTED) {
                    presenter.handleError(
                        "reportPKVoiceConnectState: failure"
                                + " response=$response, status=$status"
                    )
                    return
                }
                AppLogger.engine(
                    TAG, "reportPKVoiceConnectState: failure"
                            + " response=$response, status=$status"
                )
                presenter.rollPolling()
                return
            }
            AppLogger.engine(
                TAG,
                "reportPKVoiceConnectState: completed status=$status"
            )
            presenter.rollPolling()
        }

        override fun onFailure2(throwable: Throwable) {
            if (status == STATE_CONNECTED) {
                presenter.handleError(
                    "reportPKVoiceConnectState: failure"
                            + " throwable=$throwable, status=$status"
                )
                return
            }
            AppLogger.engine(
                TAG, "reportPKVoiceConnectState: failure"
                        + " throwable=$throwable, status=$status"
            )
            presenter.rollPolling()
        }
    }

    //end region

    private fun handleError(description: String) {
        AppLogger.engine(TAG, description)
        // When isPKVoiceState is true, the whole PK is hung up; otherwise only the voice link is
        // reported as disconnected.
        if (oppositeInfo?.isPKVoiceState == true) {
            hangUpRoomPk()
        } else {
            reportConnectState(STATE_DISCONNECTED)
        }
        // Runs last because both branches above read oppositeInfo.pkId before issuing their
        // requests.
        stopPKVoiceConnect()
    }

    /**
     * 挂断PK连线
     */
    private fun hangUpRoomPk() {
        // On success, this triggers rollPolling. On failure, it only logs and does not poll.
        if (oppositeInfo == null) {
            AppLogger.engine(
                TAG,
                "roomPkHangup: oppositeInfo is null"
            )
            return
        }
        AppLogger.engine(TAG, "roomPkHangup")
        ApiLiveModel.getDefault().roomPkHangup(
            oppositeInfo?.pkId ?: 0L,
            TAG, LivePlayRoomManager.getInstance().interParamTag,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(response: ResponseNoData?) {
                    AppLogger.engine(
                        TAG, "roomPkHangup: completed response = $response"
                    )
                    rollPolling()
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.engine(
                        TAG,
                        "roomPkHangup: failure throwable = $throwable"
                    )
                }
            })
    }


}
