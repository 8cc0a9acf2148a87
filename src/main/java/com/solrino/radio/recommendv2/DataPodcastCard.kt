package com.solrino.radio.recommendv2

import com.solrino.data.radio.DataRadioDramaSet

/**
 * One card of the podcast row: the sets it shows, three at most (the row groups them).
 */
class DataPodcastCard {
    val setList: MutableList<DataRadioDramaSet>? = ArrayList()
}
