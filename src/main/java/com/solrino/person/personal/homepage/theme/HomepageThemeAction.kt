/*
 * Defines the closed set of MVI intents for the personal homepage theme screen, each one a data
 * class subtype of MviIntent that carries the values its handler needs, usually a Context or
 * Activity plus a page name or flags. Because the class is sealed, a when expression over
 * HomepageThemeAction can be exhaustive, so adding a subtype means handling it wherever such a
 * when exists.
 */
package com.solrino.person.personal.homepage.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.solrino.base.baseclass.mvi.MviIntent

/**
 * Actions dispatched by the personal homepage theme screen.
 */
sealed class HomepageThemeAction : MviIntent{
    /**
     * The context is a var, so it can be reassigned after the action is built, and since data
     * class equals and hashCode include it, two actions can stop being equal.
     */
    data class GetTabList (val pageName: String, var context: Context) : HomepageThemeAction()
    data class OnResumeBefore(var pageName: String, val context: Context) : HomepageThemeAction()
    data class OnResumeAfter(val activity: Activity, val collapseState: Int) : HomepageThemeAction()
    data class OnPauseAfter(val activity: Activity) : HomepageThemeAction()
    data class SetRemark(var name: String?) : HomepageThemeAction()
    data class ClickEditUserRemarkName(val context: Context?): HomepageThemeAction()
    data class FollowBtnClick(val context: Context?, val currentAIsFollow: Boolean, val locationType: String): HomepageThemeAction()
    data class EditUserInfo(val context: Context?): HomepageThemeAction()
    data class ToDiamondPage(val context: Context?): HomepageThemeAction()
    data class ToGuardRank(val context: Context?): HomepageThemeAction()
    data class SmallShopClick(val context: Context?): HomepageThemeAction()
    data class GuardSealClick(val context: Context?): HomepageThemeAction()
    data class ToPraised(val context: Context?): HomepageThemeAction()
    data class ToFollowPage(val context: Context?): HomepageThemeAction()
    data class ToFansPage(val context: Context?): HomepageThemeAction()
    data class ReleaseFollowCountDownTask(val context: Context?): HomepageThemeAction()
    data class InitData(val intent: Intent?, val context: Context, val pageName: String?): HomepageThemeAction()
    data class SendPerMsgCheck(val context: Context?, val pageName: String): HomepageThemeAction()
    /**
     * The context here is typed as Activity, narrower than the Context most actions carry, and may
     * be null.
     */
    data class SendPerMsg(val context: Activity?): HomepageThemeAction()
    data class ToEditUserRemarkName(val context: Context?, val pageName: String?): HomepageThemeAction()
    data class UserHeaderClick(val context: Context?, var pageName: String): HomepageThemeAction()
    /**
     * Both coordinates are nullable, so a handler must cope with either being absent.
     */
    data class ShowLevelInfo(val context: Context?, val x: Int?,val y: Int?): HomepageThemeAction()
    /**
     * Unlike most actions, this one carries no Context, only the boolean result.
     */
    data class FollowResult(val isFollow: Boolean): HomepageThemeAction()
}
