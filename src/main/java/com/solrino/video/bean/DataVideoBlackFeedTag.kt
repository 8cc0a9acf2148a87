/*
 * Holds one tag shown on the immersive feed: its kind (one of the companion TYPE_ constants), id,
 * drawable icon, display text and the object it was built from.
 */
package com.solrino.video.bean

import androidx.annotation.DrawableRes
import com.solrino.base.network.BaseData

data class DataVideoBlackFeedTag(
    var type: Int = 0, // 类型
    var id: Long = 0L, // 标签id
    @DrawableRes
    var icon: Int = 0, // 图标
    var text: String? = "", // 文本
    var sourceObj: Any? = null // 源对象
) : BaseData {
    companion object {
        const val TYPE_LOTTERY = 0x1001
        const val TYPE_TOPIC = 0x1002
        const val TYPE_ANIME = 0x1003
        const val TYPE_CHARACTER = 0x1004
    }
}
