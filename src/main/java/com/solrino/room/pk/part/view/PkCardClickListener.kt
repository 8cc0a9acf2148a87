/*
 * Turns debounced clicks on a card's views into showPkInfoPanel requests on that card's panel
 * callback, passing the card's isOur flag, its uid and the callback's inviting state. Which view
 * was clicked decides the first and fourth arguments. Nothing happens when the callback is null or
 * the id matches no branch.
 */
package com.solrino.room.pk.part.view

import android.view.View
import ui.click.DebouncedClickListener
import com.solrino.room.R

class PkCardClickListener(private val basePKInfoView: BasePKInfoView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_pk_level) {
            basePKInfoView.mCardViewCallback?.showPkInfoPanel(
                2,
                basePKInfoView.isOur,
                basePKInfoView.uid,
                0,
                basePKInfoView.mCardViewCallback!!.isPkInviting()
            )
        } else if (id == R.id.tv_pk_win) {
            basePKInfoView.mCardViewCallback?.showPkInfoPanel(
                3,
                basePKInfoView.isOur,
                basePKInfoView.uid,
                0,
                basePKInfoView.mCardViewCallback!!.isPkInviting()
            )
        } else if (id == R.id.iv_pk_ensign || id == R.id.tv_total_num) {
            // The ensign and total score, the two views bindViews registers, open the panel with 5
            // and 1.
            basePKInfoView.mCardViewCallback?.showPkInfoPanel(
                5,
                basePKInfoView.isOur,
                basePKInfoView.uid,
                1,
                basePKInfoView.mCardViewCallback!!.isPkInviting()
            )
        }
    }
}
