package com.solrino.collect.banner

import com.solrino.data.adv.DataAdv
import com.solrino.data.adv.DataBiserialAdv

/**
 * Turns a list of ads into the two-column items BiserialBannerAdapter shows: ads are paired in
 * order, left then right. BiserialBannerAdapter binds only rows that have both sides, so an odd
 * last ad is left out.
 */
object BannerAdvConverter {

    fun convert(advs: List<DataAdv>?): List<DataBiserialAdv> {
        val result = ArrayList<DataBiserialAdv>()
        if (advs.isNullOrEmpty()) {
            return result
        }
        var i = 0
        while (i + 1 < advs.size) {
            result.add(DataBiserialAdv().apply {
                leftAdv = advs[i]
                rightAdv = advs[i + 1]
            })
            i += 2
        }
        return result
    }
}
