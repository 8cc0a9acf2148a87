/*
 * Placeholder for an empty slot. It inflates its layout, stacks children vertically and centered,
 * sets its own full-width, 300 dp tall layout params and fills its background with a solid color.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 空置位的布局
 */
class GroupGiftItemEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.group_gift_item_empty_view, this, true)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Because the view sets its own params, a parent that adds it without passing params uses
        // this width and height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(300)
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.gift_color_FAEDDD))
    }
}
