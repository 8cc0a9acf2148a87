package com.solrino.room.pk.pkanim

import android.view.View

/**
 * The PK animation target of the big PK card: its score view and the backgrounds of the first
 * two cards.
 */
class PkAnimTargetImpl(
    private val animView: View?,
    private val backgroundViews: List<View?>,
) : PkAnimTarget {

    override val view: View?
        get() = animView

    override fun getAnimView(): View? = animView

    override fun getBackgroundViews(): List<View?> = backgroundViews

    override fun prepare() {
        show()
    }

    override fun show() {
        backgroundViews.forEach { it?.visibility = View.VISIBLE }
    }

    override fun hide() {
        backgroundViews.forEach { it?.visibility = View.GONE }
    }
}
