/*
 * Holds process-wide ad state set by init and forwards calls to it: listener and mode calls go to
 * the sdk, and ad creation goes to the factory along with the factory's type code. Until init
 * runs, or when null was passed for either, those calls do nothing and loadAd returns null.
 */
package com.solrino.sharedbox.ad.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * 广告管理器
 */
object AdManager{


    private var configKey: String? = null
    private var sdk: AdManager2? = null
    private var adFactory: AdFactory? = null
    /**
     * 初始化
     */
    fun init(
        context: Context,
        sdk: AdManager2?,
        adFactory: AdFactory?,
        config: CommentApi
    ){
        AdManager.sdk = sdk
        AdManager.adFactory = adFactory
        sdk?.init(
            context,
            config
        )
        // Assigned only after sdk init returns, so getConfigKey still yields the previous value,
        // null on first init, while that call runs.
        configKey = config.configKey
    }

    /**
     * 添加监听
     */
    fun addListener(listener: CreateListenPresenter){
        sdk?.addListener(listener)
    }

    /**
     * 移除监听
     * @param listener CreateListenPresenter
     */
    fun removeListener(listener: CreateListenPresenter){
        sdk?.removeListener(listener)
    }

    /**
     * 加载广告
     */
    fun loadAd(
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        adType: AdPosition
    ): AdLoader?{
        return createAd(lifecycleOwner,context,adType, getAdTypeCode())
    }

    fun setMode(type: Int){
        sdk?.setMode(type)
    }

    /**
     * 创建广告
     * @param lifecycleOwner lifecycleOwner
     * @param context Context?
     * @param adType 广告位置
     * @param adTypeCode 广告类型
     */
    private fun createAd(
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        adType: AdPosition,
        adTypeCode: Int = getAdTypeCode()
    ): AdLoader?{
        return adFactory?.createAdView(lifecycleOwner,context,adType,adTypeCode)
    }

    /**
     * Falls back to 0 when no factory has been set.
     */
    fun getAdTypeCode() = adFactory?.getAdType() ?: 0

    fun getConfigKey(): String? {
        return configKey
    }
}
