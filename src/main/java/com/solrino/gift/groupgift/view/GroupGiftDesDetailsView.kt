/*
 * A card view that shows one group-purchase offer. setData fills in the gift image, name,
 * scrolling description, a horizontal gift list, the people count, the prices, the discount, a
 * new-user label, the remaining time and a state badge, then shows or hides the send button by
 * page type. The countdown runs on a handler and a runnable made in init: setGroupTime posts the
 * runnable, and updateCountdown reposts it each second until endTimeMillis has passed. release
 * removes pending posts and drops the handler, runnable and callback. Taps on the send button go
 * to the ClickCallback, and the first scroll of the gift list sends one analytics event.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.groupgift.adapter.GroupGiftPollAdapter
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.gift.view.SpeedMarqueeView
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpaceItemDecoration
import app.time.PluralUtils
import app.time.TimeUtils

/**
 * 拼购详情卡片view
 */
class GroupGiftDesDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set through setGroupGiftDesDetailsCallback and cleared by release; it is invoked only from
     * the throttled send-button click.
     */
    private var callback: ClickCallback? = null

    private var timeView: TextView? = null
    private var discountView: TextView? = null
    private var groupLabelView: TextView? = null
    private var giftNameView: TextView? = null
    private var beanView: TextView? = null
    private var groupPeopleView: TextView? = null
    private var beanSpace: Space? = null
    private var remainingNumView: TextView? = null
    private var describeView: SpeedMarqueeView? = null
    private var originalPriceView: TextView? = null
    private var sendGroupView: TextView? = null
    private var groupStateImage: ImageView? = null
    private var giftRecyclerView: UxinRecyclerView? = null
    private var giftImage: ImageView? = null
    private var groupOne: Group? = null
    private var adapter: GroupGiftPollAdapter? = null
    private var itemSpacingSide = 0
    private var itemSpacingStart = 0
    /**
     * Backing field for groupPurchaseId; setData copies it from the bean and the slide event sends
     * it as pintuanID.
     */
    private var purchaseId = 0L
    /**
     * Once true, reportPackageSlide returns at once; nothing resets it, so each view instance
     * sends the slide event at most once.
     */
    private var slideReported = false
    /**
     * setData sets this, with null becoming false; it drives the adapter's countdown flag and is
     * sent as pagetype 1 or 0.
     */
    var isPanel = false
    /**
     * Compared against GIFT_PAGE and DETAILS_PAGE; any other string makes setGroupState follow the
     * status branches and leaves the send button's visibility untouched.
     */
    private var pageType = GIFT_PAGE

    /**
     * Seconds left as read from the bean; both the day display and endTimeMillis treat it as
     * seconds.
     */
    private var groupEndTime = 0L
    /**
     * Absolute wall-clock deadline in milliseconds: with groupEndTime 90 at time T it becomes T +
     * 90000, and updateCountdown measures against it.
     */
    private var endTimeMillis = 0L
    private val imageOptions: ImageLoadOptions
    private var handler: LeakSafeHandler? = null
    private var timerRunnable: Runnable? = null

    var groupPurchaseId: Long
        get() = purchaseId
        set(groupPurchaseId) {
            purchaseId = groupPurchaseId
        }

    /**
     * Throttled so quick repeated taps are filtered; only the tv_send_group id reaches the
     * callback.
     */
    private val clickListener: ThrottleClickListener = object : ThrottleClickListener() {


        public override fun onThrottleClick(v: View?) {
            v?.let {
                if (it.id == R.id.tv_send_group) {
                    callback?.onClick()
                }
            }
        }
    }

    /**
     * The layout must be inflated before initViews, because the findViewById calls there need its
     * children; the handler and runnable come last.
     */
    init {
        // One options object is reused for the gift image on every setData call, with the same
        // drawable used as placeholder and error image.
        imageOptions = ImageLoadOptions.create()
            .setResizeSizeDp(39, 0)
            .placeHolderAndError(R.drawable.gift_group_gift_des_default)
        LayoutInflater.from(context).inflate(R.layout.group_gift_describe_details_layout, this, true)
        initViews()
        bindSendGroupClick()
        handler = LeakSafeHandler()
        // The null checks in setGroupTime and updateCountdown rely on this field, which release
        // clears, to stop further posts.
        timerRunnable = Runnable { this@GroupGiftDesDetailsView.updateCountdown() }
    }

    private fun bindSendGroupClick() {
        sendGroupView?.setOnClickListener(clickListener)
    }

    private fun initViews() {
        // Spacing values in pixels, handed to the item decoration below.
        itemSpacingSide = DisplayUtils.dpToPxInt(12)
        itemSpacingStart = DisplayUtils.dpToPxInt(10)
        setBackgroundResource(R.drawable.gift_rect_f5d699_st1_c4)
        // Clips children to the outline of the background set just above.
        clipToOutline = true
        timeView = findViewById(R.id.tv_time)
        giftImage = findViewById(R.id.iv_gift)
        giftNameView = findViewById(R.id.tv_gift_name)
        describeView = findViewById(R.id.tv_gift_describe)
        giftRecyclerView = findViewById(R.id.rv_gift)
        remainingNumView = findViewById(R.id.tv_remaining_ships_only_num)
        groupPeopleView = findViewById(R.id.tv_group_people)
        groupLabelView = findViewById(R.id.tv_group_label)
        beanView = findViewById(R.id.tv_bean)
        beanSpace = findViewById(R.id.space_bean)
        originalPriceView = findViewById(R.id.tv_original_price)
        discountView = findViewById(R.id.tv_discount)
        groupStateImage = findViewById(R.id.iv_group_state)
        sendGroupView = findViewById(R.id.tv_send_group)
        groupOne = findViewById(R.id.group_one)
        giftNameView?.let { AccountUtils.enableMarquee(it) }
        // Turns the original-price text into struck-through text.
        setDelimitView(originalPriceView)
        giftRecyclerView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        adapter = GroupGiftPollAdapter()
        // The decoration gets the 10 dp and 12 dp pixel values computed at the top of this method.
        giftRecyclerView?.addItemDecoration(SpaceItemDecoration(itemSpacingStart, 0, itemSpacingSide, 0, itemSpacingSide, 0))
        giftRecyclerView?.setAdapter(adapter)
        setRvGiftNestedScrollingEnabled(false)
        giftRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This runs on every scroll callback, but the slideReported flag lets only the
                // first one report.
                reportPackageSlide(this@GroupGiftDesDetailsView.isPanel, this@GroupGiftDesDetailsView.groupPurchaseId)
            }
        })
    }

    /**
     * Null input does nothing. Otherwise the paint flags are replaced outright with strike-through
     * plus anti-alias, so any other flags on that paint are cleared.
     */
    private fun setDelimitView(textView: TextView?) {
        var paint: Paint? = null
        if (textView != null) {
            paint = textView.getPaint()
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            paint.isAntiAlias = true //抗锯齿
        }
    }

    /**
     * 设置动态卡片的状态
     */
    private fun setGroupState(groupPurchase: DataGroupPurchaseBean?) {
        // Badge and spacer are hidden first, so a card that is filled again does not keep the
        // previous state's badge.
        groupStateImage?.visibility = GONE
        beanSpace?.visibility = GONE
        // On the gift page the status is ignored: no badge and group_one is shown.
        if (pageType == GIFT_PAGE) {
            groupStateImage?.setBackgroundResource(0)
            groupOne?.visibility = VISIBLE
            return
        }
        // A null bean, or a status that matches none of the checks below, leaves the badge and
        // spacer hidden and group_one as it was.
        if (groupPurchase != null) {
            // Success and failure both replace group_one and the label with the badge and spacer;
            // only the drawable differs.
            if (groupPurchase.isGroupStatusSucceed()) {
                //拼团成功
                groupStateImage?.setBackgroundResource(R.drawable.gift_icon_group_gift_succeed)
                groupStateImage?.visibility = VISIBLE
                groupOne?.visibility = GONE
                beanSpace?.visibility = VISIBLE
                groupLabelView?.visibility = GONE
            } else if (groupPurchase.isGroupStatusMemberFail() || groupPurchase.isGroupStatusTimeFail()) {
                //拼团失败
                groupStateImage?.setBackgroundResource(R.drawable.gift_icon_group_gift_fail)
                groupStateImage?.visibility = VISIBLE
                groupOne?.visibility = GONE
                beanSpace?.visibility = VISIBLE
                groupLabelView?.visibility = GONE
            } else if (groupPurchase.isGroupStatusInProgress()) {
                //拼团中
                groupStateImage?.setBackgroundResource(0)
                groupOne?.visibility = VISIBLE
                beanSpace?.visibility = GONE
            }
        }
    }

    /**
     * 设置倒计时情况
     */
    private fun setGroupTime(groupPurchase: DataGroupPurchaseBean?) {
        timeView?.visibility = VISIBLE
        // A null bean shows the finished state; the block below is then skipped.
        if (groupPurchase == null) {
            showGroupFinished()
        }
        if (groupPurchase != null) {
            this.groupEndTime = groupPurchase.groupEndTime
            // Converts the relative seconds into a deadline, so later ticks stay correct even if
            // they run late.
            this.endTimeMillis = System.currentTimeMillis() + (this.groupEndTime * 1000)
            if (groupPurchase.isGroupStatusInProgress()) {
                //拼购中
                if (this.groupEndTime >= 24 * 60 * 60) {
                    val day = this.groupEndTime / (24 * 60 * 60)
                    timeView?.text = PluralUtils.getQuantityStringLong(context, R.plurals.gift_group_day_time, day, day)
                } else {
                    if (null != timerRunnable) {
                        // Posted with no delay, so the first tick fills the text right away.
                        handler?.post(timerRunnable!!)
                    }
                }
            } else {
                //已结束
                showGroupFinished()
            }
        }
    }

    /**
     * 设置是否允许嵌套滑动
     */
    private fun setRvGiftNestedScrollingEnabled(enabled: Boolean) {
        giftRecyclerView?.isNestedScrollingEnabled = enabled
    }

    private fun setSendGroup(sendGroupView: TextView?) {
        // The details page hides the send button and the gift page shows it.
        if (pageType == DETAILS_PAGE) {
            sendGroupView?.visibility = GONE
        } else if (pageType == GIFT_PAGE) {
            sendGroupView?.visibility = VISIBLE
        }
    }

    private fun updateCountdown() {
        val remainingMillis: Long = this.endTimeMillis - System.currentTimeMillis()
        if (remainingMillis > 0L) {
            timeView?.text = context.getString(
                R.string.gift_group_the_end_remains,
                TimeUtils.formatDuration((remainingMillis + 999) / 1000)
            )
            if (null != timerRunnable) {
                // Reposts itself every second while time remains.
                handler?.postDelayed(timerRunnable!!, 1000L)
            }
        } else {
            showGroupFinished()
            // Clears every pending post on this handler once the deadline has passed.
            handler?.removeCallbacksAndMessages(null)
        }
    }

    private fun reportPackageSlide(pagetype: Boolean?, pintuanID: Long?) {
        if (this.slideReported) {
            return
        }
        this.slideReported = true
        val eventMap: MutableMap<String, String> = HashMap<String, String>(4)
        // True gives 1; false or null gives 0.
        eventMap.put("pagetype", (if (pagetype == true) 1 else 0).toString())
        eventMap.put("pintuanID", if (pintuanID == null) "" else pintuanID.toString())
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "pintuan_package_slide")
            .setEventType("1")
            .setParams(eventMap)
            .report()
    }

    private fun showGroupFinished() {
        // Switches the time label to the finished background and text; later countdown text would
        // keep this background.
        timeView?.background = ResourceUtils.getDrawable(R.drawable.gift_rect_94898f_lc100)
        timeView?.text = ResourceUtils.getString(R.string.gift_group_status_finished)
    }

    /**
     * 设置数据
     *
     * @param isNew 是否是新用户专享
     * @param pageType  所属页面类型
     */
    fun setData(groupPurchase: DataGroupPurchaseBean?, isNew: Boolean?, pageType: String?, isPanel: Boolean?) {
        // A null bean hides the card but still updates pageType, isPanel and the adapter flag
        // below.
        if (groupPurchase == null) {
            visibility = GONE
        }
        this.pageType = pageType ?: GIFT_PAGE
        this.isPanel = isPanel ?: false
        // The gift list adapter shows its own countdown only in panel mode.
        adapter?.showCountdown = this.isPanel
        if (groupPurchase != null) {
            visibility = VISIBLE
            this.purchaseId = groupPurchase.groupPurchaseId
            // Sets the deadline and starts the timer before the remaining fields are filled.
            setGroupTime(groupPurchase)
            UxinImageLoader.getInstance().displayWithOptions(giftImage, groupPurchase.groupHeadPic, imageOptions)
            giftNameView?.text = groupPurchase.groupDesc
            describeView?.setText(groupPurchase.groupExplain)
            adapter?.setItems(groupPurchase.groupGiftPollList)
            remainingNumView?.text = groupPurchase.groupRemainNum.toString()
            if (groupPeopleView != null) {
                groupPeopleView!!.text = String.format(context.getString(R.string.gift_group_people, groupPurchase.groupNum))
            }

            // Only offers that need new users get a label, in one of two styles; a null isNew
            // takes the non-new style.
            if (groupPurchase.isNeedNewUser()) {
                if (isNew == true) {
                    groupLabelView?.setBackgroundResource(R.drawable.gift_bg_group_gift_new_user)
                    groupLabelView?.text = context.getString(R.string.gift_group_new_users_activity)
                    groupLabelView?.setTextColor(ResourceUtils.getColor(R.color.gift_color_602C0B))
                    groupLabelView?.setPadding(DisplayUtils.dpToPxInt(20), 0, DisplayUtils.dpToPxInt(4), 0)
                } else {
                    groupLabelView?.setBackgroundResource(R.drawable.gift_rect_transparent_wh1_cc8e6e45_c3)
                    groupLabelView?.text = context.getString(R.string.gift_group_has_new_users)
                    groupLabelView?.setTextColor(ResourceUtils.getColor(R.color.gift_color_cc8E6E45))
                    groupLabelView?.setPadding(DisplayUtils.dpToPxInt(5), 0, DisplayUtils.dpToPxInt(5), 0)
                }
                // Both styles center the text inside their different paddings.
                groupLabelView?.gravity = Gravity.CENTER
            } else {
                groupLabelView?.visibility = GONE
            }

            beanView?.text = NumberFormatUtil.formatNumber(groupPurchase.groupPrice)
            if (originalPriceView != null) {
                originalPriceView!!.text = String.format(
                    context.getString(R.string.gift_group_original_price,
                        NumberFormatUtil.formatNumber(groupPurchase.originPrice))
                )
            }

            // One discount flag controls both the struck-through original price and the discount
            // text.
            originalPriceView?.visibility = if (groupPurchase.isNeedDiscount()) VISIBLE else GONE
            discountView?.visibility = if (groupPurchase.isNeedDiscount()) VISIBLE else GONE
            // The discount text is set even when hidden, so it is already up to date if a later
            // call shows it.
            discountView?.text = context.getString(R.string.gift_group_discount, groupPurchase.discountRatio)
            // Runs after the label code, so the success and failure states can hide the label set
            // above.
            setGroupState(groupPurchase)
            setSendGroup(sendGroupView)
        }
    }

    fun setGroupGiftDesDetailsCallback(callback: ClickCallback?) {
        this.callback = callback
    }

    /**
     * Call when the card is discarded. After this the handler is null, so setGroupTime can no
     * longer start a countdown on this instance.
     */
    fun release() {
        describeView?.release()
        handler?.removeCallbacksAndMessages(null)
        timerRunnable = null
        handler = null
        callback = null
    }

    companion object {
        const val TAG = "GroupGiftDesDetailsView"
        /**
         * Values for setData's pageType; a null pageType falls back to GIFT_PAGE.
         */
        const val GIFT_PAGE = "GiftPage"
        const val DETAILS_PAGE = "detailsPage"
    }
}
