/*
 * Inflates a tips bubble whose text comes from an HTML string resource, forwards close-button taps
 * to a callback, and lets a caller slide its arrow sideways. The callback is cleared on detach, so
 * it must be set again if the same view is reattached.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.solrino.collect.R

/**
 * 礼物大卡唤醒礼物的提示气泡
 **/
class GiftBigCardAwakeTipsBubble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var callback: (() -> Unit)? = null

    private var tipsText: TextView? = null
    private var closeButton: ImageView? = null
    private var arrowView: ImageView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_gift_big_card_awake_tips_bubble, this, true)
        // Gives the bubble root a fixed id so a parent can find it with findViewById.
        id = R.id.view_gift_awakening_tip
        tipsText = findViewById(R.id.tv_tips_text)
        closeButton = findViewById(R.id.btn_close)
        arrowView = findViewById(R.id.iv_arrow)

        tipsText?.text = HtmlCompat.fromHtml(
            context.getString(R.string.gift_wall_awake_tips_text),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // The lambda reads callback at click time, so a callback assigned after construction still
        // fires, and a tap does nothing while it is null.
        closeButton?.setOnClickListener { callback?.invoke() }
    }

    fun setLocation(location: Float) {
        // Sets the arrow's x in pixels relative to this layout, with no clamping to the bubble's
        // width.
        arrowView?.x = location
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }
}
