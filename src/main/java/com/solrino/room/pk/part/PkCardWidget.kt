/*
 * Drives the PK battle card in the live room and turns each DataRoomPkResp from the presenter into
 * what the card shows. attachView inflates LivePkCardBinding once and afterwards only moves that
 * root between holder containers, and initPkViews registers this object as the callback of the
 * card grid, score bar, kill view, MVP view, windmill and prop views. The PKing, kill-ready,
 * kill-started and end handlers restyle the card, then push the same resp through grid data, fog
 * state, score bar and pet animations in a fixed order; hang-up and onDestroy run releaseCard
 * instead. Pet animation goes through the room's PetAnimProcessController, guarded by
 * petPkId/petPkState and the per-host scores in lastScores. MVP display swaps headView and pkMvp,
 * keyed by pk ids so each MVP kind binds once per PK.
 */
package com.solrino.room.pk.part

import analytics3.AnalyticsUtil
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.data.gift.DataPetSkillInfo
import com.solrino.data.gift.petanim.PetAnimationType
import com.solrino.data.pk.DataPKPropDetail
import com.solrino.room.R
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.core.base.BaseRoomPresenter
import com.solrino.room.core.base.PresenterHost
import com.solrino.room.liveinteract.gridcard.GridCardView
import com.solrino.room.liveinteract.gridcard.PkCardGrid
import com.solrino.room.panel.pet.race.PetRaceDialog
import com.solrino.room.panel.pet.skill.PetSkillDialog
import com.solrino.room.petanim.PetAnimProcessController
import com.solrino.room.pk.data.DataPkUserInfo
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.view.PKLeftStyleItemView
import com.solrino.room.pk.part.view.PKPropLayout
import com.solrino.room.pk.part.view.PKTalkPropView
import com.solrino.room.pk.part.view.PetReplaceSupportBubbleView
import com.solrino.room.pk.part.view.IPkCardContainer
import com.solrino.room.pk.part.view.PkEntranceAnimator
import com.solrino.room.pk.part.view.PkPetGuideContentView
import com.solrino.room.pk.part.view.ViewFlyAnimator
import com.solrino.room.pk.pkanim.PkAnimTarget
import com.solrino.room.pk.pkanim.PkAnimTargetImpl
import com.solrino.room.pk.pkanim.PkBattleAnimator
import com.solrino.room.view.FogWindmillView
import com.solrino.room.view.WindmillView
import com.solrino.sharebox.pet.guide.controller.PetGuideController
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel
import com.solrino.sharedbox.ext.dpToPx
import com.solrino.sharedbox.ext.gone
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.invisible
import com.solrino.sharedbox.ext.visible
import com.solrino.sharedbox.live.PetAnimationDetailListener
import com.solrino.sharedbox.pet.petAnim.LowLevelDeviceChecker
import com.solrino.sharedbox.pet.petAnim.PetVapAnimView
import room.binding.LivePkCardBinding
import pet.guide.factory.PetGuideDialogFactory
import popup.ArrowStyle
import ui.click.DebouncedClickListener
import popup.AnimationType
import account.ServiceHub
import app.log.AppLogger
import app.time.PluralUtils

/**
 * PK card shown in the live room: binds the PK stages, MVP head, props, fog effects and pet animations.
 */
class PkCardWidget(
    context: Context?,
    roomUi: LiveRoomView?,
    presenter: LiveRoomPresenter?
) : BaseRoomPresenter<PkPresenter>(context, roomUi, presenter),
    FogWindmillView.FogWindmillAnimListener,
    PKPropLayout.PropActionListener,
    HelpUsListener,
    PKPanelView,
    GridCardView,
    WindmillView.AnimationCallback,
    PetAnimationDetailListener,
    PkPetGuideContentView.OnGuideClickListener {

    /**
     * Set only in onComponentAdded when a PKPropPart joins; the source of the thrown-prop queues
     * that the fly animations poll.
     */
    private var propPart: PKPropPart? = null
    /**
     * Root of the inflated card; null means nothing is inflated, which makes the next attachView
     * inflate and initialise again.
     */
    private var rootLayout: ConstraintLayout? = null
    private var binding: LivePkCardBinding? = null
    /**
     * Created in initPkViews; releaseCard releases it but keeps the reference until the next
     * initPkViews replaces it.
     */
    private var cardGrid: PkCardGrid? = null
    /**
     * Created by updatePkAnimTarget only outside the preparing, voice and hang-up states; while
     * null, markGridStart and hidePkAnimBg do nothing.
     */
    private var pkAnimTarget: PkAnimTarget? = null
    /**
     * Whether this room's anchor held the kill at the last updateKillState; compared with the new
     * resp so the kill countdown restarts only when the lead changes.
     */
    var isKillLeading: Boolean = false
    private var entranceAnimator: PkEntranceAnimator? = null
    /**
     * One talk bubble per sending room id, created on first use in showTalkProp and reused for
     * later bubbles from that room.
     */
    private var talkPropViews: HashMap<Long, PKTalkPropView>? = null
    /**
     * Lazily built over rootLayout; flies props from the self queue, one chain at a time.
     */
    private var selfPropAnimator: ViewFlyAnimator? = null
    /**
     * Same as selfPropAnimator, for the queue of props thrown to other rooms.
     */
    private var otherPropAnimator: ViewFlyAnimator? = null
    private var petEffectLayer: PkPetEffectLayer? = null
    /**
     * The guide popup currently shown, or null; replaced by showPetGuideDialog and nulled by
     * dismissGuideDialog.
     */
    private var guideController: PetGuideController? = null
    private var supportBubble: PetReplaceSupportBubbleView? = null
    /**
     * When false, markGridStart hides the anim target instead of showing it, and isShowing reports
     * false.
     */
    var isAnimEnabled: Boolean = true
    /**
     * Pk id whose last-round MVP is bound; -1 means none. updateMvpPosition uses it so
     * updateLastMvp runs once per PK.
     */
    var lastMvpPkId: Long = -1L
    /**
     * Pk id whose close-to-MVP user is shown in pkMvp; -1 means none, and it is reset when the
     * resp has no closeToMvpUser.
     */
    var willMvpPkId: Long = -1L
    /**
     * Pk id whose final MVP is bound, so bindMvp and updateMvpInEnd skip repeated ends of the same
     * PK.
     */
    var mvpPkId: Long = -1L
    /**
     * Pk id already reported by onHelpUsExposed, so the exposure event goes out once per PK.
     */
    var helpUsPkId: Long = -1L
    /**
     * Kill end time seen at the last countdown restart; a different positive value in a new resp
     * restarts the countdown.
     */
    private var killEndTime: Long = -1L
    /**
     * Centre of each unfolded card's avatar keyed by room id, in rootLayout coordinates; rebuilt
     * before each prop flight.
     */
    private var avatarPositions = HashMap<Long, PointF>()
    /**
     * Pk id and state last passed to the controller by a type 0 updatePetAnimEvent; -1 means
     * nothing played yet.
     */
    var petPkId: Long = -1L
    var petPkState: Int = -1
    private val guideFactory by lazy { PetGuideDialogFactory() }

    /** Last known score of each host, used to find who gained the most since the previous update. */
    private val lastScores by lazy { LongSparseArray<Long>() }

    /**
     * Debounced, so repeated taps on the help-us view or the continue-match button do not fire
     * twice.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.help_us_view -> showGiftPanel()
                R.id.tv_continue_match -> onPkEnd()
            }
        }
    }

    /**
     * Tears down everything bound to the current layout. rootLayout and binding are nulled, so
     * later binding?.let calls become no-ops and the next attachView inflates a fresh
     * layout.
     */
    private fun releaseCard() {
        // Runs before binding is nulled below, since the dismiss and the view cleanups need the
        // current views.
        mPresenter?.dismissPetReplaceSupportBubble(false, "pk_card_release")
        dismissGuideDialog(false)
        binding?.let { viewBinding ->
            viewBinding.headView.stopSwordAnimation()
            viewBinding.pkScoreView.reset()
            viewBinding.petRaceContainer.releaseAll()
        }
        stopBgAnim()
        isKillLeading = false
        killEndTime = -1L
        // Resets the last, will and final MVP states the presenter tracks, so a new layout starts
        // with no MVP shown.
        mPresenter?.setLastMvpState(-1)
        mPresenter?.setWillMvpState(-1)
        mPresenter?.setMvpState(-1)
        // Clears the queued props before stopping the running flights, so no listener chains on to
        // another prop.
        propPart?.clearQueues()
        stopThrowProps()
        selfPropAnimator?.cancelAll()
        selfPropAnimator = null
        otherPropAnimator?.cancelAll()
        otherPropAnimator = null
        talkPropViews?.values?.forEach { it?.cancelAnimations() }
        talkPropViews?.clear()
        talkPropViews = null
        // From here the card has no views; binding?.let blocks in the other methods do nothing
        // until attachView inflates again.
        rootLayout = null
        binding = null
        cardGrid?.release()
        PkBattleAnimator.cancelAllRunning()
        clearScores()
        // needResetType is read before clearRaceSceneIfPk and clearPkState so it reflects the type
        // current before the clear; only when that was a PK scene type does the controller go back
        // to PK_DEFAULT. The 8 passed to cancelAnim is the same value attachView registers this
        // listener with.
        getPetAnimController()?.let { controller ->
            controller.cancelAnim(8)
            val needResetType = controller.isPkSceneType(controller.getCurrentAnimType())
            controller.clearRaceSceneIfPk()
            controller.clearPkState(mPresenter?.getPkResp(), getAnchorUid())
            if (needResetType) {
                controller.setCurrentType(PetAnimationType.PK_DEFAULT)
            }
            controller.releaseRaceController()
        }
        petEffectLayer?.clear()
    }

    /**
     * Switches the content area, every card's background and the anim target backgrounds to the
     * kill drawables and starts the flashing border; applyNormalStyle undoes each of these.
     */
    private fun applyKillStyle() {
        binding?.let { viewBinding ->
            viewBinding.contentArea.setBackgroundResource(R.drawable.room_rect_pk_big_card_kill)
            cardGrid?.forEachCardView { _, itemView ->
                itemView.getBackgroundView()?.setBackgroundResource(R.drawable.room_rect_pk_background_kill)
            }
            pkAnimTarget?.getBackgroundViews()?.forEach {
                it?.setBackgroundResource(R.drawable.room_rect_pk_background_kill)
            }
            viewBinding.killFlashBorder.show()
            viewBinding.killFlashBorder.visible()
        }
    }

    private fun applyNormalStyle() {
        binding?.let { viewBinding ->
            viewBinding.contentArea.setBackgroundResource(R.drawable.room_rect_pk_big_card)
            cardGrid?.forEachCardView { _, itemView ->
                itemView.getBackgroundView()?.setBackgroundResource(R.drawable.room_rect_pk_background)
            }
            pkAnimTarget?.getBackgroundViews()?.forEach {
                it?.setBackgroundResource(R.drawable.room_rect_pk_background)
            }
            viewBinding.killFlashBorder.hide()
            viewBinding.killFlashBorder.gone()
        }
    }

    /**
     * True when some battle slot holds a fog prop where neither the sender nor the battle owner is
     * the signed-in account. Example: account 5, battle uid 7, prop sent by 9 gives true; sent by
     * 5, or on battle uid 5, gives false.
     */
    private fun hasOthersFogProp(resp: DataRoomPkResp?): Boolean {
        val accountId = ServiceHub.getInstance().accountService.accountId
        return resp?.pkBattlesResp?.any { battle ->
            battle != null && battle.userPropSlot?.any { detail ->
                detail.isFogProp && detail.sendUid != accountId && battle.uid != accountId
            } == true
        } == true
    }

    private fun playPetAnim(isMulti: Boolean, type: PetAnimationType, uid: Long) {
        val controller = getPetAnimController() ?: return
        controller.playPkPetAnim(isMulti, type, uid)
    }

    /**
     * Returns the first fog prop found, scanning battles in order and each battle's slots in
     * order, whoever sent it; null when none.
     */
    private fun findFogProp(resp: DataRoomPkResp?): DataPKPropDetail? {
        resp?.pkBattlesResp?.forEach { battle ->
            battle?.userPropSlot?.firstOrNull { it.isFogProp }?.let { return it }
        }
        return null
    }

    /**
     * Centre = avatar screen position minus root screen position plus half the avatar size.
     * Example: avatar at (300, 500) sized 80x80, root at (0, 200) gives (340, 340). Folded cards
     * are skipped and a missing room id is keyed as 0.
     */
    private fun updateAvatarPositions(animator: ViewFlyAnimator?) {
        val rootLocation = IntArray(2)
        rootLayout?.getLocationOnScreen(rootLocation)
        avatarPositions.clear()
        cardGrid?.getPetCards()?.filter { !it.isFolded() }?.forEach { card ->
            val userView = card.userView ?: return@forEach
            val avatar = userView.ivAvatar ?: return@forEach
            val avatarLocation = IntArray(2)
            avatar.getLocationOnScreen(avatarLocation)
            avatarPositions[userView.showDataRoomId ?: 0L] = PointF(
                (avatarLocation[0] - rootLocation[0] + avatar.width / 2).toFloat(),
                (avatarLocation[1] - rootLocation[1] + avatar.height / 2).toFloat()
            )
        }
        // Hands the shared map itself to the animator, so the positions the animator sees are
        // those rebuilt by this call.
        animator?.points = avatarPositions
    }

    private fun isGuideArrowVisible(model: DataPetGuidePopModel): Boolean {
        return !model.isPkOpenRaceInfoGuide()
    }

    /**
     * Removes the child from any current parent first, since ViewGroup.addView throws for a view
     * that already has a parent.
     */
    private fun reparentView(parent: ViewGroup?, child: View?) {
        if (parent != null && child != null) {
            (child.parent as? ViewGroup)?.removeView(child)
            parent.addView(child)
        }
    }

    private fun bindGridData(resp: DataRoomPkResp) {
        cardGrid?.updateFromPkInfo(resp)
    }

    /**
     * Guide type 1, the same value as GUIDE_TYPE_SKILL_PROGRESS, gets the blue box without an
     * arrow; every other type, and a null model, points left-down.
     */
    private fun getArrowStyle(model: DataPetGuidePopModel?): ArrowStyle {
        return if (model?.type == 1) ArrowStyle.BLUE_BG_NO_ARROW else ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN
    }

    private fun resetWindmillState() {
        onWindmillStateChanged(true)
        onWindmillStateChanged(false)
    }

    /**
     * Used by setMode(2). The first two cards, where present, get a transparent background, item
     * height 120 and a 58dp top margin on the skill container, while the anim target is shown.
     */
    private fun markGridStart() {
        val target = pkAnimTarget ?: return
        if (isAnimEnabled) {
            target.getAnimView()?.visibility = View.VISIBLE
            target.show()
            cardGrid?.cardViews?.getOrNull(0)?.let { itemView ->
                itemView.getBackgroundView()?.alpha = 0f
                itemView.setItemViewHeight(120)
                (itemView.petPlaySkillContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    dpToPx(58)
            }
            cardGrid?.cardViews?.getOrNull(1)?.let { itemView ->
                itemView.getBackgroundView()?.alpha = 0f
                itemView.setItemViewHeight(120)
                (itemView.petPlaySkillContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    dpToPx(58)
            }
        } else {
            target.getAnimView()?.visibility = View.GONE
            target.hide()
        }
    }

    /**
     * Used by setMode for states 3 and 4; a null anim target leaves nothing to hide.
     */
    private fun hidePkAnimBg() {
        pkAnimTarget?.let { target ->
            target.getAnimView()?.visibility = View.GONE
            target.hide()
        }
    }

    /**
     * Runs once per inflation from attachView. The grid takes all four cards, each paired with its
     * own pet skill container and card 3 also with its outer background, then callbacks from the
     * grid, score view, MVP view, kill view, windmill, buttons and prop views all come back to
     * this object.
     */
    private fun initPkViews(layout: FrameLayout?) {
        binding?.let { viewBinding ->
            cardGrid = PkCardGrid(this).apply { localPosition = 147 }
            petEffectLayer = PkPetEffectLayer(layout?.context, viewBinding.skillEffectContainer)
            cardGrid?.init(
                getAnchorUid(),
                viewBinding.contentArea,
                viewBinding.card1.apply { setPetPlaySkillContainer(viewBinding.pkPetPlaySkill1) },
                viewBinding.card2.apply { setPetPlaySkillContainer(viewBinding.pkPetPlaySkill2) },
                viewBinding.card3.apply {
                    setOuterBgView(viewBinding.bg3)
                    setPetPlaySkillContainer(viewBinding.pkPetPlaySkill3)
                },
                viewBinding.card4.apply { setPetPlaySkillContainer(viewBinding.pkPetPlaySkill4) }
            )
            cardGrid?.setCardViewCallback(this)
            viewBinding.pkScoreView.mCardViewCallback = this
            // Five colour stops alternating between the two card colours, the first and last being
            // the same.
            viewBinding.killFlashBorder.setBorderColors(
                intArrayOf(
                    mContext.getColor(R.color.live_color_FF5668),
                    mContext.getColor(R.color.live_color_596391FF),
                    mContext.getColor(R.color.live_color_FF5668),
                    mContext.getColor(R.color.live_color_596391FF),
                    mContext.getColor(R.color.live_color_FF5668)
                )
            )
            viewBinding.pkMvp.setPkCallback(this)
            viewBinding.killView.pkCallback = this
            viewBinding.pkWindmillView.setAnimListener(this)
            viewBinding.helpUsView.setOnClickListener(clickListener)
            viewBinding.tvContinueMatch.setOnClickListener(clickListener)
            cardGrid?.getPetCards()?.forEach { card ->
                card.getPropView()?.setListener(this)
            }
            // Consumes clicks so they do not reach the views below the card
            viewBinding.contentArea.setOnClickListener { }
        }
        // Built even when binding is null; the head's VS and line images are then passed as null.
        entranceAnimator = PkEntranceAnimator(
            layout,
            rootLayout,
            binding?.headView?.ivPkVs,
            binding?.headView?.ivPkLine
        )
    }

    /**
     * For each battle with skill data, a race talent that took effect wins over the first pet
     * skill; nothing plays outside the PKing and end states.
     */
    private fun playPetRaceTalents(resp: DataRoomPkResp?) {
        if (resp == null) {
            return
        }
        if (!isPkActive(resp)) {
            return
        }
        resp.pkBattlesResp?.forEach { battle ->
            val uid = battle.uid
            val skillResp = battle.petSkillResp ?: return@forEach
            if (skillResp.petActivityRaceInfo?.isEffectHappen() == true) {
                playPetAnim(resp.isMultiPkNum, PetAnimationType.PK_RACE_TALENT, uid)
            } else if (skillResp.petSkill?.getOrNull(0)?.isEffectHappen() == true) {
                playPetAnim(resp.isMultiPkNum, PetAnimationType.PK_PET_SKILL, uid)
            }
        }
    }

    /**
     * Types 10 and 11 come from onGuideClick, for the countered and level-insufficient race
     * guides.
     */
    private fun jumpPetGuide(petId: Long?, type: Int) {
        getHost()?.showGuardTip(getPkRoomId(), type, petId)
    }

    /**
     * Opens the clicked host's user card; the click is reported even when info is null, with id 0.
     */
    override fun onUserLinked(info: DataPkUserInfo?, roomId: Long) {
        info?.let {
            mRoomPresenter?.showOpponentPkUserCardFragment(it.id, getAnchorUid(), it.nickname, 17010L, roomId)
        } ?: AppLogger.info(TAG, "onUserNicknameClick: data is null")
        mPresenter?.reportUserInfoClick(info?.id ?: 0L)
    }

    /**
     * Clamps to at least 1, so 0 or a negative value shows the one-minute plural text.
     */
    fun showKillMinuteText(minutes: Int) {
        val count = maxOf(minutes, 1)
        val text = PluralUtils.getQuantityStringInt(mContext, R.plurals.pk_x_minute_text, count, count) ?: ""
        binding?.killView?.setSecondaryText(text)
    }

    /**
     * Unlike refreshPetEffectsByState, always clears and rebuilds the effect layer from the grid's
     * current anchor views, and only in the PKing state.
     */
    fun refreshPetEffects() {
        val resp = mPresenter?.getPkResp()
        if (resp != null && resp.isPKingState) {
            petEffectLayer?.clear()
            val anchors = cardGrid?.getSkillAnchorViews()
            petEffectLayer?.update(anchors)
        }
    }

    override fun isShowing(): Boolean {
        return isAnimEnabled
    }

    /**
     * Clamps negatives to 0 before picking the plural form.
     */
    fun showReadyText(seconds: Int) {
        val count = maxOf(seconds, 0)
        val text = PluralUtils.getQuantityStringInt(mContext, R.plurals.pk_ready_text, count, count) ?: ""
        binding?.killView?.setSecondaryText(text)
    }

    /**
     * Continue-match button handler; without a current resp nothing is hung up or reported.
     */
    override fun onPkEnd() {
        val resp = mPresenter?.getPkResp() ?: return
        mRoomPresenter.hangupLiveRoomPkContinueMatch(resp.pkId, resp.bizType)
        AnalyticsUtil.onEvent(getContext(), "click_again_pk")
    }

    /**
     * After stopping the pet animations, lastScores is re-seeded with every host's current score,
     * so playPetSkillAnim only counts gains from here. Example: host 7 at 120 is stored as 120,
     * and a later 150 counts as a gain of 30.
     */
    fun clearPetState() {
        cardGrid?.getPetCards()?.forEach { card ->
            card.getPetContainer()?.removeAllViews()
        }
        getPetAnimController()?.let { controller ->
            controller.stopAllAnim()
            controller.resetPkPetState()
        }
        clearScores()
        mPresenter?.getPkResp()?.pkBattlesResp?.forEach { battle ->
            lastScores.put(battle.uid, battle.score)
        }
    }

    /**
     * True only when that host's pet container is on screen (isShown also checks the ancestors)
     * and holds at least one child.
     */
    override fun isPkRoom(uid: Long): Boolean {
        val container = cardGrid?.findPetContainerByUid(uid)
        return container != null && container.isShown && container.childCount > 0
    }

    fun clearScores() {
        lastScores.clear()
    }

    /**
     * State 2 prepares the first two cards for the anim target, 3 and 4 hide it, any other state
     * only refreshes the pet effects.
     */
    override fun setMode(state: Int) {
        when (state) {
            2 -> markGridStart()
            3, 4 -> hidePkAnimBg()
        }
        refreshPetEffectsByState(state)
    }

    fun stopThrowProps() {
        propPart?.stopPropAnim(false)
    }

    /**
     * Rebuilds the styled params for the current anchor but assigns them only when the top margin
     * differs; other field changes alone do not trigger the assignment.
     */
    fun updateGuidePosition() {
        val controller = guideController ?: return
        if (controller.popModel == null) {
            return
        }
        val arrowStyle = getArrowStyle(guideController?.popModel)
        val newParams = guideController?.createStyledParams(arrowStyle, binding?.root, getGuideAnchorView())
        val oldParams = guideController?.shellView?.layoutParams as? FrameLayout.LayoutParams
        if (oldParams?.topMargin != newParams?.topMargin) {
            guideController?.shellView?.layoutParams = newParams
        }
    }

    override fun onComponentAdded(component: PresenterHost?) {
        super.onComponentAdded(component)
        if (component is PKPropPart) {
            propPart = component
        }
    }

    fun refreshGridItems() {
        cardGrid?.refreshItems()
    }

    /**
     * The host does not see fog from the race effect on their own battle, only from other hosts';
     * a viewer sees it from any battle. Example: anchor 7 watching a battle with fog on uid 7
     * gives false for the host and true for a viewer.
     */
    fun hasRaceFogEffect(resp: DataRoomPkResp?): Boolean {
        if (resp == null) {
            return false
        }
        return if (isHost()) {
            resp.pkBattlesResp?.any { battle ->
                (battle.petSkillResp?.petActivityRaceInfo?.isFogElementIsEffect() ?: false) &&
                    battle.uid != getAnchorUid()
            } == true
        } else {
            resp.pkBattlesResp?.any { battle ->
                battle.petSkillResp?.petActivityRaceInfo?.isFogElementIsEffect() ?: false
            } == true
        }
    }

    /**
     * Only folded cards are touched, and only when their pet container's first child is a
     * PetVapAnimView.
     */
    fun stopPetVapAnims() {
        cardGrid?.getPetCards()?.forEach { card ->
            if (card.isFolded()) {
                val vapView = card.getPetContainer()?.getChildAt(0) as? PetVapAnimView
                if (vapView != null) {
                    getPetAnimController()?.stopVapAnim(vapView)
                }
            }
        }
    }

    /**
     * The continue-match button exists twice, standalone and inside the score view; both are
     * hidden.
     */
    fun hideContinueMatch() {
        binding?.tvContinueMatch?.gone()
        binding?.pkScoreView?.tvContinueMatch?.gone()
    }

    fun resetSupportBubble() {
        supportBubble?.dismiss()
        supportBubble = null
    }

    /**
     * Updates both the card's follow button and the follow flag in the current resp, so a later
     * rebind shows the same state.
     */
    fun updateFollowState(isFollow: Boolean, uid: Long) {
        cardGrid?.findConnectUserView(uid)?.updateFollowStatus(isFollow, uid)
        mPresenter?.getPkResp()?.getCurrentHostInfoByUid(uid)?.setFollow(isFollow)
    }

    /**
     * First call inflates without attaching and runs initPkViews; later calls detach the existing
     * root from its old parent, so the same views, grid and animators move to the new holder. The
     * listener registration and the guide check run on every call.
     */
    fun attachView(holder: IPkCardContainer?, resp: DataRoomPkResp?) {
        if (holder == null) {
            return
        }
        val layout = rootLayout
        if (layout == null) {
            val viewBinding = LivePkCardBinding.inflate(
                LayoutInflater.from(holder.container.context),
                holder.container,
                false
            )
            binding = viewBinding
            rootLayout = viewBinding.root
            initPkViews(holder.container)
        } else {
            (layout.parent as? ViewGroup)?.removeView(rootLayout)
        }
        holder.container.addView(rootLayout)
        getPetAnimController()?.registerListener(8, this)
        mPresenter?.tryShowPetGuide(resp)
    }

    /**
     * The help-us view exists standalone and inside the score view; both receive the same data so
     * either can be the visible one.
     */
    fun setHelpUsData(isEnable: Boolean, isCompleted: Boolean, id: Long) {
        binding?.let { viewBinding ->
            val giftName = mPresenter?.getSupportGiftName()
            viewBinding.helpUsView.setData(isEnable, isCompleted, id, giftName, this)
            viewBinding.pkScoreView.mHelpUsView?.setData(isEnable, isCompleted, id, giftName, this)
        }
    }

    /**
     * Nulls the controller even when nothing was shown, so a later updateGuidePosition does
     * nothing.
     */
    fun dismissGuideDialog(withAnim: Boolean) {
        guideController?.let { controller ->
            if (withAnim) {
                controller.dismissAnimated(AnimationType.NORMAL_DISMISS, true)
            } else {
                controller.dismissSilently()
            }
        }
        guideController = null
    }

    /**
     * Stage -1 never opens the race countdown in updatePkState; needCompare stamps the pet
     * identity on the widget.
     */
    override fun onPetReady(uid: Long) {
        updatePkState(-1, uid, true)
    }

    /**
     * An empty list is only logged; each listed host is refreshed as in onPetReady.
     */
    override fun onPetListPlay(uids: List<Long>, type: PetAnimationType?) {
        if (uids.isEmpty()) {
            AppLogger.info(TAG, "onPkPetResUpdateFinish(), error\uff1auids is empty")
            return
        }
        AppLogger.info(TAG, "onPkPetResUpdateFinish() load = $uids")
        for (uid in uids) {
            updatePkState(-1, uid, true)
        }
    }

    fun isPartReusable(): Boolean {
        return true
    }

    /**
     * Creates the bubble only on request and only while the card is inflated; otherwise returns
     * the existing one, which may be null.
     */
    fun getSupportBubble(create: Boolean): PetReplaceSupportBubbleView? {
        if (create && supportBubble == null) {
            val layout = rootLayout ?: return null
            val context = layout.context ?: return null
            supportBubble = PetReplaceSupportBubbleView(context)
        }
        return supportBubble
    }

    fun getPetPlaySkillContainer(uid: Long): ViewGroup? {
        return cardGrid?.findPetSkillContainerByUid(uid)
    }

    fun getCardView(): View? {
        return rootLayout
    }

    fun getGuideAnchorView(): ViewGroup? {
        return cardGrid?.getGuideAnchorView()
    }

    /**
     * Forwards the controller's stage; stage 0 during PKing is what lets updatePkState add the
     * race countdown.
     */
    override fun onPetProgress(stage: Int, uid: Long) {
        updatePkState(stage, uid, true)
    }

    /**
     * First non-empty fog bubble text across the pet cards, in grid order; null when every card
     * has none.
     */
    fun getFogPropBubbleText(): String? {
        cardGrid?.getPetCards()?.forEach { card ->
            val text = card.getPropView()?.fogPropBubbleText
            if (!TextUtils.isEmpty(text)) {
                return text
            }
        }
        return null
    }

    /**
     * headView becomes INVISIBLE and keeps its space while pkMvp becomes GONE, so the two swap
     * without the same layout effect.
     */
    fun toggleHeadView() {
        binding?.let { viewBinding ->
            if (viewBinding.headView.visibility == View.VISIBLE) {
                viewBinding.headView.invisible()
                viewBinding.pkMvp.visible()
            } else {
                viewBinding.headView.visible()
                viewBinding.pkMvp.gone()
            }
        }
    }

    /**
     * Only the first pet card's fog view is used as the tip anchor.
     */
    fun getFogPropView(): View? {
        return cardGrid?.getPetCards()?.firstOrNull()?.getPropView()?.fogPropView
    }

    fun setVisibilityListener(listener: PkVisibilityListener?) {
        entranceAnimator?.setPkPartCallback(listener)
    }

    override fun getPkRoomId(): Long {
        return getAnchorUid()
    }

    /**
     * While either fog condition holds, the head is forced visible; otherwise it toggles like
     * toggleHeadView.
     */
    fun refreshHeadView() {
        binding?.let { viewBinding ->
            if (isPkInviting()) {
                viewBinding.headView.visible()
                viewBinding.pkMvp.gone()
            } else if (viewBinding.headView.visibility == View.VISIBLE) {
                viewBinding.headView.invisible()
                viewBinding.pkMvp.visible()
            } else {
                viewBinding.headView.visible()
                viewBinding.pkMvp.gone()
            }
        }
    }

    /**
     * Shows the fog on every card and the score bar; a null detail is how showRaceKillFog shows
     * the race fog.
     */
    fun showFogPropAnim(detail: DataPKPropDetail?) {
        cardGrid?.getPetCards()?.forEach { card ->
            card.getInfoView()?.pkFogView?.showFog(detail, this)
        }
        binding?.pkScoreView?.showFog(detail) {
            AppLogger.info(TAG, "show fog prop anim callback")
        }
    }

    /**
     * Type 1 with all unfolded containers, so the petPkId guard in updatePetAnimEvent is skipped.
     */
    override fun onPetAnimationPlay(type: PetAnimationType?) {
        updatePetAnimEvent(mPresenter?.getPkResp(), 1, getPetContainerList())
    }

    /**
     * Drains the other-room queue as a chain. A running flight makes this return, since its end
     * listener calls again. A prop without a picture URL stops the chain for now; a flight that
     * fails to start moves straight to the next prop, so a run of failing props is consumed in one
     * call until the queue empties or one flight starts.
     */
    fun showInteractPropToOther() {
        if (otherPropAnimator == null) {
            otherPropAnimator = ViewFlyAnimator(rootLayout)
        }
        if (otherPropAnimator?.isAnimating() == true) {
            return
        }
        val detail = propPart?.pollThrowProp(false) ?: return
        if (detail.throwPicUrl.isNullOrEmpty()) {
            return
        }
        val roomId = detail.roomId
        updateAvatarPositions(otherPropAnimator)
        otherPropAnimator?.listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showInteractPropToOther()
            }
        }
        // Each prop flies from its own roomId, unlike showInteractPropToSelf, which keeps the room
        // id of the first call.
        val result = otherPropAnimator?.flyToAllPoints(roomId, detail.throwPicUrl) ?: false
        AppLogger.info(TAG, "showInteractPropToOther proResult = $result")
        if (!result) {
            showInteractPropToOther()
        }
    }

    fun onFogStateChanged(isShow: Boolean) {}

    /**
     * Same chain as showInteractPropToOther over the self queue, but every prop in the chain flies
     * from the roomId passed to the first call.
     */
    fun showInteractPropToSelf(roomId: Long) {
        if (selfPropAnimator == null) {
            selfPropAnimator = ViewFlyAnimator(rootLayout)
        }
        if (selfPropAnimator?.isAnimating() == true) {
            return
        }
        val detail = propPart?.pollThrowProp(true) ?: return
        if (detail.throwPicUrl.isNullOrEmpty()) {
            return
        }
        updateAvatarPositions(selfPropAnimator)
        selfPropAnimator?.listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showInteractPropToSelf(roomId)
            }
        }
        val result = selfPropAnimator?.flyToAllPoints(roomId, detail.throwPicUrl) ?: false
        AppLogger.info(TAG, "showInteractPropToSelf proResult = $result")
        if (!result) {
            showInteractPropToSelf(roomId)
        }
    }

    /**
     * The tip text is read again from the cards by getFogPropBubbleText; bubbleText only decides
     * whether a tip is shown.
     */
    override fun onBubbleClick(bubbleText: String?) {
        if (bubbleText.isNullOrEmpty()) {
            AppLogger.info(TAG, "onFogClick: bubbleText is null")
            return
        }
        val fogView = getFogPropView()
        if (fogView == null) {
            AppLogger.info(TAG, "onFogClick: fogView is null")
            return
        }
        onPropClicked(fogView, getFogPropBubbleText())
    }

    /**
     * A visible guide is dropped without animation before the new one is built inside the room's
     * video container, anchored to the grid's guide anchor.
     */
    fun showPetGuideDialog(guideConfig: DataPetGuidePopModel) {
        AppLogger.info(TAG, "showPetGuideDialog() type = " + guideConfig.type)
        if (guideController?.isShellVisible() == true) {
            guideController?.dismissSilently()
            guideController = null
        }
        val container = mRoomUi?.videoContainer ?: return
        val arrowStyle = getArrowStyle(guideConfig)
        val contentView = PkPetGuideContentView(container.context)
        contentView.host = isHost()
        contentView.setGuideArrowVisible(isGuideArrowVisible(guideConfig))
        contentView.clickListener = this
        contentView.bindData(guideConfig)
        val controller = guideFactory.createGuideDialog(container, arrowStyle, contentView)
        controller.popModel = guideConfig
        controller.shellView.layoutParams =
            controller.createStyledParams(arrowStyle, binding?.root, getGuideAnchorView())
        controller.show()
        guideController = controller
    }

    fun removePetRaceCountDown(uid: Long) {
        binding?.petRaceContainer?.releaseByUid(uid)
    }

    /**
     * Clears animations and resources for both the old and the new host in the slot, then plays
     * type 2 for that one container, bypassing the petPkId guard.
     */
    override fun showPkInfo(resp: DataRoomPkResp?, lastUid: Long, uid: Long, container: ViewGroup?) {
        AppLogger.info(TAG, "updatePetData: lastUid = $lastUid, uid = $uid")
        val controller = getPetAnimController()
        if (controller == null) {
            AppLogger.info(TAG, "updatePetData: controller is null")
            return
        }
        controller.removePetAnim(lastUid)
        controller.removePetAnim(uid)
        controller.removePetRes(lastUid)
        controller.removePetRes(uid)
        updatePetAnimEvent(resp, 2, listOf(Pair(container, uid)))
    }

    fun getPetAnimController(): PetAnimProcessController? {
        return mRoomPresenter?.petAnimProcessController
    }

    /**
     * The race kill fog is the ordinary fog with no prop detail plus the kill view's animation.
     */
    fun showRaceKillFog() {
        AppLogger.info(TAG, "show race kill fog")
        showFogPropAnim(null)
        binding?.killView?.startAnim()
    }

    /** The source the card's reports to the presenter name. */
    private fun pkCardEventSource(): String = "pk_card"

    /**
     * Hands the presenter code -209 with this card as the source.
     */
    fun onPkDataInvalid() {
        mPresenter?.handlePkCode(-209, pkCardEventSource())
    }

    /**
     * Only the anchor viewing their own room in a non-friend PK sees the button; its text takes 4
     * for the multi PK type and 2 otherwise. Multi-number PKs use the standalone button, the rest
     * the one in the score bar. The guide is skipped for a two-host PK where all voices are
     * connected.
     */
    fun updateContinueMatch(pkInfo: DataRoomPkResp) {
        val accountId = ServiceHub.getInstance().accountService.accountId
        if (!pkInfo.isFriendPkType && getAnchorUid() > 0L && accountId == getAnchorUid()) {
            val count = if (pkInfo.isMultiPkType) 4 else 2
            val text = StringResUtil.format(R.string.live_pk_retry, count)
            if (pkInfo.isMultiPkNum) {
                binding?.tvContinueMatch?.let { view ->
                    view.visible()
                    view.text = text
                }
                binding?.pkScoreView?.tvContinueMatch?.gone()
            } else {
                binding?.pkScoreView?.tvContinueMatch?.let { view ->
                    view.visible()
                    view.text = text
                }
                binding?.tvContinueMatch?.gone()
            }
            if (pkInfo.isTwoPKType && pkInfo.isAllVoiceIntercommunicate) {
                return
            }
            mPresenter?.showContinueMatchGuide()
        } else {
            hideContinueMatch()
        }
    }

    /**
     * Skips folded cards and, when uids is non-empty, cards whose uid is not in it. Any other card
     * whose uid is 0, negative or missing makes the whole result null. Example: with uids [7], a
     * card with uid -1 is skipped; with no filter, the same card returns null.
     */
    fun getPetContainerList(uids: List<Long>? = null): MutableList<Pair<ViewGroup?, Long>>? {
        val result = ArrayList<Pair<ViewGroup?, Long>>()
        cardGrid?.getPetCards()?.forEach { card ->
            if (card.isFolded()) {
                return@forEach
            }
            val uid = card.getItemDataInfo()?.uid ?: -1L
            if (!uids.isNullOrEmpty() && !uids.contains(uid)) {
                return@forEach
            }
            if (uid > 0L) {
                result.add(Pair(card.getPetContainer(), uid))
            } else {
                AppLogger.info(TAG, "getPetContainerList: uid = $uid")
                return null
            }
        }
        return result
    }

    /**
     * Finds the sender's card by room id; left-style cards get direction 0, others 1. If the
     * bubble is on screen it is hidden first and re-shown in the hide callback, which checks
     * rootLayout again since the card may have been released in between.
     */
    fun showTalkProp(dataPKPropDetail: DataPKPropDetail, sendRoomId: Long) {
        if (TextUtils.isEmpty(dataPKPropDetail.bubbleText)) {
            return
        }
        val card = cardGrid?.getPetCards()?.firstOrNull { it.userView?.showDataRoomId == sendRoomId }
        if (card == null) {
            AppLogger.info(TAG, "showTalkProp: sendRoomId $sendRoomId is not in list")
            return
        }
        val direction = if (card !is PKLeftStyleItemView) 1 else 0
        if (talkPropViews == null) {
            talkPropViews = HashMap()
        }
        val talkPropView = talkPropViews?.get(sendRoomId)
            ?: PKTalkPropView(mContext).also { talkPropViews?.put(sendRoomId, it) }
        if (talkPropView.isShowing()) {
            talkPropView.hide {
                val layout = rootLayout
                if (layout != null) {
                    reparentView(layout, talkPropView)
                    talkPropView.show(dataPKPropDetail.bubbleText, card.userView?.ivAvatar, direction)
                }
            }
        } else {
            val layout = rootLayout ?: return
            reparentView(layout, talkPropView)
            talkPropView.show(dataPKPropDetail.bubbleText, card.userView?.ivAvatar, direction)
        }
    }

    /**
     * Same as onUserLinked: opens the card and reports the id, 0 when info is null.
     */
    override fun onUserClicked(info: DataPkUserInfo?, roomId: Long) {
        info?.let {
            mRoomPresenter?.showOpponentPkUserCardFragment(it.id, getAnchorUid(), it.nickname, 17010L, roomId)
        } ?: AppLogger.info(TAG, "onUserAvatarClick: data is null")
        mPresenter?.reportUserInfoClick(info?.id ?: 0L)
    }

    fun updateHeadFollow(isFollow: Boolean, uid: Long) {
        updateFollowState(isFollow, uid)
    }

    override fun onHalfway() {
        hideFogViews()
    }

    /**
     * Kill phase: race fog effect shows the race kill fog. Before the kill: another party's fog
     * prop shows that prop. Every other case, and any state other than PKing, hides the fog.
     */
    fun updateFogState(resp: DataRoomPkResp?) {
        if (resp != null && resp.isPKingState) {
            if (resp.isKillStartState) {
                if (hasRaceFogEffect(resp)) {
                    showRaceKillFog()
                } else {
                    hideFogViews()
                }
            } else if (hasOthersFogProp(resp)) {
                showFogPropAnim(findFogProp(resp))
            } else {
                hideFogViews()
            }
        } else {
            hideFogViews()
        }
    }

    fun getPetContainer(uid: Long): ViewGroup? {
        return cardGrid?.findPetContainerByUid(uid)
    }

    /**
     * Starts the windmill only when some card or the score bar shows fog; onWindmillAnimEnd then
     * clears it.
     */
    fun startWindmillIfFog() {
        val cardFogShowing = cardGrid?.getPetCards()?.any { card ->
            card.getInfoView()?.pkFogView?.isFogVisible() == true
        } == true
        val scoreFogShowing = binding?.pkScoreView?.isFogShowing() ?: false
        if (cardFogShowing || scoreFogShowing) {
            binding?.pkWindmillView?.startAnimations()
        }
    }

    override fun getPkAnimView(): PkAnimTarget? {
        return pkAnimTarget
    }

    /**
     * Starts the frame animation of the background; stopBgAnim stops it only while it runs.
     */
    fun startBgAnim() {
        (binding?.animBgView?.background as AnimationDrawable?)?.start()
    }

    /**
     * A null info opens no dialog.
     */
    override fun showPetSkill(info: DataPetSkillInfo?, petId: Long, uid: Long) {
        if (info != null) {
            PetSkillDialog.show(mRoomUi?.childFragmentManager, uid, petId, info, 2)
        }
    }

    /**
     * Multi-number PKs show the standalone help-us view, the others the one inside the score bar.
     */
    fun updateHelpUsVisibility(pkInfo: DataRoomPkResp) {
        if (pkInfo.isMultiPkNum) {
            binding?.helpUsView?.visible()
            binding?.pkScoreView?.mHelpUsView.gone()
        } else {
            binding?.helpUsView?.gone()
            binding?.pkScoreView?.mHelpUsView.visible()
        }
    }

    fun updatePkEntrance(pkInfo: DataRoomPkResp) {
        entranceAnimator?.updateState(pkInfo, mRoomUi)
    }

    /**
     * Only at PK end does removing a pet hide and release its skill widget; in every other state
     * this only logs.
     */
    override fun onPetRemoved(uid: Long) {
        val resp = mPresenter?.getPkResp()
        if (resp != null && resp.isPKEndState) {
            val widget = cardGrid?.findPetSkillWidget(uid)
            if (widget == null) {
                AppLogger.info(TAG, "onReleasePetSkillWidgetByUid widget is null, uid = $uid")
                return
            }
            widget.hideAndRelease()
            return
        }
        AppLogger.info(TAG, "onReleasePetSkillWidgetByUid ignore, not punish stage, uid = $uid")
    }

    /** The fog windmill has blown: the fog goes from the cards and the score bar. */
    override fun onWindmillAnimEnd() {
        hideFogViews()
    }

    /** Blood bottle props appeared or went: the guide follows the card's layout. */
    override fun onPropsShown(toLeft: Boolean) {
        updateGuidePosition()
    }

    override fun onPropsHidden(toLeft: Boolean) {
        updateGuidePosition()
    }

    /** The host's pet skill and talent both show: a race skill animation waiting for them may play. */
    override fun onPkStart(uid: Long) {
        getPetAnimController()?.raceRestoreHelper?.onRaceIconEntryAnimFinish(true, uid)
    }

    /** The pet animations were stopped: the folded cards' pets stop too. */
    override fun onPetAnimationStop() {
        stopPetVapAnims()
    }

    /**
     * True in the PKing and end states of the current resp.
     */
    override fun isPkRunning(): Boolean {
        return isPkActive(mPresenter?.getPkResp())
    }

    /**
     * The windmill is hidden only after its fade finishes.
     */
    override fun onFadeComplete() {
        binding?.pkWindmillView?.hide()
    }

    /**
     * Kill-ready MVP handling. A close-to-MVP user shows in pkMvp unless fog is active. With no
     * such user the will id is cleared; if the will id still matches this PK (a close user during
     * fog), pkMvp stays; otherwise the will state resets and the head returns.
     */
    fun updateMvpInfo(pkInfo: DataRoomPkResp) {
        mPresenter?.setLastMvpState(-1)
        binding?.headView?.setPkEndState(pkInfo, getAnchorUid())
        if (pkInfo.closeToMvpUser != null && !isPkInviting()) {
            bindWillMvp(pkInfo)
            return
        }
        if (pkInfo.closeToMvpUser == null) {
            willMvpPkId = -1L
        }
        if (willMvpPkId == pkInfo.pkId) {
            return
        }
        mPresenter?.setWillMvpState(-1)
        binding?.let { viewBinding ->
            viewBinding.headView.visible()
            viewBinding.pkMvp.gone()
        }
    }

    /**
     * Clears fog from every card and the score bar and stops the kill view's animation.
     */
    fun hideFogViews() {
        cardGrid?.getPetCards()?.forEach { card ->
            card.resetFogEffect()
        }
        binding?.pkScoreView?.hideFog()
        binding?.killView?.stopAnim()
    }

    fun stopBgAnim() {
        val drawable = binding?.animBgView?.background as AnimationDrawable?
        if (drawable != null && drawable.isRunning) {
            drawable.stop()
        }
    }

    /**
     * Type 1 limited to the listed hosts; getPetContainerList returns null if one of them has no
     * valid uid, and then nothing plays.
     */
    override fun onPetAnimationBatchPlay(hostIds: List<Long>?, type: PetAnimationType?) {
        if (!hostIds.isNullOrEmpty()) {
            AppLogger.info(TAG, "onPkPetAnimFeedbackShow() load = $hostIds")
            updatePetAnimEvent(mPresenter?.getPkResp(), 1, getPetContainerList(hostIds))
            return
        }
        AppLogger.info(TAG, "onPkPetAnimFeedbackShow(), error\uff1ahostIds is null")
    }

    override fun showPetRace(info: DataPetActivityRaceInfo?, petId: Long, uid: Long) {
        if (info != null) {
            PetRaceDialog.show(mRoomUi?.childFragmentManager, uid, petId, info, 2)
        }
    }

    fun startKillReadyCountDown(pkInfo: DataRoomPkResp) {
        mPresenter?.startKillReadyCountDown(pkInfo.killStartTime, pkInfo.serverSysTime)
    }

    /**
     * Each matched guide kind acts and reports the click; an unmatched kind does neither. A
     * countered race guide jumps to the pet for the host but opens the gift panel for a viewer.
     */
    override fun onGuideClick(model: DataPetGuidePopModel?) {
        if (model == null) {
            return
        }
        if (model.isRaceCounteredGuide()) {
            if (isHost()) {
                jumpPetGuide(model.extraData?.jumpPetId, 10)
            } else {
                showGiftPanel()
            }
            mPresenter?.reportPetGuideWindowClick(model)
        } else if (model.isRaceLevelInsufficientGuide()) {
            jumpPetGuide(model.extraData?.jumpPetId, 11)
            mPresenter?.reportPetGuideWindowClick(model)
        } else if (model.isSkillValueAccumulationGuide()) {
            showGiftPanel()
            mPresenter?.reportPetGuideWindowClick(model)
        } else if (model.isTalentOrSkillReleaseGuide()) {
            showGiftPanel()
            mPresenter?.reportPetGuideWindowClick(model)
        }
    }

    /**
     * Same flow as updateMvpInfo for the kill-started phase, but the head is set to its start
     * state.
     */
    fun updateKillMvpInfo(pkInfo: DataRoomPkResp) {
        mPresenter?.setLastMvpState(-1)
        binding?.headView?.setPkStartState(pkInfo, getAnchorUid())
        if (pkInfo.closeToMvpUser != null && !isPkInviting()) {
            bindWillMvp(pkInfo)
            return
        }
        if (pkInfo.closeToMvpUser == null) {
            willMvpPkId = -1L
        }
        if (willMvpPkId == pkInfo.pkId) {
            return
        }
        mPresenter?.setWillMvpState(-1)
        binding?.let { viewBinding ->
            viewBinding.headView.visible()
            viewBinding.pkMvp.gone()
        }
    }

    /**
     * Order matters: MVP before continue-match so the head ends in its end state, grid and fog
     * before the score bar, animations before clearScores so the next PK counts gains from zero,
     * and folded cards' VAP stopped last.
     */
    fun updateInPkEnd(pkInfo: DataRoomPkResp, fromPetId: Long) {
        mPresenter?.dismissPetReplaceSupportBubble(false, "pk_end")
        mPresenter?.onPkEnd()
        binding?.let { viewBinding ->
            viewBinding.prepareView.gone()
            viewBinding.animBgView.visible()
            viewBinding.killView.setKillEndStyle()
            viewBinding.pkScoreView.hideFog()
            viewBinding.helpUsView.gone()
            viewBinding.pkScoreView.mHelpUsView.gone()
        }
        updateMvpInEnd(pkInfo)
        updateContinueMatch(pkInfo)
        applyNormalStyle()
        bindGridData(pkInfo)
        updateFogState(pkInfo)
        updatePkScore(pkInfo)
        startBgAnim()
        // Type 0 by default, so a repeated end resp with the same pk id and state does not replay
        // the end animations.
        updatePetAnimEvent(pkInfo, list = getPetContainerList(), fromPetId = fromPetId)
        playPetRaceTalents(pkInfo)
        clearScores()
        stopPetVapAnims()
        AppLogger.info(TAG, "updateInPKEnd: ")
    }

    /**
     * Ignores both arguments and stops every pet animation, effect, race countdown and guide.
     */
    override fun setItemVisible(type: Int, isAnim: Boolean) {
        getPetAnimController()?.stopAllAnim()
        petEffectLayer?.clear()
        binding?.petRaceContainer?.releaseAll()
        dismissGuideDialog(false)
    }

    /**
     * Restarts the countdown when the lead changes or a new positive end time arrives. Example:
     * killUid 42 equals anchor 42 and the lead was false, killEndTime 90000 and serverSysTime
     * 30000 give a countdown of 60000. killUid 0 or less stops it.
     */
    fun updateKillState(pkInfo: DataRoomPkResp) {
        if (pkInfo.killUid > 0L) {
            val isLead = getAnchorUid() == pkInfo.killUid
            val isLeadChange = isKillLeading != isLead
            val isEndTimeChange = pkInfo.killEndTime > 0L && killEndTime != pkInfo.killEndTime
            if (isLeadChange || isEndTimeChange) {
                val remainTime = pkInfo.killEndTime - pkInfo.serverSysTime
                mPresenter?.startKillCountDown(isLead, remainTime)
                isKillLeading = isLead
                killEndTime = pkInfo.killEndTime
            }
            AppLogger.info(
                TAG,
                "kill uid = " + pkInfo.killUid + ", isLeadChange = " + isLeadChange +
                    ", isEndTimeChange = " + isEndTimeChange + "\$"
            )
        } else {
            mPresenter?.stopKillCountDown()
        }
    }

    /** The head (countdown) view gives way to the MVP view, as toggleHeadView's hiding half. */
    fun hideHeadView() {
        binding?.let { viewBinding ->
            viewBinding.headView.invisible()
            viewBinding.pkMvp.visible()
        }
    }

    /**
     * Opposite of hideHeadView; pkMvp goes GONE rather than INVISIBLE.
     */
    fun showHeadView() {
        binding?.let { viewBinding ->
            viewBinding.headView.visible()
            viewBinding.pkMvp.gone()
        }
    }

    /**
     * Only the follow flag in the resp changes; no view is updated.
     */
    override fun onUserMuted(info: DataPkUserInfo?, isFollow: Boolean) {
        mPresenter?.getPkResp()?.getCurrentHostInfoByUid(info?.id ?: 0L)?.setFollow(isFollow)
    }

    /**
     * Plural text chosen by whether this room leads the kill, with count also used as the format
     * argument.
     */
    fun showKillStayText(isLead: Boolean, count: Int) {
        val text = PluralUtils.getQuantityStringInt(
            mContext,
            if (isLead) R.plurals.room_pk_kill_stay_lead else R.plurals.room_pk_kill_stay_lag,
            count,
            count
        ) ?: ""
        binding?.killView?.setPrimaryText(text)
    }

    /**
     * Builds the target once for active states and keeps it on later calls; preparing, voice and
     * hang-up states drop it.
     */
    fun updatePkAnimTarget(pkInfo: DataRoomPkResp) {
        if (!pkInfo.isPkPreparing && !pkInfo.isPKVoiceState && !pkInfo.isPKHangUpState) {
            binding?.takeIf { pkAnimTarget == null }?.let { viewBinding ->
                pkAnimTarget = PkAnimTargetImpl(
                    viewBinding.pkScoreView,
                    listOf<View>(viewBinding.pkAnimBg1, viewBinding.pkAnimBg2)
                )
            }
            return
        }
        pkAnimTarget = null
    }

    @JvmOverloads
    fun updateInPkHangUp(pkInfo: DataRoomPkResp, needRemoveAnim: Boolean = true) {
        // Gets the room id through getPkRoomId, which returns the anchor uid.
        entranceAnimator?.dispatchPkResp(pkInfo, mRoomUi, getPkRoomId(), needRemoveAnim)
        releaseCard()
        AppLogger.info(TAG, "updateInPKHangUp: " + pkInfo.state + ", needRemoveAnim:" + needRemoveAnim)
    }

    /**
     * Needs a live activity. A fog tap shows the fog tip instead of the panel. Otherwise the
     * request carries the other host of a two-host PK (0 if none) and the clicked uid only in
     * multi PKs.
     */
    override fun showPkInfoPanel(position: Int, isSelf: Boolean, uid: Long, tabType: Int, isFog: Boolean) {
        val activity = mRoomUi?.activityContext
        if (activity != null && !activity.isDestroyed) {
            if (isFog) {
                onBubbleClick(getFogPropBubbleText())
                return
            }
            mPresenter?.getPkResp()?.let { resp ->
                mRoomUi?.requestPkConfig(
                    resp.state,
                    tabType,
                    resp.pkId,
                    getAnchorUid(),
                    resp.getOtherHostInfoOf2PkSceneById(getAnchorUid())?.uid ?: 0L,
                    isSelf,
                    if (resp.isMultiPkNum) uid else 0L
                )
            }
            mPresenter?.reportPkViewClick(position)
            return
        }
        AppLogger.info(TAG, "onShowPkInfoPanel: fragmentActivity is null")
    }

    /**
     * Shows the last-round MVP as type 3 with its count and hides the head; lastMvpPkId makes
     * updateMvpPosition skip this on the same PK.
     */
    fun updateLastMvp(pkInfo: DataRoomPkResp) {
        lastMvpPkId = pkInfo.pkId
        binding?.let { viewBinding ->
            viewBinding.pkMvp.visible()
            viewBinding.pkMvp.setData(pkInfo.lastMvpUser, 3, pkInfo.lastMvpCnt)
            viewBinding.headView.invisible()
        }
        mPresenter?.setLastMvpState(10)
        AppLogger.info(TAG, "bindLastMvp: pkLastMvp")
    }

    override fun onPetSelected(uid: Long) {
        getPetAnimController()?.onPetClick(isMultiPk(), uid)
    }

    /**
     * Binds the final MVP once per pk id as type 1, without a count.
     */
    fun bindMvp(pkInfo: DataRoomPkResp) {
        if (mvpPkId == pkInfo.pkId) {
            return
        }
        mvpPkId = pkInfo.pkId
        binding?.let { viewBinding ->
            viewBinding.pkMvp.visible()
            viewBinding.pkMvp.setData(pkInfo.mvpUserInfo, 1, -1)
            viewBinding.headView.invisible()
        }
        mPresenter?.setMvpState(3)
        AppLogger.info(TAG, "bindMvp: pkMvp")
    }

    /**
     * Only the sponsor prepare view stays; head, MVP, kill, help-us, continue-match and score bar
     * are hidden and the background animation stops.
     */
    fun updateInPkPreparing(pkInfo: DataRoomPkResp) {
        binding?.let { viewBinding ->
            viewBinding.prepareView.setSponsor(pkInfo.sponsorName)
            viewBinding.animBgView.gone()
            viewBinding.headView.invisible()
            viewBinding.pkMvp.gone()
            viewBinding.killView.gone()
            viewBinding.helpUsView.gone()
            viewBinding.tvContinueMatch.gone()
            viewBinding.pkScoreView.gone()
        }
        applyNormalStyle()
        bindGridData(pkInfo)
        stopBgAnim()
        AppLogger.info(TAG, "updateInPKPreparing: ")
    }

    /**
     * The base teardown runs first, then everything the card holds is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseCard()
    }

    /**
     * Looks up the host's battle and skill widget; with needCompare the widget is stamped with pk
     * id, uid and pet act id. A widget whose pet no longer matches is hidden and released. Race
     * countdown is added only during PKing at stage 0 with race info; onPetReady's -1 never adds
     * it.
     */
    override fun updatePkState(stage: Int, uid: Long, needCompare: Boolean) {
        val resp = mPresenter?.getPkResp() ?: return
        val battle = resp.getCurrentHostInfoByUid(uid)
        if (battle == null) {
            AppLogger.debug("showPetSkillWidget: pkInfo is null, uid = $uid")
            return
        }
        val widget = cardGrid?.findPetSkillWidget(uid)
        if (widget == null) {
            AppLogger.debug("showPetSkillWidget: pkPetSkillWidget is null, uid = $uid")
            return
        }
        if (needCompare) {
            val petActId = getPetAnimController()?.getPetActId(uid) ?: 0L
            if (petActId == 0L) {
                AppLogger.debug("showPetSkillWidget: error info petActId is 0, uid = $uid")
            }
            widget.setPetShownCompareInfo(resp.pkId, uid, petActId)
        }
        if (!widget.isSamePet()) {
            widget.hideAndRelease()
            return
        }
        val raceInfo = battle.petSkillResp?.petActivityRaceInfo
        val showRace = resp.isPKingState && stage == 0 && raceInfo != null
        widget.show(showRace)
        if (showRace) {
            binding?.petRaceContainer?.addRaceAnim(
                widget,
                raceInfo,
                resp.serverSysTime,
                resp.updateLocalTime,
                uid
            )
        }
    }

    /**
     * In-PK MVP priority: close-to-MVP user unless fog is active, then the last-round MVP once per
     * PK, then the head when neither id matches this PK. Example: no close user, lastMvpUser
     * present and lastMvpPkId older gives the last MVP view.
     */
    fun updateMvpPosition(pkInfo: DataRoomPkResp) {
        binding?.headView?.setPkEndState(pkInfo, getAnchorUid())
        if (pkInfo.closeToMvpUser != null && !isPkInviting()) {
            mPresenter?.setLastMvpState(-1)
            bindWillMvp(pkInfo)
            return
        }
        if (pkInfo.closeToMvpUser == null) {
            willMvpPkId = -1L
        }
        if (pkInfo.lastMvpUser != null && lastMvpPkId != pkInfo.pkId) {
            updateLastMvp(pkInfo)
            return
        }
        if (willMvpPkId != pkInfo.pkId && lastMvpPkId != pkInfo.pkId) {
            mPresenter?.let { presenter ->
                presenter.setWillMvpState(-1)
                presenter.setLastMvpState(-1)
            }
            binding?.let { viewBinding ->
                viewBinding.headView.visible()
                viewBinding.pkMvp.gone()
            }
        }
    }

    /**
     * Unlike refreshPetEffects, rebuilds only when the layer reports that the state needs it;
     * outside PKing the layer is cleared.
     */
    fun refreshPetEffectsByState(state: Int) {
        val resp = mPresenter?.getPkResp()
        if (resp != null && resp.isPKingState) {
            if (petEffectLayer?.shouldUpdate(state) == true) {
                val anchors = cardGrid?.getSkillAnchorViews()
                petEffectLayer?.update(anchors)
            }
            return
        }
        petEffectLayer?.clear()
    }

    fun hangUpPk(pkInfo: DataRoomPkResp) {
        updateInPkHangUp(pkInfo)
    }

    /**
     * End of the grid minus animation: schedules the bubble refresh after 100 that updateRank
     * cancelled at the start.
     */
    override fun updateScore(fromCount: Int, toCount: Int) {
        AppLogger.info(TAG, "onPkGridMinusAnimationEnd: fromCount = $fromCount, toCount = $toCount")
        mPresenter?.scheduleBubbleRefresh(100L)
    }

    /**
     * A null list or resp, or a state other than PKing or end, plays nothing. For type 0, a new pk
     * id first clears pet state, and the same pk id with the same state returns. Example: pk 5
     * state 2 plays once, a second pk 5 state 2 is skipped, pk 6 clears and plays. Types 1 and 2
     * bypass this guard.
     */
    fun updatePetAnimEvent(
        resp: DataRoomPkResp?,
        type: Int = 0,
        list: List<Pair<ViewGroup?, Long>>?,
        fromPetId: Long = 0L
    ) {
        if (list == null) {
            return
        }
        if (resp == null) {
            return
        }
        if (!isPkActive(resp)) {
            return
        }
        if (type == 0) {
            val pkId = resp.pkId
            val state = resp.state
            if (petPkId != pkId) {
                clearPetState()
            }
            if (petPkId == pkId && petPkState == state) {
                return
            }
            petPkId = pkId
            petPkState = state
        }
        AppLogger.info(TAG, "handleValidPetAnim: mPetPkId = $petPkId, mPetPkState = $petPkState, type = $type")
        val controller = getPetAnimController()
        if (controller == null) {
            AppLogger.info(TAG, "handleValidPetAnim: controller is null")
            return
        }
        if (resp.isPKingState) {
            controller.playPkingPetAnim(PetAnimationType.PK_DEFAULT, list, getAnchorUid(), type, fromPetId)
        } else if (resp.isPKEndState) {
            controller.playPkEndPetAnim(list, getAnchorUid(), resp.winner, type, fromPetId)
        }
    }

    /**
     * Same order as the other phase handlers; only PKing and the two kill phases also play the
     * score-gain skill animation.
     */
    fun updateInPKing(pkInfo: DataRoomPkResp, fromPetId: Long) {
        binding?.let { viewBinding ->
            viewBinding.prepareView.gone()
            viewBinding.animBgView.visible()
            viewBinding.killView.setKillNormalStyle(pkInfo.isFriendPkType)
        }
        hideContinueMatch()
        updateMvpPosition(pkInfo)
        updateHelpUsVisibility(pkInfo)
        applyNormalStyle()
        bindGridData(pkInfo)
        updateFogState(pkInfo)
        updatePkScore(pkInfo)
        startBgAnim()
        updatePetAnimEvent(pkInfo, list = getPetContainerList(), fromPetId = fromPetId)
        playPetRaceTalents(pkInfo)
        playPetSkillAnim(pkInfo)
        stopPetVapAnims()
        AppLogger.info(TAG, "updateInPKing: ")
        mPresenter?.tryShowPetGuide(pkInfo)
    }

    /**
     * Only the anchor can switch a host's voice. A banned switch or no voice link shows the same
     * toast. The request asks for the opposite of the current switch, while the report uses the
     * state before it: 1 if the switch was on, 2 if off.
     */
    override fun onUserRemoved(info: DataPkUserInfo?, roomId: Long) {
        if (ServiceHub.getInstance().accountService.accountId != getAnchorUid()) {
            AppLogger.info(TAG, "onUserVoiceClick: not host")
            return
        }
        val uid = info?.id ?: 0L
        if (uid <= 0L) {
            AppLogger.info(TAG, "onUserVoiceClick: data is null")
            return
        }
        val battle = mPresenter?.getPkResp()?.getCurrentHostInfoByUid(uid)
        if (battle == null) {
            AppLogger.info(TAG, "onUserVoiceClick: pkBattles is null")
            return
        }
        if (battle.isBanVoiceSwitch) {
            ToastUtils.showResource(R.string.live_pk_shut_voice_not_operate)
            return
        }
        if (!battle.isVoiceIntercommunicate) {
            ToastUtils.showResource(R.string.live_pk_shut_voice_not_operate)
            return
        }
        mRoomPresenter?.onClickVCOppositeVoiceStatus(
            mPresenter?.getPkResp()?.pkId ?: 0L,
            !battle.isVoiceSwitchOn,
            uid,
            info?.nickname
        )
        val switchType = if (battle.isVoiceSwitchOn) 1 else 2
        mPresenter?.reportSoundSwitchClick(switchType)
    }

    fun isMultiPk(): Boolean {
        return mPresenter?.getPkResp()?.isMultiPkNum == true
    }

    /**
     * Kill-ready: the ready countdown starts from killStartTime and serverSysTime before the MVP
     * and card refresh.
     */
    fun updateInPkKillReady(pkInfo: DataRoomPkResp, fromPetId: Long) {
        binding?.let { viewBinding ->
            viewBinding.prepareView.gone()
            viewBinding.animBgView.visible()
            viewBinding.killView.setKillReadyStyle(pkInfo.killScore)
        }
        hideContinueMatch()
        startKillReadyCountDown(pkInfo)
        updateMvpInfo(pkInfo)
        updateHelpUsVisibility(pkInfo)
        applyNormalStyle()
        bindGridData(pkInfo)
        updateFogState(pkInfo)
        updatePkScore(pkInfo)
        startBgAnim()
        updatePetAnimEvent(pkInfo, list = getPetContainerList(), fromPetId = fromPetId)
        playPetRaceTalents(pkInfo)
        playPetSkillAnim(pkInfo)
        stopPetVapAnims()
        AppLogger.info(TAG, "updateInPkKillReady: ")
    }

    override fun onUserSelected(info: DataPkUserInfo?) {
        mPresenter?.reportUserShow(info?.id ?: 0L)
    }

    /**
     * Finds the host with the largest score gain since lastScores. Example: stored {7:100, 9:50},
     * new scores 130 and 90 give gains 30 and 40, so uid 9 at index 1 plays and both entries are
     * updated. A tie keeps the earlier host; a missing entry counts from 0. Low-level devices and
     * non-PKing states play nothing.
     */
    fun playPetSkillAnim(resp: DataRoomPkResp?) {
        if (resp == null) {
            return
        }
        if (!resp.isPKingState) {
            return
        }
        if (LowLevelDeviceChecker.isLowLevel()) {
            return
        }
        if (!isPkActive(resp)) {
            return
        }
        var maxIndex = 0
        var maxUid = 0L
        val battles = resp.pkBattlesResp
        if (battles != null) {
            var maxDelta = 0L
            battles.forEachIndexed { index, battle ->
                val delta = battle.score - lastScores.get(battle.uid, 0L)
                if (delta > 0L) {
                    lastScores.put(battle.uid, battle.score)
                    if (delta > maxDelta) {
                        maxUid = battle.uid
                        maxDelta = delta
                        maxIndex = index
                    }
                }
            }
        }
        if (maxUid == 0L) {
            return
        }
        val controller = getPetAnimController() ?: return
        val containers = getPetContainerList()
        if (containers != null) {
            controller.playPetSkillAnim(containers, petEffectLayer?.getEffectViews(maxIndex), 3, maxUid, getAnchorUid())
        }
    }

    fun isPkActive(resp: DataRoomPkResp?): Boolean {
        return resp != null && (resp.isPKingState || resp.isPKEndState)
    }

    /**
     * Kill style is applied only when a kill uid is set; otherwise the normal style stays.
     */
    fun updateInPkKillStarted(pkInfo: DataRoomPkResp, fromPetId: Long) {
        binding?.let { viewBinding ->
            viewBinding.prepareView.gone()
            viewBinding.animBgView.visible()
            viewBinding.killView.setKillStartStyle(pkInfo, getAnchorUid())
        }
        hideContinueMatch()
        updateKillState(pkInfo)
        updateKillMvpInfo(pkInfo)
        updateHelpUsVisibility(pkInfo)
        if (pkInfo.killUid > 0L) {
            applyKillStyle()
        } else {
            applyNormalStyle()
        }
        bindGridData(pkInfo)
        updateFogState(pkInfo)
        updatePkScore(pkInfo)
        startBgAnim()
        updatePetAnimEvent(pkInfo, list = getPetContainerList(), fromPetId = fromPetId)
        playPetRaceTalents(pkInfo)
        playPetSkillAnim(pkInfo)
        stopPetVapAnims()
        AppLogger.info(TAG, "updateInPkKillStarted: ")
    }

    /**
     * Opens the gift panel with 9 and reports the guide send click.
     */
    override fun showGiftPanel() {
        mRoomUi?.showGiftPanel(9)
        mPresenter?.reportPkEvent("pkView_guideSend_click", "default", "1", null)
    }

    /**
     * A stealth user other than the viewer gets a toast instead of a card. The log line runs when
     * info is null and also when mPresenter is null.
     */
    override fun showPkUser(info: DataPkUserInfo?, mvpType: Int) {
        if (info != null) {
            if (info.isStealthState && ServiceHub.getInstance().accountService.accountId != info.id) {
                ToastUtils.showResource(R.string.invisible_enter_tip)
                return
            }
            mRoomPresenter?.showOpponentPkUserCardFragment(info.id, getAnchorUid(), info.nickname, 17010L, -1L)
            mPresenter?.let {
                it.reportMvpClick(mContext, mvpType)
                return
            }
        }
        AppLogger.info(TAG, "onMvpViewClick: data is null")
    }

    fun isGridReady(): Boolean {
        return cardGrid?.isInited() == true
    }

    /**
     * A null flag hides the switch on every card.
     */
    fun updateVoiceSwitchVisible(show: Boolean?) {
        cardGrid?.forEachCardView { _, itemView ->
            itemView.setVoiceSwitchVisible(show == true)
        }
    }

    /**
     * False whenever the anchor uid is 0 or negative, even if the account id matches.
     */
    fun isHost(): Boolean {
        val accountId = ServiceHub.getInstance().accountService.accountId
        return getAnchorUid() > 0L && getAnchorUid() == accountId
    }

    /**
     * End-phase MVP: will and last states are cleared first, then the final MVP binds if present;
     * otherwise the head returns unless this PK's MVP was already bound.
     */
    fun updateMvpInEnd(pkInfo: DataRoomPkResp) {
        mPresenter?.let { presenter ->
            presenter.setWillMvpState(-1)
            presenter.setLastMvpState(-1)
        }
        binding?.headView?.setPkEndState(pkInfo, getAnchorUid())
        if (pkInfo.mvpUserInfo != null) {
            bindMvp(pkInfo)
            return
        }
        if (mvpPkId == pkInfo.pkId) {
            return
        }
        mPresenter?.setMvpState(-1)
        binding?.let { viewBinding ->
            viewBinding.headView.visible()
            viewBinding.pkMvp.gone()
        }
    }

    /**
     * Pop tip over the given view; without room UI only a log line is written.
     */
    override fun onPropClicked(view: View?, text: String?) {
        val roomUi = mRoomUi
        if (roomUi == null) {
            AppLogger.info(TAG, "mRoomUI is null")
            return
        }
        roomUi.showPopTip(view, text)
    }

    fun updateHeadCountDown(time: Long) {
        binding?.headView?.setCountDownText(mPresenter?.getPkResp()?.isFriendPkType == true, time)
    }

    /**
     * Ignores updates for another pk id. The line switch state becomes 2 for on and 1 for off, and
     * only the first card showing that host is updated, with mute set to the opposite of
     * voiceStatus.
     */
    fun updateVoiceSwitchView(pkId: Long, voiceStatus: Boolean, id: Long) {
        AppLogger.info(TAG, "updateVoiceSwitchView: pkId = $pkId, voiceStatus = $voiceStatus, id = $id")
        val resp = mPresenter?.getPkResp()
        if (resp == null) {
            AppLogger.info(TAG, "updateVoiceSwitchView: currentRoomPkInfo is null")
            return
        }
        if (pkId != resp.pkId) {
            AppLogger.info(TAG, "updateVoiceSwitchView: pkId = $pkId, newPkId = " + resp.pkId)
            return
        }
        val battle = resp.getCurrentHostInfoByUid(id)
        if (battle == null) {
            AppLogger.info(TAG, "updateVoiceSwitchView: pkBattles is null")
            return
        }
        if (!battle.isBanVoiceSwitch && battle.isVoiceIntercommunicate) {
            battle.setPkLineSwitchState(if (voiceStatus) 2 else 1)
            cardGrid?.getPetCards()?.forEach { card ->
                if (card.userView?.showDataInfo?.id == id) {
                    card.userView?.setMuteState(false, !voiceStatus)
                    if (!voiceStatus) {
                        card.userView?.setAvatarSpeakStatus(false)
                    }
                    return
                }
            }
            AppLogger.info(TAG, "not found card view")
            return
        }
        AppLogger.info(TAG, "updateVoiceSwitchView: voices witch off")
    }

    /**
     * True whenever either fog check on the current resp holds; the MVP and head methods use it to
     * keep the head visible.
     */
    override fun isPkInviting(): Boolean {
        val resp = mPresenter?.getPkResp()
        return hasOthersFogProp(resp) || hasRaceFogEffect(resp)
    }

    fun showHelpUsResult(listener: HelpUsListener?, textResult: String) {
        binding?.let { viewBinding ->
            viewBinding.helpUsView.showTextOnce(listener, textResult)
            viewBinding.pkScoreView.mHelpUsView?.showTextOnce(listener, textResult)
        }
    }

    /**
     * Start of the grid minus animation: cancels the pending bubble refresh and hides the support
     * bubble until updateScore.
     */
    override fun updateRank(fromCount: Int, toCount: Int) {
        AppLogger.info(TAG, "onPkGridMinusAnimationStart: fromCount = $fromCount, toCount = $toCount")
        mPresenter?.removeBubbleRefresh()
        mPresenter?.hidePetReplaceSupportBubble(false, "pk_grid_minus_animation_start")
    }

    /**
     * Both help-us views show the default boost text with a transition.
     */
    fun setHelpUsDefault(listener: HelpUsListener?) {
        binding?.let { viewBinding ->
            val text = ResourceUtils.getString(R.string.live_pk_complete_first_send_gift_enhanced_boost)
            viewBinding.helpUsView.showTextWithTransition(listener, text!!)
            viewBinding.pkScoreView.mHelpUsView?.showTextWithTransition(listener, text)
        }
    }

    /**
     * Speaking user ids of [type]: each card updates its avatar's speak state.
     */
    fun updateSpeakStatus(uids: List<String>?, type: Int, isLocal: Boolean) {
        cardGrid?.forEachCardView { _, itemView ->
            itemView.updateSpeakStatus(uids, type, isLocal)
        }
    }

    /**
     * Null labels leave every card unchanged.
     */
    fun updateItemLabels(labels: List<String>?, index: Int, isShow: Boolean) {
        if (labels != null) {
            cardGrid?.forEachCardView { _, itemView ->
                itemView.updateLabels(labels, index, isShow)
            }
        }
    }

    /**
     * Reports once per pk id; a missing resp counts as pk id 0.
     */
    override fun onHelpUsExposed() {
        val pkId = mPresenter?.getPkResp()?.pkId ?: 0L
        if (helpUsPkId == pkId) {
            return
        }
        helpUsPkId = pkId
        mPresenter?.reportHelpUsShow(0)
    }

    /**
     * Multi-number PKs hide the score bar; others show it and feed it the battle data.
     */
    fun updatePkScore(pkInfo: DataRoomPkResp) {
        if (pkInfo.isMultiPkNum) {
            binding?.pkScoreView?.gone()
        } else {
            binding?.pkScoreView?.visible()
            binding?.pkScoreView?.updateBattleData(pkInfo)
        }
    }

    fun onWindmillStateChanged(isShow: Boolean) {}

    /**
     * For the same pk id only the user data refreshes; the first bind of a PK also swaps head and
     * MVP and sets the will state to 3.
     */
    fun bindWillMvp(pkInfo: DataRoomPkResp) {
        if (willMvpPkId == pkInfo.pkId) {
            binding?.pkMvp?.setData(pkInfo.closeToMvpUser, 2, -1)
            return
        }
        binding?.let { viewBinding ->
            viewBinding.pkMvp.visible()
            viewBinding.pkMvp.setData(pkInfo.closeToMvpUser, 2, -1)
            viewBinding.headView.invisible()
        }
        willMvpPkId = pkInfo.pkId
        mPresenter?.setWillMvpState(3)
        AppLogger.info(TAG, "bindWillMvp: pkWillMvp")
    }

    companion object {
        const val BLOOD_BOTTLE_DIALOG_TAG = "RoomLottieDialogFragment_BLOOD_BOTTLE"
        const val PK_END_DIALOG_TAG = "RoomLottieDialogFragment_PK_END"
        const val GUIDE_TYPE_SKILL_PROGRESS = 1
        const val PET_PLAY_TYPE_SKILL = 3
        const val PET_PLAY_TYPE_FULL = 0
        const val PET_PLAY_TYPE_FEEDBACK = 1
        const val PET_PLAY_TYPE_UPDATE = 2
        const val DEFAULT_DELAY = 500L
        /**
         * Tag for the AppLogger.info calls here.
         */
        const val TAG = "PKCardWidget"
    }
}
