/*
 * Relays a manager's mic-connect approval or hangup to the room host as a C2C custom message while
 * the host is online. The constructor registers this object as the handler for IM type 711 on the
 * presenter, and release() removes that registration. agreeMicConnect() stores the pending bean,
 * sends it to the host and starts a 30 s main-looper timeout. The host's 711 reply or the timeout,
 * whichever arrives first, reports the outcome to the presenter and clears waitingMicBean, so only
 * the first of the two takes effect.
 */
package com.solrino.room.core.engine.manager

import android.os.Looper
import android.os.Message
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.room.core.LiveChatFactory
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.base.MessageHandler
import com.solrino.room.network.data.DataConnectMicResultInfo
import com.solrino.room.network.data.DataMicBean
import app.log.AppLogger

class HostOnlineMicManager(
    private var presenter: LiveRoomPresenter?,
) : MessageHandler {

    // IM message types this manager listens to
    private val imMsgTypes = intArrayOf(711)

    /**
     * Runs on the main looper. The null check on waitingMicBean means a timeout that fires after a
     * matching reply or release() has cleared the bean does nothing. For example, agreeing bean id
     * 42 at t=0 calls onHostHandleConnectMicTimeout(42) at 30000 ms unless a matching result
     * arrives first.
     */
    private val timeoutHandler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper()) { msg ->
        if (msg.what == WHAT_CONNECT_TIMEOUT && waitingMicBean != null) {
            presenter?.onHostHandleConnectMicTimeout(waitingMicBean?.id ?: 0L)
            waitingMicBean = null
        }
        true
    }

    /**
     * Holds the single pending approval. A new agreeMicConnect() replaces it, so an older
     * request's reply then fails the id check.
     */
    var waitingMicBean: DataMicBean? = null

    /**
     * Registration depends on the presenter passed in. With a null presenter, no 711 messages ever
     * reach this handler.
     */
    init {
        for (type in imMsgTypes) {
            presenter?.putIMMsgHandler(type, this)
        }
    }

    private fun startConnectTimer() {
        // Clearing any queued timeout first keeps at most one pending, so a repeated agree
        // restarts the full 30 s window.
        timeoutHandler.removeMessages(WHAT_CONNECT_TIMEOUT)
        timeoutHandler.sendEmptyMessageDelayed(WHAT_CONNECT_TIMEOUT, CONNECT_TIMEOUT_MS)
        AppLogger.engine("HostOnlineMicViewerManagerHelper", "start connect mic waiting time out $CONNECT_TIMEOUT_MS s")
    }

    fun stopConnectTimer() {
        timeoutHandler.removeMessages(WHAT_CONNECT_TIMEOUT)
        AppLogger.engine("HostOnlineMicViewerManagerHelper", "stop connect mic waiting time out $CONNECT_TIMEOUT_MS s")
    }

    /**
     * 房主在线，管理员代替房主操作连麦
     * */
    fun hangupMic(micId: String?) {
        AppLogger.engine("HostOnlineMicViewerManagerHelper", " manager hangup mic  in host is online scene micId: $micId")

        val hostId = presenter?.hostId ?: 0L
        val roomId = presenter?.roomId ?: 0L
        // A null micId becomes 0 and a non-numeric one is logged and becomes 0. Either way the
        // guard below rejects it.
        val longMicId = runCatching { micId?.toLong() ?: 0L }
            .onFailure {
                AppLogger.engine("HostOnlineMicViewerManagerHelper", it.message)
            }.getOrDefault(0L)
        // The message is sent only when the host, room and mic ids are all positive. Otherwise the
        // call is only logged.
        if (hostId > 0L && roomId > 0L && longMicId > 0L) {
            val hangUpContent = LiveChatFactory.buildMicInviteMessage(longMicId, roomId)
            sendC2CMessage(1, hostId.toString(), hangUpContent)
        } else {
            AppLogger.engine("HostOnlineMicViewerManagerHelper", " manager hangup mic fail, when host is online scene micId: $micId ,hostId: $hostId ,roomId: $roomId ,longMicId: $longMicId")
        }
    }

    fun agreeMicConnect(bean: DataMicBean?) {
        AppLogger.engine("HostOnlineMicViewerManagerHelper", " manager agree mic connect in host is online scene $bean")

        // A null bean changes nothing: the previous pending bean and its timer are left as they
        // were.
        if (bean != null) {
            // The bean is stored before sending, so a reply carrying its id will match.
            waitingMicBean = bean
            sendAgreeMicMessage(bean)
            startConnectTimer()
        }
    }

    private fun sendAgreeMicMessage(bean: DataMicBean?) {
        bean?.let {
            val hostId = presenter?.hostId ?: 0L
            val roomId = presenter?.roomId ?: 0L
            // This mutates the caller's bean before it is serialized into the apply message.
            it.type = 1
            if (hostId > 0L && roomId > 0L) {
                val inviteHostContent = LiveChatFactory.buildMicApplyMessage(it, roomId)
                sendC2CMessage(1, hostId.toString(), inviteHostContent)
            } else {
                AppLogger.engine("HostOnlineMicViewerManagerHelper", "hostId is Invalid hostId:$hostId roomId:$roomId")
            }
        }
    }

    private fun sendC2CMessage(cmd: Int, uid: String, content: String) {
        presenter?.sendCustomMessageC2C(
            cmd,
            try {
                // An unparsable uid is logged and the message is sent to user 0.
                uid.toLong()
            } catch (e: Exception) {
                AppLogger.engine("HostOnlineMicViewerManagerHelper", "sendCustomMessageC2C: mUid ${e.message}")
                0L
            },
            content,
        ) ?: AppLogger.engine("HostOnlineMicViewerManagerHelper", "sendCustomMessageC2C: C2C message presenter is null")
    }

    /**
     * Stops the timer before clearing the bean so no timeout callback follows release.
     * Unregistering stops further 711 delivery.
     */
    fun release() {
        stopConnectTimer()
        waitingMicBean = null
        for (type in imMsgTypes) {
            presenter?.removeIMMsgHandler(type)
        }
        AppLogger.engine("HostOnlineMicViewerManagerHelper", "execute release api process finish")
    }

    override fun handleRoomMessage(msg: Message?): Boolean {
        when (msg?.what) {
            711 -> {
                val isMgrStartLiveRoom = msg.obj
                if (isMgrStartLiveRoom is DataConnectMicResultInfo) {
                    handleHostMicResult(isMgrStartLiveRoom)
                }
            }
        }
        // Returns true for every message, including ones that are not type 711.
        return true
    }

    private fun handleHostMicResult(resultInfo: DataConnectMicResultInfo?) {
        AppLogger.engine("HostOnlineMicViewerManagerHelper", "manager receive host handle mic result: resultInfo is $resultInfo")
        if (resultInfo == null) {
            return
        }
        // Hangup results carry no pending state here, so they are ignored.
        if (!resultInfo.isConnectMicType) {
            AppLogger.engine("HostOnlineMicViewerManagerHelper", "manager receive host handle mic result ,is hangup mic return , type: ${resultInfo.type}")
            return
        }
        waitingMicBean?.let {
            // A result for another id is ignored, and the timer for the pending bean keeps
            // running.
            if (resultInfo.id == it.id) {
                stopConnectTimer()
                val id = waitingMicBean?.id ?: 0L
                if (resultInfo.isSuccess) {
                    presenter?.managerReceiveHostMicConnectSuccess(id, resultInfo.isConnectMicType)
                } else {
                    presenter?.managerAgreeMicViewConnectFail(id, resultInfo.msg)
                }

                // Clearing the bean means a duplicate reply or a late timeout is ignored.
                waitingMicBean = null
            } else {
                AppLogger.engine(
                    "HostOnlineMicViewerManagerHelper",
                    "manager receive host handle mic result: id is not equal local id: ${waitingMicBean?.id} + remote id :${resultInfo.id}"
                )
            }
        } ?: AppLogger.engine("HostOnlineMicViewerManagerHelper", "manager receive host handle mic result: local param waitingMicBean is null")
    }

    companion object {
        const val LOG_TAG = "HostOnlineMicViewerManagerHelper"
        const val WHAT_CONNECT_TIMEOUT = 1
        const val CONNECT_TIMEOUT_MS = 30000L // 30秒
    }
}
