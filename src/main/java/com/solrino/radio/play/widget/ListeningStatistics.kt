package com.solrino.radio.play.widget

/**
 * What the listening statistics widget shows: the last set's cover, today's listen count and
 * duration, and when they were last updated (ms), from which the widget tells a new day.
 */
class ListeningStatistics {
    var cover: String? = null
    var listenCount: Int = 0
    var listenDuration: Long = 0L
    var updateTime: Long = 0L
}
