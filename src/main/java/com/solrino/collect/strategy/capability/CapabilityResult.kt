package com.solrino.collect.strategy.capability

import android.content.Context

/**
 * What a strategy answers for a request: Allow, or Intercept with an optional message to show
 * and optional info that sends the user to a scheme page instead.
 */
sealed class CapabilityResult {

    object Allow : CapabilityResult()

    class Intercept(val message: String? = null, val info: InterceptInfo? = null) : CapabilityResult()

    class InterceptInfo(val action: InterceptAction?, val context: Context?, val scheme: String?)

    enum class InterceptAction {
        TOAST,
        OPEN_SCHEME_PAGE
    }
}
