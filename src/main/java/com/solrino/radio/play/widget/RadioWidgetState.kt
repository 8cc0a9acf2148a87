package com.solrino.radio.play.widget

/**
 * What the playback widgets show, cached between broadcasts: the drama and set titles, the cover,
 * whether the set has captions and the current caption, the progress and duration (ms) and whether
 * it is playing.
 */
class RadioWidgetState {
    var title: String? = null
    var setTitle: String? = null
    var cover: String? = null
    var haveLrc: Boolean = false
    var caption: String? = null
    var progress: Int = 0
    var duration: Int = 0
    var isPlaying: Boolean = false
}
