/*
 * A custom ConstraintLayout card for a guard gift activity that shows a title, a date range, and
 * either a horizontally paged gift list or a publicity image with a remind button. bindGiftCard
 * decides whether the card is visible and which state it shows, based on the response data,
 * whether the viewer is the anchor, and a close time stored locally for the day. The init block
 * inflates the layout before any lazy view lookup runs. User actions go out through onCallback,
 * and the host reports results back through setAwardRecipient, setItemSelected and
 * setPromptStatus. The nested listener classes read and write the card's private state, so the
 * scroll listener is what records which gift is currently snapped.
 */
package com.solrino.room.guard.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.eventbus.EventBusHelper
import app.log.AppLogger
import app.time.TimeUtils
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.collect.route.CollectModule
import com.solrino.room.R
import com.solrino.room.event.ShowGuardGiftEvent
import com.solrino.room.guard.gift.GuardGiftActivitiesPageCallBack
import com.solrino.room.guard.gift.GuardGiftCallback
import com.solrino.room.guard.gift.GuardGiftMagnifyingGlassDialog
import com.solrino.room.guard.gift.GuardGiftRuleDialogFragment
import com.solrino.room.guard.gift.GuardGiftTracker
import com.solrino.room.guard.gift.GuardianGiftAdapter
import com.solrino.room.network.data.DataGuardGiftAwardRecipientResp
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.room.network.data.DataGuardianGiftVO
import com.solrino.room.utils.LiveSharedPreferencesUtils

import ui.click.DebouncedClickListener

import date.DateFormatter

import kotlin.jvm.JvmOverloads

import skin.support.widget.SkinCompatConstraintLayout

class GuardGiftCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup resolves on first access, after inflation in init. Each view is nullable, so an
     * id missing from the inflated layout turns its uses into no-ops.
     */
    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvDate: TextView? by lazy { findViewById(R.id.tv_date) }
    private val groupOpen: View? by lazy { findViewById(R.id.group_open) }
    private val groupUnOpen: View? by lazy { findViewById(R.id.group_unopen) }
    private val ivImg: ImageView? by lazy { findViewById(R.id.iv_img) }
    private val btnRemind: Button? by lazy { findViewById(R.id.btn_remind) }

    /**
     * The first access happens at the end of init. It runs createRecyclerView, which in turn
     * forces mSnapHelper and onScrollListener to be created.
     */
    private val rvGiftList: RecyclerView? by lazy { createRecyclerView(context) }
    private val mGiftListAdapter: GuardianGiftAdapter by lazy { createGiftListAdapter() }
    private val mSnapHelper: PagerSnapHelper by lazy { createSnapHelper() }
    private val onScrollListener: GiftScrollListener by lazy { createOnScrollListener() }

    /**
     * Set only by initAttributes, before inflation. It selects the layout and is passed to the
     * adapter.
     */
    private var isPanel: Boolean = false
    private var giftVO: DataGuardianGiftVO? = null
    /**
     * -1 means no snapped item is recorded. bindGiftList sets it to a start item, and
     * GiftScrollListener updates it whenever a scroll settles.
     */
    private var selectedPosition: Int = -1

    /**
     * Stays 0 until bindGiftCard receives a non-null id. It is separate from
     * guardGiftResp.activityId and feeds the close-remind key and the tracker.
     */
    private var activityId: Long = 0

    init {
        // This must run before the layout choice, because it is what sets isPanel.
        initAttributes(context, attrs)
        val layoutRes = if (isPanel) R.layout.live_layout_guardian_gift_card_panel
        else R.layout.live_layout_guardian_gift_card
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        findViewById<View>(R.id.iv_title_question)
            ?.setOnClickListener(RuleClickListener(context, this))
        findViewById<View>(R.id.tv_view_all)
            ?.setOnClickListener(ShowGuardGiftClickListener())
         // Hides the card. While the remind card is showable, it also stores the current time
         // under closeRemindKey, so loadRemindStatus keeps the card hidden for the rest of that
         // day.
         findViewById<View>(R.id.iv_close)?.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                visibility = GONE
                if(showRemindCard){
                    val timestamp: Long = DateFormatter.currentTimeMillis()
                    LiveSharedPreferencesUtils.setParam(
                            context,
                        closeRemindKey,
                        timestamp
                    )
                }
            }
        })
        btnRemind?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Already prompted, so nothing is sent. updateRemindButton also disables the
                // button in this state.
                if (giftVO?.guardGiftResp?.isPrompt == true) return
                val actId = giftVO?.guardGiftResp?.activityId
                val item = mGiftListAdapter.getItem(selectedPosition)
                onCallback?.onRemindClick(selectedPosition, actId, item)
                // The tracker gets both this card's activityId and the activity id from the
                // response.
                GuardGiftTracker.getInstance().trackRemindClick(context, activityId, actId)
            }
        })
        rvGiftList?.adapter = mGiftListAdapter
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // With no attributes, isPanel stays false and the non-panel layout is used.
        if (attrs == null) return
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GuardGiftCardView
        ).apply {
            isPanel = getBoolean(R.styleable.GuardGiftCardView_isPanel, false)
            // The TypedArray is recycled as soon as the one flag has been read.
            recycle()
        }
    }

    private fun isAnchorView(): Boolean = giftVO?.isAnchor == true

    var onCallback: GuardGiftCallback? = null

    /**
     * Needs a FragmentActivity context to get a FragmentManager, and returns silently otherwise.
     */
    private fun showMagnifyingGlassDialog(item: DataGuardianGiftList) {
        val activity = context as? FragmentActivity
        val fm = activity?.supportFragmentManager ?: return

        GuardGiftMagnifyingGlassDialog.newInstance(
            item.getImageUrl(),
            item.qigumiLink
        ).apply {
            pageCallBack = object : GuardGiftActivitiesPageCallBack {
                override fun jumpMiniProgram(url: String?) {
                    // Jump requests from the dialog reach onCallback only when the app is not on
                    // the overseas GP channel.
                    if (!CollectModule.getInstance().isOverseasGPChannel) {
                        onCallback?.onJumpUrl(url)
                    }
                }

                override fun onClose() {
                }
            }
        }.show(fm)
    }

    /**
     * The opened state shows groupOpen and hides both the unopened group and the image. The
     * unopened state does the reverse.
     */
    private fun setGroupVisibility(isOpened: Boolean) {
        groupOpen?.visibility = if (isOpened) VISIBLE else GONE
        groupUnOpen?.visibility = if (isOpened) GONE else VISIBLE
        ivImg?.visibility = if (isOpened) GONE else VISIBLE
    }

    private fun bindTitleAndTime() {
        val resp = giftVO?.guardGiftResp
        val title = resp?.title
        // Falls back to the default guard gift string when the title is null or empty.
        tvTitle?.text = if (title.isNullOrEmpty()) {
            StringResUtil.getString(R.string.live_guard_gift)
        } else {
            title
        }
        val startTime = resp?.startTime
        val endTime = resp?.endTime
        // The range is shown only when both ends are present. If either is missing, "-" goes into
        // the outer format string instead.
        val timeText = if (startTime != null && endTime != null) {
            val start = TimeUtils.formatDateNoTime(startTime)
            val end = TimeUtils.formatDateNoTime(endTime)
            StringResUtil.formatString(R.string.live_guard_gift_time_value, start, end)
        } else {
            "-"
        }
        tvDate?.text = StringResUtil.formatString(R.string.live_guard_gift_time, timeText)
    }

    private var showRemindCard: Boolean = true

    /**
     * JvmOverloads lets Java callers pass only giftVO.
     */
    @JvmOverloads
    fun bindGiftCard(giftVO: DataGuardianGiftVO?, activityId: Long? = null) {
        this.giftVO = giftVO
        // giftVO is stored even when the card is hidden, so later callbacks see the null response.
        if (giftVO?.guardGiftResp == null) {
            visibility = GONE
            return
        }
        // A null id keeps the previous value, so rebinding without an id reuses the last id, or 0
        // if none was ever set.
        activityId?.let { this.activityId = it }
        val showRemindCardByService = giftVO.guardGiftResp?.isRemindCardType == true
        // Must follow the activityId update, because the stored key includes that id.
        loadRemindStatus()
        val isAuthor = isAnchorView()
        AppLogger.common(
            TAG,
            "isAuthor:$isAuthor, showRemindCardByService:$showRemindCardByService, showRemindCardByLocalTime:$showRemindCard"
        )
        // Only non-anchor viewers of a remind-type card they closed today are hidden. For example,
        // isAnchor false, isRemindCardType true and a close stored today gives GONE, while an
        // anchor still sees the card.
        if (!isAuthor && showRemindCardByService && !showRemindCard) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        bindTitleAndTime()
        val actId = giftVO.guardGiftResp?.activityId
        // Anchors always get the opened state with the list, tracked as type "2".
        if (isAuthor) {
            showOpenedState()
            GuardGiftTracker.getInstance().trackCardShow(context, this.activityId, actId, "2")
            return
        }

        // A remind-type card shows the unopened group and the publicity image (type "3").
        // Otherwise it shows the opened gift list (type "1").
        setGroupVisibility(!showRemindCardByService)
        val type = if (showRemindCardByService){
            showPublicizeImage()
            "3"
        }else{
            bindGiftList()
            "1"
        }
        GuardGiftTracker.getInstance().trackCardShow(context, this.activityId, actId, type)
    }

    /**
     * Until the first bind this holds the bare prefix without the activity and account suffix.
     */
    private var closeRemindKey:String = REMIND_STATUS_KEY

    // The remind card stays hidden only if it was closed on the current day.
    private fun loadRemindStatus(){
        // For example, activityId 12 and account 34 give
        // "guard_gift_card_close_remind_status_12_34", so each activity and account keeps its own
        // close record.
        closeRemindKey = "$REMIND_STATUS_KEY" + "_" + activityId + "_" + ServiceHub.getInstance().accountService.getAccountId()
        // A missing or non-Long stored value falls back to -1, which means the card shows.
        val remindTime = LiveSharedPreferencesUtils.getParam(context, closeRemindKey, -1L) as? Long ?: -1L
        showRemindCard = if (remindTime > 0L) {
            // Formatted dates are compared rather than raw timestamps, so a close stored on an
            // earlier date no longer hides the card.
            val remindDate = TimeUtils.formatDate(remindTime)
            val currentDate = TimeUtils.formatDate(DateFormatter.currentTimeMillis())
            remindDate != currentDate
        } else {
            true
        }
    }

    private fun bindGiftList() {
        mGiftListAdapter.bindData(giftVO)
        // Anchors start at the first item. Other viewers start at the adapter's first receivable
        // item.
        selectedPosition = 0
        if (giftVO?.isAnchor == false) {
            selectedPosition = mGiftListAdapter.findFirstReceivable()
        }
        // For a target above 0, the selection is reset to -1 before scrolling. When the scroll
        // settles, GiftScrollListener sees a new position, records it and requests recipients. At
        // position 0 nothing scrolls, so recipients are requested here, and only if the item has
        // none yet.
        if (selectedPosition > 0) {
            val target = selectedPosition
            selectedPosition = -1
            rvGiftList?.smoothScrollToPosition(target)
        } else {
            val resp = giftVO?.guardGiftResp
            val giftItems = resp?.guardianGiftList
            val current = giftItems?.getOrNull(selectedPosition)
            val recipient = current?.getAwardRecipient()
            if (recipient.isNullOrEmpty()) {
                onCallback?.onRequestRecipients(selectedPosition, resp?.activityId, mGiftListAdapter.getItem(selectedPosition))
            }
        }
    }

    private fun showOpenedState() {
        setGroupVisibility(true)
        bindGiftList()
    }

    /**
     * The image is requested at 351x105 dp, with a flat colour as placeholder and error drawable.
     * The remind button is refreshed in either branch.
     */
    private fun showPublicizeImage() {
        val imageUrl = giftVO?.guardGiftResp?.publicizeImageUrl
        if (imageUrl.isNullOrEmpty()) {
            ivImg?.visibility = GONE
        } else {
            ivImg?.visibility = VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(
                ivImg,
                imageUrl,
                ImageLoadOptions.create()
                    .setResizeSizeDp(351, 105)
                    .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4))
        }
        // 更新按钮状态
        updateRemindButton()
    }

    /**
     * Without a response the button is left as it is. A prompted state shows the "reminded" text
     * at 40% alpha with the button disabled.
     */
    private fun updateRemindButton() {
        val resp = giftVO?.guardGiftResp ?: return
        val hasPrompt = resp.isPrompt
        btnRemind?.setText(if (hasPrompt) R.string.live_guard_gift_card_reminded else R.string.live_guard_gift_card_remind)
        btnRemind?.alpha =  if (hasPrompt) 0.4f else 1f
        btnRemind?.isEnabled = !hasPrompt
    }

    /**
     * Delegates to the adapter, so the position follows the adapter's order.
     */
    fun getGiftAt(position: Int): DataGuardianGiftList? {
        return mGiftListAdapter.getItem(position)
    }

    private fun createOnScrollListener(): GiftScrollListener = GiftScrollListener(this)

    private fun createSnapHelper(): PagerSnapHelper = PagerSnapHelper()

    private fun createGiftListAdapter(): GuardianGiftAdapter {
        return GuardianGiftAdapter(isPanel).also { adapter ->
            adapter.listener = GiftListCallback(this, adapter)
        }
    }

    /**
     * Runs through the lazy rvGiftList. The snap helper makes the horizontal list settle on one
     * item at a time, and the scroll listener reacts to each settle.
     */
    private fun createRecyclerView(context: Context): RecyclerView? {
        val rv = findViewById<RecyclerView>(R.id.rv_gift_content)
        if (rv != null) {
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mSnapHelper.attachToRecyclerView(rv)
            rv.addOnScrollListener(onScrollListener)
        }
        return rv
    }

    /**
     * A null position is ignored. A null resp passes null recipients to the adapter.
     */
    fun setAwardRecipient(position: Int?, resp: DataGuardGiftAwardRecipientResp?) {
        position?.let { mGiftListAdapter.setAwardRecipients(it, resp?.awardRecipient) }
    }

    fun setItemSelected(position: Int?, isSelected: Boolean) {
        position?.let { mGiftListAdapter.updateStatus(it, isSelected) }
    }

    /**
     * Writes 1 or 0 into the shared response, then re-renders the button from that response.
     */
    fun setPromptStatus(hasPrompt: Boolean) {
        giftVO?.guardGiftResp?.hasPrompt = if (hasPrompt) 1 else 0
        updateRemindButton()
    }

    companion object {
        private const val TAG = "GuardianGiftCardView"

        private const val REMIND_STATUS_KEY: String = "guard_gift_card_close_remind_status"
    }

    /**
     * Posted as sticky, so subscribers that register after the click still receive the event.
     */
    class ShowGuardGiftClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            EventBusHelper.postSticky(ShowGuardGiftEvent(0, true))
        }
    }

    /**
     * fm is null when the context is not a FragmentActivity, and it is passed on unchanged.
     */
    class RuleClickListener(private val context: Context, private val cardView: GuardGiftCardView) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            val activity = context as? FragmentActivity
            val fm = activity?.supportFragmentManager
            val introduce = cardView.giftVO?.guardGiftResp?.introduce
            GuardGiftRuleDialogFragment.show(fm, introduce)
        }
    }

    /**
     * Routes adapter item events to the card's onCallback, attaching the response's activity id to
     * each one.
     */
    class GiftListCallback(private val cardView: GuardGiftCardView, private val adapter: GuardianGiftAdapter) :
        GuardianGiftAdapter.GiftCardListener {

        override fun onAvatarClick(position: Int) {
            cardView.onCallback?.let { cb ->
                val actId = cardView.giftVO?.guardGiftResp?.activityId
                cb.onShowGuardGift(position, actId, adapter.getItem(position))
            }
        }

        override fun onImageClick(position: Int) {
            // Image clicks on positions with no item are ignored.
            val item = adapter.getItem(position) ?: return
            cardView.showMagnifyingGlassDialog(item)
        }

        override fun onActionClick(position: Int) {
            val item = adapter.getItem(position)
            cardView.onCallback?.let { cb ->
                val actId = cardView.giftVO?.guardGiftResp?.activityId
                cb.onReceiveItemClick(position, actId, item)
            }
        }

        /**
         * Tapping the selected item does nothing. Otherwise the list scrolls, and the selection
         * itself changes only when GiftScrollListener sees the snap settle.
         */
        override fun onItemClick(position: Int) {
            if (cardView.selectedPosition == position) return
            cardView.rvGiftList?.smoothScrollToPosition(position)
        }
    }

    /**
     * On idle it finds the snapped view and returns if there is none, its position is unknown, or
     * it is already selected. Otherwise it records the position and requests that item's
     * recipients.
     */
    class GiftScrollListener(private val cardView: GuardGiftCardView) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val lm = recyclerView.layoutManager
                val snapView = cardView.mSnapHelper.findSnapView(lm) ?: return
                val position = lm?.getPosition(snapView) ?: -1
                if (position < 0 || cardView.selectedPosition == position) return
                cardView.selectedPosition = position
                val dataAdapter = recyclerView.adapter as? GuardianGiftAdapter
                cardView.onCallback?.let { cb ->
                    val actId = cardView.giftVO?.guardGiftResp?.activityId
                    cb.onRequestRecipients(position, actId, dataAdapter?.getItem(position))
                }
            }
        }
    }
}
