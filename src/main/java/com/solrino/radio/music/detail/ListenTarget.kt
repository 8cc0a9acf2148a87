package com.solrino.radio.music.detail

import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet

/**
 * 电台或单集目标。
 */
class ListenTarget {
    companion object {
        /** 目标类型：电台 */
        const val TYPE_RADIO_DRAMA = 1
        /** 目标类型：单集 */
        const val TYPE_RADIO_DRAMA_SET = 2
    }

    /** 类型：[TYPE_RADIO_DRAMA] 或 [TYPE_RADIO_DRAMA_SET] */
    var type: Int? = null

    /** 当 [type] 为电台时的电台，否则可能为 null */
    var drama: DataRadioDrama? = null

    /** 当 [type] 为单集时的单集，否则可能为 null */
    var set: DataRadioDramaSet? = null

    var isLoopEnabled: Boolean = false

    /** 目标业务 id：电台取 radioDramaId，单集取 setId，其他类型为 0 */
    fun getTargetId(): Long? = when (type) {
        TYPE_RADIO_DRAMA -> drama?.radioDramaId
        TYPE_RADIO_DRAMA_SET -> set?.setId
        else -> 0L
    }
}
