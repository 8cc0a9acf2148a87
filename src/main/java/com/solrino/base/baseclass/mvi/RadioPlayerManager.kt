package com.solrino.base.baseclass.mvi

/**
 * Called by the MVI activities' onRelease, which MviActivityDelegate.setupWindow runs before the
 * content view is set. No file says what the page holds at that point, so there is nothing to
 * release yet: release keeps the hook and does nothing.
 */
object RadioPlayerManager {
    @JvmStatic
    fun release(view: MviView<*>) {
    }
}
