/*
 * Shows an item's title and subtitle in two text views inflated at construction. setData can be
 * called again at any time to replace both, and a null item or null fields leave the views empty.
 */
package com.solrino.video.publish.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.solrino.video.R
import skin.support.widget.SkinCompatConstraintLayout

class CreateLotteryTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private fun initViews() {
        View.inflate(context, R.layout.video_create_lottery_title_view, this)
        titleView = findViewById(R.id.tv_title)
        subTitleView = findViewById(R.id.tv_sub_title)
    }

    fun setData(data: CreateLotteryItem?) {
       titleView?.text = data?.title
        subTitleView?.text = data?.subTitle
    }

    init {
        initViews()
    }
}
