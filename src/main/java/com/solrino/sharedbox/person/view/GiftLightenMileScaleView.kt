/*
 * Shows a centred, vertical label with a mile number and a scale marker below it, both taken from
 * an inflated layout.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.sharedbox.R

class GiftLightenMileScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var mileView: TextView? = null
    private var scaleView: TextView? = null

    init {
        // With attachToRoot true, the layout's views become children of this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.person_gift_race_lighten_mile_view, this, true)
        clipChildren = false
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        mileView = findViewById(R.id.tv_mile)
        scaleView = findViewById(R.id.tv_scale)
    }

    fun setData(mile: Int?) {
        // Kotlin's toString on a null Int gives the text "null", so a null mile is shown that way.
        mileView?.text = mile.toString()
    }

    fun setScaleImgGone() {
        // INVISIBLE hides the scale view but keeps its space in the layout.
        scaleView?.visibility = View.INVISIBLE
    }
}
