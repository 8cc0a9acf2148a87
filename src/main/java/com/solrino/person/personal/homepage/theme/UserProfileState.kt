/*
 * Describes the user profile screen's UI state as an IUIState with two nested sections, user info
 * and the tab list. Both sections are nullable and default to null.
 */
package com.solrino.person.personal.homepage.theme

import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.person.DataStaffRecruitmentResp
import app.person.state.LoginHolder

data class UserProfileState(
    var userInfoState: UserInfoState? = null,
    var updateTabList: UpdateTabList? = null
) : IUIState {
    /**
     * All fields default to null, so the nullable Boolean flags keep null apart from an explicit
     * false.
     */
    data class UserInfoState(
        val dataLogin: LoginHolder? = null,
        var liveCardResp: DataPersonalCommunicateResp? = null,
        val staffRecruitmentCenterEnterResp: DataStaffRecruitmentResp? = null,
        val isShowBackground: Boolean? = null,
        val isUserSelf: Boolean? = null
    )

    /**
     * tabId and subTabId are nullable but default to 0, and userId defaults to 0 rather than null.
     */
    data class UpdateTabList(
        val init: Boolean = false,
        val tabData: List<DataPersonalTabList>? = null,
        val tabId: Int? = 0,
        var subTabId: Int? = 0,
        var titleArray: List<String>? = null,
        var dynamicType: String? = null,
        val userId: Long = 0
    )
}
