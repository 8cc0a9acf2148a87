/*
 * Decides, for the kilakila channel, which capability requests are blocked: the same five types
 * KGM blocks without a message, with no noble-related checks.
 */
package com.solrino.collect.strategy

import com.solrino.collect.strategy.capability.CapabilityRequest
import com.solrino.collect.strategy.capability.CapabilityResult
import com.solrino.collect.strategy.capability.CapabilityStrategy

/**
 * Kilakila 渠道策略
 * 部分能力拦截，其余默认放行
 */
class KilakilaStrategy : CapabilityStrategy() {

    companion object {
        const val CHANNEL_NAME = "kilakila"
    }

    override fun getChannelName(): String = CHANNEL_NAME

    /**
     * Every Intercept here carries no message; any other request type, and a null request, returns
     * Allow.
     */
    override fun intercept(request: CapabilityRequest?): CapabilityResult {
        return when (request) {
            is CapabilityRequest.LiveRoomMoreFeedback -> CapabilityResult.Intercept()
            is CapabilityRequest.ShareEntry -> CapabilityResult.Intercept()
            is CapabilityRequest.ExternalJump -> CapabilityResult.Intercept()
            is CapabilityRequest.AppUpdate -> CapabilityResult.Intercept()
            is CapabilityRequest.ThirdPartyBind -> CapabilityResult.Intercept()
            // 其他全部放行
            else -> CapabilityResult.Allow
        }
    }

    /**
     * Only delegates to the base class; no channel-specific setup happens.
     */
    override fun onInitialized(config: Map<String, Any>?) {
        super.onInitialized(config)
    }
}
