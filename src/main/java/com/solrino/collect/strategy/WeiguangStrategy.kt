/*
 * Maps each capability request for the weiguang_sdk channel to Allow or Intercept, with most room
 * features blocked and an optional user-facing message. The shared experience text is resolved
 * once in the companion object, while the host-intercept and playback texts are fetched on each
 * call. Feedback, share, external jump and third-party bind are allowed explicitly, the reverse of
 * the KGM and kilakila strategies.
 */
package com.solrino.collect.strategy

import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.strategy.capability.CapabilityLogger
import com.solrino.collect.strategy.capability.CapabilityRequest
import com.solrino.collect.strategy.capability.CapabilityResult
import com.solrino.collect.strategy.capability.CapabilityStrategy
import app.mic.GiftEntryType
import app.mic.MicConnectType

/**
 * weiguang_sdk 渠道策略
 */
class WeiguangStrategy : CapabilityStrategy() {

    companion object {
        const val CHANNEL_NAME = "weiguang_sdk"

        // 体验文案
        private val EXPERIENCE_TEXT = ResourceUtils.getString(R.string.live_experience_in_app)
    }

    override fun getChannelName(): String = CHANNEL_NAME

    override fun intercept(request: CapabilityRequest?): CapabilityResult {
        // A null request matches no is branch and reaches the final else, so it is allowed.
        return when (request) {
            // 麦位申请策略
            is CapabilityRequest.MicRequest -> {
                // 根据 formType 提供不同的拦截消息
                CapabilityResult.Intercept(
                    message = when (request.formType) {
                        // Mic requests are always intercepted; only the bottom connect-mic entry
                        // shows the experience text, and every other formType is blocked silently.
                        MicConnectType.BOTTOM_CONNECT_MIC -> EXPERIENCE_TEXT
                        else -> null
                    },
                    null
                )
            }

            is CapabilityRequest.NobleVisibility -> {
                CapabilityResult.Intercept()
            }

            is CapabilityRequest.NobilityPurchase -> {
                // 根据 formType 区分提示文案，都是拦截
                val showMessage = request.formType == GiftEntryType.GIFT_PANEL ||
                        request.formType == GiftEntryType.DATA_CARD

                // Example: a GIFT_PANEL or DATA_CARD purchase gets the experience text, while a
                // purchase from any other entry type is blocked with a null message.
                CapabilityResult.Intercept(
                    message = if (showMessage) EXPERIENCE_TEXT else null,
                    null
                )
            }

            is CapabilityRequest.PkInvite -> {
                CapabilityResult.Intercept()
            }
            is CapabilityRequest.FansGroup -> {
                CapabilityResult.Intercept()
            }

            is CapabilityRequest.RedPacket -> CapabilityResult.Intercept()
            is CapabilityRequest.SignIn -> CapabilityResult.Intercept()
            is CapabilityRequest.HostRank -> {
                CapabilityResult.Intercept()
            }

            is CapabilityRequest.AudioConnect -> {
                CapabilityResult.Intercept(
                    message = EXPERIENCE_TEXT
                )
            }

            is CapabilityRequest.TaskCenter -> CapabilityResult.Intercept()

            is CapabilityRequest.LiveRoomMoreFeedback -> {
                // Allowed here although KGM and kilakila intercept it; the same holds for
                // ShareEntry, ExternalJump and ThirdPartyBind below.
                CapabilityResult.Allow
            }

            is CapabilityRequest.UserCardAction -> {
                CapabilityResult.Intercept(
                    message = EXPERIENCE_TEXT
                )
            }

            is CapabilityRequest.ShareEntry -> {
                CapabilityResult.Allow
            }
            is CapabilityRequest.WishList -> CapabilityResult.Intercept(
                message = EXPERIENCE_TEXT
            )
            is CapabilityRequest.ExternalJump -> CapabilityResult.Allow

            is CapabilityRequest.VoiceRoomEntry -> CapabilityResult.Intercept()

            is CapabilityRequest.HostIntercept -> {
                // Unlike EXPERIENCE_TEXT, this string and the playback one are read from resources
                // each time the branch runs.
                CapabilityResult.Intercept(
                    message = ResourceUtils.getString(R.string.live_host_intercept)
                )
            }

            is CapabilityRequest.PayEntry -> CapabilityResult.Intercept()
            is CapabilityRequest.PlaybackRoomEntry -> CapabilityResult.Intercept(
                message = ResourceUtils.getString(R.string.live_enter_play_back_room)
            )

            is CapabilityRequest.GuardEntry -> {
                CapabilityResult.Intercept()
            }

            is CapabilityRequest.ThirdPartyBind -> CapabilityResult.Allow

            else -> CapabilityResult.Allow
        }
    }

    override fun onInitialized(config: Map<String, Any>?) {
        super.onInitialized(config)
        // Logs the raw config after the base class has handled it; a null config prints as null.
        CapabilityLogger.log("Strategy initialized with config: $config")
    }
}
