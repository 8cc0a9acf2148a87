/*
 * Decides whether a pet guide pop-up may appear in a live room, tracks the single guide treated as
 * current and tells registered listeners when one appears or goes away. Guide models arrive two
 * ways: as room IM message 727 through handleRoomMessage once bindPetAnimController has registered
 * this handler, or from the delayed anchor-intimacy request started by scheduleQueryIntimacyGuide.
 * Both paths end in checkPetGuideShow, which rejects a model if another guide is current, if its
 * per-type role, follow or animation conditions fail, or if stored show counts reached their
 * limits. A shown guide is reported to analytics, counted in PetGuideShowTimesCache and, when
 * autoDismiss is positive, removed later by a delayed handler message. release unregisters the
 * handler, clears listeners and state, and drops pending messages.
 */
package com.solrino.room.petanim.guide

import account.ServiceHub
import android.os.Message
import app.log.AppLogger
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.petanim.PetAnimationType
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.base.MessageHandler
import com.solrino.room.network.ApiLiveModel
import com.solrino.sharebox.pet.guide.controller.PetGuideShowTimesCache
import com.solrino.sharebox.pet.guide.model.DataPetGuideMessageModel
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel
import com.solrino.sharebox.pet.guide.model.DataPetGuideShowTimesModel
import com.solrino.sharedbox.live.PetAnimController

/**
 * 直播间萌宠引导浮层管理器
 */
class PetPopGuideManager(private val liveRoomPresenter: LiveRoomPresenter?) : MessageHandler {
    /**
     * Distinct codes let each kind of delayed task be cancelled with removeMessages without
     * touching the other.
     */
    companion object {
        private const val MSG_REMOVE_GUIDE = 1
        private const val MSG_QUERY_INTIMACY = 2

        const val TAG = "PetPopGuideManager"
    }

    /**
     * Assigned only in init, so the null-safe calls below reach this handler for the manager's
     * whole life.
     */
    private var handler: LeakSafeHandler? = null
    /**
     * Any non-null value, including the placeholder set by setRequestChangeGuide, blocks every new
     * guide in checkPetGuideShow until it is cleared.
     */
    private var currentPopModel: DataPetGuidePopModel? = null
    /**
     * While null, type 1 guides are rejected and isPetDefaultShowing returns false, which also
     * stops the intimacy query and type 6 guides.
     */
    private var petAnimController: PetAnimController? = null
    /**
     * Insertion-ordered set: listeners are notified in the order they were added, and adding the
     * same listener twice has no effect.
     */
    private val listeners: LinkedHashSet<GuideListener> = LinkedHashSet()
    /**
     * Prevents registering the 727 handler twice and lets release unregister only what was
     * registered.
     */
    private var isHandlerRegistered = false

    init {
        handler = LeakSafeHandler {
            when (it.what) {
                MSG_QUERY_INTIMACY -> queryAnchorIntimacyGuide()

                MSG_REMOVE_GUIDE -> {
                    // 自动消失引导浮层
                    val obj: Any? = it.obj
                    // An obj that is not a guide model becomes null, which removeGuidePop ignores.
                    val model = if (obj is DataPetGuidePopModel) obj else null
                    removeGuidePop(model)
                }
            }
            // Every message is reported handled, including codes that match neither branch and do
            // nothing.
            true
        }
    }

    fun bindPetAnimController(petAnimController: PetAnimController?) {
        // Only the first call after construction or release takes effect; a later call with a
        // different controller is ignored and the earlier controller stays.
        if (isHandlerRegistered) {
            return
        }
        liveRoomPresenter?.putIMMsgHandler(727, this)
        isHandlerRegistered = true
        this.petAnimController = petAnimController
    }

    fun release() {
        // Persists cached show counts before the rest of the teardown.
        PetGuideShowTimesCache.flush()
        if (isHandlerRegistered) {
            liveRoomPresenter?.removeIMMsgHandler(727)
            isHandlerRegistered = false
        }
        listeners.clear()
        currentPopModel = null
        // Passing null removes every pending message, so a scheduled intimacy query and a pending
        // auto-remove are both dropped; petAnimController is kept.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun handleRoomMessage(message: Message?): Boolean {
        if (message != null && message.what == 727) {
            val msgObj: Any? = message.obj
            val model = if (msgObj is DataPetGuideMessageModel) msgObj else null
            // 收到弹窗引导信息，进行校验，校验通过， 则进行抛出
            checkPetGuideShow(model?.petGuideConfigs)
            // The message is claimed even when obj is not a guide message model; checkPetGuideShow
            // then receives null and only logs.
            return true
        }
        return false
    }

    /**
     * 萌宠引导浮层管理器监听
     */
    interface GuideListener {
        /**
         * 展示某一个浮层
         */
        fun onPetGuideShow(model: DataPetGuidePopModel?)

        /**
         * 移除某一个浮层
         */
        fun onPetGuideRemove(model: DataPetGuidePopModel?)
    }

    fun addListener(listener: GuideListener?) {
        if (listener == null) {
            return
        }
        // Null listeners are ignored, as in removeListener.
        listeners.add(listener)
    }

    fun removeListener(listener: GuideListener?) {
        if (listener == null) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * 延迟 delaySeconds 秒后查询主播亲密度引导
     */
    fun scheduleQueryIntimacyGuide(delaySeconds: Long) {
        // Hosts never schedule; only viewers in a room whose status is 4 do.
        if (liveRoomPresenter?.isHost == true) {
            return
        }
        val roomInfo = liveRoomPresenter?.dataLiveRoomInfo
        if (roomInfo?.status != 4) {
            AppLogger.liveInfo(TAG, "tryScheduleQueryPetAnchorIntimacyGuide : room not living, ignore")
            return
        }

        if (delaySeconds <= 0) {
            AppLogger.liveInfo(TAG, "tryScheduleQueryPetAnchorIntimacyGuide : delay invalid, delaySeconds = $delaySeconds")
            return
        }

        // Any pending query is replaced, so repeated calls keep one query timed from the latest
        // call; for example delaySeconds 5 posts it 5000 ms later.
        cancelIntimacyQuery()
        handler?.sendEmptyMessageDelayed(MSG_QUERY_INTIMACY, delaySeconds * 1000L)
        AppLogger.liveInfo(TAG, "tryScheduleQueryPetAnchorIntimacyGuide : schedule success, delaySeconds = $delaySeconds")
    }

    fun cancelIntimacyQuery() {
        handler?.removeMessages(MSG_QUERY_INTIMACY)
    }

    /**
     * Viewer, follow and room status are checked again here because they may have changed during
     * the delay; the pet must also be in NORMAL_STYLE animation.
     */
    fun queryAnchorIntimacyGuide() {
        if (liveRoomPresenter?.isHost == true) {
            return
        }
        if (!isFollowingHost()) {
            AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : not follow anchor, ignore")
            return
        }
        val roomInfo = liveRoomPresenter?.dataLiveRoomInfo
        if (roomInfo?.status != 4) {
            AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : room not living, ignore")
            return
        }

        if (!isPetDefaultShowing()) {
            return
        }

        val anchorId = liveRoomPresenter?.hostId ?: 0L
        if (anchorId <= 0) {
            AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : anchorId invalid")
            return
        }
        // Sent as the requested guide type; the type inside the response, not this value, decides
        // which branch of checkPetGuideShow applies.
        val petAnchorIntimacyGuideType = 6
        ApiLiveModel.getDefault().queryPetAnchorIntimacyGuide(
            "PetPopGuideManager",
            anchorId,
            petAnchorIntimacyGuideType,
            liveRoomPresenter?.liveInterParamTag,
            object : ApiResponseCallback<BaseResponse<DataPetGuideMessageModel>>() {
                override fun onSuccess(response: BaseResponse<DataPetGuideMessageModel>?) {
                    // Responses arriving while the presenter reports no new UI, or when there is
                    // no presenter, are dropped without logging.
                    if (!isNewUiExists()) return
                    if (response == null) {
                        AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : response is null")
                        return
                    }
                    if (!response.isSuccess) {
                        AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : response not success, anchorId = $anchorId, type = $petAnchorIntimacyGuideType")
                        return
                    }

                    AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : request success, anchorId = $anchorId, type = $petAnchorIntimacyGuideType")
                    // Null data or null configs flow into checkPetGuideShow, which logs and
                    // returns.
                    checkPetGuideShow(response.data?.petGuideConfigs)
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.liveInfo(TAG, "queryPetAnchorIntimacyGuide : request failure, anchorId = $anchorId, type = $petAnchorIntimacyGuideType, error = ${throwable.message ?: "null"}")
                }
            }
        )
    }

    /**
     * While requestChange is true, a DataPetGuidePopModel(7) sits in currentPopModel without any
     * listener being told, so it only blocks other guides; passing false clears it only if that
     * placeholder is still current.
     */
    fun setRequestChangeGuide(requestChange: Boolean) {
        if (requestChange) {
            // 确保请求中引导只显示一个
            if (currentPopModel?.isRequestChangePetGuide() == true) {
                return
            }

            // 当前 正在展示其他引导, 需要移除
            if (currentPopModel?.isNotRequestChangePetGuide() == true) {
                // A different current guide is removed with listener notification before the
                // placeholder takes its place.
                removeGuidePop(currentPopModel)
            }

            currentPopModel = DataPetGuidePopModel(7)
        } else {
            if (currentPopModel?.isRequestChangePetGuide() == true) {
                // Drops any pending auto-remove message and clears the placeholder without
                // notifying listeners.
                cancelAutoRemove()
                currentPopModel = null
            }
        }
    }

    fun dismissRightBottomGuide() {
        // Nothing happens unless the current guide is the right-bottom kind.
        if (currentPopModel?.isLiveRightBottomPetGuide() == true) {
            removeGuidePop(currentPopModel)
        }
    }

    /**
     * 消息通知萌宠引导，需要判断是否需要展示
     */
    private fun checkPetGuideShow(petGuidePopModel: DataPetGuidePopModel?) {
        if (petGuidePopModel == null) {
            AppLogger.liveInfo(TAG, "checkPetGuideShow : petGuidePopModel is null")
            return
        }

        // Zero or negative types are treated as invalid and never shown.
        if (petGuidePopModel.type <= 0) {
            AppLogger.liveInfo(TAG, "checkPetGuideShow : petGuidePopModel.type invalid, type=${petGuidePopModel.type}")
            return
        }

        // 已经存在显示的浮层，返回不能显示
        if (currentPopModel != null) {
            AppLogger.liveInfo(TAG, "There are already has other pets pop guide exist, current type:${currentPopModel?.type}  , want show pet guide pop type:${petGuidePopModel.type} , return")
            return
        }

        // Types outside 1 to 6 skip this gate and go straight to the count check.
        when (petGuidePopModel.type) {
            1 -> {
                // A null controller counts as unable to play, so type 1 is then rejected.
                if (petAnimController?.canPlay(PetAnimationType.PK_DEFAULT) != true) {
                    AppLogger.liveInfo(TAG, "checkPetGuideShow : pk open race info anim resource invalid type${petGuidePopModel.type}, return")
                    return
                }
            }

            3 -> {
                // Type 3 is the one kind a host may see; a viewer must follow the host.
                if (liveRoomPresenter?.isHost != true && !isFollowingHost()) {
                    AppLogger.liveInfo(TAG, "checkPetGuideShow : type=${petGuidePopModel.type} not follow host , return")
                    return
                }
                // 主播端需要有主播文案才展示
                if (liveRoomPresenter?.isHost == true && petGuidePopModel.hostCopywriting.isNullOrEmpty()) {
                    return
                }
            }

            4 -> {
                // Types 2, 4 and 5 all require a viewer who follows the host.
                if (liveRoomPresenter?.isHost == true || !isFollowingHost()) {
                    AppLogger.liveInfo(TAG, "checkPetGuideShow : type=${petGuidePopModel.type}  not viewer or not follow host , return")
                    return
                }
            }

            5 -> {
                if (liveRoomPresenter?.isHost == true || !isFollowingHost()) {
                    AppLogger.liveInfo(TAG, "checkPetGuideShow : type=${petGuidePopModel.type}  not viewer or not follow host , return")
                    return
                }
            }

            6 -> {
                // Type 6 adds the NORMAL_STYLE animation requirement; the log line evaluates all
                // three checks again.
                if (liveRoomPresenter?.isHost == true || !isFollowingHost() || !isPetDefaultShowing()) {
                    AppLogger.liveInfo(
                        TAG, "checkPetGuideShow : type=${petGuidePopModel.type} , is Host:  ${liveRoomPresenter?.isHost == true}" +
                                " , is follow: ${isFollowingHost()} , is pet default showing ${isPetDefaultShowing()}  , return"
                    )
                    return
                }
            }

            2 -> {
                if (liveRoomPresenter?.isHost == true) {
                    AppLogger.liveInfo(TAG, "checkPetGuideShow : type=${petGuidePopModel.type}   not viewer , return")
                    return
                }

                if (!isFollowingHost()) {
                    AppLogger.liveInfo(TAG, "checkPetGuideShow : type=${petGuidePopModel.type} not follow host , return")
                    return
                }
            }
        }

        // 需要判断操作次数
        if (!checkShowTimes(petGuidePopModel)) {
            return
        }

        // Listeners hear of the guide before currentPopModel is set, so during onPetGuideShow the
        // manager still holds no current guide.
        listeners.forEach {
            it.onPetGuideShow(petGuidePopModel)
        }

        reportGuideShow(petGuidePopModel) // 曝光数据
        currentPopModel = petGuidePopModel // 缓存操作数据
        // Recorded after the show, so this showing counts toward the limits on the next check.
        recordGuideShow(petGuidePopModel) // 保存该引导展示当天次数, 以及展示总次数
        scheduleAutoRemove(petGuidePopModel)
    }

    // 移除引导浮层
    private fun removeGuidePop(petGuidePopModel: DataPetGuidePopModel?) {
        if (petGuidePopModel == null) {
            return
        }

        // 非当前操作数据直接return
        if (currentPopModel?.type != petGuidePopModel.type) {
            return
        }

        // 移除自动消失的任务
        cancelAutoRemove()
        listeners.forEach {
            it.onPetGuideRemove(petGuidePopModel)
        }
        // Clearing this lets checkPetGuideShow accept the next guide.
        currentPopModel = null
    }

    // 处理引导浮层 超出时间的移除任务
    private fun scheduleAutoRemove(petGuidePopModel: DataPetGuidePopModel?) {
        // 无后台配置参数
        if (petGuidePopModel == null) {
            return
        }

        // 引导参数永久存在
        if (petGuidePopModel.autoDismiss <= 0) {
            return
        }

        val message = Message.obtain()
        message.what = MSG_REMOVE_GUIDE
        message.obj = petGuidePopModel
        // Cancelled just before sending, so only the newest guide's timer remains.
        cancelAutoRemove()
        handler?.sendMessageDelayed(message, petGuidePopModel.autoDismiss * 1000)
        AppLogger.liveInfo(TAG, "scheduleAutoRemoveGuidePopDelayTask delay time:${petGuidePopModel.autoDismiss} ,pet guide pop type:${petGuidePopModel.type}")
    }

    // 清空计时任务
    private fun cancelAutoRemove() {
        handler?.removeMessages(MSG_REMOVE_GUIDE)
    }

    // 检查引导浮层的次数是否超过限制
    private fun checkShowTimes(petGuidePopModel: DataPetGuidePopModel): Boolean {
        // Records are keyed by account, guide type and the extra data's type and id, with 0
        // defaults when extraData is absent.
        val extraData = petGuidePopModel.extraData
        val showTimesModel = PetGuideShowTimesCache.findRecord(
            getCurrentAccountId(),
            petGuidePopModel.type, extraData?.type ?: 0, extraData?.id ?: 0L
        )

        // The total limit is checked before the daily one; a missing record or a limit of zero or
        // less never blocks.
        if (reachedTotalLimit(showTimesModel, petGuidePopModel.maxCount)) {
            AppLogger.liveInfo(
                TAG, "checkGuideShowTimes : guide reach max limit, type=${petGuidePopModel.type},"
                        + " totalCount=${showTimesModel?.totalCount}, maxCount=${petGuidePopModel.maxCount}"
            )
            return false
        }
        if (reachedDailyLimit(showTimesModel, petGuidePopModel.everyDayCount)) {
            AppLogger.liveInfo(
                TAG, "checkGuideShowTimes : guide reach daily limit, type=${petGuidePopModel.type},"
                        + " dayCount=${showTimesModel?.thatDayCount}, everyDayCount=${petGuidePopModel.everyDayCount}"
            )
            return false
        }
        return true
    }

    private fun recordGuideShow(petGuidePopModel: DataPetGuidePopModel?) {
        // 不记录提示次数
        if (petGuidePopModel == null) {
            return
        }

        // 不设置每天提示次数及总提示次数
        if (petGuidePopModel.everyDayCount <= 0 && petGuidePopModel.maxCount <= 0) {
            return
        }

        val extraData = petGuidePopModel.extraData
        PetGuideShowTimesCache.recordShow(
            uid = getCurrentAccountId(),
            type = petGuidePopModel.type,
            talentOrSkillType = extraData?.type ?: 0,
            talentOrSkillId = extraData?.id ?: 0L
        )
    }

    /**
     * Public so callers can report a show themselves; it does nothing without a presenter or
     * model.
     */
    fun reportGuideShow(petGuidePopDataModel: DataPetGuidePopModel?) {
        if (liveRoomPresenter == null) {
            return
        }

        if (petGuidePopDataModel == null) {
            return
        }

        val map = HashMap<String, String>()
        // petid is added only for a positive pet id.
        val currentPetId = liveRoomPresenter.petAnimProcessController.getCurrentPetId(0L)
        if (currentPetId > 0) {
            map["petid"] = currentPetId.toString()
        }
        // The reported window type depends on whether the current user is the host.
        map["guidewindowtype"] = petGuidePopDataModel.getReportTypeData(
            isHostOnly = liveRoomPresenter.isHost
        ).toString()
        map["roomid"] = liveRoomPresenter.roomId.toString()
        map["livingroommaster"] = liveRoomPresenter.hostId.toString()
        map["pkid"] = liveRoomPresenter.currentPKId.toString()

        val guideName = petGuidePopDataModel.extraData?.name
        if (!guideName.isNullOrEmpty()) {
            map["guidename"] = guideName
        }

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(liveRoomPresenter.pageContext, "default", "pet_guidewindow_show")
            .withType("3")
            .withParams(map)
            .build()
    }

    private fun getCurrentAccountId(): Long {
        return ServiceHub.getInstance().accountService.accountId
    }

    private fun isFollowingHost(): Boolean {
        return liveRoomPresenter?.isFollowAnchor == true
    }

    private fun isPetDefaultShowing(): Boolean {
        return petAnimController?.currentAnimType == PetAnimationType.NORMAL_STYLE
    }

    private fun reachedDailyLimit(model: DataPetGuideShowTimesModel?, everyDayCount: Int): Boolean {
        // For example everyDayCount 2 with thatDayCount 2 gives true and with thatDayCount 1 gives
        // false; everyDayCount 0 means no daily limit.
        return model != null && everyDayCount > 0 && model.thatDayCount >= everyDayCount
    }

    private fun reachedTotalLimit(model: DataPetGuideShowTimesModel?, maxCount: Int): Boolean {
        // For example maxCount 3 with totalCount 3 gives true; maxCount 0 or no stored record
        // means no total limit.
        return model != null && maxCount > 0 && model.totalCount >= maxCount
    }

    /** 直播间 新UI 是否正在生效. */
    private fun isNewUiExists() = liveRoomPresenter?.isNewUIExists ?: false
}
