package com.solrino.radio.play.captions

/**
 * Posted (sticky) by the captions page as the user seeks by its lines: 0 the seek starts, 1 it
 * settles, 2 the play is paused. The play page resets its progress, hides its loading view or shows
 * the play completed.
 */
class PlaySeekEvent(val type: Int)
