/*
 * Lottery award entity whose img, name and limit are plain serialized fields, while the @Transient
 * fields keep local loading, winner, level and paging state out of serialization.
 */
package com.solrino.video.network.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

import me.nereo.multi_image_selector.image.Image

class DataLotteryAwards : BaseData {

    companion object {
        const val WIN_NO1 = 0
        const val WIN_NO2 = 1
        const val WIN_NO3 = 2
    }

    var img: String? = null

    @Transient
    var isLoading = false
    @Transient
    var winners: MutableList<DataLogin>? = null
    @Transient
    var level: Int = 0
    var name: String? = null
    var limit: Int? = null

    @Transient
    var localImg: Image? = null
    /**
     * Paging starts at page 1, and more data is assumed until told otherwise.
     */
    @Transient
    var pageNo = 1

    @Transient
    var hasMoreData = true
}
