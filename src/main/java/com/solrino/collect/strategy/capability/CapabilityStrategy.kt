/*
 * Each app type maps to one strategy class, and a strategy built by createStrategy has already had
 * onInitialized called once before it is returned.
 */
package com.solrino.collect.strategy.capability

import com.solrino.collect.strategy.KgmStrategy
import com.solrino.collect.strategy.KilakilaStrategy
import com.solrino.collect.strategy.WeiguangStrategy

/**
 * One channel's answers to capability requests. CapabilityGuard asks the strategy of the app
 * type it runs as.
 */
abstract class CapabilityStrategy {

    abstract fun getChannelName(): String

    abstract fun intercept(request: CapabilityRequest?): CapabilityResult

    open fun onInitialized(config: Map<String, Any>?) {
    }

    enum class AppType {
        KILA,
        KGM,
        WEIGUANG
    }

    companion object {
        @JvmStatic
        fun createStrategy(appType: AppType): CapabilityStrategy {
            // The when covers every AppType, so a new type does not compile until it is given a
            // strategy here.
            val strategy = when (appType) {
                AppType.KILA -> KilakilaStrategy()
                AppType.KGM -> KgmStrategy()
                AppType.WEIGUANG -> WeiguangStrategy()
            }
            // The config is always null here, so an overriding onInitialized has to accept a null
            // map.
            strategy.onInitialized(null)
            return strategy
        }
    }
}
