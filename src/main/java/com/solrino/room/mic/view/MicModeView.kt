/*
 * Shows a two-item mode selector and keeps the checked item matched to the current mode. Both item
 * clicks and applyVisibility go through setMicMode, so the listener hears every change, including
 * ones made from code. applyVisibility also picks the mode from a lock type and shows or hides the
 * whole view.
 */
package com.solrino.room.mic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.room.R
import com.solrino.room.mic.MicActionListener

class MicModeView : ConstraintLayout {
    companion object {
        const val MODE_MULTIPLE = 1
        const val MODE_AUTO = 2
    }

    var listener: MicActionListener? = null
    /**
     * 1=多码模式 2=自动模式
     */
    var mode: Int = MODE_MULTIPLE

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var itemMicMultiple: MicSettingItemView? = null
    var itemMicAuto: MicSettingItemView? = null

    init {
        View.inflate(context, R.layout.layout_mic_mode_view, this)

        itemMicMultiple = findViewById(R.id.item_mic_multiple)
        itemMicAuto = findViewById(R.id.item_mic_auto)

        itemMicMultiple?.setOnClickListener(OnClickListener { setMicMode(MODE_MULTIPLE) })
        itemMicAuto?.setOnClickListener(OnClickListener { setMicMode(MODE_AUTO) })

    }

    /**
     * The listener is told before the check marks change. Any value other than the two constants
     * is still stored and reported, but the check marks stay as they were.
     */
    private fun setMicMode(micMode: Int) {
        mode = micMode
        listener?.onModeAction(micMode)
        if (micMode == MODE_MULTIPLE) {
            itemMicMultiple?.setChecked(true)
            itemMicAuto?.setChecked(false)
        } else if (micMode == MODE_AUTO) {
            itemMicMultiple?.setChecked(false)
            itemMicAuto?.setChecked(true)
        }
    }

    /**
     * For example, visible with micLockType 2 selects MODE_AUTO, and any other lock type selects
     * MODE_MULTIPLE. Hiding always resets to MODE_MULTIPLE and still notifies the listener; the
     * chosen mode is returned.
     */
    fun applyVisibility(visible: Boolean, micLockType: Int): Int {
        val mode = when {
            visible -> when (micLockType) {
                2 -> MODE_AUTO
                else -> MODE_MULTIPLE
            }
            else -> MODE_MULTIPLE
        }
        setMicMode(mode)
        visibility = if (visible) View.VISIBLE else View.GONE
        return mode
    }

}
