/*
 * Gates app capabilities by sending each request to one shared strategy, which is created lazily
 * as the KILA strategy unless setDefaultStrategy supplied one first. check resolves the request,
 * then calls the callback's allowed path, or shows failure feedback and then calls the denied
 * path. For failure feedback, a scheme page opens when the result asks for one and carries a
 * context and scheme; otherwise its message, if any, is toasted. isAllowed and isRestricted
 * resolve the same way but show nothing and call no callback.
 */
package com.solrino.collect.strategy.capability

import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.utils.RouteUtils

object CapabilityGuard {
    const val NOT_SETTING_PERMISSION_MESSAGE: String = "not setting permission"

    private var strategy: CapabilityStrategy? = null

    private fun resolveCapability(request: CapabilityRequest): CapabilityResult {
        // If createStrategy returns null, the field stays null, so creation is attempted again on
        // every later call.
        if (strategy == null) {
            strategy = CapabilityStrategy.createStrategy(CapabilityStrategy.AppType.KILA)
        }
        // With no strategy, every request resolves to an intercept with
        // NOT_SETTING_PERMISSION_MESSAGE.
        return strategy?.intercept(request) ?: CapabilityResult.Intercept(NOT_SETTING_PERMISSION_MESSAGE)
    }

    private fun handleResult(request: CapabilityRequest, callback: CapabilityCallback?) {
        when (val result = resolveCapability(request)) {
            is CapabilityResult.Allow -> {
                callback?.onAllowed()
            }
            is CapabilityResult.Intercept -> {
                showFailure(result)
                callback?.onDenied()
            }
        }
    }

    private fun showFailure(result: CapabilityResult.Intercept) {
        val info = result.info
        val action = info?.action
        // If the action is OPEN_SCHEME_PAGE but the context or scheme is null, nothing is shown at
        // all and there is no toast fallback.
        if (action === CapabilityResult.InterceptAction.OPEN_SCHEME_PAGE) {
            val context = info?.context
            if (context != null) {
                val scheme = info?.scheme
                if (scheme != null) {
                    RouteUtils.openScheme(context, scheme)
                }
            }
        } else {
            val message = result.message
            if (message != null) {
                ToastUtils.show4(message)
            }
        }
    }

    fun check(request: CapabilityRequest?, callback: CapabilityCallback?) {
        // A null request leaves the callback uncalled, so callers get neither onAllowed nor
        // onDenied.
        if (request == null) {
            return
        }
        handleResult(request, callback)
    }

    /**
     * If this runs before the first check, the KILA default is never created.
     */
    fun setDefaultStrategy(defaultStrategy: CapabilityStrategy) {
        strategy = defaultStrategy
    }

    /**
     * 快速判断是否允许执行 App 对应能力。
     */
    fun isAllowed(request: CapabilityRequest?): Boolean {
        if (request == null) {
            return false
        }
        return resolveCapability(request) is CapabilityResult.Allow
    }

    /**
     * A null request counts as restricted, because isAllowed returns false for it.
     */
    fun isRestricted(request: CapabilityRequest?): Boolean = !isAllowed(request)
}
