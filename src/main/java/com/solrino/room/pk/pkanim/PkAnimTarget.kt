package com.solrino.room.pk.pkanim

import android.view.View

/**
 * What the PK grid animation draws over the first two cards: the score view that fades in and the
 * two card backgrounds behind it. PkCardWidget builds one per active PK and PkBattleAnimator fades
 * it in while the cards resize.
 */
interface PkAnimTarget {

    /** The view faded in by the match animations (the same view as getAnimView). */
    val view: View?

    fun getAnimView(): View?

    fun getBackgroundViews(): List<View?>?

    /** Called before the fade starts: puts the backgrounds in place. */
    fun prepare()

    fun show()

    fun hide()
}
