/*
 * Message version numbers, one converted from AppConstants at class load, plus a debug flag.
 */
package app.prefs

import app.config.constants.AppConstants

object ImConstants {
    @JvmField
    val MSG_VERSION: Int = AppConstants.IM_MSG_VERSION.toInt()

    const val BASE_VERSION: Int = 1

    const val DEBUG_ENABLED: Boolean = false
}
