package com.solrino.collect.share.utils

/**
 * Share-panel switches that come from the app's global config rather than a share's own options.
 * The "foxdorm" target is off until the config turns it on.
 */
class ShareConfig {

    companion object {
        private var foxdormShareEnabled = false

        fun isFoxdormShareEnabled(): Boolean = foxdormShareEnabled

        fun setFoxdormShareEnabled(enabled: Boolean) {
            foxdormShareEnabled = enabled
        }
    }
}
