/*
 * Pads the activity content view's bottom by the keyboard height while the keyboard is shown and
 * restores its earlier padding once it hides. It listens for global layouts on the decor view,
 * derives the keyboard height from the visible display frame and acts only when that height
 * changes. The activity's edgeHelper is consulted so a navigation inset already applied there is
 * subtracted.
 */
package com.solrino.base.edge

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.utils.DensityUtils2

class KeyboardPaddingListener(val activity: BaseActivity?) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var decorView: View? = null
    private var contentView: View? = null
    private var lastKeyboardHeight = 0
    private var originalBottomPadding = 0

    companion object {
        private val keyboardThreshold = DensityUtils2.dp2pxInt(200).toInt()
    }

    init {
        decorView = activity?.window?.decorView
        contentView = activity?.findViewById<View>(android.R.id.content)
        // Captured once here; this is the value restored when the keyboard hides.
        originalBottomPadding = contentView?.paddingBottom ?: 0
    }

    private fun applyBottomPadding(isKeyboardVisible: Boolean, keyboardHeight: Int) {
        val edgeHelper = activity?.edgeHelper
        var bottomPadding = if (isKeyboardVisible) keyboardHeight else originalBottomPadding
        // The navigation bar inset is already applied by the edge helper, so it is not added twice
        if (edgeHelper != null && isKeyboardVisible && edgeHelper.hasNavigationBarEdge()) {
            bottomPadding -= edgeHelper.navigationBarInset ?: 0
        }
        contentView?.let { view ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomPadding
            )
        }
    }

    fun registerListener() {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun unregisterListener() {
        decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        decorView?.getWindowVisibleDisplayFrame(rect)
        val screenHeight = contentView?.height ?: 0
        // Example: content height 2400 and visible bottom 1500 give 900; if that is above the 200
        // dp threshold, padding becomes 900, or 852 when a navigation edge is registered with a 48
        // px inset.
        val keyboardHeight = screenHeight - rect.bottom
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight
            applyBottomPadding(keyboardHeight > keyboardThreshold, keyboardHeight)
        }
    }
}
