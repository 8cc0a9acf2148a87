/*
 * Declares every user action and lifecycle step that a tab screen's MVI layer can receive, as
 * subtypes of one sealed MviIntent type. Actions that need data are data classes carrying a
 * Context, page names or ids. The rest are payload-free singleton objects, many named as before,
 * after, first, second or third steps around another action. Nothing here does any work; these
 * types only label and carry input.
 */
package com.solrino.person.personal.center.theme.tab

import android.content.Context
import com.solrino.base.baseclass.mvi.MviIntent

/**
 * Because the class is sealed, a `when` over TabIntent can be exhaustive without an `else`. Adding
 * a subtype then makes every such exhaustive `when` fail to compile until it handles the new case.
 */
sealed class TabIntent : MviIntent {
    /**
     * Object subtypes are singletons, so any two uses of the same one are equal by identity and
     * carry no state.
     */
    object ActionAfterToLoginPage : TabIntent()

    /**
     * All three fields may be null. uid is a `var`, so changing it after the intent is built also
     * changes this instance's equals and hashCode results.
     */
    data class RefreshPage(
        val requestPage: String?,
        var uid: Long?,
        val pageSource: Int?
    ) :
        TabIntent()

    data class Scroll(val scrollY: Int) : TabIntent()

    data class Pull(val ratio: Float) : TabIntent()

    /**
     * pageName is mutable, so an equality check made before and after a reassignment can give
     * different answers for the same instance.
     */
    data class UserHeaderClick(val context: Context, var pageName: String) : TabIntent()

    data class CheckMobileBind(        val pageName: String,
    ) : TabIntent()

    data class ToEditUserRemarkName(
        val context: Context,
        val pageName: String?
    ) : TabIntent()

    data class ToLoginPage(val context: Context) : TabIntent()

    data class UserPasswordTipUpdate(val pageName: String) : TabIntent()

    data class ToFollowPage(val context: Context) : TabIntent()

    data class ToFansPage(val context: Context) : TabIntent()

    data class ToGuardRank(val context: Context) : TabIntent()

    object ActionBeforeGuardSealClick : TabIntent()

    object ActionAfterRefreshPage : TabIntent()

    data class GuardSealClick(val context: Context) : TabIntent()

    object ActionAfterGuardSealClick : TabIntent()

    data class NavigateUserProfilePage(
        val clickAction: Boolean,
        val context: Context,
        val pageId: String?
    ) :
        TabIntent()

    data class OpenSearchPage(val context: Context) : TabIntent()

    object ActionBeforeNavigateUserProfilePage : TabIntent()

    /**
     * Unlike RefreshPage's uid, this user id is non-null, so a caller must resolve a real id
     * before sending it.
     */
    data class OpenPrinoLia(val userId: Long) : TabIntent()

    object ActionAfterShowLevelInfo : TabIntent()

    data class OpenCreatorCenterItem(val itemType: Int) : TabIntent()

    data class SendPerMsgCheck(
        val context: Context, val uxaPageId: String
    ) : TabIntent()

    data class OpenScanCodePage(val context: Context) : TabIntent()

    object ActionAfterOpenBecomeWriterPage : TabIntent()

    data class OpenBecomeWriterPage(    val context: Context,  val url: String,) : TabIntent()

    object ActionAfterOpenPrinoLia : TabIntent()

    data class OpenUserProfile(val context: Context) : TabIntent()

    data class OpenSettingPage(val context: Context) : TabIntent()

    data class EditUserInfo(val context: Context) : TabIntent()

    data class OpenCustomerServicePage(val context: Context) : TabIntent()

    data class SmallShopClick(val context: Context) : TabIntent()

    object FirstActionAfterOpenMyCollect : TabIntent()

    data class ProfileHubShow(    val context: Context,val pageId: String,) : TabIntent()

    data class OpenRechargePage(val context: Context) : TabIntent()

    data class OpenDiamondPage(val context: Context) : TabIntent()

    data class ShowLevelInfo(
        val context: Context,
        val x: Int,
        val y: Int
    ) : TabIntent()

    data class OpenMemberCenter(val context: Context) : TabIntent()

    /**
     * Unlike most other navigation intents here, this one carries ids but no Context.
     */
    data class OpenMyCollect(
        val mRequestUid: Long,val tabId: Int
    ) : TabIntent()

    object SecondActionAfterOpenMyCollect : TabIntent()

    object ThirdActionAfterOpenMyCollect : TabIntent()

    object ActionBeforeOpenRechargePage : TabIntent()

    object ActionAfterOpenSettingPage : TabIntent()

    /** No-payload intents HomeMineViewModel handles: page back, header and red-point refreshes, page openings. */
    object PageBack : TabIntent()

    object RefreshCardRedPoint : TabIntent()

    object RefreshScanIcon : TabIntent()

    object RefreshUserInfo : TabIntent()

    object HideHeader : TabIntent()

    object ShowHeader : TabIntent()

    object HeaderRefreshed : TabIntent()

    /**
     * Like the other objects from here to the end, this navigation intent carries no Context or
     * id.
     */
    object OpenHistoryPage : TabIntent()

    object OpenWalletPage : TabIntent()

    object OpenPackagePage : TabIntent()

    object OpenBadgePage : TabIntent()

    object OpenOrderPage : TabIntent()

    object OpenCreatorCenter : TabIntent()
}
