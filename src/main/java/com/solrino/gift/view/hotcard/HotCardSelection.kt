/*
 * Helper functions that pick which hot card starts selected. A gift id saved in shared preferences
 * under the hot-card key wins, then the first item flagged defaultChoose, then the caller's
 * fallback.
 */
package com.solrino.gift.view.hotcard

import app.appinit.AppResources
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.room.utils.LiveSharedPreferencesUtils
import com.solrino.sharedbox.live.LiveCardRecordStore

/**
 * 热卡选择相关函数（默认/本地保存获取）
 */
fun resolveDefaultIndex(list: List<DataWarmPackResp>?, fallback: Int = -1): Int {
    if (list == null) return fallback
    // Only an explicit true counts; false and null flags are skipped.
    val defaultIndex = list.indexOfFirst { it.defaultChoose == true }
    return if (defaultIndex >= 0) defaultIndex else fallback
}

fun getSavedGiftId(default: Long?): Long {
    if (default == null) return 0L
    val key = LiveCardRecordStore.getHotCardKey()
    val saved = LiveSharedPreferencesUtils.getParam(AppResources.getInstance().context, key, default)
    // A stored value that is not a Long falls back to the default.
    return (saved as? Long) ?: default
}

fun resolveSavedIndex(list: List<DataWarmPackResp>?, fallback: Int): Int {
    if (list == null) return fallback
    val savedId = getSavedGiftId(0L)
    // Only positive ids are looked up. For example, ids [5, 9] with saved id 9 give index 1, while
    // a saved 7 or 0 falls through to the defaultChoose search.
    if (savedId > 0) {
        val byIdIndex = list.indexOfFirst { it.id == savedId }
        if (byIdIndex >= 0) return byIdIndex
    }
    return resolveDefaultIndex(list, fallback)
}
