package com.solrino.room.panel.pet.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader

/**
 * The content of a pet panel guide bubble (PetGuideCoordinator puts it in the guide shell): an
 * optional icon before one line of guide text.
 */
class PetGuideContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val iconSize = (20 * density).toInt()
        iconView = ImageView(context)
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = (4 * density).toInt() })
        textView = TextView(context)
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** The guide text, and the icon before it (hidden without a url). */
    fun setGuideContent(content: String?, iconUrl: String?) {
        textView.text = content ?: ""
        if (iconUrl.isNullOrEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            UxinImageLoader.getInstance().displayUrl(iconView, iconUrl)
        }
    }
}
