package com.solrino.room.liveinteract.gridcard

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline of the PK card grid's container: PkCardGrid.init sets it with clipToOutline, so cards
 * moving in and out during the grid animations are clipped to the container's current bounds.
 */
class PkCardGridOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height)
    }
}
