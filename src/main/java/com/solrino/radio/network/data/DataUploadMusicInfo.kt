/*
 * Music upload fields; menuType stays null until set, and the companion gives its publish and
 * privacy values.
 */
package com.solrino.radio.network.data

import com.solrino.base.network.BaseData

/**
 * 上传音乐信息
 *
 */
class DataUploadMusicInfo : BaseData {
    companion object {
        const val MENU_TYPE_PUBLISH = 1
        const val MENU_TYPE_PRIVACY = 2
    }

    var title: String? = null
    var coverPic: String? = null
    var id = 0L
    var desc: String? = null
    var menuType: Int? = null
    var labelIds: String? = null
}
