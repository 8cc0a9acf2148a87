/*
 * Shows a landscape bottom-sheet panel with a traffic card's creator avatar and name, delivery
 * count and explain text, plus either a per-second countdown or, once time is up, a buy area.
 * showDialog removes any panel under TAG and adds a new one; newInstance packs the inputs into the
 * arguments Bundle and keeps the callback in a field. When the view is created, views are bound,
 * arguments are read into fields and the data is rendered; a missing data object closes the panel
 * at once. Button taps open the rule dialog or the order manager, or notify the callback. Closing
 * by other means reports item 26 only when the source type is 4.
 */
package com.solrino.room.trafficcard

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import app.appinit.AppResources
import app.log.AppLogger
import app.time.TimeUtils
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataAdvWarmResp
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.trafficcard.dialog.TrafficCardRuleDialog
import ui.click.DebouncedClickListener

class TrafficCardHostPanelDialog : BaseLiveMVPLandBottomSheetDialog<TrafficCardPresenter2>(),
    TrafficCardHostView {

    companion object {

        const val TAG = "TrafficCardHostPanelDialog"

        private const val MSG_COUNTDOWN = 1

        private const val KEY_SOURCE_TYPE = "key_source_type"

        private const val KEY_UID = "key_uid"
        private const val KEY_DATA = "key_data"
        private const val KEY_RULE = "key_rule"

        private const val KEY_EXPLAIN = "key_explain"

        fun newInstance(
            type: Int?,
            data: DataAdvWarmResp?,
            uid: Long?,
            rule: String?,
            explain: String?,
            listener: TrafficCardCallback?
        ) = TrafficCardHostPanelDialog().also {
            it.trafficCardClickListener = listener
            it.arguments = Bundle().apply {
                // A null type or uid is stored as 0, so anchorUid reads back as 0 rather than null
                // after initData.
                putInt(KEY_SOURCE_TYPE, type ?: 0)
                putLong(KEY_UID, uid ?: 0)
                // Null data is stored as-is; setData later closes the panel when it finds no data.
                putSerializable(KEY_DATA, data)
                putString(KEY_RULE, rule)
                putString(KEY_EXPLAIN, explain)
            }
        }

        fun showDialog(
            fragmentManager: FragmentManager?,
            sourceType: Int?,
            anchorUid: Long?,
            data: DataAdvWarmResp?,
            rule: String?,
            explain: String?,
            listener: TrafficCardCallback?
        ) {
            // With a null manager nothing is shown.
            fragmentManager?.let {
                it.beginTransaction().apply {
                    // Replace any panel that is already shown
                    val dialog = it.findFragmentByTag(TAG)
                    if (dialog != null) {
                        this.remove(dialog)
                    }
                    this.add(
                        newInstance(sourceType, data, anchorUid, rule, explain, listener),
                        TAG
                    )
                    // Commits even after the host has saved its state, at the cost of that
                    // transaction possibly not being restored.
                    this.commitAllowingStateLoss()
                }
            }
        }
    }

    var data: DataAdvWarmResp? = null
    private var sourceType: Int = 0
    var anchorUid: Long? = null
    var rule: String? = null
    var explainText: String? = null
    private var reportOnDismiss = false

    private var btnRule: ImageView? = null
    private var tvExplain: AppCompatTextView? = null
    private var btnOrderManager: TextView? = null
    private var tvPersonNumber: TextView? = null
    private var tvTimer: TextView? = null
    private var flBuy: View? = null
    private var ivAvatar: ImageView? = null
    private var tvName: TextView? = null
    private var groupBuy: Group? = null
    private var groupTimer: Group? = null
    /**
     * Wall-clock deadline in milliseconds, set by setData from the data's countdown in seconds.
     */
    private var timerEndTime: Long = 0L
    var trafficCardClickListener: TrafficCardCallback? = null

    // Ticks the countdown once a second; shows the buy group when it runs out
    var handler: LeakSafeHandler? = LeakSafeHandler(Handler.Callback { msg ->
        when (msg.what) {
            MSG_COUNTDOWN -> {
                // Without data the tick neither updates nor re-posts, so the loop ends.
                if (data != null) {
                    // Remaining time is recomputed from the clock on each tick, so late messages
                    // do not add drift: 10,500 ms left gives 10,500 / 1000 = 10 seconds to format.
                    val countdown = timerEndTime - System.currentTimeMillis()
                    if (countdown > 0) {
                        setTimerText(
                            TimeUtils.formatDuration(
                                countdown / 1000
                            )
                        )
                        // Re-posting here is what keeps the loop running, until the countdown
                        // reaches zero or onDestroy clears the messages.
                        sendMessageDelayed()
                    } else {
                        groupBuy?.visibility = View.VISIBLE
                        groupTimer?.visibility = View.GONE
                    }
                }
            }
        }
        // Marks every message as handled.
        true
    })

    override fun createPresenter(): TrafficCardPresenter2 {
        return TrafficCardPresenter2()
    }

    override fun getUI(): TrafficCardHostPanelDialog {
        return this
    }

    /**
     * Nullable because onDestroy drops it; views keep the reference they were given in initView.
     */
    var listener: DebouncedClickListener? = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_rule -> {
                    // A null or empty rule leaves the tap without effect.
                    if (TextUtils.isEmpty(rule)) {
                        return
                    }
                    context?.let { TrafficCardRuleDialog(it, rule).show() }
                }
                R.id.btn_order_manager -> {
                    TrafficOrderManagerDialog.show(fragmentManager, sourceType,
                        anchorUid ?: 0L, trafficCardClickListener)
                    // Dismissing through this method clears reportOnDismiss, so onDismiss will not
                    // send item 26 after a button-driven close.
                    dismissDialogResetGiftPanelSource()
                }
                R.id.fl_buy -> {
                    trafficCardClickListener?.onLoadFailed(sourceType)
                    dismissDialogResetGiftPanelSource()
                }
            }
        }
    }

    private fun initData() {
        val args = arguments
        if (args != null) {
            // The type check leaves data null when the key is missing or holds another type, which
            // makes setData close the panel.
            val serializable = args.getSerializable(KEY_DATA)
            if (serializable is DataAdvWarmResp) {
                this.data = serializable
            }
            this.sourceType = args.getInt(KEY_SOURCE_TYPE)
            this.rule = args.getString(KEY_RULE)
            // getLong yields 0 for a missing key, so anchorUid is never null from here on.
            this.anchorUid = args.getLong(KEY_UID)
            this.explainText = args.getString(KEY_EXPLAIN)
            // Only source type 4 reports on dismiss; button taps later switch this off.
            reportOnDismiss = sourceType==4
        }

    }

    private fun initView(view: View) {
        btnRule = view.findViewById(R.id.btn_rule)
        tvExplain = view.findViewById(R.id.tv_explain)
        btnOrderManager = view.findViewById(R.id.btn_order_manager)
        tvPersonNumber = view.findViewById(R.id.tv_person_number)
        tvTimer = view.findViewById(R.id.tv_timer)
        flBuy = view.findViewById(R.id.fl_buy)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvName = view.findViewById(R.id.tv_name)
        groupBuy = view.findViewById(R.id.group_buy)
        groupTimer = view.findViewById(R.id.group_timer)

        btnRule?.setOnClickListener(listener)
        btnOrderManager?.setOnClickListener(listener)
        flBuy?.setOnClickListener(listener)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_traffic_card_host_layout, container, false)
        // Order matters: views must be bound before setData writes to them, and initData must fill
        // the fields setData reads.
        initView(root)
        initData()
        setData()
        return root
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * A positive 278 dp value becomes both peek and max height, giving a fixed-height sheet;
     * otherwise the base heights apply.
     */
    override fun getPeekHeight(): Int {
        val peekHeight = peekHeightPx
        return if (peekHeight > 0) {
            peekHeight
        } else {
            super.getPeekHeight()
        }
    }

    override fun getMaxHeight(): Int {
        val peekHeight = peekHeightPx
        return if (peekHeight > 0) {
            peekHeight
        } else {
            super.getMaxHeight()
        }
    }

    /**
     * Computed once at construction from the application context rather than the fragment's.
     */
    private val peekHeightPx =
        DensityUtils.dpToPx(AppResources.getInstance().getContext(), 278F)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the sourceType and anchorUid that initData read from the arguments.
        getPresenter()?.logPageShow(sourceType, anchorUid)
    }

    override fun getCurrentPageId(): String {
        return "flowcard_mainpage"
    }

    private fun setData() {
        // The panel is dismissed, but the inflated root is still returned to the caller.
        if (data == null) {
            dismissAllowingStateLoss()
            AppLogger.liveInfo(TAG, "setData：data is null")
            return
        }
        data?.let { data ->
            tvPersonNumber?.text = data.deliveryNumber.toString()
            tvName?.text = data.createUser?.nickname ?: ""
            UxinImageLoader.getInstance()
                .displayWithOptions(
                    ivAvatar,
                    data.createUser?.headPortraitUrl,
                    ImageLoadOptions.create()
                        .setResizeSizeDp(30)
                        .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                )
            // countdown is in seconds: 90 gives a deadline of now + 90,000 ms, shows
            // formatDuration(90) at once, and the first tick comes one second later.
            if (data.isDistributing() && data.countdown > 0) {

                groupTimer?.visibility = View.VISIBLE
                groupBuy?.visibility = View.GONE
                timerEndTime = System.currentTimeMillis() + data.countdown * 1000
                setTimerText(TimeUtils.formatDuration(data.countdown))
                sendMessageDelayed()
            } else {

                groupTimer?.visibility = View.GONE
                groupBuy?.visibility = View.VISIBLE
            }
        }
        // Reached only when data is present, because the null case returns early.
        tvExplain?.text = explainText
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing all pending messages stops the countdown from touching views after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        listener = null
    }

    fun setTimerText(txt: String?) {
        // While paused, the text is left stale, but the handler still re-posts, so the loop keeps
        // running.
        if (isPaused) {
            return
        }
        tvTimer?.text = txt ?: ""
    }

    fun sendMessageDelayed() {
        handler?.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
    }

    fun dismissDialogResetGiftPanelSource() {
        reportOnDismiss = false
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (reportOnDismiss) {
            // The number 26 is passed to the callback unchanged.
            trafficCardClickListener?.onItemSelected(26)
        }
        // Released after every dismiss, so later callbacks from this instance reach nobody.
        trafficCardClickListener = null
    }
}
