/*
 * Keeps one in-memory flag for a waiting level-up page and launches LevelUpgradeActivity only when
 * that flag is set and the foreground activity allows it: markPending sets the flag,
 * showUpgradeIfPending tests it, asks canShowUpgradePage, clears it and launches.
 */
package com.solrino.collect.level

import android.app.Activity
import account.ServiceHub
import app.log.AppLogger

/**
 * 等级升级弹窗调度管理器。
 *
 * 主要职责：维护是否有待展示的升级标记、判断是否可以展示升级页、并发起跳转。
 */
object LevelUpgradeDialogManager {
    private const val TAG = "LevelUpgradeDialogManager"
    /**
     * 是否有待展示的升级页。
     */
    private var upgradePending: Boolean = false
    
    /**
     * 清除待升级标记。
     */
    @JvmStatic
    fun clearPending() {
        upgradePending = false
    }
    
    /**
     * 判断是否可以显示"升级页面"：
     *  - 当前最上层 Activity 存在且未结束、未销毁
     *  - 且不是闪屏页或广告页
     */
    @JvmStatic
    fun canShowUpgradePage(): Boolean {
        // 取当前最上层 Activity
        val topActivity: Activity? = ServiceHub.getInstance().commonExpandService.getActivity()
        if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed) {
            AppLogger.common(TAG, "isCanShowLevelUpgradePage false, top activity is null")
            return false
        }
        val topName = topActivity.javaClass.getSimpleName()
        // Matches substrings of the simple class name, so a class named MySplashActivity is
        // excluded too.
        val canShow = !topName.contains("SplashActivity") && !topName.contains("AdvActivity")
        if (!canShow) {
            AppLogger.common(TAG, "isCanShowLevelUpgradePage false, top activity is $topName")
            return false
        }
        // 可以展示时，清除待升级标记
        clearPending()
        return true
    }
    
    
    /**
     * 标记有升级待展示。
     */
    @JvmStatic
    fun markPending() {
        upgradePending = true
    }
    
    
    /**
     * 如果之前置为 pending 且条件允许，则尝试展示升级页。
     */
    @JvmStatic
    fun showUpgradeIfPending(activity: Activity?) {
        if (!upgradePending) return
        if (!canShowUpgradePage()) return
        clearPending()
        // Launches from the passed activity, not from the top activity checked above.
        LevelUpgradeActivity.launch(activity)
    }
}
