/*
 * Shows a two-row choice between all users and specified users, inflated from a layout, in which
 * only one row is checked at a time. Each constructor finds both rows, styles their dividers and
 * attaches a click handler that reports the current mode and the tapped row's sub-type to the
 * listener before updating the check marks. setData is the single place that stores the mode and
 * decides which row is checked, so callers should use it to restore a saved choice.
 */
package com.solrino.room.mic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import com.solrino.room.mic.MicActionListener

/**
 * 限制指定用户
 */
class MicUserLimitView : FrameLayout {

    /**
     * Starts at MODE_ALL_USER and is replaced only through setData or direct assignment; clicks
     * pass it back unchanged.
     */
    var mode: Int = MODE_ALL_USER

    /**
     * Both rows are nullable because findViewById may return null, so every access goes through a
     * safe call.
     */
    var itemAllUser: MicSettingItemView? = null
    var itemSpecifyUser: MicSettingItemView? = null

    var listener: MicActionListener? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_mic_user_limit_view, this)
        itemAllUser = findViewById(R.id.item_all_user)
        itemSpecifyUser = findViewById(R.id.item_specify_user)
        itemAllUser?.apply {
            // The all-user row gets a 12dp divider inset on each side, while the specify-user row
            // hides its divider with INVISIBLE, which keeps the space it occupies.
            setDividerHorizontalMargin(DensityUtils2.dp2pxInt(12), DensityUtils2.dp2pxInt(12))
            setOnClickListener {
                // The listener is told before the check state changes, so it still sees the old
                // selection on screen.
                listener?.onPriceAction(mode, MODE_ALL_USER)
                setData(mode, MODE_ALL_USER)
            }
        }
        itemSpecifyUser?.apply {
            setDividerVisible(View.INVISIBLE)
            setOnClickListener {
                listener?.onPriceAction(mode, MODE_SPECIFY_USER)
                setData(mode, MODE_SPECIFY_USER)
            }
        }
    }

    /**
     * All three constructors repeat the same setup, so a change to one must be copied into the
     * others.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        View.inflate(context, R.layout.layout_mic_user_limit_view, this)
        itemAllUser = findViewById(R.id.item_all_user)
        itemSpecifyUser = findViewById(R.id.item_specify_user)
        itemAllUser?.apply {
            setDividerHorizontalMargin(DensityUtils2.dp2pxInt(12), DensityUtils2.dp2pxInt(12))
            setOnClickListener {
                listener?.onPriceAction(mode, MODE_ALL_USER)
                setData(mode, MODE_ALL_USER)
            }
        }
        itemSpecifyUser?.apply {
            setDividerVisible(View.INVISIBLE)
            setOnClickListener {
                listener?.onPriceAction(mode, MODE_SPECIFY_USER)
                setData(mode, MODE_SPECIFY_USER)
            }
        }
    }

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        View.inflate(context, R.layout.layout_mic_user_limit_view, this)
        itemAllUser = findViewById(R.id.item_all_user)
        itemSpecifyUser = findViewById(R.id.item_specify_user)
        itemAllUser?.apply {
            setDividerHorizontalMargin(DensityUtils2.dp2pxInt(12), DensityUtils2.dp2pxInt(12))
            setOnClickListener {
                listener?.onPriceAction(mode, MODE_ALL_USER)
                setData(mode, MODE_ALL_USER)
            }
        }
        itemSpecifyUser?.apply {
            setDividerVisible(View.INVISIBLE)
            setOnClickListener {
                listener?.onPriceAction(mode, MODE_SPECIFY_USER)
                setData(mode, MODE_SPECIFY_USER)
            }
        }
    }

    /**
     * Any subType other than MODE_SPECIFY_USER selects the all-user row, so setData(1, 0) checks
     * all users and unchecks the other row.
     */
    fun setData(mode: Int, subType: Int) {
        this.mode = mode
        if (subType == MODE_SPECIFY_USER) {
            itemSpecifyUser?.setChecked(true)
            itemAllUser?.setChecked(false)
        } else {
            itemAllUser?.setChecked(true)
            itemSpecifyUser?.setChecked(false)
        }
    }

    companion object {
        const val MODE_ALL_USER = 1
        const val MODE_SPECIFY_USER = 2
    }

}
