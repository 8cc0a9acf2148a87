/*
 * A link span in the forgot-password text: a click starts CTID authentication through the
 * activity's presenter with the configured setup bean and tracks it with the current mode, or only
 * logs when no setup config is present.
 */
package com.solrino.collect.youth

import android.text.style.ClickableSpan
import android.view.View
import app.log.AppLogger
import com.solrino.data.config.DataConfiguration
import com.solrino.data.config.DataCtidSetupConfigBean

class CtidAuthSpan(
    private val configuration: DataConfiguration?,
    private val activity: TeenagerRestrictionActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val config: DataCtidSetupConfigBean? = configuration?.ctidSetupConfig
        if (config != null) {
            activity.presenterOrNull()?.initiateCtidAuth(activity, config)
            activity.presenterOrNull()
                ?.trackEvent("click_teen_national_network_authentication", "1", activity.currentMode())
        } else {
            AppLogger.log("open DataCtidSetupConfigBean null")
        }
    }
}
