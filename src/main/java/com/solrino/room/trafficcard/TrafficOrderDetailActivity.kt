/*
 * Shows one traffic-card plan order and lets its owner cancel a pending booking. The activity
 * binds its detail rows once, passes the intent extras to TrafficOrderDetailPresenter and asks it
 * to load the order. The presenter answers through the TrafficPlanView callbacks, which store the
 * latest DataTrafficPlanResp in orderResp and render it. The tip icon, the cancel dialog, the
 * empty-view toggle and the result handed back to the caller all read that shared orderResp.
 * Leaving by the back key or the title back button returns the order id, status and status text as
 * the activity result.
 */
package com.solrino.room.trafficcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficPlanResp
import com.solrino.room.trafficcard.dialog.TrafficCardOrderBookingCancelDialog
import com.solrino.sharedbox.ext.ViewUtils

import app.time.TimeUtils
import refresh.RefreshEvent
import uxa.UxaPageProvider
import ui.click.DebouncedClickListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrafficOrderDetailActivity : BaseMVPActivity<TrafficOrderDetailPresenter>(), TrafficPlanView {
    companion object {
        const val TAG = "TrafficOrderDetailActivity"
        const val PAGE_ID = "flowcard_orderpage"
        /**
         * Serves both as the request code for startActivityForResult and as the result code passed
         * to setResult, so the caller sees resultCode 101 with the order extras.
         */
        const val REQUEST_CODE = 101
        const val EXTRA_ORDER_ID = "order_id"
        const val EXTRA_ORDER_STATUS = "order_status"
        const val EXTRA_ORDER_STATUS_TEXT = "order_statusText"
        const val EXTRA_ANCHOR_UID = "anchor_uid"

        /**
         * Opens the detail page for one order. Only the order id and anchor uid are passed; status
         * extras exist only in the result.
         */
        fun start(context: Context, orderId: Long, anchorUid: Long) {
            val intent = Intent(context, TrafficOrderDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_ANCHOR_UID, anchorUid)
            // Records the calling page's id for page tracking when the caller can report one.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            // A result comes back only when launched from an Activity. Other contexts need
            // FLAG_ACTIVITY_NEW_TASK to start an activity, and they get no result.
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_CODE)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private var titleBar: TitleBar? = null
    private var contentContainer: ConstraintLayout? = null
    private var audienceCountView: TextView? = null
    private var exposureCountView: TextView? = null
    private var audienceView: TextView? = null
    private var audienceCountNoDataView: TextView? = null
    private var exposureCountNoDataView: TextView? = null
    private var orderIdContent: TextView? = null
    private var durationContent: TextView? = null
    private var priceContent: TextView? = null
    private var createTimeContent: TextView? = null
    private var startTimeLayout: RelativeLayout? = null
    private var startTimeContent: TextView? = null
    private var orderStatusContent: TextView? = null
    private var cancelButton: TextView? = null
    private var tipIcon: ImageView? = null
    private var ownerContent: TextView? = null
    private var objContent: TextView? = null
    private var liveTitleView: TextView? = null
    private var nicknameView: TextView? = null
    private var coverImage: ShapeableImageView? = null
    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null

    /**
     * Null until the first load, and set back to null when a load delivers null, which makes
     * showEmptyView show the empty state.
     */
    var orderResp: DataTrafficPlanResp? = null
    /**
     * Created on first use in initView; one debounced instance serves the back button, cancel
     * button and tip icon.
     */
    private val clickListener by lazy {
        ClickListener(this)
    }

    /**
     * Bound to the tip icon, not the cancel button: it asks the presenter to show the order's
     * bookingCancelTip text. It does nothing before an order has loaded.
     */
    private fun cancelBooking() {
        orderResp?.let {
            presenter?.showMessageDialog(it.bookingCancelTip)
        }
    }

    /**
     * Arguments must be parsed before loadOrderDetail so the presenter knows which order to fetch.
     */
    private fun initData() {
        intent?.extras?.let {
            presenter?.parseArguments(it)
        }
        presenter?.loadOrderDetail()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        contentContainer = findViewById(R.id.cl_content_container)
        audienceCountView = findViewById(R.id.tv_audience_count)
        exposureCountView = findViewById(R.id.tv_exposure_count)
        audienceView = findViewById(R.id.tv_audience)
        audienceCountNoDataView = findViewById(R.id.tv_audience_count_no_data)
        exposureCountNoDataView = findViewById(R.id.tv_exposure_count_no_data)
        // Every detail row reuses the same child ids, so the lookups inside each apply run on the
        // row itself (the apply receiver), not on the activity, to reach that row's own title and
        // content views.
        findViewById<RelativeLayout>(R.id.rl_order_id)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            orderIdContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_id)
        }
        findViewById<RelativeLayout>(R.id.rl_duration)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            durationContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_duration)
        }
        findViewById<RelativeLayout>(R.id.rl_price)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            priceContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_price)
        }
        findViewById<RelativeLayout>(R.id.rl_create_time)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            createTimeContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_create_time)
        }
        findViewById<RelativeLayout>(R.id.rl_start_time)?.apply {
            // The start-time row is kept whole so showTrafficPlan can hide it.
            startTimeLayout = this
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            startTimeContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_start_time)
        }
        findViewById<ViewGroup>(R.id.rl_order_status)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            orderStatusContent = findViewById(R.id.tv_order_content)
            cancelButton = findViewById(R.id.tv_content_btn)
            tipIcon = findViewById(R.id.iv_content_info)
            // Enlarges the tap area of the small info icon.
            tipIcon?.let { ViewUtils.expandTouchArea(it, 4, 6) }
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_status)
        }
        findViewById<RelativeLayout>(R.id.rl_owner)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            ownerContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_owner)
        }
        findViewById<RelativeLayout>(R.id.rl_obj)?.apply {
            val titleView = findViewById<TextView>(R.id.tv_order_title)
            objContent = findViewById(R.id.tv_order_content)
            titleView?.text = ResourceUtils.getString(R.string.traffic_order_detail_obj)
        }
        liveTitleView = findViewById(R.id.tv_live_title)
        nicknameView = findViewById(R.id.tv_nickname)
        coverImage = findViewById(R.id.iv_cover)
        emptyViewStub = findViewById(R.id.vs_empty_view)

        titleBar?.setLeftOnClickListener(clickListener)
        cancelButton?.setOnClickListener(clickListener)
        tipIcon?.setOnClickListener(clickListener)
    }

    /**
     * Reports the possibly updated status back to the opener. Without a loaded order no result is
     * set.
     */
    private fun setOrderResult() {
        orderResp?.let {
            val intent = Intent().apply {
                putExtra(EXTRA_ORDER_ID, it.id)
                putExtra(EXTRA_ORDER_STATUS, it.status)
                putExtra(EXTRA_ORDER_STATUS_TEXT, it.statusText)
            }
            setResult(REQUEST_CODE, intent)
        }
    }

    /**
     * The dialog gets the full order and, once confirmed, hands back the response whose id is sent
     * to the presenter's cancelBooking.
     */
    private fun showCancelDialog() {
        orderResp?.let {
            TrafficCardOrderBookingCancelDialog.launch(this, it) { resp ->
                presenter?.cancelBooking(resp.id)
            }
        }
    }

    override fun createPresenter(): TrafficOrderDetailPresenter {
        return TrafficOrderDetailPresenter()
    }

    override fun showTrafficPlan(resp: DataTrafficPlanResp?) {
        orderResp = resp
        // orderResp is assigned before this check, so a null response clears the stored order and
        // leaves the views as they were.
        resp ?: return
        var backPic: String? = resp.roomInfo?.backPic
        // Falls back to the owner's avatar when the room has no background picture. For example, a
        // backPic of "" loads headPortraitUrl instead.
        if (backPic.isNullOrEmpty()) {
            backPic = resp.roomInfo?.userInfo?.headPortraitUrl
        }
        // Loads at a 102 by 56 dp size and forces a static image on low-memory devices.
        UxinImageLoader.getInstance().displayWithOptions(
            coverImage, backPic,
            ImageLoadOptions.create().setResizeSizeDp(102, 56)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setForceStaticImage(DeviceUtils.isMemoryLow())
        )
        // Loaded data always replaces the no-data placeholders with formatted counts.
        audienceCountNoDataView?.visibility = View.GONE
        audienceCountView?.text = NumberFormatUtil.formatCount(resp.deliveryNumber)
        exposureCountNoDataView?.visibility = View.GONE
        exposureCountView?.text = NumberFormatUtil.formatCount(resp.exposedNumber)
        audienceView?.visibility = View.VISIBLE
        orderIdContent?.text = resp.id.toString()
        durationContent?.text = resp.durationName ?: ""
        priceContent?.text = resp.getCurrencyTypePriceText(this)
        createTimeContent?.text = TimeUtils.formatDateTime(resp.createTime)
        startTimeLayout?.visibility = if (resp.isShowStartTime()) View.VISIBLE else View.GONE
        // The start time is filled in even when its row is hidden.
        startTimeContent?.text = TimeUtils.formatDateTime(resp.startTime)
        orderStatusContent?.text = resp.statusText
        // Status 1 gets a fixed highlight colour. Every other status uses the skin-aware text
        // colour so it follows the current theme.
        if (resp.status == 1) {
            orderStatusContent?.setTextColor(ResourceUtils.getColor(R.color.color_FF8383))
        } else {
            skin.support.SkinCompat.setTextColor(orderStatusContent, R.color.color_text)
        }
        // Cancel button and tip icon visibility come from the order's own rules, so they update
        // whenever the order is rendered again.
        ViewUtils.setVisibleOrHidden(cancelButton, resp.isShowCancelBooking())
        ViewUtils.setVisibleOrHidden(tipIcon, resp.isShowOrderTip())
        ownerContent?.text = resp.createUser?.nickname
        objContent?.text = resp.warmUser?.nickname
        liveTitleView?.text = resp.roomInfo?.title
        nicknameView?.text = resp.roomInfo?.nickName
    }

    /**
     * Changes the cached order in place and re-renders it, so the page and the result later sent
     * to the caller both carry the new status without a reload.
     */
    override fun showContent() {
        orderResp?.let {
            // mark the booking as cancelled
            it.status = 6
            it.statusText = ResourceUtils.getString(R.string.live_traffic_card_appointment_cancel)
            it.canCancel = false
            showTrafficPlan(it)
        }
    }

    /**
     * Only turns off cancelling and refreshes the two controls that depend on it, leaving the rest
     * of the page untouched.
     */
    override fun hideContent() {
        orderResp?.let {
            it.canCancel = false
            ViewUtils.setVisibleOrHidden(cancelButton, it.isShowCancelBooking())
            ViewUtils.setVisibleOrHidden(tipIcon, it.isShowOrderTip())
        }
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    /**
     * The result must be set before super finishes the activity, or the caller would not receive
     * it.
     */
    override fun onBackPressed() {
        setOrderResult()
        super.onBackPressed()
    }

    /**
     * The layout must be set before initView looks up views, and views must exist before initData
     * starts a load whose callback fills them.
     */
    override fun onCreateExecute(bundle: Bundle?) {
        setContentView(R.layout.activity_traffic_order_detail)
        initView()
        initData()
        presenter?.trackOrderPageShow()
    }

    /**
     * Registers this activity with EventBus so onEventMainThread receives RefreshEvent.
     */
    override fun isBindEventBusHere(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Reloads only for events whose matches check accepts this activity's hashCode, so
        // refreshes meant for other pages are ignored.
        if (event.matches(hashCode())) {
            presenter?.loadOrderDetail()
        }
    }

    override fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
        }
        // The page shows the empty state only when no order has loaded; otherwise the content
        // stays visible.
        if (orderResp == null) {
            emptyView?.visibility = View.VISIBLE
            contentContainer?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            contentContainer?.visibility = View.VISIBLE
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Holds the activity so the debounced handler can call its private helpers; repeated quick
     * taps are filtered by DebouncedClickListener before reaching this switch.
     */
    private class ClickListener(private val activity: TrafficOrderDetailActivity) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                // The title back button follows the same path as the back key: set the result,
                // then finish.
                R.id.tv_back -> {
                    activity.setOrderResult()
                    activity.finish()
                }
                R.id.iv_content_info -> activity.cancelBooking()
                R.id.tv_content_btn -> activity.showCancelDialog()
            }
        }
    }
}
