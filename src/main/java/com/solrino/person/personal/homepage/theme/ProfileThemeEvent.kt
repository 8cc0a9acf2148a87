/*
 * Defines the one-shot UI events that UserProfileThemeActivity.onEvent consumes. They cover
 * opening the remark editor, showing the follow-guide popup and showing the level dialog, plus
 * three markers that carry no data. The data events hold exactly the values the activity needs to
 * act without reading state.
 */
package com.solrino.person.personal.homepage.theme

import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.data.user.level.DataLevelCenter

/** 个人资料页主题事件 */
open class ProfileThemeEvent : IUIEvent {

    /**
     * Carries no data, and the activity's onEvent has no branch for it, so it ends up in the
     * logging fallback there.
     */
    object SimpleEventFirst : ProfileThemeEvent()

    object SimpleEventSecond : ProfileThemeEvent()

    /**
     * 导航到编辑备注名称事件
     */
    data class NavigateToEditRemarkEvent(
        val userId: Long,
        val nickname: String?,
        val remarkName: String?
    ) : ProfileThemeEvent() {
        /**
         * The custom string uses a label that differs from the class name, so logs show
         * NavigateToEditUserRemarkName rather than the generated data-class form.
         */
        override fun toString(): String {
            return "NavigateToEditUserRemarkName(userId=$userId, nickname=$nickname, remarkName=$remarkName)"
        }
    }

    object SimpleEventThird : ProfileThemeEvent()

    /** 显示关注引导Pop */
    data class ShowFollowGuideEvent(
        /** 用户ID */
        val uid: Long
    ) : ProfileThemeEvent() {

        override fun toString() = "ShowFollowGuidePop(uid=$uid)"
    }

    /** 显示等级弹窗 */
    data class ShowLevelDialogEvent(
        val x: Int,
        val y: Int,
        val data: DataLevelCenter,
        val uid: Long
    ) : ProfileThemeEvent() {

        override fun toString() = "ShowLevelDialog(x=$x, y=$y, data=$data, uid=$uid)"
    }
}
