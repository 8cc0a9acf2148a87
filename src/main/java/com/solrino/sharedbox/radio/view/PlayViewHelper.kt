package com.solrino.sharedbox.radio.view

/**
 * What a list's play button does to its own view when tapped: the icon is brought in line with
 * the radio player (fading when the state changed), before the caller starts or opens the play.
 */
object PlayViewHelper {

    @JvmStatic
    fun onPlayViewClick(playView: CommonPlayView?) {
        playView?.updatePlayState(true)
    }
}
