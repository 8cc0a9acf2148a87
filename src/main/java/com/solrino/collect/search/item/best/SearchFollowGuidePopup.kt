/*
 * Shows a guide bubble next to a follow button, with HTML-formatted text and an optional icon
 * taken from a DataAnchorFollowGuideResp. showAnchoredTo records the button, fills in the text,
 * sizes the icon through loadIcon and places the window at fixed dp offsets from the button's
 * window position. While the popup is shown, a touch interceptor checks each touch against the
 * recorded button; a hit closes the popup, clicks the button and may open the live room. The text
 * updates on every call, but the window is placed again only after it has been dismissed.
 */
package com.solrino.collect.search.item.best

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import chat.JumpServiceLocator
import com.alibaba.android.arouter.utils.TextUtils
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.collect.R
import com.solrino.collect.search.data.DataAnchorFollowGuideResp
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.sharedbox.attention.AttentionButton

@SuppressLint("ClickableViewAccessibility")
class SearchFollowGuidePopup(
    val context: Context,
    val followGuide: DataAnchorFollowGuideResp,
    val liveRoomInfo: DataLiveRoomInfo?,
    val requestPage: String,
) : PopupWindow() {

    /**
     * Width is 360dp. The negative offsets put the bubble's corner 265dp left of and 8dp above the
     * button's top-left corner.
     */
    val popupWidth = DensityUtils.dp2pxInt(360)
    val xOffset = DensityUtils.dp2pxInt(-265)
    val yOffset = DensityUtils.dp2pxInt(-8)
    val padding = DensityUtils.dp2pxInt(16)
    /**
     * Reused buffer that getLocationInWindow fills with the anchor's x and y.
     */
    var location = IntArray(2)

    var contentText: TextView? = null
    var iconView: ImageView? = null
    var popFrame: FrameLayout? = null
    var attentionButton: AttentionButton? = null

    init {
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = popupWidth
        // Focusable together with outside-touchable lets a touch outside the window dismiss it.
        // Clipping is off, so the window may extend past the screen edge.
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        val pop =
            LayoutInflater.from(context).inflate(R.layout.search_pop_follow_guide, null, false)
        contentView = pop

        contentText = pop.findViewById(R.id.tv_content)
        iconView = pop.findViewById(R.id.iv_icon)
        popFrame = pop.findViewById(R.id.fl_pop)

        setTouchInterceptor { _, event ->
            handleOutsideTouch(event)
            // Returning false lets the popup carry on with its normal touch handling after the
            // check.
            false
        }
    }

    // A touch on the anchored follow button dismisses the popup and forwards the click to it
    private fun handleOutsideTouch(event: MotionEvent) {
        attentionButton?.let { button ->
            if (DensityUtils.isPointInView(button, event.rawX.toInt(), event.rawY.toInt())) {
                dismiss()
                button.performClick()
                // followed is read after performClick. The live room opens only when the button
                // is still unfollowed and the room is live.
                if (!button.followed) {
                    liveRoomInfo?.let {
                        if (it.isLiving()) {
                            JumpServiceLocator.getInstance().liveJumpService
                                .jumpToLiveRoom(
                                    context,
                                    requestPage,
                                    it.roomId,
                                    17012L
                                )
                        }
                    }
                }
            }
        }
    }

    private fun loadIcon() {
        val url = followGuide.iconPicUrl
        // Without an icon URL, the icon view and the text padding stay as inflated.
        if (TextUtils.isEmpty(url)) {
            return
        }
        iconView?.visibility = View.VISIBLE
        contentText?.setPadding(padding, 0, 0, 0)

        // A null size becomes 0dp, and so 0px.
        val iconWidth = DensityUtils.dp2pxInt(followGuide.iconWidth ?: 0)
        val iconHeight = DensityUtils.dp2pxInt(followGuide.iconHeight ?: 0)

        UxinImageLoader.getInstance().display(
            iconView,
            url, iconWidth, iconHeight
        )
        val layoutParams = iconView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = iconWidth
        layoutParams.height = iconHeight

        // Constraints are chosen after layout, once the frame height is known. A frame shorter
        // than the icon keeps only the bottom constraint; otherwise top and bottom both attach to
        // fl_pop, which centres the icon vertically.
        popFrame?.post {
            popFrame?.let {
                if (it.height < iconHeight) {
                    layoutParams.bottomToBottom = R.id.fl_pop
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                } else {
                    layoutParams.bottomToBottom = R.id.fl_pop
                    layoutParams.topToTop = layoutParams.bottomToBottom
                }
                iconView?.layoutParams = layoutParams
            }
        }
        // Applies the new size at once, before the posted constraint change runs.
        iconView?.layoutParams = layoutParams
    }

    fun showAnchoredTo(parent: AttentionButton) {
        // The button is recorded before the text check, so the interceptor knows it even when
        // nothing is shown.
        attentionButton = parent
        // A null guideText becomes empty, and the method then returns without showing anything.
        val text = followGuide.guideText ?: ""
        if (TextUtils.isEmpty(text)) {
            return
        }
        val content = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        contentText?.text = content
        // An already visible popup only gets its text replaced; its icon and position are left
        // unchanged.
        if (isShowing) {
            return
        }
        loadIcon()

        // Window-relative coordinates, matching showAtLocation with NO_GRAVITY.
        parent.getLocationInWindow(location)
        animationStyle = R.style.search_follow_guide_pop
        showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            location[0] + xOffset,
            location[1] + yOffset
        )
    }
}
