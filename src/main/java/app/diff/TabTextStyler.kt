package app.diff

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * Text weight of tab titles and the titles that follow the tab style: a selected (or emphasised)
 * title is bold, an unselected one normal. Callers pass whether the style applies for the current
 * user type (isCurrentCode14 and the like); when it does not, the view keeps the style its layout
 * gave it. A non-null typeface is used instead of the default one of that weight.
 */
object TabTextStyler {

    @JvmStatic
    fun applySelectedStyle(textView: TextView?, context: Context?, enabled: Boolean, typeface: Typeface?) {
        applyWeight(textView, enabled, typeface, Typeface.BOLD)
    }

    @JvmStatic
    fun applyNormalStyle(textView: TextView?, context: Context?, enabled: Boolean, typeface: Typeface?) {
        applyWeight(textView, enabled, typeface, Typeface.NORMAL)
    }

    private fun applyWeight(textView: TextView?, enabled: Boolean, typeface: Typeface?, style: Int) {
        if (!enabled || textView == null) {
            return
        }
        textView.setTypeface(typeface ?: Typeface.defaultFromStyle(style), style)
    }
}
