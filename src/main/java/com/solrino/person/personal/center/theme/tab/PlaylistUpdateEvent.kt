package com.solrino.person.personal.center.theme.tab

import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.data.user.DataPassword
import com.solrino.data.user.level.DataLevelCenter
import com.solrino.live.network.entity.data.DataLogin

/**
 * Sealed, so a `when` over these events can be exhaustive without an else branch, and a new
 * subtype must be handled wherever such a `when` exists.
 */
sealed class PlaylistUpdateEvent : IUIEvent {
    data class NavigateToUserProfile(val user: DataLogin, val fromPull: Boolean = false, val withoutJumpAnim: Boolean = false) : PlaylistUpdateEvent()
    data class ShowLevelDialog(val x: Int, val y: Int, val data: DataLevelCenter, val uid: Long) : PlaylistUpdateEvent()
    data class ShowToast(val message: String) : PlaylistUpdateEvent()
    data class CloseHeadView(val isDelay: Boolean) : PlaylistUpdateEvent()
    data class NavigateManagePwd(val data: DataPassword) : PlaylistUpdateEvent()
    /**
     * Object events carry no data and have one shared instance, so every emission of the same kind
     * is equal to the last.
     */
    object SimpleEventC : PlaylistUpdateEvent()
    data class NavigateToBecomeWriterPage(val url: String) : PlaylistUpdateEvent()
    data class NavigateToBookShelfPage(val uid: Long) : PlaylistUpdateEvent()
    /**
     * Unlike the other navigation targets here, scheme may be null, so the handler must cope with
     * its absence.
     */
    data class NavigateToCreatorCenter(val scheme: String?) : PlaylistUpdateEvent()
    data class NavigateToCreatorCenterItem(val itemType: Int) : PlaylistUpdateEvent()
    object SimpleEventH : PlaylistUpdateEvent()
    object SimpleEventI : PlaylistUpdateEvent()
    object SimpleEventJ : PlaylistUpdateEvent()
    object SimpleEventK : PlaylistUpdateEvent()
    data class NavigateToPrinoLia(val userId: Long, val mp4Id: Long) : PlaylistUpdateEvent()
    object SimpleEventM : PlaylistUpdateEvent()
    object SimpleEventN : PlaylistUpdateEvent()
    data class NavigateToMemberCenter(val nobleId: Long) : PlaylistUpdateEvent()
    data class NavigateToMyCollect(val mRequestUid: Long, val tabId: Int) : PlaylistUpdateEvent()
    object SimpleEventQ : PlaylistUpdateEvent()
    object SimpleEventR : PlaylistUpdateEvent()
    object SimpleEventS : PlaylistUpdateEvent()
    object SimpleEventT : PlaylistUpdateEvent()
    object SimpleEventU : PlaylistUpdateEvent()
    object SimpleEventV : PlaylistUpdateEvent()
    object SimpleEventW : PlaylistUpdateEvent()
    object SimpleEventX : PlaylistUpdateEvent()
}
