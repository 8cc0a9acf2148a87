/*
 * Shows one gift-progress record as a compact card with a name label and a two-part progress text.
 * Layout inflation and view lookup happen in init, so bind can be called right after construction.
 * bind returns this so GiftProgressInfoRollView.setData can add the result directly.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.common.utils.SpanUtils
import com.solrino.sharedbox.utils.DisplayUtils
import app.state.StateRecord

/**
 * 个人卡片信息：礼物进度
 **/
class GiftProgressInfoPersonalCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var nameView: TextView? = null
    private var progressView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initViews()
    }

    @LayoutRes
    fun getLayoutId(): Int {
        return R.layout.layout_gift_info_progress_person_card
    }

    @DrawableRes
    private fun getLevelIconId(): Int = R.drawable.base_icon_gift_level_label_room

    fun initViews() {
        // Converts 4dp horizontal and 2dp vertical padding to pixels, and centers the inflated
        // content.
        setPadding(DisplayUtils.dpToPxInt(4), DisplayUtils.dpToPxInt(2), DisplayUtils.dpToPxInt(4), DisplayUtils.dpToPxInt(2))
        gravity = Gravity.CENTER

        nameView = findViewById(R.id.tv_gift_info_name)
        progressView = findViewById(R.id.tv_gift_info_current_progress)
    }

    fun bind(record: StateRecord?): GiftProgressInfoPersonalCardView {
        if (record != null) {
            // When retryCount is 1, the label is empty and shows only the level icon as its
            // background. Any other value shows label, or an empty string when label is null, and
            // resource 0 clears the background.
            if (record.retryCount == 1) {
                nameView?.text = ""
                nameView?.setBackgroundResource(getLevelIconId())
            } else {
                nameView?.text = record.label ?: ""
                nameView?.setBackgroundResource(0)
            }
            // Builds the progress as one styled string. For example, code 3 and level 10 give
            // "3/10": "3" is bold, size 14 and color_FFDAB4, and "/10" is white at size 11.
            SpanUtils.with(progressView)
                .append(record.code.toString())
                .setBold().setFontSize(14, true).setForegroundColor(ResourceUtils.getColor(R.color.color_FFDAB4))
                .append("/${record.level}")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFFFFF)).setFontSize(11, true)
                .create()
        }
        // A null record leaves whatever the card showed before unchanged.
        return this
    }
}
