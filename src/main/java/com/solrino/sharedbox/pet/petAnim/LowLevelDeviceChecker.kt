/*
 * Decides whether the device counts as low-end by comparing DeviceUtils.getMemoryGb with a
 * threshold kept in shared preferences, which defaults to 6, and caches the answer for the
 * process; setLowLevelThreshold stores a new threshold and recomputes the cache at once.
 */
package com.solrino.sharedbox.pet.petAnim

import android.content.Context
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.device.DeviceUtils
import app.appinit.AppResources

/**
 * desc   : 低性能机型检测判断
 */
object LowLevelDeviceChecker {

    private const val LOW_LEVEL_KEY = "PET_LOW_LEVEL"
    private var cachedLowLevel: Boolean? = null // 缓存的判断结果，不清除

    fun isLowLevel(): Boolean {
        if (cachedLowLevel != null) {
            return cachedLowLevel!!
        }
        val appContext = AppResources.getInstance().context
        val defaultThresHoldValue = 6
        // Example: 4 gives true and 8 gives false under the default threshold of 6.
        cachedLowLevel = DeviceUtils.getMemoryGb(appContext) <
            SpUtils.getValue(appContext, LOW_LEVEL_KEY, defaultThresHoldValue) as Int
        return cachedLowLevel!!
    }

    fun setLowLevelThreshold(context: Context, level: Int) {
        cachedLowLevel = DeviceUtils.getMemoryGb(context) < level
        SpUtils.putValue(context, LOW_LEVEL_KEY, level)
    }

}
