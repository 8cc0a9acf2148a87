package com.solrino.sharedbox.utils

import com.solrino.base.network.NetConfigHolder
import kotlin.jvm.JvmStatic

/**
 * @description 用户类型的检查
 */
class UserTypeChecker private constructor() {

    /**
     * Codes are matched as exact strings against the user type code from NetConfigHolder.
     */
    companion object {
        const val CODE_802 = "802"
        const val CODE_801 = "801"
        const val CODE_11 = "11"
        const val CODE_12 = "12"
        const val CODE_666 = "666"
        const val CODE_0 = "0"

        const val CODE_13 = "13"

        const val CODE_14 = "14"

        const val CODE_52 = "52"

        /**
         * Created lazily once, with synchronized initialization across threads.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserTypeChecker() }
    }

    /**
     * Whether the current user type may open the pages gated on it (the AI image search). No type
     * is barred here: the image search switch of the common configuration decides whether its
     * entry shows.
     */
    fun isEnabled(): Boolean {
        return true
    }

    /**
     * Whether the privacy settings' "check all rules" link stands at the end of the rule text
     * rather than at its start. No user type here lays it out at the end.
     */
    fun isRuleLinkAtEnd(): Boolean {
        return false
    }

    /**
     * Whether the current user type asks for the calendar permission. Every type does: live room
     * reminders are written to the calendar (PlayerPresenter, AnchorEndLivePreviewLayout) whatever
     * the user type.
     */
    fun needsCalendarPermission(): Boolean {
        return true
    }

    /**
     * Whether the current user type gets calendar reminders of scheduled live rooms: every type.
     */
    fun needsCalendarReminder(): Boolean {
        return true
    }

    /**
     * Whether the current user type keeps its calendar events in step with the schedule
     * (LiveRoomSchedulePresenter deletes a cancelled room's event): every type.
     */
    fun needsCalendarSync(): Boolean {
        return true
    }

    /**
     * 检查当前用户是否是CODE_802类型
     */
    fun isCurrentCode802(): Boolean {
        // The code is read on every call and is never cached, so a changed user type is seen at
        // once.
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode802(userTypeCode)
    }

    /**
     * A null or any other string gives false. The equality check is null-safe.
     */
    fun isCode802(userTypeCode: String?): Boolean {
        return CODE_802 == userTypeCode
    }

    /**
     * 检查当前用户是否是CODE_801类型
     */
    fun isCurrentCode801(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode801(userTypeCode)
    }

    fun isCode801(userTypeCode: String?): Boolean {
        return CODE_801 == userTypeCode
    }

    /**
     * 检查当前用户是否是CODE_11类型
     */
    fun isCurrentCode11(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode11(userTypeCode)
    }

    fun isCode11(userTypeCode: String?): Boolean {
        return CODE_11 == userTypeCode
    }

    /**
     * 检查当前用户是否是CODE_0类型
     */
    fun isCurrentCode0(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode0(userTypeCode)
    }

    fun isCode0(userTypeCode: String?): Boolean {
        return CODE_0 == userTypeCode
    }

    /**
     * 当前的用户是否是CODE_14类型
     */
    fun isCurrentCode14(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode14(userTypeCode)
    }

    fun isCode14(userTypeCode: String?): Boolean {
        return CODE_14 == userTypeCode
    }

    fun isCurrentCode12(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode12(userTypeCode)
    }

    fun isCode12(userTypeCode: String?): Boolean {
        return CODE_12 == userTypeCode
    }

    fun isCurrentCode666(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode666(userTypeCode)
    }

    fun isCode666(userTypeCode: String?): Boolean {
        return CODE_666 == userTypeCode
    }

    fun isCurrentCode13(): Boolean {
        val userTypeCode = NetConfigHolder.netConfig.userTypeCode
        return isCode13(userTypeCode)
    }

    fun isCode13(userTypeCode: String?): Boolean {
        return CODE_13 == userTypeCode
    }
}
