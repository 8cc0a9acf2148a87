/*
 * Stacks a podcast card's sets vertically, one RecommendPodcastSetView per set. Each child is
 * created and bound in setData with the moduleInfo current at that moment.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.recommendv2.DataPodcastCard
import skin.support.widget.SkinCompatLinearLayout

class RecommendPodcastCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    private var podcastCard: DataPodcastCard? = null

    var moduleInfo: ReportModuleInfo? = null

    init {
        initOrientation()
    }

    private fun initOrientation() {
        orientation = VERTICAL
    }

    /**
     * Changes the width of the existing layout params in place; if the view has no params yet,
     * nothing is set.
     */
    fun setItemWidth(width: Int = 0) {
        val layoutParams = layoutParams
        layoutParams?.width = width
    }

    /**
     * Calls releaseQuickPlay on every RecommendPodcastSetView child and leaves any other child
     * alone.
     */
    fun refreshChildViews() {
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is RecommendPodcastSetView) {
                childView.releaseQuickPlay()
            }
        }
    }

    fun setData(card: DataPodcastCard?) {
        // A null or empty card hides the view and forgets it. An equal card is skipped; any other
        // card has all its children rebuilt, so a later moduleInfo change reaches only views built
        // afterwards.
        if (card == null || card.setList == null || card.setList.size == 0) {
            visibility = View.GONE
            podcastCard = null
            return
        }

        if (podcastCard == card) {
            return
        }
        podcastCard = card
        visibility = View.VISIBLE

        removeAllViews()
        card.setList.forEach {
            val view = RecommendPodcastSetView.create(context)
            view.setData(it, moduleInfo)

            addView(view)
        }
    }
}
