/*
 * Lists the capabilities CapabilityGuard can be asked about, as a sealed hierarchy, so a when
 * expression over a request can be checked for exhaustiveness. Most checks need no data and are
 * singleton objects, matched by identity or an is check. A few are data classes that carry the
 * context, mic connection type or gift entry type that the answer depends on. These compare by
 * value, so two requests with equal fields are equal.
 */
package com.solrino.collect.strategy.capability

import android.content.Context
import app.mic.GiftEntryType
import app.mic.MicConnectType

/**
 * Subclasses can only be declared in this package and module, and adding one can break exhaustive
 * when expressions over the hierarchy.
 */
sealed class CapabilityRequest {
    /**
     * The context may be null, and it is part of the data class equality, so feedback requests
     * from different contexts are not equal.
     */
    data class LiveRoomMoreFeedback(val context: Context?) : CapabilityRequest()

    /**
     * Each object is a single shared instance, so the same request value can be reused and
     * compared with === anywhere.
     */
    object CapabilityOptionA : CapabilityRequest()

    object LivePushMessage : CapabilityRequest()

    object CapabilityOptionC : CapabilityRequest()

    object CapabilityOptionD : CapabilityRequest()

    /**
     * 麦位相关
     */
    data class MicRequest(val formType: MicConnectType) : CapabilityRequest()

    object CapabilityOptionE : CapabilityRequest()

    object CapabilityOptionF : CapabilityRequest()

    object ViewerMicExitPrompt : CapabilityRequest()

    object MinimizeRoom : CapabilityRequest()

    object CapabilityOptionJ : CapabilityRequest()

    object CapabilityOptionK : CapabilityRequest()

    /**
     * Carries the gift entry type, so a strategy can answer differently for each entry point.
     */
    data class NobleVisibility(val formType: GiftEntryType) : CapabilityRequest()

    object CapabilityOptionO : CapabilityRequest()

    object CapabilityOptionP : CapabilityRequest()

    /**
     * Also keyed by gift entry type; two requests are equal when their types are equal.
     */
    data class NobilityPurchase(val formType: GiftEntryType) : CapabilityRequest()

    object CapabilityOptionQ : CapabilityRequest()

    object CapabilityOptionR : CapabilityRequest()

    object CapabilityOptionS : CapabilityRequest()

    object CapabilityOptionT : CapabilityRequest()

    object CapabilityOptionU : CapabilityRequest()

    object BackgroundOptimizationGuide : CapabilityRequest()

    object CapabilityOptionW : CapabilityRequest()

    // Names that the strategies read
    object ShareEntry : CapabilityRequest()

    object ExternalJump : CapabilityRequest()

    object AppUpdate : CapabilityRequest()

    object ThirdPartyBind : CapabilityRequest()

    object NobleCenter : CapabilityRequest()

    object PkInvite : CapabilityRequest()

    object FansGroup : CapabilityRequest()

    object RedPacket : CapabilityRequest()

    object SignIn : CapabilityRequest()

    object HostRank : CapabilityRequest()

    object AudioConnect : CapabilityRequest()

    object TaskCenter : CapabilityRequest()

    object UserCardAction : CapabilityRequest()

    object WishList : CapabilityRequest()

    object VoiceRoomEntry : CapabilityRequest()

    object HostIntercept : CapabilityRequest()

    object PayEntry : CapabilityRequest()

    object PlaybackRoomEntry : CapabilityRequest()

    object GuardEntry : CapabilityRequest()

    // Names that the callers check
    object LiveRoomScreenRecord : CapabilityRequest()

    object PlaybackMediaOption : CapabilityRequest()

    object OpenJumpUrl : CapabilityRequest()

    object CustomCardStyle : CapabilityRequest()

    object MicEngine : CapabilityRequest()

    object EnterRoom : CapabilityRequest()

    object RoomJump : CapabilityRequest()

    object CreateLiveRequest : CapabilityRequest()

    object SwipeExit : CapabilityRequest()

    object HostLive : CapabilityRequest()

    object GuestPlayback : CapabilityRequest()

    object ProfileUpdate : CapabilityRequest()

    object PlayStopGuide : CapabilityRequest()

    object ShareScreenshot : CapabilityRequest()

    object Purchase : CapabilityRequest()

    object LevelPrivilegeGuide : CapabilityRequest()

    /**
     * Spending as a whole, checked before the gift panel sends.
     */
    object Global : CapabilityRequest()

    /**
     * Unlike Global, it carries the gift entry type, so spending can be judged for one entry point
     * rather than as a whole.
     */
    data class Scene(val formType: GiftEntryType) : CapabilityRequest()

}
