/*
 * Answers questions about the user's state from UserTypeChecker's current user type codes, the
 * overseas GP channel flag, the theme variant and a build flag. Each method reads fresh values on
 * every call and stores nothing.
 */
package com.solrino.person.utils

import com.solrino.collect.route.CollectModule
import com.solrino.person.helper.ThemeHelper
import com.solrino.res.ResConfig
import com.solrino.sharedbox.utils.UserTypeChecker
import kotlin.jvm.JvmStatic

/**
 * User State Helper - Delegates to UserTypeChecker
 */
object UserStateHelper {

    /**
     * Get user type code
     */
    @JvmStatic
    fun getUserTypeCode(): Int {
        val checker = UserTypeChecker.instance
        // Code 801 or 802 maps to 1002; any other state maps to 0.
        return if (checker.isCurrentCode801() || checker.isCurrentCode802()) {
            1002
        } else {
            0
        }
    }

    /**
     * The help and feedback entry opens the customer service page while the build shows customer
     * service (ResConfig.SHOW_CUSTOMER_SERVICE), otherwise the help and feedback page.
     */
    fun useNewFeedbackPage(): Boolean {
        return ResConfig.SHOW_CUSTOMER_SERVICE
    }

    fun isVipUser(): Boolean {
        return UserTypeChecker.instance.isCurrentCode11()
    }

    fun hasPaidAccess(): Boolean {
        val checker = UserTypeChecker.instance
        // True for codes 11, 14, 801 or 802; isMember is the narrower check for 11 or 14.
        return checker.isCurrentCode11() || checker.isCurrentCode14() ||
                checker.isCurrentCode801() || checker.isCurrentCode802()
    }

    fun isMember(): Boolean {
        val checker = UserTypeChecker.instance
        return checker.isCurrentCode11() || checker.isCurrentCode14()
    }

    fun isPremiumArea(): Boolean {
        val checker = UserTypeChecker.instance
        // True only on the overseas GP channel, and only for codes 0 or 12.
        return (checker.isCurrentCode0() && CollectModule.getInstance().isOverseasGPChannel()) ||
               (checker.isCurrentCode12() && CollectModule.getInstance().isOverseasGPChannel())
    }

    fun isReadUser(): Boolean {
        // Compares the theme variant string exactly, so any other value, including one that
        // differs only in case, gives false.
        return ThemeHelper.getThemeVariant() == "read"
    }

    fun isReadOnly(): Boolean {
        return ThemeHelper.getThemeVariant() == "read"
    }

    fun isNormalUser(): Boolean {
        return ThemeHelper.getThemeVariant() == "normal"
    }

    fun isReaderMode(): Boolean {
        return ThemeHelper.getThemeVariant() == "read"
    }

    fun isSubscriber(): Boolean {
        val checker = UserTypeChecker.instance
        // True for codes 802, 0 or 12.
        return checker.isCurrentCode802() || checker.isCurrentCode0() ||
               checker.isCurrentCode12()
    }
}
