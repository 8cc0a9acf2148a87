package com.solrino.group.community

import com.solrino.group.network.data.DataGroupRecommendation

/**
 * Told when a recommended group is tapped in the recommendation lists.
 */
interface OnRecommendClickListener {
    fun onRecommendClick(data: DataGroupRecommendation)
}
