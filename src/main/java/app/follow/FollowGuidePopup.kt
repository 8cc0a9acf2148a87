/*
 * Shows a guide bubble next to an AttentionButton and logs an analytics event each time it
 * appears. showFor stores the anchor, fills the text view with FollowGuideManager's current value,
 * and places the popup relative to the anchor's window position. The touch interceptor then uses
 * that stored anchor, so a touch on the button closes the bubble and forwards the click to it.
 */
package app.follow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.report.AnalyticsReporter
import com.alibaba.android.arouter.utils.TextUtils
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.person.R
import com.solrino.sharedbox.attention.AttentionButton

@SuppressLint("ClickableViewAccessibility")
class FollowGuidePopup(val context: Context, val type: Int) : PopupWindow() {

    val guideWidth = DensityUtils2.dp2pxInt(290)
    val offsetX = DensityUtils2.dp2pxInt(-200)
    val offsetY = DensityUtils2.dp2pxInt(-10)
    var anchorButton: AttentionButton? = null
    var location = IntArray(2)
    var contentText: TextView? = null
    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = guideWidth
        isFocusable = true
        isOutsideTouchable = true
        // With clipping off, the negative offsets may place the popup partly beyond the screen
        // edge.
        isClippingEnabled = false
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_follow_guide, null, false)
        setContentView(contentView)
        contentText = contentView.findViewById(R.id.tv_content)
        setTouchInterceptor { _, event ->
            dismissIfTouchOutside(event)
            // Returning false leaves every touch to normal popup handling after the anchor check.
            false
        }
    }

    private fun AttentionButton.isAnchorVisible(): Boolean {
        val anchorAttached = ViewCompat.isAttachedToWindow(this) && windowToken != null
        if (!anchorAttached) {
            return false
        }
        // A non-Activity context skips the lifecycle check and counts as visible once attached.
        val activity = this@FollowGuidePopup.context as? Activity ?: return true
        return activity.isFinishing.not() && activity.isDestroyed.not()
    }

    private fun dismissIfTouchOutside(event: MotionEvent) {
        val button = anchorButton ?: return
        val inside = DensityUtils.isPointInView(button, event.rawX.toInt(), event.rawY.toInt())
        if (inside) {
            dismiss()
            button.performClick()
        }
    }

    private fun reportShow() {
        val params = HashMap<String, String>(1)
        params["type"] = type.toString()
        AnalyticsReporter.reportEvent(
            context,
            "default",
            "follow_guidebubble_show",
            "3",
            params,
            null
        )
    }

    fun showFor(anchor: AttentionButton): Boolean {
        // Stored even when this call returns false, so the interceptor always follows the latest
        // anchor passed in.
        anchorButton = anchor
        val text = FollowGuideManager.INSTANCE.getCurrentUid()
        if (TextUtils.isEmpty(text)) {
            return false
        }
        // An already showing popup is neither moved nor reported again.
        if (isShowing) {
            return true
        }
        if (anchor.isAnchorVisible().not()) {
            return false
        }
        contentText?.setText(text)
        anchor.getLocationInWindow(location)
        return try {
            // At density 2, an anchor at window position (500, 800) gives x = 500 - 400 = 100 and
            // y = 800 - 20 = 780.
            val x = location[0] + offsetX
            val y = location[1] + offsetY
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
            reportShow()
            true
        } catch (e: WindowManager.BadTokenException) {
            false
        }
    }
}
