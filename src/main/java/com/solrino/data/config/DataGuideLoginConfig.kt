/*
 * Collects guide-login settings per screen plus nullable flags; the per-screen entries have no
 * defaults and may be null.
 */
package com.solrino.data.config

import com.solrino.base.network.BaseData

data class DataGuideLoginConfig(
    val index: Boolean?,
    val room: DataGuideLogin?,
    val smallVideo: DataGuideLogin?,
    val radioDrama: DataGuideLogin?,
    val voice: DataGuideLogin?,
    val recordSet: DataGuideLogin?,
    val podcastEpisode: DataGuideLogin?,
    val firstOpenApp: Boolean? = null,
    val loginPage: Boolean? = null,
    val visitorExitBack: Boolean? = null
) : BaseData {
    /**
     * A null index counts as false, so only an explicit true returns true.
     */
    fun isMainShow() : Boolean = index == true
}
