/*
 * Displays a pet's talent and skill icons on a PK panel, inflating a left-hand or right-hand
 * layout depending on a styled attribute. setData takes the server's PK battle data and records
 * the current PK, uid and activity ids. Playback depends on those ids matching the ones supplied
 * through setPetShownCompareInfo, so that call is expected first. On a mismatch the widget is made
 * transparent and any effect data is cached until show() confirms the match. Effects flash two
 * light rings, pulse the foreground icon and then restack the icons by alpha and elevation;
 * isEffectHappen blocks overlapping sequences. hideAndRelease and onDetachedFromWindow cancel the
 * animations and clear the state.
 */
package com.solrino.room.pk.part.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.data.gift.DataPetSkillInfo
import com.solrino.data.gift.DataRoomPetSkill
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.part.PKPanelView
import com.solrino.room.pk.view.PkSkillProgressAnimView
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.setGoneIfNeeded
import com.solrino.sharedbox.ext.setVisibleIfNeeded
import ui.click.DebouncedClickListener

/**
 * PK 面板萌宠天赋与技能展示
 */
class PetSkillWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read once in init, before inflation, to pick the layout; changing it later does not
     * re-inflate.
     */
    var isLeftStyle = false
    /**
     * The petShown* ids describe the pet the panel expects to show; isSamePet needs all three to
     * be positive and equal to the mCurrent* ids taken from the latest setData.
     */
    var petShownPkId: Long = 0
    var petShownUid: Long = 0
    var petShownPetId: Long = 0
    /**
     * Overwritten on each non-empty setData and zeroed by resetCurrentState; the petShown* ids are
     * never cleared here.
     */
    var mCurrentPkId: Long = 0
    var mCurrentUid: Long = 0
    var mCurrentPetActId: Long = 0
    /**
     * Effect data cached by setData for a pet that is not yet shown; show() plays it once and then
     * clears it.
     */
    var lastEffectPetRaceOrSkill: DataRoomPetSkill? = null
    /**
     * The previous skill state; updateSkillProgress reads it before replacing it, so the loading
     * animation can start from the old progress.
     */
    var lastSkillInfo: DataPetSkillInfo? = null
    private var primaryAnimSet: AnimatorSet? = null // 萌宠主飞效果动画
    private var secondaryAnimSet: AnimatorSet? = null // 萌宠副飞效果动画
    private var scaleAnimSet: AnimatorSet? = null// 萌宠活跃图标放大
    /**
     * Set when a sequence starts and cleared only by ring 2's end listener, onDetachedFromWindow
     * or hideAndRelease.
     */
    var isEffectHappen = false // 萌宠是否正在一轮内播放特效（可阻断任意因素的特效接收）
    var mCardViewCallback: PKPanelView? = null
    /**
     * Debounced so that rapid taps do not open the detail panel repeatedly; it routes by view id
     * to the callback's race or skill detail.
     */
    private val skillClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.pet_talent -> {
                    // A tap on a transparent or hidden icon opens nothing and is only logged.
                    if (isTalentVisible) {
                        mCardViewCallback?.showPetRace(
                            pkPetTalent?.lastRaceInto,
                            petShownPetId,
                            petShownUid
                        )
                    } else {
                        AppLogger.liveInfo("talent view is not visible")
                    }
                }
                R.id.pet_skill -> {
                    if (isSkillVisible) {
                        mCardViewCallback?.showPetSkill(lastSkillInfo, petShownPetId, petShownUid)
                    } else {
                        AppLogger.liveInfo("skill view is not visible")
                    }
                }
                else -> {}
            }
        }
    }

    var pkPetTalent: PetTalentView? = null // 萌宠天赋
    var pkPetSkill: PkSkillProgressAnimView? = null // 萌宠技能
    /**
     * The talent pair of rings is used when the race effect plays, and the skill pair when the
     * skill effect plays.
     */
    var ivLightRingTalent1: ImageView? = null // 主飞光圈 1
    var ivLightRingTalent2: ImageView? = null // 主飞光圈 2
    var ivLightRingSkill1: ImageView? = null // 副飞光圈 1
    var ivLightRingSkill2: ImageView? = null // 副飞光圈 2

    init {
        // This must run before inflate, because isLeftStyle chooses the layout resource.
        readAttributes(context, attrs, defStyleAttr)
        View.inflate(context, getSkillLayoutRes(isLeftStyle), this)
        // 初始化控件
        pkPetTalent = findViewById(R.id.pet_talent)
        pkPetSkill = findViewById(R.id.pet_skill)
        ivLightRingTalent1 = findViewById(R.id.iv_light_ring_talent1)
        ivLightRingTalent2 = findViewById(R.id.iv_light_ring_talent2)
        ivLightRingSkill1 = findViewById(R.id.iv_light_ring_skill1)
        ivLightRingSkill2 = findViewById(R.id.iv_light_ring_skill2)
        // Lets children draw past this layout's bounds, since the rings scale up to 3x.
        clipChildren = false
        // 设置点击事件
        pkPetTalent?.setOnClickListener(skillClickListener)
        pkPetSkill?.setOnClickListener(skillClickListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling removes the listeners first, so ring 2 never clears the flag; it is reset by
        // hand here, and the callback reference is dropped.
        cancelAnimations()
        isEffectHappen = false
        hideLightRings()
        mCardViewCallback = null
    }

    /**
     * The petShown* ids are kept, so isSamePet stays false until setData fills the mCurrent* ids
     * again.
     */
    private fun resetCurrentState() {
        pkPetTalent?.setLastRaceIntoData(null)
        setLastSkillInfoData(null)
        setLastEffectPetRaceOrSkillData(null)
        mCurrentPkId = 0
        mCurrentUid = 0
        mCurrentPetActId = 0
    }

    private fun hideLightRings() {
        setTransparentAndGone(ivLightRingTalent1)
        setTransparentAndGone(ivLightRingTalent2)
        setTransparentAndGone(ivLightRingSkill1)
        setTransparentAndGone(ivLightRingSkill2)
    }

    /**
     * 显示 主飞副飞特效
     */
    fun playEffectSequence(imgFore: View?, imgBack: View?, ivLightRing1: View?, ivLightRing2: View?, end: (() -> Unit)?) {
        // imgFore(特效层) 与两个光圈都不能为空
        if (imgFore == null || ivLightRing1 == null || ivLightRing2 == null) {
            // If the foreground view or either ring is missing, the end callback runs at once and
            // isEffectHappen stays unchanged; imgBack may be null.
            end?.invoke()
            return
        }
        isEffectHappen = true
        // Stops any earlier sequence so two sets never animate the same rings or icon.
        cancelAnimations()
        // 设置 imgFore (特效层) 在上层，imgBack (背景层) 在下层
        setLayer(imgBack, imgFore)
        hideLightRings()
        // Ring 1 runs from 0 to 1000 ms and its end triggers nothing beyond itself.
        playFlashAnimation(
            view = ivLightRing1,
            targetScale = 3f,
            duration = 1000L,
            startDelay = 0L,
            isPrimary = true,
        )
        // Ring 2 runs from 200 to 1200 ms; it alone carries the end callback and clears
        // isEffectHappen.
        playFlashAnimation(
            view = ivLightRing2,
            targetScale = 3f,
            duration = 1000L,
            startDelay = 200L, // 光圈2延迟
            onEnd = end,
            isPrimary = false,
        )
        // The pulse starts together with ring 1 and finishes after 400 ms.
        playPulseAnimation(imgFore)
    }

    /**
     * Listeners are removed before cancel(), because cancel() would otherwise fire onAnimationEnd
     * and run end callbacks for an aborted sequence.
     */
    private fun cancelAnimations() {
        scaleAnimSet?.removeAllListeners()
        scaleAnimSet?.cancel()
        scaleAnimSet = null
        primaryAnimSet?.removeAllListeners(); primaryAnimSet?.cancel(); primaryAnimSet = null
        secondaryAnimSet?.removeAllListeners(); secondaryAnimSet?.cancel(); secondaryAnimSet = null
    }

    /**
     * 通用光圈动画
     * @param view 目标 ImageView
     * @param targetScale 最终缩放倍数
     * @param duration 放大动画时长
     * @param startDelay 动画开始延迟
     * @param onEnd 动画结束回调
     * @param isPrimary true=主飞(存入primaryAnimSet), false=副飞(存入secondaryAnimSet)
     */
    private fun playFlashAnimation(view: View?, targetScale: Float = 3f, duration: Long = 1000L, startDelay: Long = 0L, onEnd: (() -> Unit)? = null, isPrimary: Boolean = true) {
        // A null view still calls onEnd, so the caller's cleanup is not skipped.
        if (view == null) {
            onEnd?.invoke()
            return
        }
        setVisibleIfNeeded(view)
        // The scale is reset before starting so a reused ring does not begin from its last 3x
        // size.
        view.scaleX = 0.6f
        view.scaleY = 0.6f
        view.alpha = 1f // 确保动画开始时是完全不透明的
        // 1. 放大动画 (放大 + 变淡)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.6f, targetScale).apply {
            this.duration = duration
        }
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.6f, targetScale).apply {
            this.duration = duration
        }
        // The fade begins 300 ms in and lasts 700 ms, ending at 1000 ms, together with the default
        // scale duration.
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).apply {
            this.startDelay = 300
            this.duration = 700
        }
        val set = AnimatorSet().apply {
            this.play(scaleX).with(scaleY).with(alpha)
            // This delays the whole set; the alpha child's 300 ms delay counts from the set's
            // start.
            this.startDelay = startDelay
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only ring 2's set clears the flag when it ends. Ring 1 ends first, about 200
                    // ms before ring 2.
                    if (!isPrimary) {
                        isEffectHappen = false
                    }
                    onEnd?.invoke()
                    super.onAnimationEnd(animation)
                }
            })
            start()
        }
        // The set is stored so cancelAnimations can stop it later.
        if (isPrimary) {
            this.primaryAnimSet = set
        } else {
            this.secondaryAnimSet = set
        }
    }

    /**
     * 活跃图标放大动画
     * 需求：缩放到 1.4 -> 回弹到 1
     */
    private fun playPulseAnimation(view: View?) {
        // With no view nothing plays and scaleAnimSet keeps its previous value.
        if (view == null) return

        // 1. 1.0 -> 1.4 -> 1.0
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.4f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.4f, 1f)

        // 2. 组合播放
        scaleAnimSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            // Set on the AnimatorSet, so each child runs 1 → 1.4 → 1 over 400 ms in total.
            duration = 400
            start()
        }
    }

    /**
     * 更新技能进度展示
     */
    private fun updateSkillProgress(skill: DataPetSkillInfo?, serverOffset: Long, refreshTime: Long) {
        // With no skill, or no skill view, the view is hidden and lastSkillInfo becomes the given
        // value, which may be null.
        val skillView = pkPetSkill
        if (skill == null || skillView == null) {
            pkPetSkill?.let { setGoneIfNeeded(it) }
            setLastSkillInfoData(skill)
            return
        }
        setVisibleIfNeeded(skillView)
        pkPetSkill?.setSkillImageUrl(skill.skillIcon)
        // An unchanged state keeps the running animation instead of restarting it, while still
        // refreshing the icon.
        if (isSameSkillState(skill)) {
            setLastSkillInfoData(skill)
            return
        }
        when (skill.skillStatus) {
            1 -> {
                // lastSkillInfo still holds the old state at this point; for example, old progress
                // 30 and new progress 55 pass 0.3 here and animate to 0.55.
                pkPetSkill?.showLoading(1f, ((lastSkillInfo?.cumulativeProgress ?: 0) / 100f))
                pkPetSkill?.setSkillLoadingProgressAnimated(skill.cumulativeProgress / 100f)
            }
            2 -> {
                // Statuses 2 and 3 share the remaining-time fraction and a total length of
                // durationTime seconds converted to ms.
                pkPetSkill?.showOngoing(
                    1f,
                    computeSkillProgress(serverOffset, refreshTime, skill),
                    skill.durationTime.toLong() * 1000L
                )
                pkPetSkill?.playOngoingAnimation()
            }
            3 -> {
                pkPetSkill?.showCooldown(
                    1f,
                    computeSkillProgress(serverOffset, refreshTime, skill),
                    skill.durationTime.toLong() * 1000L
                )
                pkPetSkill?.playCooldownAnimation()
            }
            else -> {
                pkPetSkill?.hideProgressViews()
            }
        }
        if (petShownUid > 0) {
            AppLogger.liveInfo("PetTalentView: raceStatus = ${skill.skillStatus}, uid = $petShownUid")
        }
        // This is stored last so the branches above can compare against the previous state.
        setLastSkillInfoData(skill)
    }

    fun setLastSkillInfoData(skill: DataPetSkillInfo?) {
        lastSkillInfo = skill
    }

    /**
     * The fraction is the remaining time over the duration; for example, endTime 20000,
     * serverOffset 5000 and 3000 ms since refreshTime leave 12000 ms, which over a 30 s duration
     * gives 0.4. A non-positive endTime gives 0.
     */
    private fun computeSkillProgress(serverOffset: Long, refreshTime: Long, skill: DataPetSkillInfo): Float {
        val localTime = System.currentTimeMillis() - refreshTime
        return if (skill.endTime <= 0L) 0f else ((skill.endTime - serverOffset - localTime).coerceAtLeast(0L) * 1f / (skill.durationTime.toLong() * 1000L))
    }

    /**
     * The back view is dimmed to 0.5 alpha at elevation 0; the front view is fully opaque at 2dp
     * elevation, so it draws above the back view.
     */
    fun setLayer(imgBack: View?, imgFore: View?) {
        imgBack?.let {
            it.alpha = 0.5f
            // 较低的 Z 值
            it.elevation = 0f
        }
        imgFore?.let {
            it.alpha = 1.0f
            // 显式设置高 Z 值 (px)，确保浮在最上面
            it.elevation = DensityUtils.dp2pxInt(2).toFloat()
        }
    }

    /**
     * These ids must be set before setData and show, because both compare against them.
     */
    fun setPetShownCompareInfo(pkId: Long, uid: Long, petId: Long) {
        petShownPkId = pkId
        petShownUid = uid
        petShownPetId = petId
    }

    /**
     * A running sequence blocks the call. The race effect wins over the skill effect. With
     * neither, only the stacking is updated, using the stored talent data and the lastSkillInfo
     * field rather than the parameter of the same name.
     */
    fun playEffectIfNeeded(petActivityRaceInfo: DataPetActivityRaceInfo?, lastSkillInfo: DataPetSkillInfo?) {
        if (isEffectHappen) {
            return
        }
        val effectRaceHappen = petActivityRaceInfo?.isEffectHappen() ?: false
        val effectSkillHappen = lastSkillInfo?.isEffectHappen() == true
        // The talent is in front with the talent rings; the skill branch swaps both the roles and
        // the ring pair.
        if (effectRaceHappen) {
            // 主副飞特效开始
            playEffectSequence(pkPetTalent, pkPetSkill, ivLightRingTalent1, ivLightRingTalent2) {
                // 主副飞特效结束
                finishTalentEffect(this)
            }
        } else if (effectSkillHappen) {
            // 主副飞特效开始
            playEffectSequence(pkPetSkill, pkPetTalent, ivLightRingSkill1, ivLightRingSkill2) {
                // 主副飞特效结束
                finishSkillEffect(this)
            }
        } else {
            arrangeLayers(pkPetTalent?.lastRaceInto, this.lastSkillInfo)
        }
    }

    /**
     * It runs from ring 2's end listener and clears the rings, then restacks from the latest
     * stored data.
     */
    private fun finishTalentEffect(widget: PetSkillWidget) {
        widget.run {
            hideLightRings()
            arrangeLayers(pkPetTalent?.lastRaceInto, lastSkillInfo)
        }
    }

    private fun finishSkillEffect(widget: PetSkillWidget) {
        widget.run {
            hideLightRings()
            arrangeLayers(pkPetTalent?.lastRaceInto, lastSkillInfo)
        }
    }

    fun setLastEffectPetRaceOrSkillData(effectPetRace: DataRoomPetSkill?) {
        lastEffectPetRaceOrSkill = effectPetRace
    }

    /**
     * Talent is placed in front only when its status is effective and the skill is not, or when
     * both are effective and the talent wins the comparison below; every other case, missing data
     * included, puts the skill in front.
     */
    private fun arrangeLayers(petRaceInfo: DataPetActivityRaceInfo?, petSkillInfo: DataPetSkillInfo?) {
        if (petRaceInfo == null || petSkillInfo == null) {
            setLayer(pkPetTalent, pkPetSkill)
            return
        }
        val talentEffect = petRaceInfo.isEffectiveStatus()
        val skillEffect = petSkillInfo.isEffective()

        if (!talentEffect && !skillEffect) {
            setLayer(pkPetTalent, pkPetSkill)
            return
        }
        // Each value is endTime minus durationTime seconds; for example, talent 10000 − 5000 =
        // 5000 and skill 9000 − 3000 = 6000, so the skill goes in front, while a tie favours the
        // talent.
        if (talentEffect && skillEffect) {
            val talentEndTime = petRaceInfo.endTime - petRaceInfo.durationTime * 1000L
            val skillEndTime = petSkillInfo.endTime - petSkillInfo.durationTime * 1000L
            if (talentEndTime >= skillEndTime) {
                setLayer(pkPetSkill, pkPetTalent)
            } else {
                setLayer(pkPetTalent, pkPetSkill)
            }
            return
        }
        if (talentEffect) {
            setLayer(pkPetSkill, pkPetTalent)
            return
        }
        if (skillEffect) {
            setLayer(pkPetTalent, pkPetSkill)
        }
    }

    fun getSkillLayoutRes(leftStyle: Boolean): Int {
        return if (leftStyle) R.layout.live_pet_let_skill_layout else R.layout.live_pet_right_skill_layout
    }

    /**
     * Empty data, or data with no pet info, hides everything and resets the state.
     */
    fun setData(pkId: Long, serverOffset: Long, refreshTime: Long, hasChanged: Boolean, data: DataPkBattlesResp?) {
        if (data == null || !data.isHasPetRaceOrSkillData) {
            setGoneIfNeeded(this)
            pkPetSkill?.let { setGoneIfNeeded(it) }
            pkPetTalent?.let { setGoneIfNeeded(it) }
            resetCurrentState()
            return
        }
        // A new pkId discards cached data from the previous PK, but only when a PK had already
        // been shown.
        if (pkId != petShownPkId) {
            if (petShownPkId > 0) {
                resetCurrentState()
            }
        }
        val petSkillResp = data.petSkillResp
        var petActId: Long = 0
        if (petSkillResp != null) {
            petActId = petSkillResp.activityId
        }
        // A zero id is logged but still stored, which leaves isSamePet false, since it needs a
        // positive id.
        if (petActId == 0L) {
            AppLogger.liveInfo("PetSkillWidget setData, error info petActId is 0, uid = ${data.uid}")
        }
        mCurrentPkId = pkId
        mCurrentUid = data.uid
        mCurrentPetActId = petActId
        if (isSamePet()) {
            if (!isVisible(this) || alpha != 1.0f) {
                logState("setData_same_pet_need_show")
                // A matching pet that is hidden or not fully opaque makes the callback refresh the
                // PK state, but only for a uid it reports as a PK room.
                if (mCardViewCallback?.isPkRoom(mCurrentUid) == true) {
                    mCardViewCallback?.updatePkState(-1, mCurrentUid, false)
                } else {
                    AppLogger.liveInfo("PetSkillWidget: pet is not loaded to layout, uid = $mCurrentUid")
                }
            }
        } else {
            if (isVisible(this) && alpha == 1.0f) {
                logState("setData_not_same_pet_hide")
            }
            // Made transparent instead of gone, so the children still get their data below;
            // isBothVisible then stays false, so no effect plays from this call.
            alpha = 0f
            // Cached effect data is dropped when the shown pet id differs from this activity id.
            if (petShownPetId != petActId) {
                setLastEffectPetRaceOrSkillData(null)
            }
            // 缓存待播放的特效数据
            if (data.isHasEffectPetRaceOrSkillData) {
                setLastEffectPetRaceOrSkillData(data.petSkillResp)
            }
        }
        // This runs in both branches; a mismatched pet stays visible with alpha 0.
        setVisibleIfNeeded(this)
        val talentInfo = petSkillResp?.petActivityRaceInfo
        pkPetTalent?.setData(talentInfo, true, serverOffset, refreshTime, (petShownUid))
        pkPetTalent?.loadPicture(petSkillResp?.petActivityRaceInfo?.petRaceIcon)

        // Only the first skill in the list is shown.
        val skill = petSkillResp?.petSkill?.getOrNull(0)
        updateSkillProgress(skill, serverOffset, refreshTime)
        // Both icons must be visible and non-transparent before an effect can play.
        if (isBothVisible) {
            playEffectIfNeeded(talentInfo, skill)
        }
        // When nothing changed, the progress displays are reset after being updated.
        if (!hasChanged) {
            pkPetTalent?.resetProgress()
            pkPetSkill?.hideProgressViews()
        }
    }

    fun isSamePet(): Boolean {
        return petShownPkId > 0 && petShownUid > 0 && petShownPetId > 0 && petShownPkId == mCurrentPkId && petShownUid == mCurrentUid && petShownPetId == mCurrentPetActId
    }

    /**
     * States match only with the same skillId and status; status 1 also compares progress,
     * statuses 2 and 3 compare endTime and duration, and any other status is treated as unchanged.
     */
    fun isSameSkillState(petSkillInfo: DataPetSkillInfo): Boolean {
        val info = lastSkillInfo
        if (info == null || info.skillId != petSkillInfo.skillId || info.skillStatus != petSkillInfo.skillStatus) return false
        return when (info.skillStatus) {
            1 -> info.cumulativeProgress == petSkillInfo.cumulativeProgress
            2, 3 -> info.endTime == petSkillInfo.endTime && info.durationTime == petSkillInfo.durationTime
            else -> true
        }
    }

    /**
     * Requires this widget and the talent view to be visible with nonzero alpha; a null talent
     * view fails the let check.
     */
    val isTalentVisible: Boolean
        get() = isVisible(this) && alpha != 0f && pkPetTalent?.let { isVisible(it) } == true && pkPetTalent?.alpha != 0f

    val isSkillVisible: Boolean
        get() = isVisible(this) && alpha != 0f && pkPetSkill?.let { isVisible(it) } == true && pkPetSkill?.alpha != 0f

    val isBothVisible: Boolean
        get() = isTalentVisible && isSkillVisible

    fun logState(source: String) {
        AppLogger.liveInfo(
            "PetSkillWidget: source = $source, petShownPkId = $petShownPkId, petShownUid = $petShownUid, petShownPetId = $petShownPetId, mCurrentPkId = $mCurrentPkId, mCurrentUid = $mCurrentUid, mCurrentPetActId = $mCurrentPetActId"
        )
    }

    /**
     * This reveals the widget only for the pet set through setPetShownCompareInfo and returns
     * early if both icons already show.
     */
    fun show(needPetRaceAnim: Boolean) {
        if (!isSamePet()) {
            logState("show_not_same_pet")
            // 数据不匹配时不展示，不更新 lastEffectPetRaceOrSkill
            return
        }

        if (isBothVisible) {
            AppLogger.liveInfo("PetSkillWidget: show(), skill widget already visible, uid = $petShownUid")
            return
        }
        // With needPetRaceAnim the talent starts at alpha 0, so isBothVisible is false below;
        // onPkStart and the cached effect are then skipped and the cache is kept.
        if (needPetRaceAnim) {
            pkPetTalent?.alpha = 0.0f
        } else {
            pkPetTalent?.alpha = 0.5f
        }
        this.alpha = 1f
        setVisibleIfNeeded(this)

        // Read after the alpha changes, since it decides whether onPkStart and the cached effect
        // run.
        val bothVisible = isBothVisible
        if (bothVisible) {
            mCardViewCallback?.onPkStart(petShownUid)
            playEffectIfNeeded(
                lastEffectPetRaceOrSkill?.petActivityRaceInfo,
                lastEffectPetRaceOrSkill?.petSkill?.getOrNull(0)
            )
            // 保证特效播放之后不会重新播放
            setLastEffectPetRaceOrSkillData(null)
        }
        AppLogger.liveInfo("PetSkillWidget: show(), uid = $petShownUid, isNeedRaceAnim = $needPetRaceAnim, isSkillVisible = $bothVisible")
    }

    /**
     * Like onDetachedFromWindow this cancels effects and resets the flag, but it also clears both
     * child views and the ids, and it keeps mCardViewCallback.
     */
    fun hideAndRelease() {
        AppLogger.liveInfo("PetSkillWidget: hideAndRelease(), uid = $petShownUid")
        cancelAnimations()
        isEffectHappen = false
        hideLightRings()
        pkPetTalent?.run {
            resetProgress()
            mPictureUrl = null
            setGoneIfNeeded(this)
        }
        pkPetSkill?.run {
            hideProgressViews()
            reset()
            setGoneIfNeeded(this)
        }
        this.alpha = 0f
        setGoneIfNeeded(this)
        resetCurrentState()
    }

    /**
     * Without attrs, as when created in code, isLeftStyle stays false and the right-hand layout is
     * used.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.PetSkillWidget,
                defStyleAttr,
                0
            )
            isLeftStyle = a.getBoolean(R.styleable.PetSkillWidget_psw_is_left_style, false)
            a.recycle()
        }
    }

    /**
     * This sets alpha 0 and hides the ring; playFlashAnimation restores alpha 1 when the ring is
     * next used.
     */
    private fun setTransparentAndGone(img: View?) {
        img?.run {
            alpha = 0f
            setGoneIfNeeded(this)
        }
    }
}
