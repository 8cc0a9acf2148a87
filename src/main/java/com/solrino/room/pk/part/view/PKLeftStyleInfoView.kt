/*
 * Supplies BasePKInfoView with the left-side info layout and reports this variant as the anchor
 * side.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.room.R

class PKLeftStyleInfoView : BasePKInfoView {

    override fun getLayoutRes(): Int {
        return R.layout.live_pk_left_info_layout
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Always true, so any BasePKInfoView logic keyed on isAnchor treats this view as the anchor.
     */
    override fun isAnchor(): Boolean {
        return true
    }
}
