/*
 * Holds the personal center tab's screen state as one immutable value that implements IUIState. It
 * groups the tab's data into nested data classes: the full profile data, scroll and pull-driven
 * visuals, a red-dot flag, scan icon visibility and the user background. Each group sits in its
 * own nullable slot, so one group can change while the others stay as they are.
 */
package com.solrino.person.personal.center.theme.tab

import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.data.adv.DataAdBean
import com.solrino.data.gift.DataGiftCardResp
import com.solrino.data.home.tab.DataTabList
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataShortcut
import com.solrino.data.person.DataUserCenter
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.live.network.entity.data.DataLogin
import gift.PrinoLiaState

/**
 * All five properties default to null, so MineState() starts with no group set. Because this is a
 * data class, copy can replace a single group, for example only scanIconShowState, and keep the
 * others as they were.
 */
data class MineState constructor(
    val completePersonalData: CompletePersonalData? = null,
    val uiState: UIState? = null,

    val showCardDownRedPoint: ShowCardDownRedPoint? = null,
    val scanIconShowState: ScanIconShowState? = null,
    val userBgState: UserBgState? = null,
) : IUIState {

    /**
     * 完整的个人中心数据
     */
    data class CompletePersonalData(
        val isCache: Boolean = false,
        val userResp: DataLogin? = null,
        val communicateResp: DataPersonalCommunicateResp? = null,
        val isVisitorMode: Boolean = false,
        val openMemberTextResp: DataOpenMemberText? = null,
        val shortcutList: List<DataShortcut>? = null,
        val statisticInfo: DataStaticUserInfo? = null,
        val userCenterResp: DataUserCenter? = null,
        val giftCardResp: DataGiftCardResp? = null,
        val tabList: List<DataTabList>? = null,
        val liveCard: DataLiveRoomInfo? = null,
        val prinoLiaState: PrinoLiaState? = null,
        val becomeWriterTab: DataTabList? = null,
        val showBecomeWriterTab: Boolean = false,
        val isHost: Boolean = false,
        val dataAdBean: DataAdBean? = null,
    )

    /**
     * The alpha values and pullRatio default to 0f and the flags to false, so a fresh UIState()
     * has every alpha at zero. The class does not clamp or check any range, so whoever builds it
     * must supply sensible values.
     */
    data class UIState(
        val toolbarAlpha: Float = 0f,
        val maskAlpha: Float = 0f,
        val decorBgCoverAlpha: Float = 0f,
        val pullRatio: Float = 0f,
        val isHeadViewOpen: Boolean = false,
        val showPullDownGuide: Boolean = false,
        val hasBackgroundPic: Boolean = false,
        val userHeadAlpha: Float = 0f,
        val titleAlpha: Float = 0f,
        val scanCodeAlpha: Float = 0f,
        val settingAlpha: Float = 0f,
        val hasRefreshUi: Boolean = false,
    )

    /**
     * 个人中心下拉card下红点数据
     */
    data class ShowCardDownRedPoint(
        val isShow: Boolean,
    )

    /**
     * 扫描图标显示状态
     */
    data class ScanIconShowState(
        val isShow: Boolean,
    )

    /**
     * 个人中心用户背景状态
     */
    data class UserBgState(
        val dataLogin: DataLogin?,
    )
}
