/*
 * Carries rest-play content fields as a BaseData payload and tests its status against a carousel
 * constant.
 */
package com.solrino.data.person

import com.solrino.base.network.BaseData

data class DataRestPlayContentResp(
    var tag: Int? = 0,
    var contentTitle: String? = null,
    var status: Int? = 0,
    var tutorialAddress: String? = null,
    var title: String? = null,
    var fixedContent: String? = null,
    var buttonContent: String? = null
) : BaseData {

    /**
     * A null status yields false, and only a status of 1 yields true.
     */
    fun isCarouselStatus() = status?.let { it == CAROUSEL_STATUS } ?: false


    companion object {
        const val CAROUSEL_STATUS = 1
    }
}
