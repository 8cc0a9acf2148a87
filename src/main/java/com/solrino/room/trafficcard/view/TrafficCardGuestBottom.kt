/*
 * Bottom bar of the traffic card screen for a guest, with a text line for either the red bean
 * balance or an active card's remaining time, plus recharge and payment buttons. setAdvWarmResp
 * chooses the state in a fixed order: logged out first, then an active card response, then pack
 * stock. An active card starts a countdown: it stores an end time and posts tickRunnable on the
 * handler, and each tick rewrites tvBalance and reposts itself until time runs out, then invokes
 * callback. setBalance and the countdown both write tvBalance, so whichever writes last is shown.
 */
package com.solrino.room.trafficcard.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.room.R
import com.solrino.room.network.data.DataAdvWarmResp
import com.solrino.room.network.data.DataTrafficCardGoldBalance
import app.time.PluralUtils
import app.time.TimeUtils

class TrafficCardGuestBottom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var douPlusIcon: ImageView? = null
    var btnRecharge: TextView? = null
    private var tvBalance: TextView? = null
    var btnPayment: TextView? = null
    private var advWarmResp: DataAdvWarmResp? = null
    /**
     * Seconds taken from the last status-1 response. Zero means no countdown has been captured
     * yet, which lets setAdvWarmResp capture a new one.
     */
    private var countdown = 0L

    // Moment the countdown ends, in milliseconds
    private var endTimeMillis = 0L
    /**
     * True while a tick chain is scheduled, so setAdvWarmResp does not post a second, parallel
     * chain.
     */
    private var counting = false
    private var handler: LeakSafeHandler? = null
    private var tickRunnable: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_traffic_card_bottom, this, true)
        douPlusIcon = findViewById(R.id.iv_dou_plus_icon)
        btnRecharge = findViewById(R.id.btn_recharge)
        tvBalance = findViewById(R.id.tv_balance)
        btnPayment = findViewById(R.id.btn_payment)
        tvBalance?.text = PluralUtils.getQuantityStringInt(
            context, R.plurals.live_traffic_card_red_bean,
            0, NumberFormatUtil.formatGroupedInt(0)
        )

        // Handler and runnable are created once here and cleared by stopCountdown.
        handler = LeakSafeHandler()
        tickRunnable = Runnable { updateCountdown() }
    }

    private fun updateCountdown() {
        // Recomputed from the clock on every tick, so late ticks do not add drift. 2500 ms left
        // shows as 3 seconds.
        val remaining = endTimeMillis - System.currentTimeMillis()
        if (remaining > 0) {
            counting = true
            tvBalance?.text = HtmlCompat.fromHtml(
                context.getString(
                    R.string.live_traffic_card_remaining_duration,
                    TimeUtils.formatDuration((remaining + 999) / 1000)
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // Tick again in one second
            tickRunnable?.let { handler?.postDelayed(it, 1000L) }
        } else {
            // Resetting countdown to 0 lets the next status-1 response capture a fresh countdown.
            // The callback fires once per expiry because no further tick is posted.
            counting = false
            countdown = 0L
            callback?.invoke()
            tickRunnable?.let { handler?.removeCallbacks(it) }
        }
    }

    fun setIsNotLiving() {
        btnPayment?.text = ResourceUtils.getString(
            R.string.live_traffic_card_no_live
        )
        btnPayment?.isEnabled = false
    }

    var callback: (() -> Unit)? = null
    fun setAdvWarmResp(advWarmResp: DataAdvWarmResp?, packResp: DataWarmPackResp?, living: Boolean) {
        // The logged-out state is checked first, so it overrides both responses.
        if (!LoginFactory.getInstance().loginUtil.isLogin) {
            douPlusIcon?.visibility = View.GONE
            btnRecharge?.visibility = View.VISIBLE
            tvBalance?.text =
                    PluralUtils.getQuantityStringInt(
                        context, R.plurals.live_traffic_card_red_bean, 0, NumberFormatUtil.formatGroupedInt(0)
                    )
            btnPayment?.text = context.getString(R.string.click_login)
            btnPayment?.isEnabled = true
        } else if (null != advWarmResp) {
            // A non-null advWarmResp whose status is not 1 changes nothing, and packResp is then
            // ignored as well.
            if (advWarmResp.status == 1) {
                douPlusIcon?.visibility = View.VISIBLE
                btnRecharge?.visibility = View.GONE
                btnPayment?.text = context.getString(R.string.live_traffic_card_effective)
                btnPayment?.isEnabled = false
                // The countdown is captured only once per run: while it is nonzero, later
                // status-1 responses leave the running timer alone.
                if (this.countdown == 0L) {
                    tvBalance?.text = HtmlCompat.fromHtml(
                            context.getString(
                                R.string.live_traffic_card_remaining_duration,
                                TimeUtils.formatDuration(advWarmResp.countdown)
                            ), HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    countdown = advWarmResp.countdown
                    // Example: a countdown of 90 gives an end time of now plus 90000 ms.
                    endTimeMillis = System.currentTimeMillis() + countdown * 1000
                    // With a countdown of zero or less only the static text is shown and no tick
                    // starts. A zero value keeps countdown at 0, so the next response is captured
                    // again.
                    if (countdown > 0 && !counting) {
                        // post rather than postDelayed, so the first tick runs right away and
                        // replaces the static text with the clock-based value.
                        tickRunnable?.let { handler?.post(it) }
                    }
                }
            }
        } else if (null != packResp) {
            douPlusIcon?.visibility = View.GONE
            btnRecharge?.visibility = View.VISIBLE
            btnPayment?.apply {
                // Not living is checked before stock, so a pack with quantity left still shows the
                // no-live text while the room is not live.
                when {
                    !living -> {
                        text = context.getString(R.string.live_traffic_card_no_live)
                        isEnabled = false
                    }
                    packResp.quantity > 0 -> {
                        text = context.getString(R.string.live_traffic_card_payment)
                        isEnabled = true
                    }
                    else -> {
                        text = context.getString(R.string.live_traffic_card_sell_out)
                        isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Builds up to two lines. Adv golds take priority over noble golds, and only one of them is
     * shown. Example: adv 0 and noble 5 give the noble line, a newline, then the total line.
     */
    fun setBalance(balance: DataTrafficCardGoldBalance?) {
        val result = StringBuilder()
        val advGolds = balance?.totalAdvGolds ?: 0L
        val nobleGolds = balance?.totalNobleGolds ?: 0L
        when {
            advGolds > 0L -> PluralUtils.getQuantityStringLong(
                context, R.plurals.live_traffic_card_resource_red_bean,
                advGolds, NumberFormatUtil.formatGrouped(advGolds)
            )
            nobleGolds > 0L -> PluralUtils.getQuantityStringLong(
                context,
                R.plurals.live_traffic_card_noble_red_bean,
                nobleGolds,
                NumberFormatUtil.formatGrouped(nobleGolds)
            )
            else -> null
        }?.takeIf {
            it.isNotEmpty()
        }?.let {
            result.append(it)
        }

        if (!TextUtils.isEmpty(result)) {
            result.append("\n")
        }

        // The total is shown as 0 while logged out, whatever the balance holds.
        val golds = if (LoginFactory.getInstance().loginUtil.isLogin) {
            balance?.totalGolds ?: 0L
        } else {
            0L
        }

        result.append(
            PluralUtils.getQuantityStringLong(
                context, R.plurals.live_traffic_card_red_bean,
                golds, NumberFormatUtil.formatGrouped(golds)
            )
        )

        // This replaces any countdown text, and a running tick will overwrite it again within a
        // second.
        tvBalance?.text = result
    }

    /**
     * Nulls both handler and runnable without resetting counting or countdown, so no later
     * setAdvWarmResp call can start ticking on this view.
     */
    fun stopCountdown() {
        tickRunnable?.let { handler?.removeCallbacks(it) }
        tickRunnable = null
        handler = null
    }

    /**
     * Stops pending ticks once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
    }
}
