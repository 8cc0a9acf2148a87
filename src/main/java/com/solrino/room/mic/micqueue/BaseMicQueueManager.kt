/*
 * Keeps a local copy of a live room's mic waiting queue in step with the server and reduces it to
 * the first three waiting users for subclasses to display. An IM message of type 714, or
 * refreshMicModel, starts handleMicQueueProcess, which is guarded by the processing flag and
 * queries one page of the list through ApiLiveModel. It then drops stale responses by server time,
 * stores the mode and the list, and calls onNoConnectingMic and onWaitingMicListChange as needed.
 * Subclasses supply the view callbacks and reach the list and flags through protected accessors,
 * while conversion helpers map between DataRequestMicItemBean.DataBean and DataMicBean.
 */
package com.solrino.room.mic.micqueue

import android.os.Message
import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.avatarframe.DataAvatarFrame
import com.solrino.room.core.LiveChatFactory
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.core.base.MessageHandler
import com.solrino.room.mic.data.DataRequestMicItemBean
import com.solrino.room.mic.data.ResponseRequestMicItem
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.network.data.DataWaitingMicListChangeInfo

/**
 * 上麦队列管理基类：
 * 上麦队列管理流程抽离
 *
 * 子类需实现的抽象方法：
 *               clearView()
 *               refreshView()
 *               onWaitingMicListChange(waitingMics: List<DataMicBean>?) 刷新view
 *               onNoConnectingMic()
 *               onHangupStatusChanged(micId: Long?)
 */
abstract class BaseMicQueueManager(private val presenter: LiveRoomPresenter?, private val fragment: LiveRoomView?) :
    MessageHandler {

    /** The room presenter as subclasses read it (ViewerMicQueueManager). */
    protected val mPresenter: LiveRoomPresenter? = presenter

    companion object {
        const val LOG_TAG = "BaseMicQueueManager"
        const val PAGE_SIZE = 20
        const val DEFAULT_MODE = 1

        /**
         * In mode 2 the queue counts as empty only when both queue and connectingQueue are null or
         * empty; in any other mode only queue is checked. Example: model 2, empty queue, one
         * connecting entry gives false; model 1 with the same input gives true.
         */
        @JvmStatic
        fun isEmptyMicQueue(queue: List<DataMicBean>?, model: Int, connectingQueue: List<DataMicBean>?): Boolean {
            if (isSpecialModeCode(model)) {
                if (queue.isNullOrEmpty()) {
                    if (connectingQueue.isNullOrEmpty()) {
                        return true
                    }
                    return false
                }
                return false
            } else {
                if (queue.isNullOrEmpty()) return true
                return false
            }
        }

        /**
         * Applies the same rule as isEmptyMicQueue, but the waiting queue here is a list of id
         * strings.
         */
        @JvmStatic
        fun isEmptyMicIdQueue(
            queue: List<String>?,
            model: Int,
            connectingQueue: List<DataMicBean>?,
        ): Boolean {
            if (isSpecialModeCode(model)) {
                if (queue.isNullOrEmpty()) {
                    if (connectingQueue.isNullOrEmpty()) {
                        return true
                    }
                    return false
                }
                return false
            } else {
                if (queue.isNullOrEmpty()) return true
                return false
            }
        }

        /**
         * Mode 2 is the only value treated as special, both here and by isSpecialMode;
         * DEFAULT_MODE is 1.
         */
        @JvmStatic
        fun isSpecialModeCode(mode: Int): Boolean {
            return mode == 2
        }

        /**
         * Compares only the order of ids: null and empty count as equal, different sizes mean
         * changed, otherwise ids are compared position by position. Example: [a,b] against [b,a]
         * gives true, and null against an empty list gives false. Other fields such as nickname
         * are not compared.
         */
        @JvmStatic
        fun isMicListChanged(oldList: List<DataMicBean>?, newList: List<DataMicBean>?): Boolean {
            if ((oldList.isNullOrEmpty() && newList.isNullOrEmpty())) return false
            if ((oldList.isNullOrEmpty() && !newList.isNullOrEmpty())) return true
            if ((!oldList.isNullOrEmpty() && newList.isNullOrEmpty())) return true
            // Past the empty checks both lists are non-empty, so equal sizes here let the loop
            // below index newList without going out of range.
            if (oldList?.size != newList?.size) return true
            if ((oldList != null) && (newList != null)) {
                for (i in oldList.indices) {
                    if (oldList[i].getId() != newList[i].getId()) {
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * 当前模式
     */
    private var mode = DEFAULT_MODE

    /**
     * 是否正在刷新
     */
    private var refreshing = false

    /**
     * 正在处理waitingMicListChange中
     */
    private var processing = false

    /**
     * 队列
     */
    private var waitingList: ArrayList<DataRequestMicItemBean.DataBean>? = null

    /**
     * 队列页码
     */
    private var page = 1

    /**
     * 上次查询接口队列的时间
     */
    private var lastQueryRequestTime = 0L

    /**
     * 是否处理完最后一条list更新消息
     */
    private var queryLastMsgFinish = false

    /**
     * 外部用于监听处理的type
     */
    private val imMsgTypes = intArrayOf(714)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so imMsgTypes is already
     * set here because it is declared above; release removes the same handlers.
     */
    init {
        registerImHandlers()
    }

    private fun registerImHandlers() {
        for (imMsgType in imMsgTypes) {
            presenter?.putIMMsgHandler(imMsgType, this)
        }
    }

    /**
     * 清空界面
     */
    abstract fun clearView()

    /**
     * 更新界面
     */
    abstract fun refreshView()

    /**
     * 当等待队列发生变化，更新界面
     */
    abstract fun onWaitingMicListChange(waitingMics: List<DataMicBean>?)

    /**
     * 当连麦列表不存在连麦用户
     */
    abstract fun onNoConnectingMic()

    /**
     * 当挂断状态改变时回调
     */
    abstract fun onHangupStatusChanged(micId: Long?)

    /**
     * 队列状态改变时回调
     */
    open fun onQueueStateChanged(hasQueue: Boolean) {}

    /**
     * 麦位状态发生变化时回调
     */
    open fun onMicStatusChanged(hasMic: Boolean) {}
    
    /**
     * 等待队列发生变化回调。
     *
     * @param waitingList 等待队列
     * @param totalCount  总上麦人数
     */
    open fun onWaitingMicChanged(
        waitingList: List<DataMicBean>?,
        totalCount: Int,
    ) {}

    /**
     * 处理队列
     */
    protected fun handleMicQueueProcess(queryFinish: Boolean = false) {
        // A second call while a query is in flight is dropped, not queued. The flag is cleared in
        // both callbacks and in queryWaitingMicList when the room id is invalid, and setProcessing
        // can force it.
        if (processing) {
            AppLogger.engine(LOG_TAG, "handleMicQueueProcess is already  running , return")
            return
        }
        processing = true
        AppLogger.engine(LOG_TAG, "handleMicQueueProcess  start")
        queryWaitingMicList(object : ApiResponseCallback<ResponseRequestMicItem>() {
            // On failure only the flag is reset; mode, waitingList and the views stay as they
            // were.
            override fun onFailure2(throwable: Throwable) {
                processing = false
            }

            override fun onSuccess(result: ResponseRequestMicItem?) {
                processing = false
                //请求处理完成 当前页面是否销毁
                if (!isFragmentAlive()) return
                // A null result passes this check. If lastQueryRequestTime is already positive it
                // is then discarded as stale; otherwise mode becomes 1 and waitingList is set to
                // null.
                if (result != null && !result.isSuccess()) {
                    AppLogger.engine(LOG_TAG, "queryRequestMicListApi  not success ,return")
                    return
                }
                val serverTime = result?.getBaseHeader()?.getTime() ?: 0L
                // Responses older than the last accepted one are ignored, so a slow earlier
                // request cannot overwrite newer data. Example: last 1000, response 900 is
                // ignored; response 1000 is accepted.
                if (lastQueryRequestTime > serverTime) {
                    AppLogger.engine(
                        LOG_TAG,
                        "queryRequestMicListApi  finish ,lastQueryRequestTime : $lastQueryRequestTime"
                            + " > this response time : $serverTime , return"
                    )
                    return
                }
                lastQueryRequestTime = serverTime
                val newMode = result?.getData()?.getMode() ?: 1
                mode = newMode
                // queryFinish is true only from refreshMicModel; in that case a host who is
                // recording has recording turned off.
                if (queryFinish) {
                    if (presenter?.isHost() == true && fragment?.isRecording() == true) {
                        fragment.setRecording(false)
                    }
                }
                AppLogger.engine(LOG_TAG, "queryRequestMicListApi  finish  ==== model : $mode")
                // Outside queue mode the local list is dropped and the method returns without
                // calling onNoConnectingMic or onWaitingMicListChange.
                if (result?.getData()?.isMicQueueModel() != true) {
                    waitingList = null
                    return
                }
                // The previous list is kept so its top three can be compared with the new top
                // three below.
                val oldWaitingList = waitingList
                //更新waitingList
                waitingList = result?.getData()?.getData()?.let { ArrayList(it) }
                AppLogger.engine(
                    LOG_TAG, "oldWaitingList :"
                        + if (oldWaitingList != null) describeWaitingList(oldWaitingList) else "null"
                )
                AppLogger.engine(
                    LOG_TAG,
                    "newWaitingList :" + if (waitingList != null) describeWaitingList(waitingList) else "null"
                )
                // Looks for the first entry with isConnecting(); when none is found,
                // onNoConnectingMic runs on every accepted response, not only when this changes.
                var sourceIsHasConnectingMic: DataRequestMicItemBean.DataBean? = null
                waitingList?.let {
                    for (data in it) {
                        if (data.isConnecting()) {
                            sourceIsHasConnectingMic = data
                            break
                        }
                    }
                }
                AppLogger.engine(
                    LOG_TAG,
                    "is has connecting mic   from waiting list api ,  " + (sourceIsHasConnectingMic != null) + " "
                )
                if (sourceIsHasConnectingMic == null) {
                    onNoConnectingMic()
                }
                // Only the first three waiting entries take part in the comparison. Example: if
                // the fourth waiting user leaves, no callback fires.
                val newTop3List = toTopThreeMicBeans(waitingList)
                val oldTop3List = toTopThreeMicBeans(oldWaitingList)
                AppLogger.engine(
                    LOG_TAG,
                    "newTop3List :" + if (newTop3List != null) describeMicList(newTop3List) else "null"
                )
                AppLogger.engine(
                    LOG_TAG,
                    "oldTop3List :" + if (oldTop3List != null) describeMicList(oldTop3List) else "null"
                )
                if (isMicListChanged(oldTop3List, newTop3List)) {
                    AppLogger.engine(LOG_TAG, "top3HasChanged ,handle handleWaitingMicListChange process")
                    onWaitingMicListChange(newTop3List)
                }
            }
        })
    }

    /**
     * Requests the page held in page, which starts at 1 and is never reassigned in this class,
     * with PAGE_SIZE 20. When roomId is null or not positive no callback will ever run, so
     * processing is reset here.
     */
    private fun queryWaitingMicList(callback: ApiResponseCallback<ResponseRequestMicItem>) {
        val roomId = presenter?.getRoomId()
        if (roomId != null && roomId > 0) {
            val apiLiveModel = ApiLiveModel.getDefault()
            apiLiveModel.queryRequestMicList(
                page,
                PAGE_SIZE,
                roomId,
                1,
                "BaseMicQueueManager",
                presenter?.getDataLiveRoomInfo()?.getLiveInterParamTag(),
                callback
            )
        } else {
            processing = false
            AppLogger.engine(LOG_TAG, "queryRequestMicListApi error ,room id is invalid")
        }
    }

    /**
     * Keeps entries with isWaiting(), takes the first three in list order and converts each with
     * toMicBean. Returns null, never an empty list, when the input is null or holds no waiting
     * entry.
     */
    fun toTopThreeMicBeans(internalList: ArrayList<DataRequestMicItemBean.DataBean>?): List<DataMicBean>? {
        val micList = internalList?.filter { it.isWaiting() }?.take(3)
        if (!micList.isNullOrEmpty()) {
            val list = mutableListOf<DataMicBean>()
            for (data in micList) {
                toMicBean(data)?.let {
                    list.add(it)
                }
            }
            return list
        }
        return null
    }

    protected fun getFragment(): LiveRoomView? {
        return fragment
    }

    protected fun getWaitingList(): ArrayList<DataRequestMicItemBean.DataBean>? {
        return waitingList
    }

    /**
     * Builds log text only; for a null list it returns an empty string.
     */
    fun describeWaitingList(_waitingList: List<DataRequestMicItemBean.DataBean>?): String? {
        val builder = StringBuilder()
        if (_waitingList != null) {
            for (dataBean in _waitingList) {
                builder.append(
                    "id:" + dataBean.getId()
                        + " communicateId:" + dataBean.getCommunicateId()
                        + " nickname:" + dataBean.getNickname()
                        + " status:" + dataBean.getStatus()
                        + " , "
                )
            }
        }
        return builder.toString()
    }

    /**
     * Recomputed from the current waitingList on each call, so callers get fresh DataMicBean
     * objects every time.
     */
    fun getTopThreeMicBeans(): List<DataMicBean>? {
        return toTopThreeMicBeans(waitingList)
    }

    /**
     * 是否正在处理直播间上麦列表队列变更
     */
    fun isRefreshing(): Boolean {
        return refreshing
    }

    /**
     * Modes other than 1 or 2 make both isNormalMode and isSpecialMode false.
     */
    fun isNormalMode(): Boolean {
        return mode == 1
    }

    val isSpecialMode: Boolean
        get() = mode == 2

    /**
     * 是否查询到最后一条队列变更信息已经处理完成了
     */
    protected fun isQueryLastMsgFinish(): Boolean {
        return queryLastMsgFinish
    }

    fun isProcessing(): Boolean {
        return processing
    }

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    /**
     * Unregisters the IM handlers and empties the list contents. The list object, mode and
     * processing flag are left as they are.
     */
    fun release() {
        for (imMsgType in imMsgTypes) {
            presenter?.removeIMMsgHandler(imMsgType)
        }
        waitingList?.clear()
        AppLogger.engine(LOG_TAG, "release")
    }

    /**
     * 重置麦位倒计时，并发送麦位消息
     *
     * @param micId        麦位的ID
     * @param serverTime   服务器的倒计时 从什么时候开始
     * @param endTime      服务器的倒计时 从什么时候结束
     */
    fun resetCountDownTimeFinish(micId: Long, serverTime: Long, endTime: Long) {
        // duration is endTime minus serverTime, clamped at 0. Example: serverTime 1000, endTime
        // 1600 gives 600; endTime 900 gives 0. The bean is updated and shown before the room id
        // check, so with an invalid room the view still updates, but no message is sent and
        // refreshView is not called.
        AppLogger.engine(
            LOG_TAG,
            "resetCountDownTimeFinish micId：$micId , server time:$serverTime, endTime:$endTime"
        )
        val micBean = presenter?.getDataMicById(micId.toString())
        if (micBean == null) {
            AppLogger.engine(LOG_TAG, "resetCountDownTimeFinish  dataMicBean is null , return")
            return
        }
        micBean.endTime = endTime
        var duration = endTime - serverTime
        if (duration < 0) {
            duration = 0
        }
        micBean.duration = duration
        fragment?.showMicUser(micBean)

        val roomId = presenter?.getRoomId() ?: 0L
        if (roomId <= 0) {
            AppLogger.engine(LOG_TAG, "resetCountDownTimeFinish  roomId is 0 , return")
            return
        }

        val roomStateData = LiveChatFactory.micMessage(micBean, roomId)
        sendMicMessage(roomStateData)
        refreshView()
    }

    /**
     * 恢复保存的队列数据
     */
    fun restoreMicQueueList(saveMicQueueList: List<DataMicBean>?) {
        // Replaces the current contents with the saved beans converted by toWaitingBean, each
        // reset to status 0. The list is created lazily, so a null or empty input leaves it empty
        // or null.
        waitingList?.clear()
        saveMicQueueList?.forEach { micBean ->
            if (waitingList == null) {
                waitingList = arrayListOf()
            }
            val waitingBean = toWaitingBean(micBean)
            waitingBean.apply {
                setStatus(0)
                waitingList?.add(this)
            }
        }
        AppLogger.engine(LOG_TAG, "restoreSaveMicQueueListData $saveMicQueueList")
    }

    /**
     * 发送麦位自定义消息
     */
    protected fun sendMicMessage(content: String?) {
        // Null content is ignored; otherwise it is sent with 2 as the presenter's first argument.
        if (content == null) return
        presenter?.sendCustomMessage(2, content)
    }

    /**
     * 处理im消息设计范围内的message
     */
    override fun handleRoomMessage(msg: Message?): Boolean {
        // Only type 714 is acted on, and only for the host or a user with mic-manage permission,
        // who gets a fresh query and a hidden cart panel. Returns true for every message,
        // including other types.
        when (msg?.what) {
            714 -> {
                val obj = msg.obj as? DataWaitingMicListChangeInfo
                AppLogger.engine(LOG_TAG, "receive im 714  , type is ${obj?.getType()}")
                if (presenter?.isHost() == true || presenter?.isHasManageMicPermission() == true) {
                    handleMicQueueProcess()
                    fragment?.hideCartPanel()
                } else {
                    AppLogger.engine(LOG_TAG, "handle im 714 : not host or not has manager permission ,return")
                }
            }

            else -> {
            }
        }
        return true
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    /**
     * Overrides the mode until the next accepted response replaces it.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        AppLogger.engine(LOG_TAG, "setMode $mode")
    }

    fun getMode(): Int {
        return mode
    }

    /**
     * Accepted responses are processed only while the fragment exists, is added and is not
     * destroyed.
     */
    fun isFragmentAlive(): Boolean {
        return null != fragment && fragment.isAdded() && !fragment.isDestoryed()
    }

    fun getCurrentAccountId(): Long {
        return ServiceHub.getInstance().accountService.getAccountId()
    }

    protected fun getPresenter(): LiveRoomPresenter? {
        return presenter
    }

    /**
     * Copies the mic bean's fields into a queue entry. Avatar frames become new DataAvatarFrame
     * objects carrying only the url, and the platform is stored as source. Status is not set here;
     * restoreMicQueueList sets it.
     */
    protected fun toWaitingBean(micBean: DataMicBean): DataRequestMicItemBean.DataBean {
        val dataBean = DataRequestMicItemBean.DataBean()
        dataBean.setId(micBean.getId())
        dataBean.setNickname(micBean.getNickname())
        dataBean.setReason(micBean.getMicReason())
        dataBean.setAmount(micBean.getMicPrice())
        dataBean.setCommunicateId(micBean.getCommunicateId())
        dataBean.setIntimacy(micBean.getIntimacy())
        dataBean.setFansGroupResp(micBean.getFansGroupResp())
        val dataAvatarFrame = micBean.avatarFrame
        val frameList = ArrayList<DataAvatarFrame>()
        dataAvatarFrame?.forEach {
            val dataAvatarFrame = DataAvatarFrame()
            dataAvatarFrame.setPicUrl(it.getUrl())
            frameList.add(dataAvatarFrame)
        }
        dataBean.setAvatarFrameList(frameList)
        //上麦进入房间的来源
        dataBean.setSource(micBean.getPlatform())
        dataBean.setClientType(micBean.getClientType())
        dataBean.setHeadPortraitUrl(micBean.getHeadPortraitUrl())
        return dataBean
    }

    /**
     * The entry id also becomes the loading uid, and the host uid falls back to 0 without a
     * presenter. The countdown and end time are copied so the mic UI can show the remaining time,
     * and the avatar frame comes from getRandomAvatarDecor.
     */
    protected fun toMicBean(bean: DataRequestMicItemBean.DataBean?): DataMicBean? {
        if (null == bean) return null
        val micBean = DataMicBean()
        micBean.setId(bean.getId())
        micBean.setLoadingUid(bean.getId())
        micBean.setNickname(bean.getNickname())
        micBean.setMicReason(bean.getReason())
        micBean.setMicPrice(bean.getAmount())
        micBean.setCommunicateId(bean.getCommunicateId())
        micBean.setHostUid(presenter?.getHostId() ?: 0)
        micBean.setMicIntimacy(bean.getIntimacy())
        micBean.setFansGroupResp(bean.getFansGroupResp())
        micBean.setAvatarFrame(bean.getRandomAvatarDecor())
        //上麦进入房间的来源
        micBean.setPlatform(bean.getSource())
        micBean.setClientType(bean.getClientType())
        micBean.setHeadPortraitUrl(bean.getHeadPortraitUrl())
        // 连麦倒计时，倒计时结束时间
        micBean.setDuration(bean.getCountDownTime())
        micBean.setEndTime(bean.getCommunicateEndTime())
        return micBean
    }

    /**
     * 获取下一个等待中的麦位
     */
    protected fun getNextWaitingMic(fromMicChangeQuery: Boolean = false): DataRequestMicItemBean.DataBean? {
        // Returns the first entry with isWaiting(). Once the list holds at least PAGE_SIZE entries
        // and that entry sits at index 16, a new query starts, unless one is running or the call
        // comes from a mic-change query. Example: 20 entries with the first waiting at index 16
        // triggers a request; at index 15 it does not.
        val waitUser: DataRequestMicItemBean.DataBean? = waitingList?.firstOrNull { it.isWaiting() }
        val waitingListSize = waitingList?.size ?: 0
        if (waitingListSize >= PAGE_SIZE && waitUser != null) {
            // 超过一页就拉取下一页
            if (!processing && !fromMicChangeQuery) {
                val waitIndex = waitingList?.indexOf(waitUser)
                if (waitIndex == 16) {
                    AppLogger.engine(LOG_TAG, "get next page data ,request waiting list  api , when get next waiting mic bean ")
                    handleMicQueueProcess()
                }
            }
        }
        return waitUser
    }

    fun changeHangupMicStatus(id: Long?, from: String?) {
        // Acts only in mode 2 and sets status 1 on the first entry with the matching id. A null or
        // unknown id changes nothing, and onHangupStatusChanged is not called here.
        if (!isSpecialMode) return
        AppLogger.engine(LOG_TAG, "changHangupMicStatus $id , from : $from")
        waitingList?.firstOrNull { it.getId() == id }?.setStatus(1)
    }

    fun changeConnMicStatus(id: Long?, from: String?) {
        // Same lookup as changeHangupMicStatus, setting status 2 instead.
        if (!isSpecialMode) return
        AppLogger.engine(LOG_TAG, "changeConnMicStatus $id  , from : $from")
        waitingList?.firstOrNull { it.getId() == id }?.setStatus(2)
    }

    fun refreshMicModel() {
        // Only the host or a user with mic-manage permission may refresh; true is passed so a
        // host's recording is stopped once the response arrives.
        if (presenter?.isHost() != true && presenter?.isHasManageMicPermission() != true) return
        AppLogger.engine(LOG_TAG, "changedMicModel")
        handleMicQueueProcess(true)
    }

    /**
     * Empties the contents but keeps the list object, unlike a non-queue response, which sets it
     * to null.
     */
    fun clearWaitingList() {
        waitingList?.clear()
    }

    protected fun setWaitingList(list: ArrayList<DataRequestMicItemBean.DataBean>?) {
        this.waitingList = list
    }

    protected fun setQueryLastMsgFinish(queryLastMsgFinish: Boolean) {
        this.queryLastMsgFinish = queryLastMsgFinish
    }

    /**
     * Stores the same flag as setQueryLastMsgFinish and adds a log line; this class only keeps the
     * flag for isQueryLastMsgFinish.
     */
    fun updateQueryLastMsgFinish(finish: Boolean) {
        queryLastMsgFinish = finish
        AppLogger.engine(LOG_TAG, "setQueryLastMsgIsFinish isQueryLastMsgFinish：$queryLastMsgFinish")
    }

    /**
     * Log text for mic beans. Unlike describeWaitingList, it has no status field, and a null list
     * gives an empty string.
     */
    fun describeMicList(list: List<DataMicBean>?): String? {
        val builder = StringBuilder()
        if (list != null) {
            for (dataBean in list) {
                builder.append(
                    "id:" + dataBean.getId()
                        + " communicateId:" + dataBean.getCommunicateId()
                        + " nickname:" + dataBean.getNickname()
                        + " , "
                )
            }
        }
        return builder.toString()
    }
}
