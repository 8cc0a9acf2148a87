/*
 * Draws one participant's card in a room PK battle: score, progress bar, rank badge, result icon,
 * prop-card effects, pet skills and floating score changes. Subclasses supply the layout and the
 * anchor flag, and each constructor inflates that layout and binds its child views; a view whose
 * id is missing stays null and is skipped. Callers send updates through setData, which records
 * pkId and uid, applies the panel colour and routes on pkData.state to the ongoing, end-result or
 * closed handlers. Score changes are measured against state kept between calls (lastPkScoreInfo,
 * currentPkScore), so the floating numbers and prop animations depend on updates arriving in
 * order.
 */
package com.solrino.room.pk.part.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import ui.click.DebouncedClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.gift.wall.DataPKScoreResp
import com.solrino.data.pk.DataPKPropDetail
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.PKPanelView
import com.solrino.room.pk.part.PkSettingsCache
import com.solrino.room.pk.pkanim.FloatStyle
import com.solrino.room.pk.pkanim.PKFloatNumberLayer
import com.solrino.room.pk.view.PkAbsorbCardAnimView
import com.solrino.room.pk.view.PkAssistCardAnimView
import com.solrino.sharedbox.ext.ViewUtils
import kotlin.math.abs

/**
 * Subclass layouts must contain the ids looked up in bindViews. Any id that is absent leaves its
 * field null, and the null-safe calls below then skip that view.
 */
abstract class BasePKInfoView : ConstraintLayout {
    companion object {
        const val TAG = "BasePKInfoView" // PK信息表
        const val STATE_FLAG = 1

        // 最大显示的分数
        const val MAX_DISPLAY_SCORE = 9999
    }

    var pkProgressBar: PKProgressBar? = null
    var pkFloatNumber: PKFloatNumberLayer? = null
    /**
     * True when this card's uid equals the owner uid passed to updatePkIds. resetPkState sets it
     * back to false, and the click listener passes it on.
     */
    var isOur = false

    /**
     * The last total score seen by updateScore. Its difference from the next score drives
     * setPropAnim. Only updateScore writes it.
     */
    var currentPkScore: Long = 0

    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////
    var mCardViewCallback: PKPanelView? = null
    /**
     * The score breakdown from the previous update, used as the baseline by updateScoreChange.
     * When it is null the baseline counts as zero, so the first update floats the full basic,
     * bonus and deduct values.
     */
    var lastPkScoreInfo: DataPKScoreResp? = null

    var tvEnsign: TextView? = null // pk图标
    var tvTotalNum: TextView? = null // 总分

    var tvPKRanking: TextView? = null // 排名
    var propLayout: PKPropLayout? = null
    var pkResult: PKResultView? = null

    // 道具卡特效
    var pkAbsorbView: PkAbsorbCardAnimView? = null
    var pkAssistView: PkAssistCardAnimView? = null
    var pkFogView: PkMultiFogView? = null
    var otherContentView: View? = null
    var holderView: Space? = null
    var tvLabel: TextView? = null // 标签

    /////////////////////////////////////////////////////////////////
    // pkPet
    /////////////////////////////////////////////////////////////////
    var pkPetContainer: ViewGroup? = null
    var pkPetSkillWidget: PetSkillWidget? = null

    val petSkillWidget: PetSkillWidget?
        get() = pkPetSkillWidget

    /////////////////////////////////////////////////////////////////
    // field
    /////////////////////////////////////////////////////////////////
    // state
    // 当前的pkId
    var pkId: Long = -1

    // 当前的uid
    var uid: Long = -1

    /**
     * Each constructor inflates the subclass layout into this view and then binds the children. As
     * a result, getLayoutRes and isAnchor run during construction, before any subclass property
     * initializers, and must not depend on subclass state.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), getLayoutRes(), this)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), getLayoutRes(), this)
        bindViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), getLayoutRes(), this)
        bindViews()
    }

    abstract fun getLayoutRes(): Int

    /**
     * During binding this value is stored as the pet container's tag, and it is also given to
     * every FloatStyle built here.
     */
    abstract fun isAnchor(): Boolean

    /**
     * Only the ensign and total-score views get the click listener. The listener's lazy delegate
     * is set up before constructor bodies run, so it can be read here.
     */
    private fun bindViews() {
        tvEnsign = findViewById(R.id.iv_pk_ensign)
        tvTotalNum = findViewById(R.id.tv_total_num)
        tvPKRanking = findViewById(R.id.tv_pk_ranking)
        propLayout = findViewById(R.id.prop_layout)
        pkResult = findViewById(R.id.pk_result)
        pkAbsorbView = findViewById(R.id.pk_absorb_view)
        pkAssistView = findViewById(R.id.pk_assist_view)
        pkFogView = findViewById(R.id.pk_fog_view)
        otherContentView = findViewById(R.id.other_content_view)
        pkProgressBar = findViewById(R.id.pk_progress)
        pkPetContainer = findViewById(R.id.pk_pet_container)
        holderView = findViewById(R.id.holder_view)
        pkPetSkillWidget = findViewById(R.id.pet_skill_widget)
        pkFloatNumber = findViewById(R.id.pk_float_number)
        tvLabel = findViewById(R.id.tv_label)

        tvEnsign?.setOnClickListener(mViewClickListener)
        tvTotalNum?.setOnClickListener(mViewClickListener)
        pkPetContainer?.tag = isAnchor()

        // Lets child views draw outside this layout's bounds.
        clipChildren = false
    }

    /**
     * Created on first access from bindViews and shared by both clickable views.
     */
    private val mViewClickListener: DebouncedClickListener by lazy { PkCardClickListener(this) }

    /** Shows the label text on the card, or hides the label when there is none. */
    fun showLabel(label: String?) {
        tvLabel?.let {
            it.text = label
            it.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * 重置PK状态，将展示的卡片动画隐藏
     */
    fun resetPkState() {
        // 重置上一场PK的用户id
        uid = -1
        lastPkScoreInfo = null
        isOur = false
        hideCardViews()
    }

    /**
     * Hides only the three prop-card effect views. It runs on reset and whenever this view or an
     * ancestor becomes GONE.
     */
    private fun hideCardViews() {
        pkAbsorbView?.let { ViewUtils.hide(it) }
        pkAssistView?.let { ViewUtils.hide(it) }
        pkFogView?.let { ViewUtils.hide(it) }
    }

    /**
     * 设置PK数据，根据PK状态刷新界面
     *
     * @param gameData
     * @param pkData
     */
    fun setData(colorId: Int, gameData: DataPkBattlesResp?, pkData: DataRoomPkResp?, userId: Long) {
        // Missing data falls back to 0, which never matches a stored positive pkId, so it counts
        // as a new PK. lastUid must be read before updatePkIds overwrites this.uid.
        val pkId = pkData?.pkId ?: 0
        val uid = gameData?.uid ?: 0
        // 上场PK数据的uid
        val lastUid = if (this.pkId > 0 && this.pkId == pkId) this.uid else -1

        // 更新pk标识，并刷新pk状态
        updatePkIds(userId, uid, pkId)

        // 同一场PK的uid发生了变化
        val isRecMixed = lastUid > 0 && lastUid != uid

        // Example: stored pkId 10 and uid 5 with new pkId 10 and uid 7 give lastUid 5 and
        // isRecMixed true, so the callback receives 5 and 7. A different pkId makes lastUid -1 and
        // skips this.
        if (isRecMixed) {
            mCardViewCallback?.showPkInfo(pkData, lastUid, uid, pkPetContainer)
        }

        // 颜色改变
        applyPanelColor(colorId)

        // 根据PK状态调整当前界面表现
        dispatchStateUpdate(isRecMixed, gameData, pkData)
    }

    /**
     * 更新当前PK的标识 如果pkId和uid不发生变化，则不触发刷新
     *
     * @param ownerUid
     * @param uid
     * @param pkId
     */
    fun updatePkIds(ownerUid: Long, uid: Long, pkId: Long) {
        // Returns early only when both stored ids are positive and equal to the new ones; a zero
        // or negative stored id always forces an update. Example: stored 10/5 with new 10/5
        // returns, while new 10/6 rewrites both ids and recomputes isOur.
        if (this.pkId > 0 && this.pkId == pkId && this.uid > 0 && this.uid == uid) {
            return
        }
        this.pkId = pkId
        val nextUid = uid
        this.uid = nextUid
        isOur = ownerUid == nextUid

        // Every id change hides the rank badge. Only updateRank with a positive rank shows it
        // again.
        tvPKRanking?.let { ViewUtils.setGoneIfNeeded(it) }
    }

    /**
     * Routes on pkData.state. State 4 goes to showOngoingPk, and state 3 picks an end handler by
     * killState (1, 2, or anything else). State 8 hides the card, and any other state changes
     * nothing. A null pkData also changes nothing here, although setData has already applied the
     * ids and colour.
     */
    private fun dispatchStateUpdate(
        isRecMixed: Boolean,
        gameData: DataPkBattlesResp?,
        pkData: DataRoomPkResp?
    ) {
        if (pkData == null) {
            return
        }
        when (pkData.state) {
            4 ->
                showOngoingPk(isRecMixed, gameData, pkData)

            3 ->
                when (pkData.killState) {
                    1 ->
                        showEndResultWin(isRecMixed, gameData, pkData)

                    2 ->
                        showEndResultKill(isRecMixed, gameData, pkData)

                    else ->
                        showEndResultNormal(isRecMixed, gameData, pkData)
                }

            8 ->
                onPkClosed()

            else -> {}
        }
    }

    /**
     * When the cache returns null for a colour id, the current icon and bar colours stay as they
     * are.
     */
    private fun applyPanelColor(colorId: Int) {
        val colorData = PkSettingsCache.getPkPanelColor(colorId)
        if (colorData != null) {
            applyColorHex(colorData.iconColor)
            pkProgressBar?.setColor(colorData.progressBarColor)
            pkProgressBar?.setBackgroundColorHex(colorData.backgroundBarColor)
        }
    }

    /**
     * Hides the prop layout, and refreshes score and rank only for a multi PK. Of the state
     * handlers, this is the only one that shows the result icon.
     */
    fun showOngoingPk(
        isRecMixed: Boolean,
        gameData: DataPkBattlesResp?,
        pkData: DataRoomPkResp?
    ) {
        ViewUtils.setVisibleIfNeeded(this)
        propLayout?.let { ViewUtils.setGoneIfNeeded(it) }
        val isMultiPk = adjustLayoutForMultiPk(pkData)
        if (isMultiPk) {
            updateScore(gameData)
            updateRank(gameData?.rank ?: 0)
        }
        showResultIcon(gameData, pkData)
        // 更新宠物技能
        updatePetSkill(gameData, pkData)
        // 更新PK分数变化
        updateScoreChange(isRecMixed, gameData)
    }

    /**
     * The three end handlers run the same steps. They bind props with the server time, refresh the
     * score only for a multi PK, update pet skills and score changes, then hide the result icon.
     */
    fun showEndResultWin(
        isRecMixed: Boolean,
        gameData: DataPkBattlesResp?,
        pkData: DataRoomPkResp?
    ) {
        ViewUtils.setVisibleIfNeeded(this)

        val serverSysTime = pkData?.serverSysTime ?: 0
        updatePropLayout(gameData, serverSysTime)
        // 判断是否多人PK
        val isMultiPk = adjustLayoutForMultiPk(pkData)
        if (isMultiPk) {
            updateScore(gameData)
        }
        // 更新宠物技能
        updatePetSkill(gameData, pkData)
        // 更新PK分数变化
        updateScoreChange(isRecMixed, gameData)

        pkResult?.let { ViewUtils.setGoneIfNeeded(it) }
    }

    fun showEndResultNormal(
        isRecMixed: Boolean,
        gameData: DataPkBattlesResp?,
        pkData: DataRoomPkResp?
    ) {
        ViewUtils.setVisibleIfNeeded(this)

        val serverSysTime = pkData?.serverSysTime ?: 0
        updatePropLayout(gameData, serverSysTime)
        // 判断是否多人PK
        val isMultiPk = adjustLayoutForMultiPk(pkData)
        if (isMultiPk) {
            updateScore(gameData)
        }
        // 更新宠物技能
        updatePetSkill(gameData, pkData)
        // 更新PK分数变化
        updateScoreChange(isRecMixed, gameData)

        pkResult?.let { ViewUtils.setGoneIfNeeded(it) }
    }

    fun showEndResultKill(
        isRecMixed: Boolean,
        gameData: DataPkBattlesResp?,
        pkData: DataRoomPkResp?
    ) {
        ViewUtils.setVisibleIfNeeded(this)

        val serverSysTime = pkData?.serverSysTime ?: 0
        updatePropLayout(gameData, serverSysTime)
        // 判断是否多人PK
        val isMultiPk = adjustLayoutForMultiPk(pkData)
        if (isMultiPk) {
            updateScore(gameData)
        }
        // 更新宠物技能
        updatePetSkill(gameData, pkData)
        // 更新PK分数变化
        updateScoreChange(isRecMixed, gameData)

        pkResult?.let { ViewUtils.setGoneIfNeeded(it) }
    }

    fun onPkClosed() {
        ViewUtils.setGoneIfNeeded(this)
    }

    fun isMultiPk(pkData: DataRoomPkResp?): Boolean {
        return pkData != null && pkData.isMultiPkNum
    }

    /**
     * 多人pk位置调整(单人pk情况下,隐藏不可见元素)
     */
    fun adjustLayoutForMultiPk(pkData: DataRoomPkResp?): Boolean {
        val multiPk = isMultiPk(pkData)
        // A multi PK shows the extra content and sets the holder to 147dp. A single PK hides the
        // extra content and all three card effects and sets the holder to 120dp. The returned flag
        // tells callers whether to refresh the score.
        if (multiPk) {
            otherContentView?.let { ViewUtils.setVisibleIfNeeded(it) }
            holderView?.let {
                it.updateLayoutParams {
                    height = DensityUtils.dip2px(it.context, 147f)
                }
            }
        } else {
            otherContentView?.let { ViewUtils.setGoneIfNeeded(it) }
            pkAssistView?.let { ViewUtils.setGoneIfNeeded(it) }
            pkAbsorbView?.let { ViewUtils.setGoneIfNeeded(it) }
            pkFogView?.let { ViewUtils.setGoneIfNeeded(it) }

            holderView?.let {
                it.updateLayoutParams {
                    height = DensityUtils.dip2px(it.context, 120f)
                }
            }
        }
        return multiPk
    }

    /**
     * 根据颜色动态设置图标图案
     *
     * @param colorHex 颜色值
     */
    fun applyColorHex(colorHex: String) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, so colorHex must
        // be a parsable colour such as #RRGGBB. One drawable instance backs both the ensign and
        // the rank views.
        val iconBg =
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(colorHex))
            }
        tvEnsign?.background = iconBg
        tvPKRanking?.background = iconBg
    }

    fun updateRank(rank: Int) {
        // A rank of zero or less, including the 0 fallback for missing data, hides the badge.
        if (rank > 0) {
            // 排名
            tvPKRanking?.text = rank.toString()
            tvPKRanking?.let { ViewUtils.setVisibleIfNeeded(it) }
        } else {
            tvPKRanking?.let { ViewUtils.setGoneIfNeeded(it) }
        }
    }

    fun setCardViewCallback(cardViewCallback: PKPanelView?) {
        this.mCardViewCallback = cardViewCallback
        // Passes the same callback to the pet skill widget so both report to one panel.
        petSkillWidget?.mCardViewCallback = cardViewCallback
    }

    /**
     * 更新宠物技能
     *
     * @param pkBattlesResp
     * @param pkData
     */
    fun updatePetSkill(pkBattlesResp: DataPkBattlesResp?, pkData: DataRoomPkResp?) {
        // Missing pkData is passed as zeros and a not-PKing flag; the widget is still called.
        pkPetSkillWidget?.setData(
            pkData?.pkId ?: 0,
            pkData?.serverSysTime ?: 0,
            pkData?.updateLocalTime ?: 0,
            pkData?.isPKingState ?: false,
            pkBattlesResp
        )
    }

    /**
     * 更新PK分数变化
     *
     * @param isRecMixed
     * @param battlesResp
     */
    fun updateScoreChange(isRecMixed: Boolean, battlesResp: DataPkBattlesResp?) {
        // Without a change breakdown, the baseline stays unchanged. A reassigned uid (isRecMixed)
        // skips the floating numbers but still replaces the baseline, so the next update measures
        // from the new participant's values.
        val anchorPkChangeScoreResp = battlesResp?.anchorPkChangeScoreResp ?: return
        if (!isRecMixed) {
            // 计算本次分数变化值
            // 本次基础分变化值
            val changeScore =
                anchorPkChangeScoreResp.basic - (lastPkScoreInfo?.basic ?: 0)
            computeFloatStyle(changeScore)?.let {
                it.textColor = ResourceUtils.getColor(R.color.live_color_FFDE5B)
                showFloatNumber(changeScore, it)
            }

            // 绘制 本次PK加成分数变化
            val changeBonus = anchorPkChangeScoreResp.bonus - (lastPkScoreInfo?.bonus ?: 0)
            computeFloatStyle(changeBonus)?.let {
                it.setTextColor(ResourceUtils.getColor(R.color.live_color_62F1DE))
                showFloatNumber(changeBonus, it)
            }

            // 绘制 本次PK扣减分数
            val changeDeduct = anchorPkChangeScoreResp.deduct - (lastPkScoreInfo?.deduct ?: 0)
            computeFloatStyle(changeDeduct)?.let {
                it.setTextColor(ResourceUtils.getColor(R.color.live_color_FF5E5E))
                showFloatNumber(changeDeduct, it)
            }
        }
        lastPkScoreInfo = anchorPkChangeScoreResp
    }

    // 计算浮动效果
    private fun computeFloatStyle(changeBonus: Long): FloatStyle? {
        // Returns null for a change of zero, so no text is added. The text size grows with
        // magnitude: up to 99 uses 13dp, up to MAX_DISPLAY_SCORE uses 15dp, and anything larger
        // uses 18dp. For example, -250 gets 15dp and 12000 gets 18dp.
        var deductStyle: FloatStyle? = null
        if (changeBonus != 0L) {
            deductStyle = FloatStyle()
            val absChange = abs(changeBonus)
            deductStyle.setAnchor(isAnchor())
            if (absChange <= 99) {
                deductStyle.setTextSizePx(DensityUtils2.dp2pxInt(13))
            } else if (absChange <= MAX_DISPLAY_SCORE) {
                deductStyle.setTextSizePx(DensityUtils2.dp2pxInt(15))
            } else {
                deductStyle.setTextSizePx(DensityUtils2.dp2pxInt(18))
            }
        }
        return deductStyle
    }

    private fun showFloatNumber(changeScore: Long, basicStyle: FloatStyle) {
        // Positive values get an explicit plus sign; negative values already carry their minus, so
        // -20 shows as "-20".
        if (changeScore > 0) {
            pkFloatNumber?.addTextWithStyle("+$changeScore", basicStyle)
        } else {
            pkFloatNumber?.addTextWithStyle("$changeScore", basicStyle)
        }
    }

    /**
     * 更新道具层
     *
     * @param gameData
     */
    fun updatePropLayout(gameData: DataPkBattlesResp?, serverSysTime: Long) {
        propLayout?.bindBattleResp(gameData, serverSysTime)
    }

    fun setPropAnim(battlesBean: DataPkBattlesResp?, changeValue: Long) {
        // Low-end devices return before any view changes, so effects already on screen stay as
        // they are.
        battlesBean ?: return

        // 低端设备时，不做处理
        if (DeviceUtils.isLowEndDevice()) {
            return
        }

        // Only the card prop used first decides which effect plays. Absorb is checked before
        // assist.
        val firstUseProp = battlesBean.getUserPropSlot().findEarliestCardProp()

        if (firstUseProp != null) {
            // The progress bar width is 0 before layout, and that 0 is passed to the animation.
            val width = pkProgressBar?.width ?: 0
            if (firstUseProp.isAbsorbCardProp) {
                pkAbsorbView?.startPkAnim(changeValue, battlesBean.scorePercent, width)
                pkAssistView?.let { ViewUtils.setGoneIfNeeded(it) }
                return
            }

            if (firstUseProp.isAssistCardProp) {
                pkAssistView?.startPkAnim(changeValue, battlesBean.scorePercent, width)
                pkAbsorbView?.let { ViewUtils.setGoneIfNeeded(it) }
                return
            }
        }

        // With no card prop, both effects are hidden, and the progress bar flashes only when the
        // score changed.
        pkAssistView?.let { ViewUtils.setGoneIfNeeded(it) }
        pkAbsorbView?.let { ViewUtils.setGoneIfNeeded(it) }
        if (changeValue != 0L) {
            pkProgressBar?.startLightAnim()
        }
    }

    /**
     * Picks the absorb or assist prop with the smallest propUseTime. On a tie the earlier list
     * entry wins, because the comparison is strict. A null or empty list, or one without such
     * props, gives null.
     */
    private fun List<DataPKPropDetail>?.findEarliestCardProp(): DataPKPropDetail? {
        var earliestProp: DataPKPropDetail? = null
        if (this != null && isNotEmpty()) {
            this.forEach {
                if (it.isAssistCardProp || it.isAbsorbCardProp) {
                    if (earliestProp == null || earliestProp!!.propUseTime > it.propUseTime) {
                        earliestProp = it
                    }
                }
            }
        }

        return earliestProp
    }

    /**
     * 显示PK结果图标
     *
     * @param connectOwnerData DataPkBattlesResp
     * @param roomPkData
     */
    fun showResultIcon(connectOwnerData: DataPkBattlesResp?, roomPkData: DataRoomPkResp?) {
        if (connectOwnerData == null) {
            return
        }
        roomPkData ?: return

        // Alpha is set to zero first, so the icon starts invisible and fades in through
        // showWithScaleAnim.
        pkResult?.let {
            ViewUtils.setVisibleIfNeeded(it)
            it.alpha = 0f
        }

        val uidOfReceiverId: Long = connectOwnerData.uid
        val winnerId: Long = roomPkData.winner
        // A winner id of zero or less counts as a draw. The streak icon needs both a random-type
        // PK and a streak of at least 1, and it passes the count to the view. The plain win, lose
        // and draw icons pass 0.
        if (winnerId <= 0) {
            pkResult?.setData(R.drawable.icon_live_pk_draw, 0)
        } else if (uidOfReceiverId == winnerId) {
            if (roomPkData.isRandomPkType && roomPkData.winNewStreakCount >= 1) {
                pkResult?.setData(R.drawable.kl_icon_pk_win_continuous, roomPkData.winNewStreakCount)
            } else {
                pkResult?.setData(R.drawable.icon_live_pk_win, 0)
            }
        } else {
            pkResult?.setData(R.drawable.icon_live_pk_lose, 0)
        }

        showWithScaleAnim(pkResult)
    }

    /**
     * Plays a 600 ms linear animation from half size and transparent to full size and opaque.
     * Scale is set before starting so the view does not appear at full size first.
     */
    fun showWithScaleAnim(result: View?) {
        result ?: return

        result.scaleX = 0.5f
        result.scaleY = 0.5f
        val alpha = ObjectAnimator.ofFloat(result, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(result, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(result, "scaleY", 0.5f, 1f)
        val set = AnimatorSet()
        set.playTogether(alpha, scaleX, scaleY)
        set.interpolator = LinearInterpolator()
        set.duration = 600
        set.start()
    }

    /**
     * Missing data shows 0 and an empty bar. Example: currentPkScore 200 and a new score of 350
     * give a difference of 150 for setPropAnim. On the first call the full score is passed.
     */
    fun updateScore(battlesResp: DataPkBattlesResp?) {
        val score = battlesResp?.score ?: 0
        tvTotalNum?.text = NumberFormatUtil.formatNumber(score)
        pkProgressBar?.setProgress(battlesResp?.scorePercent ?: 0f)

        val scoreDiff = score - currentPkScore
        currentPkScore = score
        setPropAnim(battlesResp, scoreDiff)
    }

    /**
     * visibility belongs to changedView, which may be this view or an ancestor. When it becomes
     * GONE, the card effects are hidden.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) {
            hideCardViews()
        }
    }
}
