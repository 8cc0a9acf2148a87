/*
 * A text view for claw section titles that shows white, 18sp, fake-bold text, and gets its title
 * and padding through setData.
 */
package com.solrino.person.claw

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.sharedbox.utils.DisplayUtils

class ClawTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        applyTextStyle()
    }

    private fun applyTextStyle() {
        setTextColor(Color.WHITE)
        setTextSize(18f)
        paint?.isFakeBoldText = true
    }

    private var data: ClawItem? = null

    fun setData(info: ClawItem?) {
        // An item equal to the current one returns early, so repeated binds leave the text and
        // padding as they are.
        if (info == data) {
            return
        }
        data = info
        val paddingLeft = DisplayUtils.dp2px(24)
        // The first item gets no top padding and every other item gets 20dp, both with a 24dp left
        // inset. A null info also takes the 20dp branch.
        if (info?.isFirst == true) {
            setPadding(paddingLeft, 0, 0, 0)
        } else {
            setPadding(paddingLeft, DisplayUtils.dp2px(20), 0, 0)
        }
        // A null info clears the shown text.
        text = info?.title
    }

}
