/*
 * Drives the room manager's side of connecting a viewer to a mic on Agora, using a handler timer,
 * IM messages and mic-list polling. When a mic lock succeeds, connectMicViewer arms a timeout,
 * registers the bean as waiting with the engine, sends a 530 message and starts polling. A
 * connected event, unlockMicIfNeed or destroyManager cancels the timer; if it fires first,
 * onOtherMessage calls onMicConnectFail, which unlocks, reports the failure and stops polling once
 * nothing is connecting. During PK, unlockMicIfNeed also fetches a transcoding template id and
 * pushes it with a mirror flag.
 */
package com.solrino.room.core.engine.manager

import android.os.Message
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.base.ResponseNoData
import com.solrino.data.live.HostChangeMicStatus
import com.solrino.room.R
import com.solrino.room.core.LiveChatFactory
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.core.engine.agora.ParentMicPresenter
import com.solrino.room.core.engine.base.MicManagerEngine
import com.solrino.room.core.engine.base.RoomEngineHost
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataAgoraTemplateInfo
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.network.data.DataMicListQuery
import app.log.AppLogger

class MicViewerAgoraManager(pageView: LiveRoomView?, baseEngine: RoomEngineHost?) :
    ParentMicPresenter(pageView, baseEngine), MicManagerEngine {

    companion object {
        const val TAG = "MicViewerAgoraManager"
        /**
         * Message what used only for the connect timeout, so onOtherMessage can tell it apart from
         * the other timeout messages on the shared handler.
         */
        const val MIC_CONNECT_TIMEOUT_WHAT = 100
    }

    private var micConnectHelper: HostOnlineMicManager? = HostOnlineMicManager(presenter)

    init {
        // Runs at construction, so replies are handled before any connect call.
        registerHostReplyHandler()
    }

    /**
     * The waiting bean lives on this helper, so replacing the helper also changes what isMicOpen,
     * markMicAgreed and clearWaitingMic see.
     */
    override var micViewerManagerHelper: HostOnlineMicManager?
        get() = micConnectHelper
        set(value) {
            this.micConnectHelper = value
        }

    override val roomView: LiveRoomView?
        get() = pageView

    override val presenter: LiveRoomPresenter?
        get() = baseEngine as? LiveRoomPresenter

    override val timeoutHandler: LeakSafeHandler?
        get() = handler

    private fun queryAgoraTemplateId(callback: ApiResponseCallback<BaseResponse<DataAgoraTemplateInfo>>) {
        ApiLiveModel.getDefault().queryAgoraTemplateId("IEngineManagerMicVC", getRoomIdOrZero(), callback)
    }

    /**
     * 发送530消息后开始等待连麦超时
     */
    private fun startMicConnectTimeout(bean: DataMicBean) {
        // Removing any pending timeout first keeps one timer at a time; a second connect replaces
        // the first bean's timer, so only the latest bean can time out.
        handler.removeMessages(MIC_CONNECT_TIMEOUT_WHAT)
        val message = Message.obtain()
        message.what = MIC_CONNECT_TIMEOUT_WHAT
        message.obj = bean
        // The delay comes from the create-live manager on each call, not from a constant.
        val waitTime = getCreateLiveManager().getWaitTimeMs().toLong()
        handler.sendMessageDelayed(message, waitTime)
        AppLogger.v(TAG, "start time out waiting when after send 530 im msg, wait time is $waitTime")
    }

    private fun onMicConnectFail(bean: DataMicBean?) {
        unlockMic()
        // A null bean is reported with id 0.
        baseEngine?.managerAgreeMicViewConnectFail(
            bean?.id ?: 0L,
            ResourceUtils.getString(R.string.connect_voice_mic_fail_retry)
        )
        baseEngine?.hostOrManagerAgreeMicConnFail(bean?.id ?: 0L)
        // Polling stops only when the engine says no mic is still connecting, so a failure on one
        // viewer leaves polling running for others.
        if (baseEngine?.isNoMicConnecting == true) {
            stopMicListQuery()
        }
    }

    override fun findMicBean(micId: String?): DataMicBean? {
        return baseEngine?.getDataMicById(micId)
    }

    override fun unlockMicIfNeed(connected: Boolean) {
        // Runs the MicManagerEngine default first, then cancels the connect timer, so an unlock
        // can never be followed by a late failure for the same connect.
        super<MicManagerEngine>.unlockMicIfNeed(connected)
        handler.removeMessages(MIC_CONNECT_TIMEOUT_WHAT)
        updateAgoraConverters()
    }

    /**
     * 查询转码模板后更新声网转码配置
     */
    fun updateAgoraConverters() {
        // Transcoding is only updated while the room is in PK; otherwise nothing is requested.
        if (pageView?.isInPk != true) {
            return
        }
        AppLogger.v("IEngineManagerMicVC", "update agora converters begin")
        queryAgoraTemplateId(object : ApiResponseCallback<BaseResponse<DataAgoraTemplateInfo>>() {
            public override fun onSuccess(response: BaseResponse<DataAgoraTemplateInfo>?) {
                // A response that arrives after the view is gone is dropped.
                if (!isViewAlive()) {
                    return
                }
                // A null response, a non-success response or missing data all yield 0, which the
                // next check rejects; for example, a success with templateId 7 goes on, one with 0
                // stops here.
                val tempId = response?.takeIf { it.isSuccess }?.data?.templateId ?: 0
                if (tempId <= 0) {
                    AppLogger.v(
                        "IEngineManagerMicVC",
                        "update agora converters fail: tempId " + tempId + " is error "
                    )
                    return
                }
                AppLogger.v(
                    "IEngineManagerMicVC", "query agora template id finish :  " + tempId + " "
                )
                // The mirror flag is true when video is not showing, and also when roomView is
                // null.
                updateConverters(tempId, !(roomView?.isVideoShowing ?: false), object : ApiResponseCallback<ResponseNoData>() {
                    public override fun onSuccess(resp: ResponseNoData?) {
                        AppLogger.v("IEngineManagerMicVC", "update agora converters finish")
                    }

                    public override fun onFailure2(errData: Throwable) {
                    }
                })
            }

            public override fun onFailure2(errData: Throwable) {
            }
        })
    }

    /**
     * 更新转码模板
     */
    fun updateConverters(templateId: Int, videoOneMirror: Boolean, callback: ApiResponseCallback<ResponseNoData>) {
        ApiLiveModel.getDefault().updateAgoraConverters("IEngineManagerMicVC", getRoomIdOrZero(), templateId, videoOneMirror, callback)
    }

    override fun clearWaitingMic(micId: Long) {
        // The micId is not used; whatever bean is waiting is cleared.
        micViewerManagerHelper?.waitingMicBean = null
    }

    override fun resetMicFailUi(hostId: Long) {
        if (baseEngine != null) {
            baseEngine?.hostResetMicFailUIStatus(hostId, R.string.connect_voice_mic_fail_retry)
        }
    }

    /**
     * 设置麦序信息
     * @param micInfoBean 麦位信息
     */
    override fun markMicAgreed(micInfoBean: DataMicBean?) {
        // Stores the agreed bean as waiting; isMicOpen reports true until clearWaitingMic or a new
        // helper clears it.
        this.micViewerManagerHelper?.waitingMicBean = micInfoBean
    }

    override fun destroyManager() {
        super<MicManagerEngine>.destroyManager()
        handler.removeMessages(MIC_CONNECT_TIMEOUT_WHAT)
        stopMicListQuery()
        // After these references are dropped, later callbacks such as onMicListQuery find
        // baseEngine null and return early.
        baseEngine = null
        pageView = null
    }

    /**
     * 下麦成功逻辑处理
     *
     * @param micId 麦序编号
     */
    override fun onMicHangupUpdate(micId: String?) {
        AppLogger.v(TAG, " hangup mic lock success ,micId: $micId ")
        if (micId == null) {
            return
        }
        // Needs both an engine and a positive room id before anything is sent.
        if (baseEngine != null && getRoomIdOrZero() > 0L) {
            // 解析失败或不大于0时视为无效
            val micUid = runCatching { micId.toLong() }
                .onFailure { AppLogger.v(TAG, "manager HangUpViewer: micUid " + it.message) }
                .getOrDefault(0L)
                .takeIf { it > 0L }
            if (micUid != null) {
                val hangupMessage = LiveChatFactory.buildHeartbeatMessage(getRoomIdOrZero())
                baseEngine.sendCustomMessageC2C(1, micUid, hangupMessage, null)
            } else {
                AppLogger.v(TAG, " send  hangup im 503 fail ,micId is error")
            }
        } else {
            AppLogger.v(
                TAG,
                "managerHangUpViewer: fail reference null roomId = " + getRoomIdOrZero() + " / mRoomPresenter = " + baseEngine
            )
        }
    }

    protected override fun onOtherMessage(message: Message?) {
        // Only the connect timeout is handled here; every other what goes to handleTimeoutMessage.
        when (message?.what) {
            MIC_CONNECT_TIMEOUT_WHAT -> {
                val tac = message.obj

                // A timeout whose obj is not a DataMicBean is ignored without failing anything.
                if (tac is DataMicBean) {
                    AppLogger.v(
                        TAG, "manager wait mic connect fail timeout "
                    )
                    this.onMicConnectFail(tac)
                }
            }

            else -> handleTimeoutMessage(message)
        }
    }

    override fun connectMicViewer(socketMicBeans: DataMicBean?) {
        AppLogger.v(TAG, "on lock success ,start connect mic process ，$socketMicBeans")
        if (null == socketMicBeans) {
            return
        }

        // The timer is armed before the 530 message goes out. If no connect state change arrives
        // within getWaitTimeMs(), onOtherMessage calls onMicConnectFail for this bean.
        startMicConnectTimeout(socketMicBeans)
        val id = socketMicBeans.id
        // The local waiting bean is cleared and the bean is handed to the engine's waiting map
        // under its id as a string, so after a connect starts isMicOpen returns false.
        clearWaitingMic(id)
        baseEngine?.putHostWaitingMicBeans(id.toString(), socketMicBeans)
        val engine = baseEngine
        // The 530 message carries the engine's hang-up duration, the room id and the bean's
        // platform and client type, and goes to the bean's id.
        engine?.sendImMessageByService(
            id,
            530,
            LiveChatFactory.buildSeatStateMessage(engine.hangUpDuration, getRoomIdOrZero(), socketMicBeans.platform, socketMicBeans.clientType)
        )
        // Polling is started for the current account; results arrive in onMicListQuery.
        startMicListQuery(getAccountId())
    }

    override fun releaseManager(code: Int) {
        // The release code is not used; release is the same as destroy.
        destroyManager()
        AppLogger.v(TAG, "execute release api finish")
    }

    protected override fun onMicListQuery(data: DataMicListQuery) {
        if (baseEngine == null) {
            AppLogger.v(TAG, "onGetMicList: mRoomPresenter is null")
            return
        }
        val userCommunicateRespList = data.userCommunicateRespList
        // The server's list is forwarded to the engine unchanged.
        baseEngine.onManagerGetMicListFromServer(userCommunicateRespList)
    }

    override fun onViewerMicConnected(micInfoBean: DataMicBean?) {
        // Cancelling here means onMicConnectFail is never called for a viewer that did connect.
        handler.removeMessages(MIC_CONNECT_TIMEOUT_WHAT)
    }

    override fun syncManagerMicState(from: String?) {
        // Polling is not restarted when nothing is connecting, or while the handler already holds
        // a message with what 1.
        if (baseEngine?.isNoMicConnecting == true) return

        if (handler.hasMessages(1)) return

        AppLogger.v(TAG, "restore manager loop ,from $from")
        startMicListQuery(getAccountId())
    }

    protected override fun onMicError(message: String?) {
    }

    protected override fun onMicUp(params: Long) {
    }

    override fun controlViewerMic(micUid: Long, mute: Boolean) {
        val instance = baseEngine
        if (instance != null) {
            val micHostDown = HostChangeMicStatus()
            // 1 requests closing the mic, 2 requests opening it.
            micHostDown.operate = if (mute) 1 else 2
            val customMessageBean = LiveChatFactory.buildHostChangeMicStatusMessage(getRoomIdOrZero(), micHostDown)
            instance.sendCustomMessageC2C(
                1,
                micUid, customMessageBean, null
            )
        }
    }

    override fun isMicOpen(): Boolean {
        return micViewerManagerHelper?.waitingMicBean != null
    }

    override fun exitMic(type: Int) {
        // The type is not used; only polling stops, and the waiting bean is left as it is.
        stopMicListQuery()
    }
}
