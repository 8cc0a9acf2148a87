package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.collect.voice.ui.discover.adapter.DataVoiceCard
import skin.support.widget.SkinCompatLinearLayout

class DiscoverSmallVoiceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {
    private var voiceCard: DataVoiceCard? = null

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
    }

    /**
     * A null or empty list hides the view but keeps the last card. An equal card only shows the
     * view again; any other card rebuilds all children, one per entry.
     */
    fun setData(card: DataVoiceCard?) {
        if (card?.dataList == null || card.dataList.size == 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        if (voiceCard == card) return

        voiceCard = card
        removeAllViews()
        for (data in card.dataList) {
            val view = DiscoverSmallVoiceView.create(context)
            view?.setData(data, card.contentData)
            addView(view)
        }
    }

    /**
     * Only changes layout params that already exist; before they are assigned, this does nothing.
     */
    fun setItemWidth(widthPx: Int = 0) {
        layoutParams?.width = widthPx
    }
}
