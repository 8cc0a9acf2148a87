/*
 * Fills one row of a RecyclerView list of "more" actions from a DataRadioMoreAction: icon, label,
 * red-dot badge, speed text, alpha and enabled state. Child views are looked up once when the
 * holder is created, then each bind call writes the action's values into them.
 */
package com.solrino.radio.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import com.solrino.radio.network.data.DataRadioMoreAction

class MoreActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The views stay nullable so a layout that lacks one of these ids just skips that part of the
     * bind.
     */
    private var iconView: AppCompatImageView? = null
    private var textView: AppCompatTextView? = null
    private var redPointView: AppCompatImageView? = null
    private var speedTextView: AppCompatTextView? = null

    init {
        findViews()
    }

    private fun findViews() {
        val itemView: View = itemView
        iconView = itemView.findViewById(R.id.iv_icon)
        textView = itemView.findViewById(R.id.tv_text)
        redPointView = itemView.findViewById(R.id.iv_red_point)
        speedTextView = itemView.findViewById(R.id.tv_play_speed)
    }

    /**
     * A null action returns early, so a recycled row keeps whatever the previous bind set.
     */
    fun bindAction(action: DataRadioMoreAction?) {
        if (action == null) {
            return
        }

        //icon
        iconView?.setImageDrawable(
            ResourceUtils.getDrawable(
                action.iconRes
            )
        )
        iconView?.isSelected = action.isIconSelected

        //text
        bindText(action)

        //redPoint
        if (action.isShowRedPoint) {
            redPointView?.showView()
        } else {
            redPointView?.hideView()
        }

        // Dimming and disabling apply to the whole row, not only the icon.
        itemView.alpha = action.alpha
        itemView.isEnabled = action.isEnabled

        speedTextView?.text = action.speedText
        speedTextView?.textSize = action.speedTextSize
        speedTextView?.letterSpacing = action.speedTextLetterSpacing
    }

    /**
     * Public so the label can be refreshed without rebinding the icon and badge.
     */
    fun bindText(action: DataRadioMoreAction?) {
        if (action == null) {
            return
        }

        // Literal text wins. If text is null or empty, textRes is used instead.
        textView?.text = if (!TextUtils.isEmpty(action.text)) {
            action.text
        } else {
            ResourceUtils.getString(action.textRes)
        }
        textView?.setTextColor(
            if (action.textColorRes != 0) {
                ResourceUtils.getColor(action.textColorRes)
            } else {
                ResourceUtils.getColor(R.color.color_BBBEC0)
            }
        )
    }
}
