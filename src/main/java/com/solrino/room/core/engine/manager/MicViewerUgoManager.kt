package com.solrino.room.core.engine.manager

import android.os.Looper
import app.log.AppLogger
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.data.live.HostChangeMicStatus
import com.solrino.room.R
import com.solrino.room.core.LiveChatFactory
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.core.engine.base.MicManagerEngine
import com.solrino.room.core.engine.base.RoomEngineHost
import com.solrino.room.network.data.DataMicBean

/**
 * Mic manager of a room manager in a UGo engine room, the counterpart of MicViewerAgoraManager.
 * The UGo engine reports the mic list to the presenter itself (which also times out waiting mics),
 * so this one polls nothing and arms no connect timer; it sends the same IM messages and keeps
 * the same waiting bean.
 */
class MicViewerUgoManager(private var pageView: LiveRoomView?, private var baseEngine: RoomEngineHost?) :
    MicManagerEngine {

    companion object {
        const val TAG = "MicViewerUgoManager"
    }

    private var micConnectHelper: HostOnlineMicManager? = HostOnlineMicManager(baseEngine as? LiveRoomPresenter)

    init {
        registerHostReplyHandler()
    }

    override val presenter: LiveRoomPresenter?
        get() = baseEngine as? LiveRoomPresenter

    override val roomView: LiveRoomView?
        get() = pageView

    override var micViewerManagerHelper: HostOnlineMicManager?
        get() = micConnectHelper
        set(value) {
            this.micConnectHelper = value
        }

    override val timeoutHandler: LeakSafeHandler? = LeakSafeHandler(Looper.getMainLooper()) { msg ->
        handleTimeoutMessage(msg)
        true
    }

    override fun findMicBean(id: String?): DataMicBean? {
        return baseEngine?.getDataMicById(id)
    }

    /**
     * The UGo engine keeps the mic list in sync itself, so there is no loop to restore.
     */
    override fun syncManagerMicState(id: String?) {
        AppLogger.v(TAG, "sync manager mic state, from $id")
    }

    override fun resetMicFailUi(hostId: Long) {
        baseEngine?.hostResetMicFailUIStatus(hostId, R.string.connect_voice_mic_fail_retry)
    }

    /**
     * Drops the single waiting bean, whatever the id.
     */
    override fun clearWaitingMic(userId: Long) {
        micViewerManagerHelper?.waitingMicBean = null
    }

    override fun controlViewerMic(micUid: Long, mute: Boolean) {
        val engine = baseEngine ?: return
        val micHostDown = HostChangeMicStatus()
        // 1 requests closing the mic, 2 requests opening it.
        micHostDown.operate = if (mute) 1 else 2
        engine.sendCustomMessageC2C(1, micUid, LiveChatFactory.buildHostChangeMicStatusMessage(getRoomIdOrZero(), micHostDown), null)
    }

    override fun isMicOpen(): Boolean {
        return micViewerManagerHelper?.waitingMicBean != null
    }

    /**
     * No mic list polling runs here, so leaving the mic has nothing to stop.
     */
    override fun exitMic(status: Int) {
        AppLogger.v(TAG, "manager exit mic, status $status")
    }

    /**
     * Tears the manager down; later calls through baseEngine or pageView do nothing.
     */
    override fun releaseManager(state: Int) {
        destroyManager()
        baseEngine = null
        pageView = null
    }

    override fun markMicAgreed(bean: DataMicBean?) {
        super.markMicAgreed(bean)
        micViewerManagerHelper?.waitingMicBean = bean
    }

    override fun connectMicViewer(bean: DataMicBean?) {
        AppLogger.v(TAG, "on lock success ,start connect mic process ，$bean")
        if (bean == null) {
            return
        }
        val id = bean.id
        clearWaitingMic(id)
        val engine = baseEngine ?: return
        engine.putHostWaitingMicBeans(id.toString(), bean)
        engine.sendImMessageByService(
            id,
            530,
            LiveChatFactory.buildSeatStateMessage(engine.hangUpDuration, getRoomIdOrZero(), bean.platform, bean.clientType)
        )
    }

    /**
     * The viewer is on the mic; no connect timer is pending here.
     */
    override fun onViewerMicConnected(bean: DataMicBean?) {
        AppLogger.v(TAG, "viewer connect mic success $bean")
    }

    /**
     * Sends the 503 hangup message to the mic user once the hangup lock is taken.
     */
    override fun onMicHangupUpdate(mic: String?) {
        val micUid = mic?.toLongOrNull() ?: 0L
        val engine = baseEngine
        if (engine != null && micUid > 0L && getRoomIdOrZero() > 0L) {
            engine.sendCustomMessageC2C(1, micUid, LiveChatFactory.buildHeartbeatMessage(getRoomIdOrZero()), null)
        } else {
            AppLogger.v(TAG, "managerHangUpViewer: fail micId = $mic , roomId = " + getRoomIdOrZero())
        }
    }
}
