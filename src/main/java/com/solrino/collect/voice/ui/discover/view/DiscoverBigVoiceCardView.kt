/*
 * Shows a vertical stack of big voice views, one for each entry in a DataVoiceCard's data list,
 * each bound together with the card's contentData. setData hides the container for a null or empty
 * card. Otherwise it shows the container and rebuilds the children only when the card differs from
 * the last one bound.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.collect.voice.ui.discover.adapter.DataVoiceCard
import skin.support.widget.SkinCompatLinearLayout

class DiscoverBigVoiceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    private var voiceCard: DataVoiceCard? = null

    init {
        this.initOrientation()
    }

    private fun initOrientation() {
        this.orientation = VERTICAL
    }

    /**
     * Only changes the width of existing layout params; before params are attached, nothing
     * changes.
     */
    fun setItemWidth(itemWidth: Int = 0) {
        layoutParams?.let {
            layoutParams.width = itemWidth
        }
    }
    fun setData(dataVoiceCard: DataVoiceCard?) {
        val dataList = dataVoiceCard?.dataList
        if (dataVoiceCard == null || dataList == null || dataList.size == 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Visibility is restored before this check, so an equal card shows again without its
        // children being rebuilt.
        if (this.voiceCard == dataVoiceCard) {
            return
        }
        this.voiceCard = dataVoiceCard
        this.removeAllViews()
        for (data in dataList) {
            val discoverBigVoiceView =
                DiscoverBigVoiceView.create(getContext())
            discoverBigVoiceView?.setData(data, dataVoiceCard.contentData)
            this.addView(discoverBigVoiceView)
        }
    }

}
