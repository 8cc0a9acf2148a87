/*
 * Exposes the prefs store as one lazily created, synchronized-initialization BaseLoginGuidePrefs
 * subclass.
 */
package com.solrino.collect.login.guide

class LoginGuidePrefs private constructor() : BaseLoginGuidePrefs() {

    companion object {
        @JvmStatic
        val instance: LoginGuidePrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginGuidePrefs()
        }
    }
}
