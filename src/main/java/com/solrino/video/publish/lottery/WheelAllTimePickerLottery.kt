/*
 * Extends the five-wheel time picker with one method that sets the horizontal padding of all five
 * wheels in a single call.
 */
package com.solrino.video.publish.lottery

import android.content.Context
import android.util.AttributeSet
import com.solrino.ui.wheelpicker.WheelAllTimePicker
import kotlin.jvm.JvmOverloads

class WheelAllTimePickerLottery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WheelAllTimePicker(context, attrs) {
    /** Pads all wheels; the first wheel gets no left padding. */
    fun setItemPadding(
        itemPaddingLeft: Int,
        itemPaddingRight: Int,
    ) {
        // setPadding replaces all four sides, so any top or bottom padding the wheels already had
        // is reset to zero here.
        firstWheel.setPadding(0, 0, itemPaddingRight, 0)
        secondWheel.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0)
        thirdWheel.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0)
        fourthWheel.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0)
        fifthWheel.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0)
    }
}
