package com.solrino.radio.recommendv2

class ClickThrottle {
    companion object {
        var lastClickTime: Long = 0
        private const val CLICK_INTERVAL_MS = 800

        /**
         * Returns true and remembers the time when more than 800 ms have passed since the last allowed click.
         */
        @JvmStatic
        fun isClickAllowed(): Boolean {
            val currentTime = System.currentTimeMillis()
            // A click exactly 800 ms after the last allowed one is rejected, and rejected clicks
            // do not restart the wait.
            return if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
                lastClickTime = currentTime
                true
            } else {
                false
            }
        }
    }
}
