/*
 * Coordinates a room manager's mic operations: agreeing to and auto-connecting viewers, hanging up
 * viewers or the manager's own seats, muting, and changes to the waiting top three. Most flows
 * first ask the service whether the host is online. If the host is online, the manager messages
 * the host and arms a delayed message on timeoutHandler. An IM reply of type 710 from the host
 * clears every pending timeout. If the host is offline, or the timeout fires, the flow takes the
 * mic lock with lockMicReport, refreshes the latest message through updateLastMsg with one of the
 * MicOperateCallback classes, and continues there. Implementers supply the presenter, the view,
 * the handler, the helper and the abstract members.
 */
package com.solrino.room.core.engine.base

import account.ServiceHub
import android.os.Message
import app.log.AppLogger
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.core.LiveChatFactory
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.core.base.MessageHandler
import com.solrino.room.core.engine.base.bean.AskHostOnlineParam
import com.solrino.room.core.engine.manager.HostOnlineMicManager
import com.solrino.room.createlive.AgoraEngineHelper
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataHostIsOnlineInfo
import com.solrino.room.network.data.DataLiveMsg
import com.solrino.room.network.data.DataManageMicLockStatus
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.network.data.DataWriteMicInfo
import com.solrino.room.network.response.ResponseLiveMsgList
import app.tallalio.InterParamTag

/**
 * 管理端麦位管理接口
 */
interface MicManagerEngine : MessageHandler {

    /**
     * Each locked flow passes its own implementation of this callback to updateLastMsg, and that
     * implementation decides the next step.
     */
    interface MicOperateCallback {
        /**
         * 更新最新消息失败时回调此方法
         */
        fun onError(throwable: Throwable?)

        /**
         * 更新最新消息成功后回调此方法
         */
        fun onSuccess(result: DataLiveMsg?)
    }

    companion object {

        /**
         * 日志标签：麦位管理引擎
         */
        const val TAG = "IEngineManagerMicVC"

        const val MODE_A = 1

        const val MODE_B = 2

        /**
         * 同意上麦后等待主播回复的超时消息
         */
        const val WHAT_CONNECT_TIMEOUT = 2000

        /**
         * 管理下麦等待主播回复的超时消息
         */
        const val WHAT_HANGUP_TIMEOUT = 3000

        /**
         * 自己下麦等待主播回复的超时消息
         */
        const val WHAT_SELF_HANGUP_TIMEOUT = 4000

        /**
         * 开关麦（类型 1）等待主播回复的超时消息
         */
        const val WHAT_MUTE_TIMEOUT = 5000

        /**
         * 自动上麦等待主播回复的超时消息
         */
        const val WHAT_AUTO_CONNECT_TIMEOUT = 6000

        /**
         * top3 变化等待主播回复的超时消息
         */
        const val WHAT_WAIT_LIST_TIMEOUT = 7000

        /**
         * 开关麦（类型 2）等待主播回复的超时消息
         */
        const val WHAT_MUTE_TIMEOUT_2 = 8000

        const val MIC_MODE_NORMAL = 1

        const val MIC_MODE_SPECIAL = 2
    }

    /**
     * May be null. Every default method that reads the presenter checks it for null and then skips
     * the call or falls back to zero.
     */
    val presenter: LiveRoomPresenter?

    val roomView: LiveRoomView?

    /**
     * 麦位管理辅助类
     */
    var micViewerManagerHelper: HostOnlineMicManager?

    val timeoutHandler: LeakSafeHandler?

    fun findMicBean(id: String?): DataMicBean?

    fun syncManagerMicState(from: String?)

    /**
     * Looks up a seat by its string id. lockHangupMic fails the hangup when this returns null.
     */
    fun resetMicFailUi(hostId: Long)

    fun clearWaitingMic(userId: Long)

    fun controlViewerMic(micUid: Long, mute: Boolean)

    fun isMicOpen(): Boolean

    fun exitMic(status: Int)

    fun releaseManager(state: Int)

    /**
     * Called by AutoConnectUpdateCallback and ConnectMicUpdateCallback once the lock and the
     * message update have succeeded.
     */
    fun connectMicViewer(bean: DataMicBean?)

    fun onViewerMicConnected(bean: DataMicBean?)

    /**
     * Called by HangupLockUpdateCallback with the mic id first passed to lockHangupMic.
     */
    fun onMicHangupUpdate(mic: String?)

    /**
     * Falls back to 0 when there is no presenter. Host queries, host notifications and lock
     * reports then go out with 0 rather than being skipped.
     */
    fun getHostIdOrZero(): Long {
        return presenter?.hostId ?: 0L
    }

    fun getRoomIdOrZero(): Long {
        return presenter?.roomId ?: 0L
    }

    fun getAccountId(): Long {
        return ServiceHub.getInstance().accountService.accountId
    }

    /**
     * Every network callback below checks this first, so no UI or follow-up work runs once the
     * view is detached or destroyed.
     */
    fun isViewAlive(): Boolean {
        val view = roomView
        return view != null && view.isAdded && !view.isDestoryed
    }

    /**
     * When the presenter is null, the callback is never invoked and the flow that passed it goes
     * no further.
     */
    fun updateLastMsg(callback: MicOperateCallback) {
        presenter?.updateLatestMsg(callback)
    }

    /**
     * Does nothing by default. handleMicHangupBySelf calls it right after the presenter applies a
     * self hangup, so implementers can refresh the queue there.
     */
    fun updateMicQueueUi() {}

    /**
     * Pairs with destroyManager, which removes the same 710 registration.
     */
    fun registerHostReplyHandler() {
        // 710：主播回复的 IM 消息
        presenter?.putIMMsgHandler(710, this)
    }

    /**
     * The 710 handler is removed first, so a late host reply cannot reach a manager that is being
     * torn down. Clearing the timeouts last stops any pending fallback from firing after release.
     */
    fun destroyManager() {
        presenter?.removeIMMsgHandler(710)
        val helper = micViewerManagerHelper
        if (helper != null) {
            helper.release()
        } else {
            AppLogger.engine(TAG, "hostOnlineMicViewerManagerHelper is null")
        }
        clearAllTimeouts()
        AppLogger.engine(TAG, "execute destroyManager() api process finish")
    }

    /**
     * Returns true for every message, not only for 710.
     */
    override fun handleRoomMessage(msg: Message?): Boolean {
        if (msg?.what == 710) {
            // A reply from the host is proof it is online, so the service is told so, and every
            // pending fallback is cancelled.
            ApiLiveModel.getDefault().onNotifyServiceHostIsOnline(
                TAG, getHostIdOrZero(), true, LivePlayRoomManager.getInstance().getInterParamTag(), null
            )
            clearAllTimeouts()
            AppLogger.engine(TAG, "waiting host reply result is success, receive host reply im .")
        }
        return true
    }

    /**
     * Lets callers that track whether they hold the lock release it in one call.
     */
    fun unlockMicIfNeed(needUnlock: Boolean) {
        if (needUnlock) {
            unlockMic()
        }
    }

    /**
     * lock \unlock 一定要成对调用
     */
    private fun lockMicReport(
        roomId: Long?,
        accountId: Long?,
        type: Int,
        callback: ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>
    ) {
        // Lock requests use type 1 and unlockMic uses type 2. Lock callers read isOptLockSuccess
        // in the response to see whether this account now holds the lock.
        if (roomId != null && accountId != null) {
            ApiLiveModel.getDefault().onOperateMicLockReport(TAG, roomId, accountId, type, callback)
        }
    }

    private fun queryHostOnline(
        hostId: Long?,
        tag: InterParamTag?,
        callback: ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>
    ) {
        if (hostId != null) {
            ApiLiveModel.getDefault().onCheckHostIsOnline(TAG, hostId, tag, callback)
        }
    }

    /**
     * Returns an empty list, never null, when the input is null or empty. checkReadMsgMicList
     * compares against the result with contains.
     */
    private fun toMicBeans(list: List<DataWriteMicInfo>?): List<DataMicBean> {
        val micBeans = ArrayList<DataMicBean>()
        if (!list.isNullOrEmpty()) {
            for (info in list) {
                micBeans.add(DataMicBean(info))
            }
        }
        return micBeans
    }

    /**
     * 解锁
     */
    fun unlockMic() {
        // Failures and successes are only logged, so a failed release is not retried here.
        lockMicReport(getRoomIdOrZero(), getAccountId(), 2, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            override fun onFailure2(throwable: Throwable) {
                AppLogger.engine(TAG, "unlock fail")
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                AppLogger.engine(TAG, "unlock success")
            }
        })
    }

    /**
     * Both outcomes of the lock request only log, and so does a null response; only a granted lock
     * continues to AutoConnectUpdateCallback.
     */
    fun autoConnectMic(bean: DataMicBean?) {
        AppLogger.engine(
            TAG,
            "manager try handle mic: id: " + bean?.id + "  name:  " + bean?.nickname + "   auto connect  start "
        )
        lockMicReport(getRoomIdOrZero(), getAccountId(), 1, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            override fun onFailure2(throwable: Throwable) {
                AppLogger.engine(TAG, "onLockHandleAutoMicConnect  lock api :  fail")
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                if (!isViewAlive()) return
                if (response != null) {
                    // Both checks are needed: the request must succeed and the data must report
                    // that this call obtained the lock.
                    val success = response.isSuccess && response.data?.isOptLockSuccess == true
                    AppLogger.engine(
                        TAG,
                        "onLockHandleAutoMicConnect , lock result success: " + success + "  , lock info : " + response.data
                    )
                    if (success) {
                        updateLastMsg(AutoConnectUpdateCallback(bean, this@MicManagerEngine))
                    }
                }
            }
        })
    }

    /**
     * Used by the agree flow when the host is offline or does not reply in time.
     */
    fun lockBeforeConnect(bean: DataMicBean?) {
        lockMicReport(getRoomIdOrZero(), getAccountId(), 1, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            override fun onFailure2(throwable: Throwable) {
                if (!isViewAlive()) return
                //lock 接口异常 不带 提示文案
                onConnectMicFail(bean, null)
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                if (!isViewAlive()) return
                // isLockStatus is read before the grant check, so a refused lock held by someone
                // else shows the waiting-for-hangup text. Any other failure, including a null
                // response, passes a null tip, which shows the default retry text.
                var lockText: String? = null
                if (response != null) {
                    //lock字段提示是否其他人正在处理变麦
                    if (response.data?.isLockStatus == true) {
                        lockText = ResourceUtils.getString(R.string.waitting_for_viewer_hangup)
                        AppLogger.engine(TAG, "onLockHandleMicConnect  is locked by other people  " + response.data)
                    }
                    if (response.isSuccess && response.data?.isOptLockSuccess == true) {
                        AppLogger.engine(TAG, "lock success")
                        updateLastMsg(ConnectMicUpdateCallback(this@MicManagerEngine, bean))
                        return
                    }
                }
                AppLogger.engine(TAG, "lock fail")
                onConnectMicFail(bean, lockText)
            }
        })
    }

    /**
     * The request result is checked first, then the mic is looked up, then the lock grant. A
     * missing mic fails even when the lock was granted, and that lock is released.
     */
    fun lockHangupMic(id: String?) {
        lockMicReport(getRoomIdOrZero(), getAccountId(), 1, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            // A transport failure never reaches the lock, so no unlock is needed here.
            override fun onFailure2(throwable: Throwable) {
                if (!isViewAlive()) return
                onMicHangupFail("onMicHangupLock failure: $throwable")
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                if (!isViewAlive()) return
                // A null response passes this check. It then fails later with the generic toast,
                // because isOptLockSuccess reads as not true.
                if (response != null && !response.isSuccess) {
                    onMicHangupFail("onMicHangupLock:  lock request fail")
                    return
                }
                val dataMicBean = findMicBean(id)
                if (dataMicBean == null) {
                    if (response?.data?.isOptLockSuccess == true) {
                        unlockMic()
                    }
                    onMicHangupFail("onMicHangupLock: dataMicBean is null")
                    return
                }
                if (response?.data?.isOptLockSuccess == true) {
                    AppLogger.engine(TAG, "onMicHangupLock: lock success")
                    updateLastMsg(HangupLockUpdateCallback(dataMicBean, this@MicManagerEngine, id))
                    return
                }
                // Example: a successful request that reports isOptLockSuccess false and
                // isLockStatus true shows the waiting-for-hangup text; if isLockStatus is false as
                // well, the default retry toast is shown.
                val lockText = if (response?.data?.isLockStatus == true) ResourceUtils.getString(R.string.waitting_for_viewer_hangup) else null
                AppLogger.engine(TAG, "onLockHandleMicHangup fail ,locked by other people  = " + response?.data)
                onMicHangupFail("onMicHangupLock: lock fail", lockText)
            }
        })
    }

    /**
     * Unlike the other lock flows, a failure or refusal here is only logged and shows nothing on
     * screen.
     */
    fun lockSelfHangup(needHangupMicList: List<DataMicBean>?, allDisconnectMic: Boolean) {
        lockMicReport(getRoomIdOrZero(), getAccountId(), 1, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            override fun onFailure2(throwable: Throwable) {
                if (!isViewAlive()) return
                AppLogger.engineError(TAG, "mic hangup by self ,lock failure: " + throwable.message)
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                if (!isViewAlive()) return
                // On a grant, SelfHangupUpdateCallback re-reads the message list before anything
                // is hung up.
                if (response != null && response.isSuccess && response.data?.isOptLockSuccess == true) {
                    AppLogger.engine(TAG, "mic hangup by self ,lock success")
                    updateLastMsg(SelfHangupUpdateCallback(this@MicManagerEngine, needHangupMicList, allDisconnectMic))
                    return
                }
                AppLogger.engine(TAG, "mic hangup by self ,lock failure: response = " + response?.data)
            }
        })
    }

    /**
     * A request failure is ignored, and a refused lock is only logged.
     */
    fun lockWaitingMicList(micList: List<DataMicBean>?) {
        AppLogger.engine(TAG, "manager try add lock for handle waiting top3 change, start ")
        lockMicReport(getRoomIdOrZero(), getAccountId(), 1, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                if (!isViewAlive()) return
                if (response != null) {
                    val success = response.isSuccess && response.data?.isOptLockSuccess == true
                    AppLogger.engine(
                        TAG,
                        "onLockHandleWaitingMicListChange , lock result success: " + success + "  ,lock info: " + response.data
                    )
                    if (success) {
                        updateLastMsg(WaitingListUpdateCallback(micList, this@MicManagerEngine))
                    }
                }
            }
        })
    }

    /**
     * message goes only to the log. errorMsg, when non-empty, becomes the toast; otherwise the
     * default retry string is shown.
     */
    fun onMicHangupFail(message: String?, errorMsg: String? = null) {
        if (!errorMsg.isNullOrEmpty()) {
            roomView?.showToast(errorMsg)
        } else {
            roomView?.showToast(R.string.live_operate_mic_fail_retry)
        }
        AppLogger.calling("onMicHangupFail: errorMsg = $message")
    }

    /**
     * The bean is not used; this only cancels any pending connect timeout. It is called both
     * before a fresh agree and after a successful auto-connect check.
     */
    fun markMicAgreed(bean: DataMicBean?) {
        stopHostReplyTimeout(WHAT_CONNECT_TIMEOUT)
    }

    /**
     * 等待主播回复超时，按主播不在线处理
     */
    fun notifyHostNotOnline() {
        AppLogger.engine(TAG, "waiting host reply result is timeout, execute host not online process")
        ApiLiveModel.getDefault().onNotifyServiceHostIsOnline(
            "MicViewerAgoraManager", getHostIdOrZero(), false, LivePlayRoomManager.getInstance().getInterParamTag(), null
        )
    }

    /**
     * A non-positive communicate timeout skips the wait entirely, so no fallback will run for this
     * request.
     */
    fun waitHostReply(bean: DataMicBean?, what: Int) {
        if (AgoraEngineHelper.getInstance().getCommunicateTimeOut() <= 0L) {
            AppLogger.engine(TAG, "communicateTimeOut " + AgoraEngineHelper.getInstance().getCommunicateTimeOut() + " , is error ")
            return
        }
        // Removing earlier messages with the same what keeps at most one pending timeout per
        // operation, so a repeated request restarts the countdown rather than stacking.
        stopHostReplyTimeout(what)
        val message = Message.obtain()
        message.what = what
        // The bean travels in obj so that handleTimeoutMessage can resume the same request. A null
        // bean is allowed, and the timeout branch then logs and stops.
        message.obj = bean
        val time = AgoraEngineHelper.getInstance().getCommunicateTimeOut()
        timeoutHandler?.sendMessageDelayed(message, time)
        AppLogger.engine(TAG, "start waiting host reply , timeout value is $time")
    }

    /**
     * Same as waitHostReply, but carries an AskHostOnlineParam. The self hangup and waiting-list
     * timeouts read their list from it.
     */
    fun waitHostReplyForSelfHangup(param: AskHostOnlineParam?, what: Int) {
        if (AgoraEngineHelper.getInstance().getCommunicateTimeOut() <= 0L) {
            AppLogger.engine(TAG, "communicateTimeOut " + AgoraEngineHelper.getInstance().getCommunicateTimeOut() + " , is error ")
            return
        }
        stopHostReplyTimeout(what)
        val message = Message.obtain()
        message.what = what
        message.obj = param
        val time = AgoraEngineHelper.getInstance().getCommunicateTimeOut()
        timeoutHandler?.sendMessageDelayed(message, time)
        AppLogger.engine(TAG, "start waiting host reply ForSelfHangup , timeout value is $time")
    }

    fun stopHostReplyTimeout(what: Int) {
        timeoutHandler?.removeMessages(what)
        AppLogger.engine(TAG, "stop waiting host reply  timeout: what $what ")
    }

    /**
     * Covers all seven WHAT_ codes. A single host reply cancels every pending operation, not only
     * the one it answers.
     */
    fun clearAllTimeouts() {
        timeoutHandler?.removeMessages(WHAT_HANGUP_TIMEOUT)
        timeoutHandler?.removeMessages(WHAT_CONNECT_TIMEOUT)
        timeoutHandler?.removeMessages(WHAT_SELF_HANGUP_TIMEOUT)
        timeoutHandler?.removeMessages(WHAT_MUTE_TIMEOUT)
        timeoutHandler?.removeMessages(WHAT_AUTO_CONNECT_TIMEOUT)
        timeoutHandler?.removeMessages(WHAT_WAIT_LIST_TIMEOUT)
        timeoutHandler?.removeMessages(WHAT_MUTE_TIMEOUT_2)
    }

    /**
     * Kept apart from lockBeforeConnect so that the timeout and offline paths share one entry
     * point with its log line.
     */
    fun connectMicViewerWithLock(bean: DataMicBean?) {
        AppLogger.engine(TAG, "manager  try lock when connect mic viewer")
        lockBeforeConnect(bean)
    }

    fun tryLockSelfHangup(needHangupMicList: List<DataMicBean>?, allDisconnectMic: Boolean) {
        AppLogger.engine(TAG, "mic hangup by self,  handle try lock ")
        lockSelfHangup(needHangupMicList, allDisconnectMic)
    }

    fun hangupMicViewerWithLock(id: String?) {
        AppLogger.engine(TAG, "manager  try lock when hangup mic viewer")
        lockHangupMic(id)
    }

    /**
     * A null list returns at once. The lock is then kept, because unlockMic is not reached.
     */
    fun handleMicHangupBySelf(needHangupMicList: List<DataMicBean>?, allDisconnectMic: Boolean) {
        AppLogger.engine(TAG, "manager handle mic hangup by self , do execute mic hangup $needHangupMicList")
        if (needHangupMicList == null) {
            AppLogger.engine(TAG, "manager handle mic hangup by self error , needHangupMicList is null")
            return
        }
        presenter?.onManageHandleMicSelfHangup(needHangupMicList, allDisconnectMic)
        updateMicQueueUi()
        // With a null presenter both comparisons are false, so no unlock happens here. Example:
        // queue mode on but isHasQueueMicData false releases the lock.
        if (presenter?.isMicQueueModel == false || presenter?.isHasQueueMicData == false) {
            unlockMic()
        }
    }

    /**
     * 查询最新消息，确认自己要下的麦仍在麦上
     */
    fun checkReadMsgList(needHangupMicList: List<DataMicBean>?, allDisconnectMic: Boolean) {
        // 1147 and the interaction tag are passed through to the service as they are. A query
        // failure releases the lock taken by lockSelfHangup.
        ApiLiveModel.getDefault().getLatestMsg(
            getRoomIdOrZero(), 1147, TAG, LivePlayRoomManager.getInstance().getInterParamTag(),
            object : ApiResponseCallback<ResponseLiveMsgList>() {
                override fun onFailure2(throwable: Throwable) {
                    if (!isViewAlive()) return
                    unlockMic()
                }

                override fun onSuccess(response: ResponseLiveMsgList?) {
                    if (!isViewAlive()) return
                    if (response != null && response.isSuccess) {
                        val msgList = response.data?.data
                        if (msgList != null) {
                            if (msgList.size == 0) {
                                AppLogger.engine(TAG, "mic hangup by self , query read msg mic list data is 0")
                            }
                            if (msgList.size > 0) {
                                // Only the last entry is checked; for a list of three messages
                                // that is index 2. An empty or missing list falls through to the
                                // unlock below.
                                checkReadMsgMicList(needHangupMicList, msgList[msgList.size - 1], allDisconnectMic)
                                return
                            }
                        }
                    }
                    AppLogger.engine(TAG, "mic hangup by self , check read msg mic list data fail")
                    unlockMic()
                }
            })
    }

    /**
     * Each branch first tells the service that the host is not online, even when the payload is
     * missing, and then repeats its operation through the locked path.
     */
    fun handleTimeoutMessage(msg: Message?) {
        if (msg == null) return
        when (msg.what) {
            WHAT_CONNECT_TIMEOUT -> {
                notifyHostNotOnline()
                // A safe cast, so a missing or wrong-typed obj logs and stops, leaving the connect
                // unfinished.
                val bean = msg.obj as? DataMicBean
                if (bean == null) {
                    AppLogger.engine(TAG, "waiting host reply result is timeout, micBean is null fail")
                    return
                }
                connectMicViewerWithLock(bean)
                // Stopped after the locked connect has been started, so that the helper's own
                // timer does not also act on the request.
                micViewerManagerHelper?.stopConnectTimer()
            }

            WHAT_HANGUP_TIMEOUT -> {
                notifyHostNotOnline()
                val bean = msg.obj as? DataMicBean
                if (bean == null) {
                    AppLogger.engine(TAG, "waiting host reply result is timeout, micBean is null fail")
                    return
                }
                // The seat is looked up again by id in lockHangupMic, so a viewer who has left by
                // now fails with the generic toast.
                hangupMicViewerWithLock(bean.id.toString())
            }

            WHAT_SELF_HANGUP_TIMEOUT -> {
                notifyHostNotOnline()
                val param = msg.obj as? AskHostOnlineParam
                if (param == null) {
                    AppLogger.engine(TAG, "waiting host reply result is timeout, askHostOnlineWrapParam is null fail")
                    return
                }
                // Checked here because tryLockSelfHangup would otherwise lock and refresh, and
                // then do nothing in handleMicHangupBySelf.
                if (param.micList == null) {
                    AppLogger.engine(TAG, "waiting host reply result is timeout, askHostOnlineWrapParam.micList is null fail")
                    return
                }
                tryLockSelfHangup(param.micList, param.isAllDisconnectMic)
            }

            // Both mute codes need no payload and take the same locked write of the current mic
            // state.
            WHAT_MUTE_TIMEOUT, WHAT_MUTE_TIMEOUT_2 -> {
                notifyHostNotOnline()
                tryLockTurnOnOrOffMic()
                AppLogger.engine(TAG, "manager open and close mute timeout")
            }

            WHAT_AUTO_CONNECT_TIMEOUT -> {
                notifyHostNotOnline()
                val bean = msg.obj as? DataMicBean
                // A missing bean skips the retry but still logs the timeout.
                if (bean != null) {
                    autoConnectMic(bean)
                }
                AppLogger.engine(TAG, "msg_wait_host_reply_time_out_auto_connect timeout")
            }

            WHAT_WAIT_LIST_TIMEOUT -> {
                notifyHostNotOnline()
                val param = msg.obj as? AskHostOnlineParam
                // A missing param skips the retry; a present param with a null micList still locks
                // and compares against null.
                if (param != null) {
                    lockWaitingMicList(param.micList)
                }
                AppLogger.engine(TAG, "msg_wait_host_reply_time_out_waiting_list_change timeout")
            }
        }
    }

    /**
     * Example: type 2 sends message type 7 and waits on WHAT_MUTE_TIMEOUT_2; any other type sends
     * 3 and waits on WHAT_MUTE_TIMEOUT. A failed query, a null response or missing data does
     * nothing.
     */
    fun turnOnOrOffMic(type: Int) {
        queryHostOnline(getHostIdOrZero(), LivePlayRoomManager.getInstance().getInterParamTag(), object : ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>() {
            override fun onFailure2(throwable: Throwable) {
                AppLogger.engine(TAG, "managerTurnOnOrOffMic query fail" + throwable.message)
            }

            override fun onSuccess(response: BaseResponse<DataHostIsOnlineInfo>?) {
                if (!isViewAlive()) return
                if (response == null || !response.isSuccess) return
                val data = response.data ?: return
                if (data.isHostOnLine) {
                    val msgType = if (type == 2) 7 else 3
                    presenter?.let {
                        it.sendCustomMessageC2C(1, it.hostId, LiveChatFactory.typedMessage(it.roomId, msgType))
                    }
                    waitHostReply(null, if (type == 2) WHAT_MUTE_TIMEOUT_2 else WHAT_MUTE_TIMEOUT)
                    AppLogger.engine(TAG, "manager try handle turn on or off mic voice ui , host is online so not need handle")
                } else {
                    tryLockTurnOnOrOffMic()
                }
            }
        })
    }

    /**
     * Used both when the host is offline and when a mute timeout fires. Failures and refusals only
     * log.
     */
    fun tryLockTurnOnOrOffMic() {
        //加锁
        lockMicReport(getRoomIdOrZero(), getAccountId(), 1, object : ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(response: BaseResponse<DataManageMicLockStatus>?) {
                if (!isViewAlive()) return
                if (response == null) return
                if (!response.isSuccess) {
                    AppLogger.engine(TAG, "managerTurnOnOrOffMic try lock fail code:$response")
                    return
                }
                val data = response.data ?: return
                val optLockSuccess = data.isOptLockSuccess
                AppLogger.engine(TAG, "managerTurnOnOrOffMic try lock result: " + optLockSuccess + " , lock info : " + data)
                if (optLockSuccess) {
                    onTurnOnOrOffLockSuccess()
                }
            }
        })
    }

    /**
     * Writes the presenter's current on-mic list together with the view's UI content. unlockMic
     * runs at the end in every case, even when nothing was written.
     */
    fun onTurnOnOrOffLockSuccess() {
        val p = presenter
        if (p != null) {
            val contents = roomView?.getUIContent()
            if (contents != null) {
                p.writeMicMsg(true, p.currentOnMicBeans, contents)
            } else {
                AppLogger.engine(TAG, "managerTurnOnOrOffMicTryLockSuccess: contents is null")
            }
        } else {
            AppLogger.engine(TAG, "managerTurnOnOrOffMicTryLockSuccess: p is null")
        }
        unlockMic()
    }

    /**
     * With no presenter the comparison is false, so the manual agree flow runs.
     */
    fun handleQueueConnect(bean: DataMicBean?) {
        if (presenter?.isMicQueueModel == true) {
            autoAgreeMicConnect(bean)
        } else {
            agreeMicConnect(bean)
        }
    }

    fun agreeMicConnect(bean: DataMicBean?) {
        AppLogger.engine(TAG, "manager click agree mic connect btn, mic is " + bean?.id)
        // Clears any pending connect timeout before a new wait may be armed below.
        markMicAgreed(bean)
        queryHostOnline(getHostIdOrZero(), LivePlayRoomManager.getInstance().getInterParamTag(), object : ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>() {
            override fun onFailure2(throwable: Throwable) {
                if (!isViewAlive()) return
                onConnectMicFail(bean, null)
            }

            override fun onSuccess(response: BaseResponse<DataHostIsOnlineInfo>?) {
                if (!isViewAlive()) return
                if (response != null && response.isSuccess) {
                    // Online host: the helper is told about the agree and a connect timeout is
                    // armed. Offline host: the lock is taken directly. A failed query reports a
                    // connect failure with the default text.
                    if (response.data?.isHostOnLine == true) {
                        AppLogger.engine(TAG, "request host is online finish : host is online")
                        notifyManagerConnect(bean)
                        waitHostReply(bean, WHAT_CONNECT_TIMEOUT)
                    } else {
                        AppLogger.engine(TAG, "request host is online finish : host is not online")
                        connectMicViewerWithLock(bean)
                    }
                } else {
                    onConnectMicFail(bean, null)
                }
            }
        })
    }

    private fun notifyManagerConnect(bean: DataMicBean?) {
        val helper = micViewerManagerHelper
        if (helper != null) {
            helper.agreeMicConnect(bean)
        } else {
            AppLogger.engine(TAG, "hostOnlineMicViewerManagerHelper is null")
        }
    }

    /**
     * Unlike agreeMicConnect, a failed or unsuccessful query is silent, and the online path
     * messages the host itself rather than going through the helper.
     */
    fun autoAgreeMicConnect(bean: DataMicBean?) {
        queryHostOnline(getHostIdOrZero(), LivePlayRoomManager.getInstance().getInterParamTag(), object : ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>() {
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(response: BaseResponse<DataHostIsOnlineInfo>?) {
                if (!isViewAlive()) return
                if (response != null && response.isSuccess) {
                    if (response.data?.isHostOnLine == true) {
                        AppLogger.engine(TAG, "onAutoAgreeMicConnect : query host is on line ")
                        AppLogger.engine(TAG, "onAutoAgreeMicConnect :start host reply strategy")
                        presenter?.let {
                            it.sendCustomMessageC2C(1, it.hostId, LiveChatFactory.typedMessage(it.roomId, 5))
                        }
                        waitHostReply(bean, WHAT_AUTO_CONNECT_TIMEOUT)
                    } else {
                        AppLogger.engine(TAG, "onAutoAgreeMicConnect : query host is not on line ")
                        autoConnectMic(bean)
                    }
                }
            }
        })
    }

    /**
     * Example: a null or empty tip becomes the default retry string, and a null bean reports id 0.
     */
    fun onConnectMicFail(bean: DataMicBean?, tip: String?) {
        val p = presenter
        val text = if (tip.isNullOrEmpty()) ResourceUtils.getString(R.string.connect_voice_mic_fail_retry) else tip
        p?.managerAgreeMicViewConnectFail(bean?.id ?: 0L, text)
    }

    /**
     * Hangs up only those requested seats that are still present in the mic list of the given
     * message; otherwise it releases the lock.
     */
    fun checkReadMsgMicList(needHangupMicList: List<DataMicBean>?, msg: DataLiveMsg?, allDisconnectMic: Boolean) {
        val hangupMicList = ArrayList<DataMicBean>()
        // Only these four bizType values carry a mic list that is checked; any other type, or a
        // null msg, goes straight to the unlock.
        if (msg != null &&
            (msg.bizType == 8 || msg.bizType == 32 || msg.bizType == 64 || msg.bizType == 1024)
        ) {
            val micList = msg.contentUrlDecoded?.uc?.mic?.micList
            if (micList != null) {
                val readMicList = toMicBeans(micList)
                var contained = false
                //拿到自己需要下麦且仍在麦上的用户
                if (needHangupMicList != null) {
                    for (bean in needHangupMicList) {
                        // Matching follows DataMicBean's equals through the list's contains.
                        // Example: requested A and B against a read list of B and C hangs up only
                        // B.
                        if (readMicList.contains(bean)) {
                            hangupMicList.add(bean)
                            contained = true
                        }
                    }
                }
                if (!contained) {
                    AppLogger.engine(
                        TAG, "mic hangup by self , check read msg mic list contain hangup mic list :false, hangup mic list is null or empty: " +
                            needHangupMicList.isNullOrEmpty()
                    )
                }
                if (contained) {
                    handleMicHangupBySelf(hangupMicList, allDisconnectMic)
                    return
                }
            }
        }
        unlockMic()
        AppLogger.engine(TAG, "mic hangup by self , check read msg mic list contain hangup mic list fail")
    }

    /**
     * A failed or unsuccessful query does nothing further. The online path arms
     * WHAT_SELF_HANGUP_TIMEOUT with the list and the flag, so that the fallback can repeat the
     * same request.
     */
    fun executeHangupProcess(needHangupMicList: List<DataMicBean>?, allDisconnectMic: Boolean) {
        AppLogger.engine(TAG, "mic hangup by self, manager try execute hangup process")
        queryHostOnline(getHostIdOrZero(), LivePlayRoomManager.getInstance().getInterParamTag(), object : ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>() {
            override fun onFailure2(throwable: Throwable) {
                if (!isViewAlive()) return
            }

            override fun onSuccess(response: BaseResponse<DataHostIsOnlineInfo>?) {
                if (!isViewAlive()) return
                if (response != null && response.isSuccess) {
                    if (response.data?.isHostOnLine == true) {
                        AppLogger.engine(TAG, "mic hangup by self, host is online \uFF0C not need handle")
                        presenter?.let {
                            it.sendCustomMessageC2C(1, it.hostId, LiveChatFactory.typedMessage(it.roomId, 4))
                        }
                        waitHostReplyForSelfHangup(AskHostOnlineParam(needHangupMicList, allDisconnectMic), WHAT_SELF_HANGUP_TIMEOUT)
                    } else {
                        tryLockSelfHangup(needHangupMicList, allDisconnectMic)
                    }
                } else {
                    AppLogger.engine(TAG, "mic hangup by self, query host is online info fail $response")
                }
            }
        })
    }

    /**
     * When the host is online, the timeout is armed before the message is sent, the reverse of the
     * other flows. When the host is offline, the lock is taken at once, and a failed query only
     * logs.
     */
    fun handleTop3Change(micList: List<DataMicBean>?) {
        AppLogger.engine(TAG, "manager try handle top3 change process start ")
        queryHostOnline(getHostIdOrZero(), LivePlayRoomManager.getInstance().getInterParamTag(), object : ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>() {
            override fun onFailure2(throwable: Throwable) {
                AppLogger.engine(TAG, "onHandleWaitingMicListChangeAutoMic  lock api :  fail")
            }

            override fun onSuccess(response: BaseResponse<DataHostIsOnlineInfo>?) {
                if (!isViewAlive()) return
                if (response != null && response.isSuccess) {
                    if (response.data?.isHostOnLine == true) {
                        AppLogger.engine(TAG, "onHandleWaitingMicListChangeAutoMic : query host is on line ")
                        AppLogger.engine(TAG, "onHandleWaitingMicListChangeAutoMic :start host reply strategy")
                        //top3变化 向主播端 发送消息
                        waitHostReplyForSelfHangup(AskHostOnlineParam(micList), WHAT_WAIT_LIST_TIMEOUT)
                        presenter?.let {
                            it.sendCustomMessageC2C(1, it.hostId, LiveChatFactory.typedMessage(it.roomId, 6))
                        }
                    } else {
                        AppLogger.engine(TAG, "onHandleWaitingMicListChangeAutoMic : query host is not line ")
                        lockWaitingMicList(micList)
                    }
                }
            }
        })
    }

    /**
     * Failures here show a toast through onMicHangupFail. When the host is online, the helper
     * marks the seat and the wait carries the found bean, which may be null.
     */
    fun startHangupMic(id: String?) {
        AppLogger.engine(TAG, "manager start hangup mic  process, mic id is $id")
        queryHostOnline(getHostIdOrZero(), LivePlayRoomManager.getInstance().getInterParamTag(), object : ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>>() {
            override fun onFailure2(throwable: Throwable) {
                if (!isViewAlive()) return
                onMicHangupFail("onHangUpMic failure: $throwable")
            }

            override fun onSuccess(response: BaseResponse<DataHostIsOnlineInfo>?) {
                if (!isViewAlive()) return
                if (response != null && response.isSuccess) {
                    if (response.data?.isHostOnLine == true) {
                        AppLogger.engine(TAG, "manager hangup mic  process, query host is online")
                        markMicHangingUp(id)
                        // If findMicBean returns null, the timeout still fires but its branch logs
                        // and stops without retrying.
                        waitHostReply(findMicBean(id), WHAT_HANGUP_TIMEOUT)
                    } else {
                        hangupMicViewerWithLock(id)
                    }
                } else {
                    onMicHangupFail("onHangUpMic failure: response = $response")
                }
            }
        })
    }

    fun markMicHangingUp(id: String?) {
        val helper = micViewerManagerHelper
        if (helper != null) {
            helper.hangupMic(id)
        } else {
            AppLogger.engine(TAG, "hostOnlineMicViewerManagerHelper is null")
        }
    }
}
