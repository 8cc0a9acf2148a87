/*
 * An image view whose init block runs one setup step at construction, so every instance is
 * configured before any caller uses it.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.person.R
import skin.support.SkinCompat

class ClawFootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {


    init {
        applyDefaultImage()
    }

    private fun applyDefaultImage() {
        SkinCompat.g(this, R.drawable.person_icon_claw_foot)
        // CENTER_CROP scales the image evenly until it covers the whole view and cuts off the
        // overflow around the centre.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
