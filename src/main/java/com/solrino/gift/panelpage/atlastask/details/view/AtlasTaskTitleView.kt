/*
 * A ConstraintLayout inflates a single-title layout into itself and keeps a reference to its one
 * text view. Each constructor binds right after inflating, and setData then writes the caller's
 * title and typeface into that view.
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
 * Title view of atlas task list.
 *
 */
class AtlasTaskTitleView : ConstraintLayout {

    private var titleView: TextView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(
            context
        ).inflate(R.layout.view_atlas_task_title, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(
            context
        ).inflate(R.layout.view_atlas_task_title, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(
            context
        ).inflate(R.layout.view_atlas_task_title, this, true)
        bindViews()
    }

    private fun bindViews() {
        // Stays null if the layout has no tv_title, and setData then does nothing.
        titleView = findViewById(R.id.tv_title)
    }

    /**
     * data update trigger method.
     * @param title [String] title text.
     * @param font [Typeface] custom typeface.
     */
    fun setData(
        title: String?,
        font: Typeface?
    ) {
        titleView?.let {
            // A null title is shown as empty text, which replaces any text set by an earlier call.
            it.text = title ?: ""
            it.typeface = font
        }
    }

}
