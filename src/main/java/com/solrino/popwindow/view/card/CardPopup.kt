/*
 * Shows a card popup on WonderfulPop: the card layout provides a container and a back icon, and
 * each subclass supplies the content layout that onViewCreated inflates into that container.
 */
package com.solrino.popwindow.view.card

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrino.popwindow.R
import com.solrino.popwindow.view.WonderfulPop

abstract class CardPopup(
    activity: Activity,
    gravity:Int,
    width: Int,
    height: Int
) : WonderfulPop(activity){

    private var mRootView: View? = null

    /**
     * Defaults to a full-width, content-high popup anchored at the bottom.
     */
    constructor(activity: Activity) : this(
        activity,
        Gravity.BOTTOM,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    init {
        setGravity(gravity)
        setWidth(width)
        setHeight(height)

        setAnimationStyle(R.style.wonderful_common_pop_bottom_theme)
    }

    abstract fun getContentLayoutId():Int

    @SuppressLint("InflateParams")
    override fun onViewCreated(contentView: View?) {
        // Inflated with a null parent, so the content root's XML layout params are dropped and
        // addView applies the container's defaults.
        mRootView = activity?.layoutInflater?.inflate(getContentLayoutId(), null)

        findViewById<LinearLayout>(R.id.pop_card_lv).addView(mRootView)

        // The back icon dismisses the popup.
        findViewById<ImageView>(R.id.pop_card_back_iv).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wonderful_pop_card
    }
}
