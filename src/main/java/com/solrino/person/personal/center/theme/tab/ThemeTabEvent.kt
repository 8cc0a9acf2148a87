/*
 * Defines the one-off UI events of the personal center theme tab as IUIEvent values, one subtype
 * per action the screen carries out. Actions that need data are data classes holding it, so two
 * events with equal fields compare equal. Actions that need none are singleton objects. Because
 * the hierarchy is sealed, a when over an event can cover every case without an else branch, so
 * adding a subtype breaks such exhaustive handlers until they handle it.
 */
package com.solrino.person.personal.center.theme.tab

import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.data.user.DataPassword
import com.solrino.data.user.level.DataLevelCenter
import com.solrino.live.network.entity.data.DataLogin

sealed class ThemeTabEvent : IUIEvent {
    /**
     * Both flags default to false, so a plain profile navigation needs only the user.
     */
    data class NavigateToUserProfile(val user: DataLogin, val fromPull: Boolean = false, val withoutJumpAnim: Boolean = false) : ThemeTabEvent()
    data class ShowLevelDialog(val x: Int, val y: Int, val data: DataLevelCenter, val uid: Long) : ThemeTabEvent()
    data class ShowToast(val message: String) : ThemeTabEvent()
    data class CloseHeadView(val isDelay: Boolean) : ThemeTabEvent()
    data class NavigateManagePwd(val data: DataPassword) : ThemeTabEvent()
    object SimpleEventC : ThemeTabEvent()
    data class NavigateToBecomeWriterPage(val url: String) : ThemeTabEvent()
    data class NavigateToBookShelfPage(val uid: Long) : ThemeTabEvent()
    /**
     * Unlike the url of NavigateToBecomeWriterPage, scheme is nullable, so a handler has to cope
     * with a missing scheme.
     */
    data class NavigateToCreatorCenter(val scheme: String?) : ThemeTabEvent()
    data class NavigateToCreatorCenterItem(val itemType: Int) : ThemeTabEvent()
    object SimpleEventH : ThemeTabEvent()
    object SimpleEventI : ThemeTabEvent()
    object SimpleEventJ : ThemeTabEvent()
    object SimpleEventK : ThemeTabEvent()
    data class NavigateToPrinoLia(val userId: Long, val mp4Id: Long) : ThemeTabEvent()
    object SimpleEventM : ThemeTabEvent()
    object SimpleEventN : ThemeTabEvent()
    data class NavigateToMemberCenter(val nobleId: Long) : ThemeTabEvent()
    /**
     * The uid keeps the m prefix of a field name.
     */
    data class NavigateToMyCollect(val mRequestUid: Long, val tabId: Int) : ThemeTabEvent()
    object SimpleEventQ : ThemeTabEvent()
    object SimpleEventR : ThemeTabEvent()
    object SimpleEventS : ThemeTabEvent()
    object SimpleEventT : ThemeTabEvent()
    object SimpleEventU : ThemeTabEvent()
    object SimpleEventV : ThemeTabEvent()
    object SimpleEventW : ThemeTabEvent()
    object SimpleEventX : ThemeTabEvent()

    /**
     * The mine tab's navigation targets as HomeMineViewModel dispatches them. The screen opens the
     * page each names.
     */
    data class NavigateUserProfile(
        val profile: DataLogin,
        val isUserCenter: Boolean = false,
        val needSelf: Boolean = false,
    ) : ThemeTabEvent()
    data class RequireLogin(val fromTopArea: Boolean) : ThemeTabEvent()
    /**
     * From here on the events carry no data, so each is one shared instance and can be matched by
     * identity.
     */
    object NavigateBack : ThemeTabEvent()
    object NavigateToHistory : ThemeTabEvent()
    object NavigateToMyWallet : ThemeTabEvent()
    object NavigateToPackage : ThemeTabEvent()
    object NavigateToBadge : ThemeTabEvent()
    object NavigateToOrderList : ThemeTabEvent()
    object NavigateToLoginPage : ThemeTabEvent()
    object NavigateToEditInfo : ThemeTabEvent()
    object NavigateToRecharge : ThemeTabEvent()
    object NavigateToDiamond : ThemeTabEvent()
    object NavigateToCustomerService : ThemeTabEvent()
    object NavigateToHelpFeedback : ThemeTabEvent()
    object NavigateToScanCode : ThemeTabEvent()
    object NavigateToSearch : ThemeTabEvent()
    object NavigateToSetting : ThemeTabEvent()
}
