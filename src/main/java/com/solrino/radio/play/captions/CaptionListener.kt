package com.solrino.radio.play.captions

import com.solrino.radio.play.forground.RadioCaptionAction

/**
 * Listener of the desktop caption, used on both sides of the caption service.
 *
 * In the caption service, [RadioDeskCaptionUiController] reports the taps on its overlay through the
 * first group (onPlay ... onSwitchChanged); the service turns each into a 4000s [RadioCaptionAction]
 * for the app. In the app, [RadioCaptionManager] hands those actions to its callback through the
 * second group (onNext ... onCaptionServiceConnected), by action type:
 * 4000 onNext, 4001 onPlayStateChanged, 4003 onSetNameChanged, 4004 onPlayReady (the switch in
 * value), 4005 onFollowChanged, 4006 onCollectChanged, 4007 onLoopModeChanged, 4008 onDismiss.
 *
 * Each side implements only its own group, so every member has an empty default.
 */
interface CaptionListener {

    /** Overlay: the cover was tapped (sent as 4000). */
    fun onPlay() {}

    /** Overlay: an action of its own, sent as it is. */
    fun onAction(caption: RadioCaptionAction) {}

    /** Overlay: the next button (sent as 4003). App: 4000, the overlay's cover was tapped. */
    fun onNext() {}

    /** Overlay: the play button; [isPlaying] is the state asked for (sent as 4001). */
    fun onPlayingChanged(isPlaying: Boolean) {}

    /** Overlay: the lock button; [isLoop] is the new lock state (sent as 4006). */
    fun onLoopChanged(isLoop: Boolean) {}

    /** Overlay: the close button; the caption switch goes off (sent as 4004 with value 0). */
    fun onStop() {}

    /** Overlay: a switch of its own (sent as 4005). */
    fun onSwitchChanged(switchFlag: Boolean) {}

    /** App: 4001, the overlay asked to play ([playing] true) or pause. */
    fun onPlayStateChanged(playing: Boolean) {}

    /** App: 4003, the overlay's next button. */
    fun onSetNameChanged() {}

    /** App: 4004, the caption switch is now [value] (0 after the overlay was closed). */
    fun onPlayReady(value: Int) {}

    /** App: 4005, the overlay's switch flag. */
    fun onFollowChanged(follow: Boolean) {}

    /** App: 4006, the overlay's lock changed (saved in RadioCaptionConfig). */
    fun onCollectChanged() {}

    /** App: 4007, an action of the overlay's own. */
    fun onLoopModeChanged(action: RadioCaptionAction) {}

    /** App: 4008, the overlay is showing. */
    fun onDismiss() {}

    /** App: the caption service is bound and has this manager's callback. */
    fun onCaptionServiceConnected() {}
}
