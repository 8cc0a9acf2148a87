/*
 * Serves the mini player, navigation and tab bar parts of one skin config. The config is loaded
 * through DecorResourceProxy on the first request for a resource id and reused while later
 * requests use that id.
 */
package com.solrino.collect.skin

import android.util.LongSparseArray
import com.solrino.data.decor.skin.SkinConfigData
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData
import com.solrino.data.decor.skin.SkinNavigationConfigData
import com.solrino.data.decor.skin.SkinTabBarConfigData

class SkinConfigCache private constructor() {

    companion object {
        val instance: SkinConfigCache by lazy { SkinConfigCache() }
    }

    private var lastSkinId: Long? = null
    private val skinDataCache = LongSparseArray<SkinConfigData>()

    // Only the most recently requested skin is kept in the cache
    private fun loadSkinIfNeeded(resId: Long) {
        // If the package is not yet downloaded, this only queues the download and leaves the cache
        // as it is. The getters then return null for that id until a later call finds the package
        // ready.
        if (DecorResourceProxy.instance
                .ensureResource(resId, DecorResourceProxy.TYPE_SKIN)
        ) {
            if (lastSkinId == null || lastSkinId != resId) {
                skinDataCache.clear()
                val skinConfigData = DecorResourceProxy.instance
                    .getSkinConfig(resId)
                // A null config is stored as well, and lastSkinId marks the id as loaded, so it is
                // not reread until clearCache runs or another id is requested.
                skinDataCache.put(resId, skinConfigData)
                lastSkinId = resId
            }
        }
    }

    fun getMiniPlayerConfig(resId: Long): SkinMiniPlayerConfigData? {
        loadSkinIfNeeded(resId)
        val skinConfigData = skinDataCache[resId]
        return skinConfigData?.miniPlayer
    }

    fun getNavigationConfig(resId: Long): SkinNavigationConfigData? {
        loadSkinIfNeeded(resId)
        val skinConfigData = skinDataCache[resId]
        return skinConfigData?.navigation
    }

    fun getTabBarConfig(resId: Long): SkinTabBarConfigData? {
        loadSkinIfNeeded(resId)
        val skinConfigData = skinDataCache[resId]
        return skinConfigData?.tabBar
    }

    fun clearCache() {
        lastSkinId = null
        skinDataCache.clear()
    }
}
