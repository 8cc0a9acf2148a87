/*
 * Shows one DataMultimediaPlayLetBean search result as a card with a 48×48 cover, plus a title and
 * a description. Both texts are highlighted with the same keyword and UserTypeChecker flag. Each
 * constructor runs the init block, which inflates the layout, sets default layout params and
 * caches the child views before setCardData is called. A null bean hides the card instead.
 */
package com.solrino.collect.search.correlation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils

/**
 *@className SearchCorrelationPlayLetCardView
 *@Description 剧场业务场景
 */
class SearchCorrelationPlayLetCardView : ConstraintLayout {

    private var imageCover: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Kotlin runs this block after the superclass constructor in each of the three constructors,
     * so the child views exist however the view is created.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_search_correlation_playlet_card, this, true)
        // Width fills the parent and height wraps the content. A parent that adds this view with
        // its own params replaces these.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        bindViews()
    }

    private fun bindViews() {
        imageCover = findViewById(R.id.iv_cover)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
    }

    /**
     * Passing null hides the card but leaves the previous texts and image in the child views.
     */
    fun setCardData(bean: DataMultimediaPlayLetBean?, bigSearchKeyWord: String?) {
        if (bean != null) {
            ViewUtils.show(this)
            UxinImageLoader.getInstance().displayWithSize(
                imageCover,
                bean.coverPic,
                R.drawable.bg_placeholder_64_64,
                48, 48
            )
            titleView?.text = SpannableUtils.highlightByFlag(
                bean.title,
                bigSearchKeyWord,
                UserTypeChecker.instance.isCurrentCode14()
            )
            contentView?.text = SpannableUtils.highlightByFlag(
                bean.mediaDesc,
                bigSearchKeyWord,
                UserTypeChecker.instance.isCurrentCode14()
            )
        } else {
            ViewUtils.hide(this)
        }
    }


}
