package com.solrino.radio.play.captions

/**
 * Told by [CaptionScrollView] about the user's actions on the caption list: a tap on a caption
 * (its start time), the quick-back button, and the locate icon.
 */
interface CaptionClickListener {

    /** A caption was tapped; [position] is its start time. True when the tap was handled. */
    fun onCaptionClick(position: Long): Boolean

    fun onQuickBackClick()

    /** The list scrolled back to the caption that is playing. */
    fun onLocate() {}
}
