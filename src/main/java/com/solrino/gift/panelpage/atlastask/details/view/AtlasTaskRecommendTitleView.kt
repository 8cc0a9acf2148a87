/*
 * A ConstraintLayout inflates a fixed layout into itself, keeps references to three text views,
 * and lets callers set their visibility, text and typeface through setData. Every constructor
 * inflates first and then binds, so the references exist before setData runs. setData can be
 * called again and again; each call sets the visibility again from its own arguments alone.
 */
package com.solrino.gift.panelpage.atlastask.details.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.giftmodule.R

/**
 * Title view of atlas task recommend list.
 *
 */
class AtlasTaskRecommendTitleView : ConstraintLayout {

    /**
     * Nullable because findViewById gives null when the layout has no such id; every later use
     * goes through a safe call.
     */
    private var quickUpgradeView: TextView? = null
    private var titleView: TextView? = null
    private var recommendTitleView: TextView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(
            context
        ).inflate(R.layout.view_atlas_task_recommend_title, this, true)
        // bindViews must run after inflate, since before that the children are not in this view
        // and every lookup would be null.
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(
            context
        ).inflate(R.layout.view_atlas_task_recommend_title, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(
            context
        ).inflate(R.layout.view_atlas_task_recommend_title, this, true)
        bindViews()
    }

    private fun bindViews() {
        quickUpgradeView = findViewById(R.id.tv_quick_upgrade)
        titleView = findViewById(R.id.tv_title)
        recommendTitleView = findViewById(R.id.tv_recommend_title)
    }

    /**
     * data update trigger method.
     * @param showQuickUpgrade [Boolean] whether to show quick upgrade button.
     * @param quickUpgradeCount [Int] quick upgrade cnt.
     * @param title [String] title text.
     * @param hideTitle [Boolean] whether to hide title and quick upgrade button.
     * @param font [Typeface] custom typeface.
     */
    fun setData(
        showQuickUpgrade: Boolean,
        quickUpgradeCount: Int,
        title: String?,
        hideTitle: Boolean?,
        font: Typeface?
    ) {
        // Only true hides; both null and false go to the visible branch.
        if (hideTitle == true) {
            titleView?.visibility = GONE
            quickUpgradeView?.visibility = GONE
        } else {
            titleView?.let {
                it.visibility = VISIBLE
                // A null title becomes empty text, so text from an earlier call is cleared instead
                // of kept.
                it.text = title ?: ""
                it.typeface = font
            }
            // Both conditions must hold, so showQuickUpgrade = true with quickUpgradeCount = 0
            // still hides the button; the count only gates and is never displayed.
            if (showQuickUpgrade && quickUpgradeCount > 0) {
                quickUpgradeView?.let {
                    it.visibility = VISIBLE
                    it.typeface = font
                }
            } else {
                quickUpgradeView?.visibility = GONE
            }
        }
        // Runs on every path, but this method never changes the visibility of the recommend title.
        recommendTitleView?.typeface = font
    }

}
