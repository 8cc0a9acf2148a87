/*
 * Bottom bar of a registration card that shows either a registered-user count or a register button
 * with a price, plus a remaining-time line. setData picks the button state from isNumMode and the
 * registration flag, then turns the server's remaining seconds into an absolute deadline. With
 * under a day left, the handler runs updateCountdown, which recomputes the time from that deadline
 * and reposts itself each second. At zero it shows the stopped text and, unless the user has
 * already registered, dims and disables the button. Detaching cancels the pending tick and drops
 * the handler, so any later posts do nothing.
 */
package com.solrino.room.melbenix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.time.TimeUtils
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardSealBean

class MelbeNixBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var timeView: TextView? = null

    var btnRegister: TextView? = null

    /**
     * Seconds left as last given by setData. deadlineMillis is the wall-clock instant derived from
     * it, and the ticks measure against that instant.
     */
    private var registerRemainTime: Long = 0
    private var deadlineMillis: Long = 0
    /**
     * Copied from the data's registration flag. It stops updateCountdown from switching the button
     * to the stopped state for a user who has already registered.
     */
    private var registerDone = false
    private var handler: LeakSafeHandler? = null
    private var tickRunnable: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_guardian_seal_bottom, this, true)
        bindViews()
        // The handler and runnable are created once here and cleared in onDetachedFromWindow.
        // Every use goes through safe calls, so nothing is posted after detach.
        handler = LeakSafeHandler()
        tickRunnable = Runnable { updateCountdown() }
    }

    private fun bindViews() {
        timeView = findViewById(R.id.tv_time)
        btnRegister = findViewById(R.id.btn_register)
    }

    private fun updateCountdown() {
        // Recomputed from the deadline on each tick rather than counted down, so a late tick still
        // shows the true remaining time.
        val left = deadlineMillis - System.currentTimeMillis()
        if (left > 0) {
            // left is in milliseconds and formatDuration gets whole seconds. For example,
            // 5,400,500 ms becomes 5400.
            timeView?.text = context.getString(
                R.string.live_guard_seal_remainder,
                TimeUtils.formatDuration(left / 1000)
            )
            // Reposting itself keeps one tick per second until left drops to zero or below.
            tickRunnable?.let { handler?.postDelayed(it, 1000L) }
        } else {
            timeView?.text = context.getString(R.string.live_guard_seal_register_stop_time)
            if (!registerDone) {
                btnRegister?.let { btn ->
                    btn.text = context.getString(R.string.live_guard_seal_register_stop)
                    btn.isClickable = false
                    btn.alpha = 0.6f
                }
            }
            tickRunnable?.let { handler?.removeCallbacks(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tickRunnable?.let { handler?.removeCallbacks(it) }
        tickRunnable = null
        handler = null
    }

    fun setData(isNumMode: Boolean, dataGuardSeal: DataGuardSealBean?) {
        // Null data returns early and leaves the previous texts, visibility and any running
        // countdown as they were.
        if (dataGuardSeal == null) return
        registerDone = dataGuardSeal.isRegisterStatus
        // In count mode the button shows the formatted registered-user number on a gradient
        // background, whatever the registration flag says.
        if (isNumMode) {
            btnRegister?.let { btn ->
                btn.background = ContextCompat.getDrawable(
                    context, R.drawable.live_rect_gradient_00ffffff_40ffffff
                )
                btn.text = context.getString(
                    R.string.live_guard_seal_register_num,
                    NumberFormatUtil.formatCount(dataGuardSeal.registerUserNum)
                )
            }
        } else {
            // Already registered outside count mode: the button and time line are hidden, and the
            // check below starts no countdown.
            if (dataGuardSeal.isRegisterStatus) {
                btnRegister?.visibility = View.GONE
                timeView?.visibility = View.GONE
            } else {
                btnRegister?.let { btn ->
                    btn.background = ContextCompat.getDrawable(
                        context, R.drawable.kl_btn_guard_register_bg
                    )
                    val passerActivityResp: DataGuardSealActivity? =
                        dataGuardSeal.passerActivityResp
                    if (passerActivityResp != null) {
                        btn.text = if (passerActivityResp.registerRemainTime <= 0) {
                            context.getString(R.string.live_guard_seal_register_stop)
                        } else {
                            context.getString(
                                R.string.live_guard_seal_register_price,
                                NumberFormatUtil.formatCount(passerActivityResp.price.toLong())
                            )
                        }
                        // The button is clickable and fully opaque only while seconds remain. Zero
                        // or less gives the stopped text at 0.6 alpha.
                        btn.isClickable = passerActivityResp.registerRemainTime > 0
                        btn.alpha = if (passerActivityResp.registerRemainTime > 0) 1f else 0.6f
                    }
                }
            }
        }
        // The countdown runs in count mode or for an unregistered user. A null passerActivityResp
        // leaves the time line untouched.
        if (isNumMode || !dataGuardSeal.isRegisterStatus) {
            val passerActivityResp: DataGuardSealActivity? = dataGuardSeal.passerActivityResp
            if (passerActivityResp != null) {
                registerRemainTime = passerActivityResp.registerRemainTime
                // Remaining seconds become an absolute deadline. For example, 3600 s gives now +
                // 3,600,000 ms for updateCountdown to measure against.
                deadlineMillis = System.currentTimeMillis() + registerRemainTime * 1000

                // A day or more left shows a fixed text; less than a day ticks every second
                if (registerRemainTime >= 86400L) {
                    timeView?.text = context.getString(
                        R.string.live_guard_seal_remainder,
                        TimeUtils.formatCountdownDayHour(
                            context,
                            registerRemainTime
                        )
                    )
                } else if (registerRemainTime <= 0) {
                    timeView?.text =
                        context.getString(R.string.live_guard_seal_register_stop_time)
                } else {
                    tickRunnable?.let { handler?.post(it) }
                }
            }
        }
    }
}
