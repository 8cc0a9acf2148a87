package com.solrino.sharedbox.pet.petAnim

/**
 * The pet animation player's events (VapAnimView.playerListener, a PetAnimListener) under the
 * names PetVapAnimView handles them by. VapAnimView reports: start -> onIndexChanged(1), the first
 * rendered frame -> onCancel, three frames before the end -> onResume, complete -> onStart,
 * stop -> onEnd, failure -> onStateChanged, config ready -> onPause.
 */
abstract class PetQuaviVioListener : PetAnimListener {

    /** A frame index the player reached (1 when playback starts). */
    open fun onAnimFrame(frmIndex: Int) {}

    /** One pass of the animation is about to end. */
    open fun onAnimLoopEnd() {}

    /** The player stopped. */
    open fun onAnimDestroy() {}

    /** The animation completed, or could not be played. */
    open fun onAnimFinished() {}

    /** The first frame is on screen, so the still default image can go. */
    open fun hidePetDefault() {}

    final override fun onIndexChanged(nextIndex: Int) = onAnimFrame(nextIndex)

    final override fun onCancel() = hidePetDefault()

    final override fun onResume() = onAnimLoopEnd()

    final override fun onStart() = onAnimFinished()

    final override fun onEnd() = onAnimDestroy()

    final override fun onStateChanged(lastState: String?, expressionClass: Int) = onAnimFinished()

    final override fun onPause() {}
}
