/*
 * Shows the details of one traffic card order in a fragment that enters and leaves through
 * BaseAnimFragment's animations. When the view is created, it binds the labelled rows, passes its
 * arguments to TrafficOrderDetailPresenter2 and requests the order. The view callback
 * showTrafficPlan fills every row and keeps the order in orderData. The cancel button opens a
 * confirmation dialog whose result goes to the presenter's cancelBooking. After that, showContent
 * marks the kept order cancelled and redraws it, while hideContent only withdraws the cancel and
 * tip controls.
 */
package com.solrino.room.trafficcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficPlanResp
import com.solrino.room.trafficcard.dialog.TrafficCardOrderBookingCancelDialog
import com.solrino.sharedbox.ext.ViewUtils
import app.time.TimeUtils

class TrafficOrderDetailFragment : BaseAnimFragment<TrafficOrderDetailPresenter2>(),
    TrafficPlanView {
    /**
     * TAG39 is the tag that dismissMySelf uses to find this fragment when it closes.
     */
    companion object {
        const val TAG39 = "TrafficOrderDetailFragment"
        const val PAGE_ID = "flowcard_orderpage"
        const val ARG_ORDER_ID = "order_id"
        const val ARG_ANCHOR_UID = "anchor_uid"

        /**
         * Stores both ids in the arguments bundle under ARG_ORDER_ID and ARG_ANCHOR_UID. They are
         * not read here but are passed whole to presenter.readArguments in initData.
         */
        fun newInstance(orderId: Long, anchorUid: Long): TrafficOrderDetailFragment {
            return TrafficOrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ORDER_ID, orderId)
                    putLong(ARG_ANCHOR_UID, anchorUid)
                }
            }
        }
    }

    /**
     * Called once from onDestroy, after the superclass has finished, and then cleared so the
     * host's lambda is not held.
     */
    var destroyCallback: (() -> Unit)? = null

    private var backButton: ImageView? = null
    private var contentContainer: ConstraintLayout? = null

    private var audienceCountView: TextView? = null
    private var exposureCountView: TextView? = null
    private var audienceView: TextView? = null
    private var audienceCountNoDataView: TextView? = null
    private var exposureCountNoDataView: TextView? = null

    private var orderIdView: TextView? = null
    private var durationView: TextView? = null
    private var priceView: TextView? = null
    private var createTimeView: TextView? = null
    private var startTimeLayout: RelativeLayout? = null
    private var startTimeView: TextView? = null

    private var statusView: TextView? = null
    private var cancelBookingButton: TextView? = null
    private var orderTipButton: ImageView? = null

    private var ownerView: TextView? = null
    private var objView: TextView? = null
    private var liveTitleView: TextView? = null
    private var nicknameView: TextView? = null
    private var coverView: ShapeableImageView? = null

    /**
     * The last non-null order given to showTrafficPlan. It stays null until the first load
     * arrives, so until then the tip and cancel clicks do nothing. showContent and hideContent
     * change this same object rather than a copy.
     */
    private var orderData: DataTrafficPlanResp? = null
    /**
     * Receives the order id, the status code and the status text (or an empty string) each time
     * showTrafficPlan runs. This includes the redraw that showContent triggers, so the host also
     * learns of a local cancellation.
     */
    var statusChangeListener: ((Long, Int, String) -> Unit)? = null

    /**
     * One listener serves the back, tip and cancel views and chooses the action by view id. Any
     * other id is ignored.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.iv_back -> dismissMySelf()
                R.id.iv_content_info -> showCancelBookingTip()
                R.id.tv_content_btn -> showCancelDialog()
            }
        }
    }

    /**
     * Closes only through the parent fragment's child manager under TAG39. If there is no parent
     * fragment, nothing happens.
     */
    private fun dismissMySelf() {
        parentFragment?.childFragmentManager?.let {
            BaseAnimFragment.dismissPageByExitAnim(it, TAG39)
        }
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun createPresenter(): TrafficOrderDetailPresenter2 {
        return TrafficOrderDetailPresenter2()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * initView runs before initData so the row fields are already bound when the presenter's
     * results come back. The page-show tracking is sent on every view creation.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.fragment_traffic_order_detail, container, false)
        initView(view)
        initData()
        presenter?.trackOrderPageShow()
        return view
    }

    /**
     * The arguments are handed to the presenter before the load is requested.
     */
    private fun initData() {
        presenter?.readArguments(arguments)
        presenter?.loadOrderDetail()
    }

    /**
     * Each row layout reuses the same child ids, tv_order_title and tv_order_content. Every lookup
     * is therefore scoped to the row's own container, because a lookup from the root would return
     * the first row's views every time.
     */
    private fun initView(view: View?) {
        backButton = view?.findViewById(R.id.iv_back)
        contentContainer = view?.findViewById(R.id.cl_content_container)
        audienceCountView = view?.findViewById(R.id.tv_audience_count)
        exposureCountView = view?.findViewById(R.id.tv_exposure_count)
        audienceView = view?.findViewById(R.id.tv_audience)
        audienceCountNoDataView = view?.findViewById(R.id.tv_audience_count_no_data)
        exposureCountNoDataView = view?.findViewById(R.id.tv_exposure_count_no_data)

        val viewOrder = view?.findViewById<RelativeLayout>(R.id.rl_order_id)
        val orderTitle = viewOrder?.findViewById<TextView>(R.id.tv_order_title)
        orderIdView = viewOrder?.findViewById<TextView>(R.id.tv_order_content)

        val viewDuration = view?.findViewById<RelativeLayout>(R.id.rl_duration)
        val durationTitle = viewDuration?.findViewById<TextView>(R.id.tv_order_title)
        durationView = viewDuration?.findViewById<TextView>(R.id.tv_order_content)

        val viewPrice = view?.findViewById<RelativeLayout>(R.id.rl_price)
        val priceTitle = viewPrice?.findViewById<TextView>(R.id.tv_order_title)
        priceView = viewPrice?.findViewById<TextView>(R.id.tv_order_content)

        val viewCreateTime = view?.findViewById<RelativeLayout>(R.id.rl_create_time)
        val createTimeTitle = viewCreateTime?.findViewById<TextView>(R.id.tv_order_title)
        createTimeView = viewCreateTime?.findViewById<TextView>(R.id.tv_order_content)

        startTimeLayout = view?.findViewById<RelativeLayout>(R.id.rl_start_time)
        val startTimeTitle = startTimeLayout?.findViewById<TextView>(R.id.tv_order_title)
        startTimeView = startTimeLayout?.findViewById<TextView>(R.id.tv_order_content)

        // The status row is looked up as a plain ViewGroup. Besides the title and content, it
        // holds the cancel button and the info icon.
        val viewStatus = view?.findViewById<ViewGroup>(R.id.rl_order_status)
        val statusTitle = viewStatus?.findViewById<TextView>(R.id.tv_order_title)
        statusView = viewStatus?.findViewById<TextView>(R.id.tv_order_content)
        cancelBookingButton = viewStatus?.findViewById<TextView>(R.id.tv_content_btn)
        orderTipButton = viewStatus?.findViewById<ImageView>(R.id.iv_content_info)
        // Only the small info icon gets a larger touch area; the other controls keep their own
        // bounds.
        orderTipButton?.apply {
            ViewUtils.expandTouchArea(this, 4, 6)
        }

        val viewOwner = view?.findViewById<RelativeLayout>(R.id.rl_owner)
        val ownerTitle = viewOwner?.findViewById<TextView>(R.id.tv_order_title)
        ownerView = viewOwner?.findViewById<TextView>(R.id.tv_order_content)

        val viewObj = view?.findViewById<RelativeLayout>(R.id.rl_obj)
        val objTitle = viewObj?.findViewById<TextView>(R.id.tv_order_title)
        objView = viewObj?.findViewById<TextView>(R.id.tv_order_content)
        liveTitleView = view?.findViewById<TextView>(R.id.tv_live_title)
        nicknameView = view?.findViewById<TextView>(R.id.tv_nickname)
        coverView = view?.findViewById<ShapeableImageView>(R.id.iv_cover)

        // The titles are set in code because all rows inflate the same shared layout and cannot
        // carry distinct text in XML.
        orderTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_id)
        durationTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_duration)
        priceTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_price)
        createTimeTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_create_time)
        startTimeTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_start_time)

        statusTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_status)
        ownerTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_owner)
        objTitle?.text = ResourceUtils.getString(R.string.traffic_order_detail_obj)

        backButton?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_return_left_black))

        backButton?.setOnClickListener(clickListener)
        cancelBookingButton?.setOnClickListener(clickListener)
        orderTipButton?.setOnClickListener(clickListener)
    }

    /**
     * Shows the order's bookingCancelTip through the presenter. Without a loaded order the tap is
     * ignored.
     */
    private fun showCancelBookingTip() {
        orderData?.let {
            presenter?.showAnimatedReminder(it.bookingCancelTip)
        }
    }

    /**
     * Needs both a context and a loaded order. When confirmed, the dialog returns an order whose
     * id is sent to the presenter's cancelBooking.
     */
    private fun showCancelDialog() {
        context?.let { ctx ->
            orderData?.let {
                TrafficCardOrderBookingCancelDialog.launch(ctx, it) { orderCancelData ->
                    presenter?.cancelBooking(orderCancelData.id)
                }
            }
        }
    }

    /**
     * A null result returns early and leaves whatever the screen last showed, including orderData.
     */
    override fun showTrafficPlan(data: DataTrafficPlanResp?) {
        if (data == null) {
            return
        }
        orderData = data
        statusChangeListener?.invoke(data.id, data.status, data.statusText ?: "")
        contentContainer?.visibility = View.VISIBLE

        // Fall back to the host's avatar when the room has no background picture
        val coverUrl = data.roomInfo?.backPic?.takeIf { it.isNotEmpty() }
            ?: data.roomInfo?.userInfo?.headPortraitUrl
        // The cover is resized to 102×57 dp, and animation is turned off when the device reports
        // low memory.
        UxinImageLoader.getInstance()
            .displayWithOptions(
                coverView, coverUrl, ImageLoadOptions
                    .create()
                    .setResizeSizeDp(102, 57)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                    .setForceStaticImage(DeviceUtils.isMemoryLow())
            )

        // The no-data placeholders are hidden and the formatted delivery and exposure counts are
        // shown in their place.
        audienceCountNoDataView?.visibility = View.GONE
        audienceCountView?.text = NumberFormatUtil.formatCount(data.deliveryNumber)

        exposureCountNoDataView?.visibility = View.GONE
        exposureCountView?.text = NumberFormatUtil.formatCount(data.exposedNumber)

        audienceView?.visibility = View.VISIBLE

        orderIdView?.text = data.id.toString()
        durationView?.text = data.durationName ?: ""
        priceView?.text = data.getCurrencyTypePriceText(context)
        createTimeView?.text = TimeUtils.formatDateTime(data.createTime)

        // The start-time text is written even when the row is hidden, so toggling visibility later
        // needs no extra step.
        startTimeLayout?.visibility = if (!data.isShowStartTime()) View.GONE else View.VISIBLE
        startTimeView?.text = TimeUtils.formatDateTime(data.startTime)

        statusView?.text = data.statusText
        // Status 1 gets the highlight colour, and every other status uses the default text colour.
        when (data.status) {
            1 -> {
                statusView?.setTextColor(ResourceUtils.getColor(R.color.color_FF8383))
            }

            else -> {
                statusView?.setTextColor(ResourceUtils.getColor(R.color.color_CC27292B))
            }
        }

        // Both controls follow the order's own isShowCancelBooking and isShowOrderTip results, so
        // changing the order's fields and redrawing updates them.
        ViewUtils.setVisibleOrHidden(cancelBookingButton, data.isShowCancelBooking())
        ViewUtils.setVisibleOrHidden(orderTipButton, data.isShowOrderTip())

        ownerView?.text = data.createUser?.nickname
        objView?.text = data.warmUser?.nickname

        liveTitleView?.text = data.roomInfo?.title
        nicknameView?.text = data.roomInfo?.nickName
    }

    override fun showEmptyView() {

    }

    /**
     * Changes the kept order in place and then runs the full showTrafficPlan again. This redraws
     * the status text and colour, updates both controls and reports the new status to
     * statusChangeListener. With no order loaded it does nothing.
     */
    override fun showContent() {
        orderData?.apply {
            // Status 6 marks the booking as cancelled
            status = 6
            statusText = ResourceUtils.getString(R.string.live_traffic_card_appointment_cancel)
            canCancel = false
            showTrafficPlan(this)
        }
    }

    /**
     * Unlike showContent, this only sets canCancel to false and refreshes the two controls. The
     * status text, colour and listener are left unchanged.
     */
    override fun hideContent() {
        orderData?.apply {
            canCancel = false
            ViewUtils.setVisibleOrHidden(cancelBookingButton, isShowCancelBooking())
            ViewUtils.setVisibleOrHidden(orderTipButton, isShowOrderTip())
        }
    }

    /**
     * Both host callbacks are cleared after use, so a fragment that is kept alive does not hold
     * the host's lambdas.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
        statusChangeListener = null
        destroyCallback = null
    }

}
