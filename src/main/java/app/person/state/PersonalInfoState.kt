/*
 * Holds one immutable snapshot of the state of a personal profile screen, used as an IUIState. It
 * covers the login and user data, follow and live status, identity badges, the bio, the IP
 * location, follower and like counts, and which buttons and red dots are shown. Each display flag
 * sits next to the value it gates, for example showIntroduction with introduction. Changes are
 * made by building a new instance with copy.
 */
package app.person.state

import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataBackgroundPicResp
import com.solrino.person.R
import com.solrino.person.helper.ThemeHelper

/**
 * Defaults that call a function are run only when an instance is built without that argument. The
 * count fields get the person_hyphen string, and showCardBg picks rect_skin_ffffff_c9 when the
 * theme variant is "normal" and rect_skin_ffffff_top_c12 otherwise. The copy function passes the
 * current values instead, so it never re-reads the theme or the resources. Nearly every field is
 * nullable, so readers must handle null. infoArrowIsFold starts as null, unlike the other flags,
 * which start as true or false.
 */
data class PersonalInfoState(

    val userResp: LoginHolder? = null,
    val viewVisible: Boolean? = false,
    val showLoginState: Boolean? = false,

    // 用户昵称
    val userName: String? = "",
    val showUserArrow: Boolean? = true,

    // 关注状态
    val showFollowState: Boolean? = false,
    val isFollowed: Boolean? = false,

    // 直播状态
    val isLiving: Boolean? = false,
    val roomInfo: DataLiveRoomInfo? = null,


    // 守护 icon
    val showGuardSeal: GuardShowData? = null,

    // 是否显示小铺
    val showSmallShop: SmallShopShowData? = null,

    // 卡片红点
    val showCardDownRedPoint: Boolean? = false,

    // 会员信息
    val isVip: Boolean? = false,
    val vipInfo: String? = "",

    // 音乐身份
    val musicIdentity: String? = "",
    val showMusicIdentity: Boolean? = false,

    // 短剧身份
    val dramaMasterIdentity: String? = "",
    val showDramaMasterIdentity: Boolean? = false,

    // 作家影视身份
    val showWriterIdentity: Boolean? = false,
    val writerInfo: String? = "",

    // 作家身份后面的简介 icon
    val showWriterIntro: Boolean? = false,
    val writerIntro: String? = "",

    // 简介
    val showIntroduction: Boolean? = false,
    val introduction: String? = "",

    // ip 地址
    val ipLocation: String? = "",
    val showIpLocation: Boolean? = false,

    // 用户信息（展开/折叠）
    val showInfoFoldArrow: Boolean? = false,
    val infoArrowIsFold: Boolean? = null,

    // 关注、粉丝、钻石赞
    val followsNum: String? = null,
    val fansNum: String? = ResourceUtils.getString(R.string.person_hyphen),
    val diamondNum: String? = ResourceUtils.getString(R.string.person_hyphen),
    val praisedNum: String? = ResourceUtils.getString(R.string.person_hyphen),
    val showPraised: Boolean? = false,

    // 直播指引
    val liveGuideData: LiveGuideData? = null,

    // 备注相关
    val showRemarkView: Boolean? = false,
    val showChatMsg: Boolean? = false,

    // 编辑资料&设置
    val showEditorView: Boolean? = false,
    val showDiamondView: Boolean? = false,
    val showEditorRedPoint: Boolean? = false,

    // 个人主页顶部卡片背景（drawable 资源）
    val showCardBg: Int? =   if(ThemeHelper.getThemeVariant() == "normal") R.drawable.rect_skin_ffffff_c9 else R.drawable.rect_skin_ffffff_top_c12,

    val sexBorderVisible: Boolean? = false,
    val packTagVisible: Boolean? = false,

    //动态背景图地址
    val backgroundPicResp:DataBackgroundPicResp? =null,

    // 个人主页是否发送数据给 adapter
    val profileViewAdapter: Boolean? = true
) : IUIState
