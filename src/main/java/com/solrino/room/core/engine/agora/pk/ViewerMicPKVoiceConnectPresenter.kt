/*
 * Joins an opponent's channel as a second Agora channel for a viewer-side PK voice link, without
 * reporting the link state to a server. The flow matches the host presenter: startPKVoiceConnect
 * checks its inputs, stores the engine and opponent info, fetches a token and, on success,
 * registers itself as the event handler and joins the second channel. Failures only show the
 * connect_voice_mic_fail_retry toast through the supplied callback and log; they do not clear
 * state. The owner therefore has to call stopPKVoiceConnect to leave the channel. Token expiry is
 * handled by fetching a fresh token and renewing it on the stored engine.
 */
package com.solrino.room.core.engine.agora.pk

import com.solrino.room.R
import com.solrino.room.core.data.DataVCOppositeInfo
import com.solrino.room.core.engine.agora.AgoraEngine
import com.solrino.room.core.engine.agora.AgoraEventHandler
import com.solrino.room.createlive.AgoraEngineHelper
import com.solrino.room.network.data.DataAgoraRoomToken
import app.log.AppLogger

/**
 * 旁观者间PK快速连麦presenter
 */
class ViewerMicPKVoiceConnectPresenter(val toast: (Int) -> Unit) : AgoraEventHandler {

    private var engine: AgoraEngine? = null
    private var oppositeInfo: DataVCOppositeInfo? = null
    /**
     * Instance property rather than a constant, used as the log tag and as the request tag.
     */
    val TAG = "ViewerMicPKVoiceConnectPresenter"

    /**
     * 开始PK快速连麦
     */
    fun startPKVoiceConnect(agoraEngine: AgoraEngine?, info: DataVCOppositeInfo?) {
        AppLogger.engine(TAG, "startPKVoiceConnect: opposite=$info, engine=$agoraEngine")
        // The early returns do not touch stored state, and the engine must already report
        // isAudioMixingJoined.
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

                // A failed token request leaves engine and oppositeInfo set, so stopPKVoiceConnect
                // is still needed to clear them.
                override fun onError(throwable: Throwable) {
                    toast(R.string.connect_voice_mic_fail_retry)
                    AppLogger.engine(TAG, "startPKVoiceConnect token failure")
                }
            })
    }

    /**
     * 加入第二个频道
     */
    private fun joinSecondChannel(token: DataAgoraRoomToken) {
        // The engine is null here if stopPKVoiceConnect ran before the token arrived.
        if (engine == null) {
            toast(R.string.connect_voice_mic_fail_retry)
            AppLogger.engine(TAG, "joinSecondChannel mEngine is null")
            return
        }

        // The handler is registered first so that the join callbacks below reach this presenter.
        engine?.setEventHandler(this)
        engine?.joinSecondChannel(token, oppositeInfo)
    }

    /**
     * 结束PK快速连麦
     */
    fun stopPKVoiceConnect() {
        engine?.leaveSecondChannel()
        engine = null
        oppositeInfo = null
        AppLogger.engine(TAG, "stopPKVoiceConnect")
    }

    /**
     * Unlike the host presenter, a failed join only notifies and logs, leaving engine and
     * oppositeInfo set.
     */
    override fun onJoinSecondChannelFail(type: Int) {
        toast(R.string.connect_voice_mic_fail_retry)
        AppLogger.engine(TAG, "onJoinSecondChannelFail: type = $type")
    }

    override fun onJoinSecondChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        AppLogger.engine(
            TAG,
            "onJoinSecondChannelSuccess: channel = $channel , uid = $uid , elapsed = $elapsed"
        )
    }

    /**
     * A failed renewal is only logged; the channel is kept until the owner calls
     * stopPKVoiceConnect.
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
                    // Drops the token when the session was stopped while the request was pending.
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
}
