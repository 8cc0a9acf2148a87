/*
 * Bottom bar that shows the user's contribution value and forwards taps on two text views to a
 * host callback. Construction inflates the layout, looks up the child views and attaches one
 * shared click listener. The host then sets the callback and pushes data through setData. The
 * callback is cleared when the view leaves the window.
 */
package com.solrino.room.guard.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.room.R
import com.solrino.room.guard.gift.IGuardGiftBottomCallback
import com.solrino.room.network.data.DataGuardGiftActivityResp

class GroupGiftJoinBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var guardValueView: AppCompatTextView? = null
    private var valueRecordView: AppCompatTextView? = null
    private var joinFansGroupView: AppCompatTextView? = null
    private var callback: IGuardGiftBottomCallback? = null

    companion object {
        const val TAG = "GroupGiftJoinBottomView"
    }

    /**
     * Both clickable views share this listener, which dispatches by view id; a click from any
     * other id, or with no callback set, does nothing.
     */
    private val throttleClickListener: ThrottleClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View?) {
            if (v != null && v.id == R.id.tv_value_record) {
                callback?.onValueRecordClick()
            } else if (v != null && v.id == R.id.tv_join_fans_group) {
                callback?.onJoinGroupClick()
            }
        }
    }

    init {
        // Inflation must come before findViews, otherwise every lookup returns null. Passing true
        // attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guard_gift_join_guard, this, true)
        findViews()
        initListener()
    }

    private fun findViews() {
        guardValueView = findViewById(R.id.tv_guard_value)
        valueRecordView = findViewById(R.id.tv_value_record)
        joinFansGroupView = findViewById(R.id.tv_join_fans_group)
    }

    private fun initListener() {
        valueRecordView?.setOnClickListener(throttleClickListener)
        joinFansGroupView?.setOnClickListener(throttleClickListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After the view is re-attached, the host must call setIGuardGiftBottomCallback again, or
        // taps are ignored.
        callback = null
    }

    fun setIGuardGiftBottomCallback(callback: IGuardGiftBottomCallback?) {
        this.callback = callback
    }

    /**
     * A null response or a null contribution falls back to 0L, so the label still shows a
     * formatted zero.
     */
    fun setData(dataGuardGiftActivityResp: DataGuardGiftActivityResp?) {
        guardValueView?.text = StringResUtil.getString(
            R.string.live_my_guard_value,
            NumberFormatUtil.formatCount(dataGuardGiftActivityResp?.contribution ?: 0L)
        )
    }
}
