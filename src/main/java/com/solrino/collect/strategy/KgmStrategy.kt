/*
 * Decides, for the KGM channel, whether each capability request may go ahead: a fixed set of
 * request types gets an Intercept result and everything else is allowed.
 */
package com.solrino.collect.strategy

import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.strategy.capability.CapabilityRequest
import com.solrino.collect.strategy.capability.CapabilityResult
import com.solrino.collect.strategy.capability.CapabilityStrategy

/**
 * KGM 渠道策略
 * 部分能力拦截，其余默认放行
 */
class KgmStrategy : CapabilityStrategy() {

    companion object {
        const val CHANNEL_NAME = "KGM"
    }

    override fun getChannelName(): String = CHANNEL_NAME

    /**
     * Five request types are blocked with no message, and the two noble-related ones carry the
     * live_noble_intercept_notice text. A null request matches no is branch, so it falls to Allow.
     */
    override fun intercept(request: CapabilityRequest?): CapabilityResult {
        return when (request) {
            is CapabilityRequest.LiveRoomMoreFeedback -> CapabilityResult.Intercept()
            is CapabilityRequest.ShareEntry -> CapabilityResult.Intercept()
            is CapabilityRequest.ExternalJump -> CapabilityResult.Intercept()
            is CapabilityRequest.AppUpdate -> CapabilityResult.Intercept()
            is CapabilityRequest.ThirdPartyBind -> CapabilityResult.Intercept()
            is CapabilityRequest.NobilityPurchase -> {
                // The notice string is looked up from resources on every call, not cached.
                CapabilityResult.Intercept(
                    message = ResourceUtils.getString(R.string.live_noble_intercept_notice)
                )
            }
            is CapabilityRequest.NobleCenter -> {
                CapabilityResult.Intercept(
                    message = ResourceUtils.getString(R.string.live_noble_intercept_notice)
                )
            }
            // 其他全部放行
            else -> CapabilityResult.Allow
        }
    }

    /**
     * Adds nothing to the base class initialisation.
     */
    override fun onInitialized(config: Map<String, Any>?) {
        super.onInitialized(config)
    }
}
