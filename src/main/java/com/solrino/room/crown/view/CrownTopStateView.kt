/*
 * Shows a crown round in one of three states (waiting, holding or finished), each derived from a
 * DataCrownPanelDetail, and animates the switch to the winner view. setDetail drives the rest.
 * resolveState maps the detail to a state, and idle or repeated finished updates are dropped. Then
 * either the holding-to-finished transition is played through CrownTopAnimator, or the views are
 * reset, their visibility is reapplied when the state or round changes, and the texts, images and
 * star flashing are refreshed. currentState and dataCrown are shared by these steps and by the
 * avatar click handler.
 */
package com.solrino.room.crown.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.gift.view.AlphaAlternateAnimView
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.crown.data.DataCrownPanelDetail
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import app.log.AppLogger

/**
 * 皇冠顶部状态区域。
 *
 * 职责：
 * - 维护状态机（等待/持有/结算），并负责控件显隐与文本更新
 * - 处理资源获取与头像 URL 拼装
 * - 管理皇冠 “结算星星” 动效生命周期
 */
class CrownTopStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * setDetail never stores STATE_IDLE; it is only the starting value of currentState and the
         * result for a detail that is neither finished nor in progress.
         */
        private const val STATE_IDLE = -1
        private const val STATE_WAITING = 0
        private const val STATE_HOLDING = 1
        private const val STATE_END = 2

        private fun buildAvatarImageConfig(): ImageLoadOptions {
            return ImageLoadOptions.create()
                .setResizeSizeDp(60)
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
        }

        private fun buildGiftImageConfig(): ImageLoadOptions {
            return ImageLoadOptions.create()
                .setResizeSizeDp(48)
        }
    }

    /**
     * Built on first use and then shared by every gift load or avatar load respectively.
     */
    private val giftImageConfig: ImageLoadOptions by lazy { buildGiftImageConfig() }
    private val avatarImageConfig: ImageLoadOptions by lazy { buildAvatarImageConfig() }

    /**
     * Divides the detail's millisecond fields into whole seconds; integer division drops the rest,
     * so 4500 ms shows as 4.
     */
    private val secondMillis = 1000

    private var consumerClickHeader: ((DataCrownPanelDetail) -> Unit)? =
        null
    private var currentState: Int = STATE_IDLE
    private var dataCrown: DataCrownPanelDetail? = null

    /**
     * Handles both avatars and passes the detail current at click time. It does nothing when no
     * detail is held, such as before the first setDetail or after reset.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.avatar, R.id.avatar_end -> {
                    val detail = dataCrown ?: return
                    consumerClickHeader?.invoke(detail)
                }
            }
        }
    }

    // Progress Area
    private var imgGift: AppCompatImageView? = null
    private var tvGiftName: TextView? = null
    private var tvTime: TextView? = null
    private var tvEnd: TextView? = null
    private var groupProgress: Group? = null

    // Header Area
    private var imgBg: AppCompatImageView? = null
    private var avatar: ShapeableImageView? = null
    private var imgCrown: AppCompatImageView? = null
    private var tvUserName: TextView? = null
    private var tvGiftCount: TextView? = null
    private var tvGiftCountSuffix: TextView? = null
    private var tvHeldTime: TextView? = null
    private var tvHeldTimeSuffix: TextView? = null
    private var groupHeader: Group? = null
    private var clContent: ConstraintLayout? = null

    // End Area
    private var clEndHeader: ConstraintLayout? = null
    private var avatarEnd: ShapeableImageView? = null
    private var tvUserNameEnd: TextView? = null
    private var headerWinner: ConstraintLayout? = null

    // Star Eyes Anim
    private var starEyesAnim: AlphaAlternateAnimView? = null

    private var crownAnimator: CrownTopAnimator? = null

    init {
        // With attachToRoot true, the returned view is this layout itself, and the lookups below
        // search its inflated children.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_crown_top_content, this, true)

        // Progress Area
        imgGift = view.findViewById(R.id.img_gift_icon)
        tvGiftName = view.findViewById(R.id.tv_gift_this_round)
        tvTime = view.findViewById(R.id.tv_count_down)
        tvEnd = view.findViewById(R.id.tv_end)
        groupProgress = view.findViewById(R.id.group_progress)

        // Header Area
        imgBg = view.findViewById(R.id.img_bg)
        avatar = view.findViewById(R.id.avatar)
        imgCrown = view.findViewById(R.id.img_crown)
        tvUserName = view.findViewById(R.id.tv_user_name)
        tvGiftCount = view.findViewById(R.id.tv_gift_once_number)
        tvGiftCountSuffix = view.findViewById(R.id.tv_gift_once)
        tvHeldTime = view.findViewById(R.id.tv_held_number)
        tvHeldTimeSuffix = view.findViewById(R.id.tv_already_held)
        groupHeader = view.findViewById(R.id.group_data)
        clContent = view.findViewById(R.id.cl_data)

        // End Area
        clEndHeader = view.findViewById(R.id.cl_end)
        avatarEnd = view.findViewById(R.id.avatar_end)
        tvUserNameEnd = view.findViewById(R.id.tv_user_name_end)
        headerWinner = view.findViewById(R.id.cl_end_header)

        // Anim
        starEyesAnim = view.findViewById(R.id.anim_step_two)
        if (starEyesAnim != null) {
            starEyesAnim?.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }

        avatar?.setOnClickListener(clickListener)
        avatarEnd?.setOnClickListener(clickListener)

        // tvUserNameEnd fills the animator's countDownText slot, so the winner name starts
        // transparent and fades in during the transition. clContent is the layout that shrinks
        // away, clEndHeader is hidden again by resetViews, and headerWinner pops in.
        crownAnimator = CrownTopAnimator(
            clContent,
            clEndHeader,
            tvUserNameEnd,
            headerWinner,
            starEyesAnim
        )
    }


    /**
     * 显示开始倒计时（秒）。
     */
    fun setCountdownSeconds(countdownSeconds: Long?) {
        // A null countdown is shown as 0 seconds.
        val seconds = countdownSeconds ?: 0L
        tvTime?.text =
            String.format(ResourceUtils.getString(R.string.live_crown_start_countdown), seconds)
    }


    /**
     * 显示已持有时长（秒）。
     */
    fun setHeldSeconds(heldSeconds: Long?) {
        tvHeldTime?.text =
            String.format(
                ResourceUtils.getString(R.string.live_crown_held_seconds),
                heldSeconds ?: 0L
            )
    }

    fun setClickHeaderListener(
        consumerClickHeader: ((DataCrownPanelDetail) -> Unit)?
    ) {
        this.consumerClickHeader = consumerClickHeader
    }

    /**
     * 停止动效并清空当前数据。
     */
    fun reset() {
        // currentState is kept. With dataCrown cleared, the next setDetail whose detail has a
        // non-null id sees an id change and reapplies visibility.
        crownAnimator?.release()
        dataCrown = null
    }

    fun setDetail(detail: DataCrownPanelDetail?) {
        if (detail == null) {
            return
        }
        val newState = resolveState(detail)
        // An idle detail leaves both dataCrown and currentState unchanged.
        if (newState == STATE_IDLE) {
            AppLogger.common("status == STATE_IDLE")
            return
        }
        val dataIdCheck = dataCrown?.id == detail.id
        // A repeated finished update for the same round is dropped, so the end view and its stars
        // are not rebuilt.
        if (dataIdCheck && currentState == STATE_END && newState == STATE_END) {
            AppLogger.common("dataIdCheck && state == newState == STATE_END")
            return
        }


        // Stored before any view work, because applyStateVisibility and the click handler read
        // dataCrown.
        dataCrown = detail

        // Only a live change of the same round from holding to finished with a winner gets the
        // animated path. It skips resetViews, which would hide clEndHeader again and restore
        // clContent. Example: id 7 holding, then id 7 finished with a holder, gives the
        // transition; id 7 first seen already finished gets the static end view below.
        if (dataIdCheck && currentState == STATE_HOLDING &&
            newState == STATE_END && detail.holder != null
        ) {
            showEndState(detail)
            currentState = STATE_END
            crownAnimator?.playTransition()
            return
        }

        // Undoes any earlier transition by restoring clContent to full size and opacity and hiding
        // clEndHeader.
        crownAnimator?.resetViews()

        // Same-state updates for the same round skip this and only refresh text and images.
        if (newState != currentState || !dataIdCheck) {
            currentState = newState
            applyStateVisibility()
        }

        updateHeldState(detail)

        // Stars flash only for a finished round that has a winner; every other state stops and
        // hides them.
        if (newState == STATE_END && detail.holder != null) {
            crownAnimator?.startStarAnim()
        } else {
            crownAnimator?.hideStarAnim()
        }
    }

    private fun resolveState(detail: DataCrownPanelDetail): Int {
        return when {
            // isFinished is checked first, so a detail flagged both finished and in progress
            // counts as STATE_END.
            detail.isFinished -> STATE_END
            detail.isInProgress -> if (detail.holder == null) STATE_WAITING else STATE_HOLDING
            else -> STATE_IDLE
        }
    }

    private fun applyStateVisibility() {
        when (currentState) {
            STATE_WAITING -> {
                tvEnd?.visibility = View.GONE
                imgCrown?.visibility = View.GONE
                groupProgress?.visibility = View.VISIBLE
                groupHeader?.visibility = View.GONE
            }
            STATE_HOLDING -> {
                tvEnd?.visibility = View.GONE
                imgCrown?.visibility = View.VISIBLE
                groupProgress?.visibility = View.VISIBLE
                groupHeader?.visibility = View.VISIBLE
            }
            STATE_END -> {
                // INVISIBLE keeps the progress area's space in the layout while hiding it.
                groupProgress?.visibility = View.INVISIBLE
                tvEnd?.visibility = View.VISIBLE
                groupHeader?.visibility = View.GONE
                // Reads dataCrown, which setDetail has already set to the incoming detail.
                val detail = dataCrown
                if (detail?.holder != null) {
                    imgCrown?.visibility = View.VISIBLE
                    starEyesAnim?.visibility = View.VISIBLE
                } else {
                    imgCrown?.visibility = View.GONE
                    starEyesAnim?.visibility = View.GONE
                }
            }
        }
    }

    private fun updateHeldState(detail: DataCrownPanelDetail) {
        when (currentState) {
            STATE_HOLDING, STATE_WAITING -> {
                showGiftInfo(detail)
                // For example, a remainingTime of 59900 ms displays as 59 seconds.
                setCountdownSeconds(detail.remainingTime / secondMillis)
                updateCombo(detail)
                imgBg?.setImageResource(R.drawable.live_bg_crown_held)
            }
            STATE_END -> {
                val holder = detail.holder
                if (holder != null) {
                    // A finished round with no holder keeps whatever background was set before.
                    imgBg?.setImageResource(R.drawable.live_bg_crown_winner)
                }
            }
        }
        // Runs in every state, so the header avatar and name are refreshed even in STATE_END.
        updateHolder(detail.holder)
    }

    /**
     * Called only on the transition path. It fills the end header with the winner's avatar and
     * name before CrownTopAnimator brings it in.
     */
    private fun showEndState(detail: DataCrownPanelDetail) {
        clEndHeader?.visibility = View.VISIBLE
        starEyesAnim?.visibility = View.VISIBLE

        groupProgress?.visibility = View.INVISIBLE
        tvEnd?.visibility = View.VISIBLE

        val holder = detail.holder
        if (holder != null) {
            ImageLoader.getInstance().displayWithOptions(
                avatarEnd,
                buildAvatarUrl(holder),
                avatarImageConfig
            )
            tvUserNameEnd?.text = holder.nickname
        }

        imgBg?.setImageResource(R.drawable.live_bg_crown_winner)
    }

    private fun showGiftInfo(detail: DataCrownPanelDetail) {
        // Without goodsResp, the previous gift image and name stay as they were.
        detail.goodsResp?.let { gift ->
            ImageLoader.getInstance().displayWithOptions(
                imgGift,
                gift.pic,
                giftImageConfig
            )
            // Builds a two-colour label: the designated-gift text in white, a 5 dp gap, then the
            // gift name, which is empty if null.
            SpanUtils.with(tvGiftName)
                .append(ResourceUtils.getString(R.string.live_round_gift_designated))
                .setForegroundColor(ResourceUtils.getColor(R.color.color_white))
                .appendSpace(DisplayUtils.dpToPxInt(5))
                .append(gift.name ?: "")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFF2B3))
                .create()
        }
    }

    private fun updateCombo(detail: DataCrownPanelDetail) {
        // Combo count and held time are written only while someone holds the crown; in other
        // states they keep their previous text.
        if (currentState == STATE_HOLDING) {
            tvGiftCount?.text = "x${detail.comboCount}"
            setHeldSeconds(detail.holdingTime / secondMillis)
        }
    }

    private fun updateHolder(holder: DataLogin?) {
        if (holder == null) {
            // With no holder, the header shows an empty-seat icon, the nobody-holding text and its
            // own colour.
            avatar?.setImageResource(R.drawable.live_icon_crown_empty_header)
            tvUserName?.setText(ResourceUtils.getString(R.string.live_crown_nobody_holding))
            tvUserName?.setTextColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
        } else {
            ImageLoader.getInstance().displayWithOptions(
                avatar,
                buildAvatarUrl(holder),
                avatarImageConfig
            )
            tvUserName?.text = holder.nickname

            // The name colour depends on currentState, so the state must be updated before this
            // runs.
            if (currentState == STATE_END) {
                tvUserName?.setTextColor(ResourceUtils.getColor(R.color.color_FFF6C6))
            } else {
                tvUserName?.setTextColor(ResourceUtils.getColor(R.color.color_E6FFFFFF))
            }
        }
    }

    /**
     * Returns null without a holder; otherwise the URL is resolved from the uid and the stored
     * head-portrait URL.
     */
    private fun buildAvatarUrl(holder: DataLogin?): String? {
        if (holder == null) {
            return null
        }
        return AvatarUrlUtils
            .resolveAvatarUrl(holder.uid, holder.headPortraitUrl)
    }
}
