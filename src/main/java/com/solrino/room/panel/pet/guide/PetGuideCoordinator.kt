/*
 * Decides from pet activity data which of three guide popups to show over the overlay host, shows
 * it through a dialog controller, closes it on a timer, and tells the host which button to
 * highlight through a callback. evaluateAndShow stores the data as pending and calls showGuide.
 * showGuide builds a display spec, trying the restrain-pet scenes before the intimacy scene. It
 * then skips or replaces the current guide, posts one retry while the host has no layout, and
 * checks show limits for intimacy guides. guideController, currentActivityId and currentScene are
 * set together after a show and cleared together in dismiss. The success callbacks and data
 * updates act only when both the scene and the activity id match.
 */
package com.solrino.room.panel.pet.guide

import android.view.Gravity
import android.widget.FrameLayout
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.panel.pet.view.PetGuideContentView
import com.solrino.sharebox.pet.guide.controller.PetGuideController
import com.solrino.sharebox.pet.guide.controller.PetGuideShowTimesCache
import com.solrino.sharebox.pet.guide.model.DataPetGuideCopywriting
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel
import pet.guide.factory.PetGuideDialogFactory
import app.log.AppLogger
import popup.AnimationType
import popup.ArrowStyle
import account.ServiceHub

/**
 * 宠物引导协调层：负责引导数据判定、展示调度、自动消失与按钮状态同步。
 */
class PetGuideCoordinator(
    private val overlayHost: FrameLayout,
    private val restrainPetId: Long = 0L,
    private val roomId: Long = 0L,
    private val hostUid: Long = 0L,
    private val pkIdProvider: () -> Long = { 0L },
    private val onIntimacyGuideClick: () -> Unit,
    private val onRestrainAwakenedGuideClick: () -> Unit = { },
    private val onRestrainUnawakenedGuideClick: () -> Unit = { },
    private val onGuideButtonTargetChanged: (GuideButtonTarget) -> Unit = { },
) {

    companion object {
        private const val TAG = "PetGuideCoordinator"

        /**
         * Used by both restrain scenes and whenever the configured intimacy duration is zero or
         * negative; 10 becomes 10000 ms in autoDismissMillis.
         */
        private const val DEFAULT_AUTO_DISMISS_SECONDS: Long = 10L
    }

    /**
     * 引导面板实例。
     */
    private var guideController: PetGuideController? = null

    /**
     * 当前展示引导对应的宠物 Id。
     */
    private var currentActivityId: Long = 0L

    private val dialogFactory = PetGuideDialogFactory()

    /**
     * 当前展示的引导场景。
     */
    private var currentScene: GuideScene? = null

    /**
     * 自动消失任务。
     */
    private var autoDismissRunnable: Runnable? = null

    // Lazy, so the handler is first created when scheduleAutoDismiss runs; cancelAutoDismiss only
    // touches it once a runnable exists.
    private val handler by lazy { LeakSafeHandler() }

    /**
     * 本轮进房满足引导条件也只弹一次
     */
    private val shownActivityIds = HashSet<Long>()

    /**
     * 延迟展示任务。
     */
    private val showPendingRunnable = Runnable {
        // Reads pendingData when it runs, not when it was posted, so the latest data from
        // evaluateAndShow wins. It calls showGuide without allowPostRetry, so a retry that still
        // finds no layout does not post again.
        pendingData?.let { showGuide(it) }
    }

    /**
     * 当宠物面板数据还未完成前，暂存数据等待布局后重试展示。
     */
    private var pendingData: PetActivityData? = null

    /**
     * 宠物引导窗场景类型，用于区分无唤醒宠物、已唤醒宠物与亲密度场景。
     */
    private enum class GuideScene {
        INTIMACY,
        RESTRAIN_AWAKENED,
        RESTRAIN_UNAWAKENED,
    }

    /**
     * 根据宠物数据判定并尝试展示引导。
     * @param data 当前宠物数据。
     */
    fun evaluateAndShow(data: PetActivityData?) {
        AppLogger.liveInfo(
            TAG,
            "evaluateAndShow activityId=${data?.activityId ?: 0}, " +
                "currentActivityId=$currentActivityId}"
        )
        // Stored before showing so that a posted retry sees this same data.
        pendingData = data
        // Drops any earlier queued retry, so at most one retry is waiting at a time.
        overlayHost.removeCallbacks(showPendingRunnable)
        showGuide(data, allowPostRetry = true)
    }

    /**
     * 处理亲密度挑战成功后的引导关闭。
     */
    fun onFeedSuccess(activityId: Long) {
        // Checking the scene first means, for example, a follow success never closes an intimacy
        // guide for the same pet.
        if (currentScene != GuideScene.INTIMACY) return
        // When nothing is showing, currentActivityId is 0, so an id of 0 would falsely match; it
        // is rejected outright.
        if (activityId == 0L || activityId != currentActivityId) return
        AppLogger.liveInfo(TAG, "onFeedSuccess dismiss guide, activityId=$activityId")
        dismiss(DismissReason.FEED_SUCCESS)
    }

    /**
     * 处理已唤醒宠物跟随成功后的引导关闭。
     */
    fun onFollowSuccess(activityId: Long) {
        if (currentScene != GuideScene.RESTRAIN_AWAKENED) return
        if (activityId == 0L || activityId != currentActivityId) return
        AppLogger.liveInfo(TAG, "onFollowSuccess dismiss guide, activityId=$activityId")
        dismiss(DismissReason.FOLLOW_SUCCESS)
    }

    /**
     * 处理宠物唤醒成功后的引导关闭。
     */
    fun onAwakenSuccess(activityId: Long) {
        if (currentScene != GuideScene.RESTRAIN_UNAWAKENED) return
        if (activityId == 0L || activityId != currentActivityId) return
        AppLogger.liveInfo(TAG, "onAwakenSuccess dismiss guide, activityId=$activityId")
        dismiss(DismissReason.AWAKEN_SUCCESS)
    }

    /**
     * 当前宠物数据更新。仅刷新数据，相关配置不一致时可根据场景关闭引导。
     */
    fun onCurrentPetDataUpdated(data: PetActivityData?) {
        val petData = data ?: return
        // Updates for any pet other than the one whose guide is showing are ignored.
        if (petData.activityId != currentActivityId) return
        when (currentScene) {
            GuideScene.INTIMACY -> {
                // The rebuilt spec is only used as a validity test and then discarded, so the text
                // on screen does not change. The guide stays while the config still has at least
                // one non-blank copy.
                val spec = buildIntimacySpec(petData)
                if (spec == null) {
                    AppLogger.liveInfo(TAG, "onCurrentPetDataUpdated intimacy invalid, activityId=$currentActivityId")
                    dismiss(DismissReason.DATA_INVALID)
                }
            }

            // The unawakened guide closes as soon as the data reports the pet awakened. The
            // awakened scene and the no-guide case fall through to the empty branch.
            GuideScene.RESTRAIN_UNAWAKENED -> {
                if (petData.petAwaken) {
                    AppLogger.liveInfo(TAG, "onCurrentPetDataUpdated restrain awaken success, activityId=$currentActivityId")
                    dismiss(DismissReason.AWAKEN_SUCCESS)
                }
            }

            else -> {}
        }
    }

    /**
     * 关闭当前引导。
     */
    fun dismiss(reason: DismissReason) {
        // Clearing the pending data and the timer first means neither can show or close a guide
        // after this call.
        clearPending()
        cancelAutoDismiss()
        val controller = guideController
        val activityId = currentActivityId
        // Fields are reset before controller.dismiss and the callback run, so any code they
        // trigger sees no guide showing.
        guideController = null
        currentActivityId = 0L
        currentScene = null
        controller?.dismiss(AnimationType.NORMAL_DISMISS)
        // NONE is sent even when no guide was showing.
        onGuideButtonTargetChanged.invoke(GuideButtonTarget.NONE)
        AppLogger.liveInfo(
            TAG,
            "dismiss reason=$reason, activityId=$activityId, hadController=${controller != null}"
        )
    }

    /**
     * 统一处理展示逻辑，布局未就绪时可延后重试。
     */
    private fun showGuide(data: PetActivityData?, allowPostRetry: Boolean = false) {
        val spec = buildSpec(data)
        if (spec == null) {
            AppLogger.liveInfo(
                TAG,
                "skip show invalid data, activityId=${data?.activityId ?: 0}, allowPostRetry=$allowPostRetry}"
            )
            // Data that yields no spec also closes whatever guide is showing, even one for a
            // different pet.
            dismiss(DismissReason.DATA_INVALID)
            return
        }
        val activityId = spec.activityId
        // The same pet and scene keep the current guide and its running timer. Nothing is
        // re-shown, re-reported or re-counted.
        if (currentActivityId == activityId && currentScene == spec.scene && guideController != null) {
            AppLogger.liveInfo(
                TAG,
                "skip show same guide already showing, activityId=$activityId, scene=${spec.scene}"
            )
            return
        }
        if (guideController != null) {
            val oldActivityId = currentActivityId
            val oldScene = currentScene
            val newScene = spec.scene
            AppLogger.liveInfo(
                TAG,
                "replace old guide, oldActivityId=$oldActivityId, newActivityId=$activityId, " +
                    "oldScene=$oldScene, newScene=$newScene"
            )
            // PET_SWITCH when the activity id differs. Otherwise the scene changed for the same
            // pet, for example unawakened to awakened, and that is logged as DATA_INVALID. dismiss
            // also clears pendingData and the queued retry.
            dismiss(if (currentActivityId != activityId) DismissReason.PET_SWITCH else DismissReason.DATA_INVALID)
        }
        // Treated as not ready when the view is not laid out or has zero height. Only the call
        // from evaluateAndShow may post a retry.
        if (!overlayHost.isLaidOut || overlayHost.height <= 0) {
            AppLogger.liveInfo(
                TAG,
                "skip show layout not ready, activityId=$activityId, overlayLaidOut=${overlayHost.isLaidOut}, " +
                    "overlayHeight=${overlayHost.height}, allowPostRetry=$allowPostRetry"
            )
            if (allowPostRetry) {
                overlayHost.post(showPendingRunnable)
            }
            return
        }
        // Show limits apply only to intimacy guides; restrain guides can show again on every
        // evaluation.
        if (spec.scene == GuideScene.INTIMACY &&
            !shouldShowIntimacyGuide(activityId, data?.petGuideConfigResp)
        ) {
            AppLogger.liveInfo(
                TAG,
                "skip show by display check, activityId=$activityId, " +
                    "hasShown=${activityId in shownActivityIds}"
            )
            return
        }
        val guideChild = PetGuideContentView(overlayHost.context).apply {
            setGuideContent(spec.content, spec.iconUrl)
        }
        // Created with animated = false, then shown with NORMAL_SHOW below.
        val controller = dialogFactory.createGuideDialogAnimated(
            parentViewGroup = overlayHost,
            style = spec.shellStyle,
            contentView = guideChild,
            animated = false
        )
        // The listener captures activityId and spec from show time. A click reports and forwards
        // the action but does not close the guide itself.
        controller.shellView.setOnClickListener {
            AppLogger.liveInfo(TAG, "guide click, activityId=$activityId, scene=${spec.scene}")
            reportClick(activityId, spec.scene)
            performClick(spec.clickAction)
        }
        controller.shellView.layoutParams = buildLayoutParams()
        controller.show(AnimationType.NORMAL_SHOW)
        // State is recorded only after a successful show, so all the early returns above leave the
        // previous state as dismiss left it.
        guideController = controller
        currentActivityId = activityId
        currentScene = spec.scene
        if (spec.scene == GuideScene.INTIMACY) {
            // Marks this pet for the current round in memory, alongside the persisted count below.
            shownActivityIds.add(activityId)
            // Uses the same key 8 as findRecord in shouldShowIntimacyGuide. If the two
            // differ, the limits are checked against a record that is never incremented.
            PetGuideShowTimesCache.recordShow(accountId(), 8)
        }
        // Cleared after a successful show so a retry that still fires finds nothing to show.
        pendingData = null
        onGuideButtonTargetChanged.invoke(spec.buttonTarget)
        reportShow(activityId, spec.scene)
        AppLogger.liveInfo(
            TAG,
            "show success, activityId=$activityId, scene=${spec.scene}, " +
                "contentLength=${spec.content.length}}"
        )
        // The timer starts last, so its log and its dismiss refer to the guide just shown.
        scheduleAutoDismiss(spec.autoDismissSeconds)
    }

    /**
     * 标准化展示对象。
     */
    private fun buildSpec(data: PetActivityData?): PetGuideDisplaySpec? {
        // A pet matching restrainPetId always gets a restrain scene, even when it also has an
        // intimacy config.
        return buildRestrainSpec(data) ?: buildIntimacySpec(data)
    }

    /**
     * 指定宠物场景：按是否唤醒生成引导。
     */
    private fun buildRestrainSpec(data: PetActivityData?): PetGuideDisplaySpec? {
        data ?: return null
        val petId = data.activityId
        // A restrainPetId of 0 or below turns both restrain scenes off.
        if (restrainPetId <= 0L || petId != restrainPetId) return null
        return if (data.petAwaken) {
            PetGuideDisplaySpec(
                scene = GuideScene.RESTRAIN_AWAKENED,
                activityId = petId,
                content = overlayHost.context.getString(R.string.live_pet_restrain_guide_awakened),
                autoDismissSeconds = DEFAULT_AUTO_DISMISS_SECONDS,
                shellStyle = ArrowStyle.GREEN_BG_ARROW_DOWN,
                buttonTarget = if (data.canFollow) {
                    GuideButtonTarget.FOLLOW
                } else {
                    GuideButtonTarget.NONE
                },
                clickAction = GuideScene.RESTRAIN_AWAKENED,
            )
        } else {
            PetGuideDisplaySpec(
                scene = GuideScene.RESTRAIN_UNAWAKENED,
                activityId = petId,
                content = overlayHost.context.getString(R.string.live_pet_restrain_guide_unawakened),
                autoDismissSeconds = DEFAULT_AUTO_DISMISS_SECONDS,
                shellStyle = ArrowStyle.RED_BG_ARROW_DOWN,
                buttonTarget = GuideButtonTarget.AWAKEN,
                clickAction = GuideScene.RESTRAIN_UNAWAKENED,
            )
        }
    }

    /**
     * 亲密度场景：从下发引导中随机取一条文案。
     */
    private fun buildIntimacySpec(data: PetActivityData?): PetGuideDisplaySpec? {
        // The id may be 0 here. The spec is still built, but shouldShowIntimacyGuide rejects id 0
        // before anything is shown.
        val activityId = data?.activityId ?: 0L
        val model = data?.petGuideConfigResp ?: return null
        // No usable copy means no intimacy spec, so showGuide treats the data as invalid.
        val copywriting = pickCopywriting(model) ?: return null
        return PetGuideDisplaySpec(
            scene = GuideScene.INTIMACY,
            activityId = activityId,
            content = copywriting.content,
            iconUrl = copywriting.icon,
            autoDismissSeconds = model.autoDismiss,
            shellStyle = ArrowStyle.RED_BG_ARROW_DOWN,
            buttonTarget = GuideButtonTarget.FEED,
            clickAction = GuideScene.INTIMACY,
        )
    }

    // Converts seconds to milliseconds with a floor at the default: 5 becomes 5000, while 0 or -3
    // becomes 10000.
    private fun autoDismissMillis(seconds: Long): Long {
        val value = if (seconds <= 0L) DEFAULT_AUTO_DISMISS_SECONDS else seconds
        return value * 1000L
    }

    // The when covers every enum value, so adding a scene forces a branch to be added here.
    private fun performClick(scene: GuideScene) {
        when (scene) {
            GuideScene.INTIMACY -> onIntimacyGuideClick.invoke()
            GuideScene.RESTRAIN_UNAWAKENED -> onRestrainUnawakenedGuideClick.invoke()
            GuideScene.RESTRAIN_AWAKENED -> onRestrainAwakenedGuideClick.invoke()
        }
    }

    private fun reportClick(activityId: Long, scene: GuideScene) {
        trackGuideEvent(
            eventKey = "pet_guidewindow_click",
            actionType = "1",
            activityId = activityId,
            scene = scene,
        )
    }

    private fun reportShow(activityId: Long, scene: GuideScene) {
        trackGuideEvent(
            eventKey = "pet_guidewindow_show",
            actionType = "3",
            activityId = activityId,
            scene = scene,
        )
    }

    private fun trackGuideEvent(
        eventKey: String,
        actionType: String,
        activityId: Long,
        scene: GuideScene,
    ) {
        // Only positive ids are added, so the map holds between one and five entries. pkIdProvider
        // is called at report time and so gives the current value.
        val params = HashMap<String, String>(5).apply {
            put("guidewindowtype", scene.toGuideWindowType())
            if (activityId > 0L) {
                put("petid", activityId.toString())
            }
            if (roomId > 0L) {
                put("roomid", roomId.toString())
            }
            if (hostUid > 0L) {
                put("livingroommaster", hostUid.toString())
            }
            val pkId = pkIdProvider.invoke()
            if (pkId > 0L) {
                put("pkid", pkId.toString())
            }
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(overlayHost.context, "default", eventKey)
            .setParams(params)
            .setType(actionType)
            .report()
    }

    // Both restrain scenes report the same window type value.
    private fun GuideScene.toGuideWindowType(): String {
        return when (this) {
            GuideScene.RESTRAIN_UNAWAKENED,
            GuideScene.RESTRAIN_AWAKENED,
            -> "10"
            GuideScene.INTIMACY -> "9"
        }
    }

    // Blank copies are dropped before the random pick; a null or all-blank list yields null.
    private fun pickCopywriting(model: DataPetGuidePopModel): DataPetGuideCopywriting? {
        return model.copywriting.orEmpty()
            .filter { it.content.isNotBlank() }
            .randomOrNull()
    }

    /**
     * 亲密度引导展示前置校验：单轮一次 / 总次数 / 每日次数。
     */
    private fun shouldShowIntimacyGuide(activityId: Long, model: DataPetGuidePopModel?): Boolean {
        // The per-round check runs before any cache lookup. An id of 0 is never shown.
        if (activityId == 0L || activityId in shownActivityIds) return false
        val config = model ?: return false
        val record = PetGuideShowTimesCache.findRecord(
            accountId(),
            8,
        )
        // A missing record counts as zero shows.
        val totalCount = record?.totalCount ?: 0
        val thatDayCount = record?.thatDayCount ?: 0
        // A maxCount of 0 or below means no total limit. With maxCount 3 and totalCount 3, the
        // guide is refused.
        if (config.maxCount > 0 && totalCount >= config.maxCount) {
            AppLogger.liveInfo(
                TAG,
                "shouldShowIntimacyGuide : reach max limit, activityId=$activityId, " +
                    "totalCount=$totalCount, maxCount=${config.maxCount}"
            )
            return false
        }
        // Same rule per day: an everyDayCount of 0 or below means no daily limit, and with
        // everyDayCount 2 and thatDayCount 2 the guide is refused.
        if (config.everyDayCount > 0 && thatDayCount >= config.everyDayCount) {
            AppLogger.liveInfo(
                TAG,
                "shouldShowIntimacyGuide : reach daily limit, activityId=$activityId, " +
                    "dayCount=$thatDayCount, everyDayCount=${config.everyDayCount}"
            )
            return false
        }
        return true
    }

    // Read on each call rather than cached, so the check and the record use the account current at
    // that moment.
    private fun accountId(): Long = ServiceHub.getInstance().accountService.getAccountId()

    /**
     * 创建引导浮层容器参数。
     */
    private fun buildLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Places the guide at the bottom centre of the overlay host.
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * 取消自动消失任务。
     */
    private fun cancelAutoDismiss() {
        autoDismissRunnable?.let {
            AppLogger.liveInfo(TAG, "cancel auto dismiss, activityId=$currentActivityId")
            // Removes the exact runnable instance that was posted, since each schedule creates a
            // new one.
            handler.removeCallbacks(it)
        }
        autoDismissRunnable = null
    }

    /**
     * 清理待展示任务。
     */
    private fun clearPending() {
        pendingData?.let {
            AppLogger.liveInfo(TAG, "clear pending show, activityId=${it.activityId}")
        }
        // Runs even when pendingData is already null, so a stray queued retry is removed anyway.
        overlayHost.removeCallbacks(showPendingRunnable)
        pendingData = null
    }

    /**
     * 安排自动消失。
     */
    private fun scheduleAutoDismiss(autoDismissSeconds: Long) {
        // Cancelling first keeps at most one auto-dismiss timer alive.
        cancelAutoDismiss()
        val duration = autoDismissMillis(autoDismissSeconds)
        // Calls the public dismiss, so a timeout clears all guide state and resets the button
        // target to NONE.
        val runnable = Runnable { dismiss(DismissReason.AUTO_DISMISS) }
        AppLogger.liveInfo(
            TAG,
            "schedule auto dismiss, activityId=$currentActivityId, " +
                "autoDismissSeconds=$autoDismissSeconds, durationMs=$duration"
        )
        handler.postDelayed(runnable, duration)
        autoDismissRunnable = runnable
    }

    /**
     * 页面销毁时调用，释放引导资源。
     */
    fun onHostDestroyed() {
        // The per-round set is cleared after dismiss, so a later round can show intimacy guides
        // again, still subject to the cached limits.
        dismiss(DismissReason.HOST_DESTROY)
        shownActivityIds.clear()
    }

    /**
     * 统一描述一次引导展示所需的数据与按钮行为。
     */
    private data class PetGuideDisplaySpec(
        val scene: GuideScene,
        val activityId: Long,
        val content: String,
        val iconUrl: String? = null,
        val autoDismissSeconds: Long = 0L,
        val shellStyle: ArrowStyle = ArrowStyle.RED_BG_ARROW_DOWN,
        val buttonTarget: GuideButtonTarget = GuideButtonTarget.NONE,
        val clickAction: GuideScene,
    )
}
