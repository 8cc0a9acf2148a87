/*
 * Renders an image note card with a cover loaded from imageUrl using a placeholder and error
 * drawable. The title is hidden when blank, and a play icon appears for video cards. The adapter
 * creates this view for card types 1 and 3, and bind treats type 3 as a video.
 */
package com.solrino.ai.faqs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.view.DoubleDynamicBaseView

/**
 * 图片笔记卡片视图
 */
open class AiFAQsShopsNotesImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    // 封面图片
    private val coverView: ShapeableImageView

    private val titleView: TextView

    private val playIconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.ai_faqs_item_poi_notes, this, true)

        coverView = findViewById(R.id.iv_ai_faqs_dynamic_cover)
        titleView = findViewById(R.id.tv_ai_faqs_dynamic_title)
        playIconView = findViewById(R.id.iv_ai_faqs_dynamic_play_icon)

        // The cover view also serves as the inherited ivDynamicCover; the inherited lottery view
        // is hidden in this style.
        ivDynamicCover = coverView
        ivDynamicLottery = findViewById(R.id.iv_ai_faqs_dynamic_lottery)
        ivDynamicLottery?.visibility = View.GONE

        bindClickListeners()
    }

    fun bind(data: AiFAQsShopsNoteCard) {
        bindContent(data.title, data.imageUrl, data.cardType == 3)
    }

    private fun bindContent(title: String, coverUrl: String?, isVideo: Boolean) {
        // A null or blank URL hides the cover entirely, rather than showing the placeholder.
        coverView.visibility = if (coverUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        titleView.text = title
        titleView.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        // 视频显示播放图标
        playIconView.visibility = if (isVideo) View.VISIBLE else View.GONE
        if (!coverUrl.isNullOrBlank()) {
            UxinImageLoader.getInstance().displayWithOptions(
                coverView,
                coverUrl,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
            )
        } else {
            // Clearing the drawable keeps a recycled view from showing the previous card's cover
            // when the new card has none.
            coverView.setImageDrawable(null)
        }
    }
}
