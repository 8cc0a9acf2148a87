/*
 * Shows a tappable time field: setData displays the given text, or a default prompt when the text
 * is null or empty, and a debounced tap asks the listener to pick a time. The view keeps no time
 * of its own, so the caller has to call setData again after a pick to show it.
 */
package com.solrino.video.publish.lottery

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.solrino.video.R
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class CreateLotteryTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var listener: CreateLotteryAdapter.CreateLotteryListener? = null
    var mListener: CreateLotteryAdapter.CreateLotteryListener?
        set(value) {
            listener = value
        }
        get() = listener

    private var timeView: TextView? = null
    /**
     * The clicked view is not checked because timeView is the only view given this listener.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            listener?.onPickTime()
        }
    }

    private fun initViews() {
        View.inflate(context, R.layout.video_create_lottery_time_view, this)
        timeView = findViewById(R.id.tv_time)
        timeView?.setOnClickListener(clickListener)
        setBackgroundResource(R.drawable.rect_skin_f7f7f7_c9)
    }

    fun setData(time: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both show the prompt.
        if (TextUtils.isEmpty(time)) {
            timeView?.setText(R.string.video_set)
        } else {
            timeView?.text = time
        }
    }

    init {
        initViews()
    }

}
