package com.solrino.room.pk.part

/**
 * Callbacks of the PK "help us" text (HelpUsTextLayout): each listener takes the ones it needs.
 */
interface HelpUsListener {

    /** The help-us text was shown (PkCardWidget reports the exposure once per PK). */
    fun onHelpUsExposed() {}

    /** The help-us step is over (PkPresenter then refreshes the PK info panel). */
    fun onHelpUsDone() {}

    /** In a friend PK the boost time ran out after the first gift. */
    fun onFriendPkBoostEnd() {}
}
