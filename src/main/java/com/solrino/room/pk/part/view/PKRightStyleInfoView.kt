/*
 * Right-hand variant of BasePKInfoView: it names the right layout, reports false from isAnchor,
 * and switches the absorb, assist and fog card views to their right style.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet

import com.solrino.room.R

class PKRightStyleInfoView : BasePKInfoView {

    /**
     * Every constructor repeats these three calls after its super call, so the right style applies
     * however the view is created; null card views are skipped.
     */
    constructor(context: Context) :super(context) {
        pkAbsorbView?.setCardRightStyle()
        pkAssistView?.setCardRightStyle()
        pkFogView?.setCardRightStyle()
    }

    constructor(context: Context, attrs: AttributeSet) :super(context, attrs) {
        pkAbsorbView?.setCardRightStyle()
        pkAssistView?.setCardRightStyle()
        pkFogView?.setCardRightStyle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        pkAbsorbView?.setCardRightStyle()
        pkAssistView?.setCardRightStyle()
        pkFogView?.setCardRightStyle()
    }

    override fun getLayoutRes(): Int {
        return R.layout.live_pk_right_info_layout
    }

    override fun isAnchor(): Boolean {
        return false
    }
}
