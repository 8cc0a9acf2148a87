/*
 * Turns room PK data into a layout of card views: two, three or four battles shown on a fixed set
 * of cards. updateFromPkInfo is the entry point; it normalizes scores, then compares the new
 * battle list with the stored pkBattles. If one battle was removed at a positive position, or one
 * was appended with the earlier ones unchanged, it runs a PkBattleAnimator transition whose end
 * listener lays out the new card count. Every other change cancels running animations and binds
 * directly. init must fill cardViews before any layout or lookup does anything, and release clears
 * the stored battles so the next update starts fresh.
 */
package com.solrino.room.liveinteract.gridcard

import android.view.View
import android.view.ViewGroup
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.view.MatchConnectUserView
import com.solrino.room.pk.part.view.PetSkillWidget
import com.solrino.room.pk.pkanim.PetCardItemView
import com.solrino.room.pk.pkanim.PkBattleAnimator
import kotlin.jvm.JvmOverloads

/**
 * 管理 PK 卡片网格，集中处理 2 / 3 / 4 卡模式切换、动画协调及宠物信息查询。
 */
class PkCardGrid @JvmOverloads constructor(
    private val callback: GridCardView? = null,
) {

    /**
     * 所有 [PkGridCard] 的视图列表。
     *
     * 由 [init] 填充。
     */
    var cardViews: List<PkGridCard>? = null
        private set

    /** 动画执行中为 true。 */
    var isAnimationPending = false
        private set

    /** 上一次 PK 数据的战斗列表，用于判断 item 增减、对比新旧变化。 */
    private val pkBattles: MutableList<DataPkBattlesResp> = mutableListOf()

    /** The PK data last given to [updateFromPkInfo], which [refreshItems] binds again. */
    private var lastPkInfo: DataRoomPkResp? = null

    /** 传给各卡片 resetItemUIVisible 的尺寸值。 */
    var localPosition = DEFAULT_LOCAL_POSITION

    /** 为各卡片视图设置宿主 uid。 */
    fun setLocalHostId(localHostId: Long) {
        // Before init cardViews is null, so this does nothing and the host id is only pushed later
        // by init.
        forEachCardView { index, view ->
            view.localHostId = localHostId
        }
    }

    /** True once [init] has filled [cardViews]. */
    fun isInited(): Boolean = cardViews != null

    /** 手动清除动画等待标记。 */
    fun clearAnimationPending() {
        isAnimationPending = false
    }

    /** 为所有卡片设置回调。 */
    fun setCardViewCallback(callback: GridCardCallback?) {
        // A null callback is ignored, so this cannot clear callbacks already set on the cards.
        if (callback == null) return
        forEachCardView { index, view ->
            view.setCardViewCallback(callback)
        }
    }

    /** 入口：接收最新 PK 数据，根据 item 数量变化决定直接刷新或执行动画。 */
    fun updateFromPkInfo(pkInfo: DataRoomPkResp) {
        val psi = pkInfo.pkBattlesResp
        // A null or empty list returns before lastPkInfo is stored, so refreshItems keeps binding
        // the previous data.
        if (psi.isNullOrEmpty()) return
        lastPkInfo = pkInfo
        // Percents are filled in before any branch, so every layout path binds normalized scores.
        computeScorePercents(psi)
        // One battle fewer than before, e.g. 4 stored and 3 received, is a candidate for an exit
        // animation.
        if (psi.size == pkBattles.size - 1) {
            val pos = PkBattleAnimator.findRemovedIndex(pkBattles, psi)
            // Only a positive index animates; any other result falls back to a direct rebind.
            if (pos > 0) {
                if (pos < pkBattles.size) {
                    callback?.setItemVisible(psi.size, true)
                }
                // The old count is read before the list is replaced, because dispatchStageChange
                // picks its animation by it.
                val curSize = pkBattles.size
                pkBattles.clear()
                pkBattles.addAll(psi)
                dispatchStageChange(pkInfo, pos, curSize)
            } else {
                updateBattleList(pkInfo, psi)
            }
        } else if (psi.size == pkBattles.size + 1) {
            var `is` = PkBattleAnimator.isPrefixUnchanged(pkBattles, psi)
            if (`is`) {
                val curSize1 = pkBattles.size
                pkBattles.clear()
                pkBattles.addAll(psi)
                handleBattleCountChange(pkInfo, curSize1)
            } else {
                updateBattleList(pkInfo, psi)
            }
        } else {
            // Same size, or a change of two or more, rebinds without animation.
            updateBattleList(pkInfo, psi)
        }
    }

    /**
     * Rebinds without animation. It cancels running transitions first, so their end listeners do
     * not lay out a stale count afterwards.
     */
    private fun updateBattleList(dataRoomPkResp: DataRoomPkResp?, psi: List<DataPkBattlesResp>) {
        // Skipped when nothing is stored yet (first data or after release); the flag is true only
        // when the list shrank by one.
        if (pkBattles.isNotEmpty() && pkBattles.size != psi.size) {
            callback?.setItemVisible(psi.size, psi.size == pkBattles.size - 1)
        }
        if (PkBattleAnimator.cancelAllRunning()) {
            // The pending flag is cleared only when the cancel reports that something was running.
            clearAnimationPending()
        }
        pkBattles.clear()
        pkBattles.addAll(psi)
        // Sizes outside 2 to 4 are stored but leave the cards as they are.
        when (psi.size) {
            4 -> showFourCards(dataRoomPkResp)
            3 -> showThreeCards(dataRoomPkResp)
            2 -> showTwoCards(dataRoomPkResp)
            else -> {}
        }
    }

    /**
     * Growth transitions. The new battle is bound to its card before the animation, so it appears
     * already filled; these paths do not set isAnimationPending.
     */
    private fun handleBattleCountChange(dataRoomPkResp: DataRoomPkResp?, originSize: Int) {
        when (originSize) {
            2 -> {
                // From 2 to 3, the third battle (index 2) goes into card slot 3, and
                // showThreeCards rebinds every card when the fade-in ends.
                cardViews?.getOrNull(3)?.setData(2, pkBattles.getOrNull(2), dataRoomPkResp)
                PkBattleAnimator.animateFadeIn(
                    cardViews,
                    PkBattleAnimator.createEndListener { showThreeCards(dataRoomPkResp) },
                )
            }

            3 -> {
                // From 3 to 4, slots 2 and 3 are prefilled with battles 2 and 3 before they enter.
                cardViews?.getOrNull(2)?.setData(2, pkBattles.getOrNull(2), dataRoomPkResp)
                cardViews?.getOrNull(3)?.setData(3, pkBattles.getOrNull(3), dataRoomPkResp)
                PkBattleAnimator.animateEnter(
                    cardViews,
                    PkBattleAnimator.createEndListener { showFourCards(dataRoomPkResp) },
                )
            }

            // From 1 to 2 there is no animation, only the two-card layout.
            1 -> showTwoCards(dataRoomPkResp)
        }
    }

    /**
     * Removal transitions, chosen by the old count and the removed position. From 4, every branch
     * marks pending at start and ends in finishThreeCards. From 3, position 1 or 2 leads to a
     * two-card transition. Other count and position pairs start nothing here.
     */
    private fun dispatchStageChange(data: DataRoomPkResp?, pos: Int, curSize: Int) {
        when (curSize) {
            4 -> when (pos) {
                // For positions 1 and 3, connect-voice rooms swap cards; other rooms run an exit
                // animation that also calls refreshThreeCards from a second end listener.
                1 -> if (data?.isConnectVoiceType == true) {
                    PkBattleAnimator.animateSwapA(
                        cardViews,
                        PkBattleAnimator.createAnimatorListener(
                            { markThreePending() },
                            { finishThreeCards(data) },
                        ),
                    )
                } else {
                    PkBattleAnimator.animateExit(
                        cardViews,
                        PkBattleAnimator.createAnimatorListener(
                            { markThreePending() },
                            { finishThreeCards(data) },
                        ),
                        PkBattleAnimator.createEndListener { refreshThreeCards(data) },
                    )
                }

                2 -> PkBattleAnimator.animateSwapB(
                    cardViews,
                    PkBattleAnimator.createAnimatorListener(
                        { markThreePending() },
                        { finishThreeCards(data) },
                    ),
                )

                3 -> if (data?.isConnectVoiceType == true) {
                    PkBattleAnimator.animateSwapC(
                        cardViews,
                        PkBattleAnimator.createAnimatorListener(
                            { markThreePending() },
                            { finishThreeCards(data) },
                        ),
                    )
                } else {
                    PkBattleAnimator.animateExitAlt(
                        cardViews,
                        PkBattleAnimator.createAnimatorListener(
                            { markThreePending() },
                            { finishThreeCards(data) },
                        ),
                        PkBattleAnimator.createEndListener { refreshThreeCards(data) },
                    )
                }
            }

            3 -> when (pos) {
                1 -> {
                    dispatchPkStage(data)
                }

                2 -> {
                    dispatchTwoCardStage(data)
                }
            }
        }
    }

    /**
     * While the callback reports isShowing, the match-finish animation runs on its pkAnimView;
     * otherwise the cards only shrink. Both paths end in finishTwoCards.
     */
    private fun dispatchTwoCardStage(data: DataRoomPkResp?) {
        if (callback?.isShowing == true) {
            PkBattleAnimator.animateMatchFinish(
                cardViews,
                callback.pkAnimView,
                data,
                { finishTwoCards(data) },
                { markTwoPending() },
            )
        } else {
            PkBattleAnimator.animateShrink(
                cardViews,
                PkBattleAnimator.createAnimatorListener(
                    { markTwoPending() },
                    { finishTwoCards(data) },
                ),
            )
        }
    }

    /**
     * Same choice as dispatchTwoCardStage, but each path also calls applyTwoPkBattles partway
     * through, so the two remaining battles are bound before the final layout.
     */
    private fun dispatchPkStage(data: DataRoomPkResp?) {
        if (callback?.isShowing == true) {
            PkBattleAnimator.animateMatch(
                cardViews, callback.pkAnimView, data,
                { finishTwoCards(data) },
                { applyTwoPkBattles(data) },
                { markTwoPending() },
            )
        } else {
            PkBattleAnimator.animateReveal(
                cardViews,
                { finishTwoCards(data) },
                PkBattleAnimator.createEndListener { applyTwoPkBattles(data) },
                { markTwoPending() },
            )
        }
    }

    private fun showFourCards(data: DataRoomPkResp?) {
        val cvs = cardViews ?: return
        // Sizes are reset even when the data does not match, and setMode(4) is still sent.
        cvs.forEach { it.resetItemUIVisible(localPosition) }
        if (pkBattles.size == 4 && cvs.size == 4) {
            cvs.forEachIndexed { i, v -> v.setData(i, pkBattles[i], data) }
        }
        callback?.setMode(4)
    }

    /**
     * The first card is sized at double localPosition, e.g. 147 gives 294, and card 2 is reset
     * with the flag set.
     */
    private fun showThreeCards(data: DataRoomPkResp?) {
        val cvs = cardViews ?: return
        if (cvs.size != 4) return
        cvs[0].resetItemUIVisible(localPosition * 2)
        cvs[1].resetItemUIVisible(localPosition)
        cvs[2].resetItemUIVisible(localPosition, true)
        cvs[3].resetItemUIVisible(localPosition)
        // With a count other than 3, sizes are applied but nothing is bound and setMode(3) is not
        // sent.
        if (pkBattles.size != 3) return
        var idx = 0
        // Cards with isSpeakDisabled are skipped, and battles are handed out in order to the rest.
        // If card 2 is disabled, cards 0, 1 and 3 get battles 0, 1 and 2.
        cvs.forEach { v ->
            if (!v.isSpeakDisabled) {
                v.setData(idx, pkBattles[idx], data)
                idx++
            }
        }
        callback?.setMode(3)
    }

    /**
     * Lighter than showThreeCards: it resets only card 2 and rebinds, with no resizing of the
     * others and no setMode, so finishThreeCards still has to follow.
     */
    private fun refreshThreeCards(data: DataRoomPkResp?) {
        val cvs = cardViews ?: return
        if (cvs.size != 4) return
        cvs[2].resetItemUIVisible(localPosition, true)
        if (pkBattles.size != 3) return
        var idx = 0
        cvs.forEach { v ->
            if (!v.isSpeakDisabled) {
                v.setData(idx, pkBattles[idx], data)
                idx++
            }
        }
    }

    /**
     * The layout is applied before the pending flag drops, so a refreshItems call made in between
     * cannot bind the old count.
     */
    private fun finishThreeCards(data: DataRoomPkResp?) {
        showThreeCards(data)
        isAnimationPending = false
        // 动画结束：切换到 3 卡布局并通知回调（4 -> 3）
        callback?.updateScore(4, 3)
    }

    private fun markThreePending() {
        isAnimationPending = true
        // 动画开始：标记等待并通知回调（4 -> 3）
        callback?.updateRank(4, 3)
    }

    /**
     * Fewer than four cards means no layout; cards 2 and 3 are reset with the flag set.
     */
    private fun showTwoCards(data: DataRoomPkResp?) {
        val cvs = cardViews ?: return
        if (cvs.size < 4) return
        cvs[0].resetItemUIVisible(localPosition)
        cvs[1].resetItemUIVisible(localPosition)
        cvs[2].resetItemUIVisible(localPosition, true)
        cvs[3].resetItemUIVisible(localPosition, true)
        if (pkBattles.size != 2) return
        // Only the first two cards are bound.
        cvs.forEachIndexed { i, v -> if (i < 2) v.setData(i, pkBattles[i], data) }
        callback?.setMode(2)
    }

    /**
     * The mid-animation step keeps the sizes of cards 0 and 1 and sends no setMode; finishTwoCards
     * does both when the animation ends.
     */
    private fun applyTwoPkBattles(data: DataRoomPkResp?) {
        val cvs = cardViews ?: return
        if (cvs.size < 4) return
        cvs[2].resetItemUIVisible(localPosition, true)
        cvs[3].resetItemUIVisible(localPosition, true)
        if (pkBattles.size != 2) return
        cvs.forEachIndexed { i, v -> if (i < 2) v.setData(i, pkBattles[i], data) }
    }

    private fun finishTwoCards(data: DataRoomPkResp?) {
        showTwoCards(data)
        isAnimationPending = false
        // 动画结束：切换到 2 卡布局并通知回调（3 -> 2）
        callback?.updateScore(3, 2)
    }

    private fun markTwoPending() {
        isAnimationPending = true
        // 动画开始：标记等待并通知回调（3 -> 2）
        callback?.updateRank(3, 2)
    }

    /**
     * Each score is divided by the highest one, e.g. scores 50 and 200 give 0.25 and 1.0.
     */
    private fun computeScorePercents(psi: List<DataPkBattlesResp>?) {
        if (psi == null) return
        val maxScore = psi.maxByOrNull { it.score }?.score ?: return
        // When the highest score is zero, the division is skipped and earlier percents stay as
        // they were.
        if (maxScore == 0L) return
        for (resp in psi) {
            resp.scorePercent = resp.score.toFloat() / maxScore
        }
    }

    /** 通过 uid 查找匹配的 [MatchConnectUserView]。 */
    fun findConnectUserView(uid: Long?): MatchConnectUserView? {
        uid ?: return null
        // Unlike the pet lookups below, this does not skip cards with isSpeakDisabled.
        return cardViews?.find { it.userView?.showDataInfo?.id == uid }
            ?.userView
    }

    /** 遍历所有 [PkGridCard]，传入下标与对象。 */
    fun forEachCardView(action: (index: Int, view: PkGridCard) -> Unit) {
        cardViews?.forEachIndexed { index, view ->
            action(index, view)
        }
    }

    /**
     * Binds the current battles to the cards again in the layout they already have, without
     * animation; skipped while a card animation runs (its end step binds them).
     */
    fun refreshItems() {
        // Binding here during a transition would break the layout the end listener is about to
        // apply.
        if (isAnimationPending) return
        when (pkBattles.size) {
            4 -> showFourCards(lastPkInfo)
            3 -> showThreeCards(lastPkInfo)
            2 -> showTwoCards(lastPkInfo)
            else -> {}
        }
    }

    /** The pet skill widgets of the cards in the grid, over which the pet skill effects are laid. */
    fun getSkillAnchorViews(): List<View?>? = getPetCards()
        ?.filter { !it.isSpeakDisabled }
        ?.map { it.getInfoView()?.petSkillWidget }

    /**
     * The view pet guide bubbles point at: the local host's pet container, else the first card's.
     */
    fun getGuideAnchorView(): ViewGroup? = getPetCards()
        ?.firstOrNull { it.isLocalHostItem() && !it.isSpeakDisabled }
        ?.getPetContainer() ?: getFirstPetContainer()

    /** 获取第一个宠物容器 ViewGroup。 */
    fun getFirstPetContainer(): ViewGroup? = getPetCards()
        ?.firstOrNull()?.getPetContainer()

    /** 返回所有 [PetCardItemView] 列表。 */
    fun getPetCards(): List<PetCardItemView>? = cardViews
        ?.filterIsInstance<PetCardItemView>()

    /** 获取所有未禁言卡片的宠物容器 ViewGroup 列表。 */
    fun getPetContainers(): List<ViewGroup>? {
        // Returns an empty list rather than null before init.
        val containers = mutableListOf<ViewGroup>()
        getPetCards()?.forEach { card ->
            if (!card.isSpeakDisabled) {
                card.getPetContainer()?.let { containers.add(it) }
            }
        }
        return containers
    }

    /** 根据 uid 查找匹配的宠物容器 ViewGroup。 */
    fun findPetContainerByUid(uid: Long?): ViewGroup? {
        uid ?: return null
        return getPetCards()?.find {
            it.userView?.showDataInfo?.id == uid && !it.isSpeakDisabled
        }?.getPetContainer()
    }

    /** 根据 uid 查找对应卡片的宠物技能组件。 */
    fun findPetSkillWidget(uid: Long): PetSkillWidget? {
        // Matches on the info view's uid, not on the userView data id used by the other lookups.
        return getPetCards()?.find { it.getInfoView()?.uid == uid && !it.isSpeakDisabled }
            ?.getInfoView()?.petSkillWidget
    }

    /** 根据 uid 查找匹配的宠物技能播放容器 ViewGroup。 */
    fun findPetSkillContainerByUid(uid: Long?): ViewGroup? {
        uid ?: return null
        // Searches every card view, not only PetCardItemView instances.
        return cardViews?.find {
            it.userView?.showDataInfo?.id == uid && !it.isSpeakDisabled
        }?.petPlaySkillContainer
    }

    /**
     * 初始化所有卡片视图，设置容器的 [PkCardGridOutlineProvider] 裁剪并下发宿主 uid。
     */
    fun init(
        localHostId: Long,
        vContainer: View?,
        vararg cardItemViews: PkGridCard,
    ) {
        // The count is not checked here, though the three-card layout and its mid-animation
        // refresh need exactly four cards and the two-card ones need at least four.
        this.cardViews = cardItemViews.toMutableList()
        // The container is clipped to the shape of PkCardGridOutlineProvider, so content animating
        // past the grid edge is cut off.
        vContainer?.outlineProvider = PkCardGridOutlineProvider()
        vContainer?.clipToOutline = true
        // Runs after cardViews is set, so the host id reaches every card.
        setLocalHostId(localHostId)
    }

    /**
     * 释放所有卡片视图、重置动画等待标记，[pkBattles] 列表清空。
     */
    fun release() {
        forEachCardView { index, view ->
            view.release()
        }
        clearAnimationPending()
        // With the battles cleared, refreshItems does nothing and the next update takes the
        // direct-rebind path.
        lastPkInfo = null
        pkBattles.clear()
    }

    companion object {
        /** [localPosition] 的默认值。 */
        const val DEFAULT_LOCAL_POSITION = 147
        const val ITEM_SIZE_120 = 120
        const val ITEM_SIZE_122 = 122
        const val ITEM_SIZE_32 = 32
        const val ITEM_SIZE_58 = 58
    }
}
