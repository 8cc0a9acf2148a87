/*
 * Title row view that inflates item_achievement_showcase_title and writes the title text and
 * typeface into its tv_title child.
 */
package com.solrino.gift.panelpage.atlastask.achievement.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.giftmodule.R

/**
 * 成就展示标题
 */
class AchievementShowcaseTitleItem : ConstraintLayout {
    private var titleView: TextView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_achievement_showcase_title, this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_achievement_showcase_title, this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_achievement_showcase_title, this, true)
        initViews()
    }

    private fun initViews() {
        titleView = findViewById(R.id.tv_title)
    }

    /**
     * A null title clears the text to an empty string rather than keeping the old one. The
     * typeface is applied exactly as the caller passes it, whether null or not.
     */
    fun setData(title: String?, typeface: Typeface?) {
        titleView?.let {
            it.text = title ?: ""
            it.setTypeface(typeface)
        }
    }
}
