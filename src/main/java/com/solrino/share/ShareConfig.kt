/*
 * Holds the shared share settings: a logger, an optional default icon and an app-name string
 * resource. Each setter returns the same object, so calls can be chained on the lazily created
 * instance.
 */
package com.solrino.share

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solrino.login.R
import login.LoginLogger

class ShareConfig {
    @DrawableRes
    var defaultShareIcon: Int? = null
        private set

    private var logger: LoginLogger? = null

    @StringRes
    var shareAppName: Int = R.string.base_default_share_app_name
        private set

    fun setLogger(logger: LoginLogger): ShareConfig {
        this.logger = logger
        return this
    }

    fun setDefaultShareIcon(@DrawableRes icon: Int): ShareConfig {
        defaultShareIcon = icon
        return this
    }

    fun setShareAppName(@StringRes appName: Int): ShareConfig {
        shareAppName = appName
        return this
    }

    /**
     * This does nothing until setLogger has been called.
     */
    fun log(msg: String) {
        logger?.log(msg)
    }

    companion object {
        const val TAG = "SHARESDK_TAG"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareConfig()
        }
    }
}
