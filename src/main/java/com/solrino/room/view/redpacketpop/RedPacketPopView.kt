/*
 * A bubble view that inflates its tips layout into itself on construction and shows the text
 * passed to setTips.
 */
package com.solrino.room.view.redpacketpop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import room.binding.RedPacketPopTipsBinding

/**
 * Red packet guide bubble that RedPacketPopManager adds above the red packet entry.
 */
class RedPacketPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout as a child of this FrameLayout.
     */
    private val binding = RedPacketPopTipsBinding.inflate(LayoutInflater.from(context), this)

    fun setTips(tips: String) {
        binding.tvRedPacketPopTips.text = tips
    }
}
