package com.solrino.room.view

/**
 * Told by [LiveGiftLoadingView] when the room notice starts to hide behind the gift download loading.
 */
fun interface LoadingCallback {
    fun onHideStart()
}
