/*
 * Renders a text-only note card whose title and description lines are hidden when blank. Behind
 * them, a mask shows a top-to-bottom gradient from a palette color to transparent. The color is
 * either given by the caller or derived from a hash of the title and description, so the same text
 * always maps to the same palette entry. The inherited cover and lottery views are looked up and
 * hidden in this style.
 */
package com.solrino.ai.faqs.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.view.DoubleDynamicBaseView

/**
 * 纯文字笔记卡片视图
 */
class AiFAQsShopsDynamicTxtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    private val gradientColors: IntArray = GRADIENT_COLOR_RES

    private val titleView: TextView

    private val descView: TextView

    // 封面遮罩，用于显示渐变背景
    private val maskView: ShapeableImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.ai_faqs_item_shops_note_txt, this, true)
        titleView = findViewById(R.id.tv_ai_faqs_dynamic_title)
        descView = findViewById(R.id.tv_ai_faqs_dynamic_desc)
        maskView = findViewById(R.id.iv_ai_faqs_dynamic_mask)

        ivDynamicCover = findViewById(R.id.iv_ai_faqs_dynamic_cover)
        ivDynamicLottery = findViewById(R.id.iv_ai_faqs_dynamic_lottery)
        ivDynamicCover?.visibility = View.GONE
        ivDynamicLottery?.visibility = View.GONE

        bindClickListeners()
    }

    /**
     * 绑定页面数据到卡片视图，并根据传入颜色或卡片内容设置背景颜色
     */
    fun bind(data: AiFAQsShopsNoteCard, color: Int? = null) {
        // A non-null color must be a color resource id, like the palette entries, because it is
        // resolved through ResourceUtils.getColor; null falls back to the hash color.
        updateContent(data.title, data.dynamicTitle, color)
    }

    private fun updateContent(title: String, dynamicTitle: String, color: Int? = null) {
        titleView.text = title
        titleView.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        descView.text = dynamicTitle
        descView.visibility = if (dynamicTitle.isBlank()) View.GONE else View.VISIBLE
        val targetColor = color ?: pickGradientColor(title, dynamicTitle)
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(ResourceUtils.getColor(targetColor), Color.TRANSPARENT)
        )
        maskView.background = gradient
    }

    /**
     * 根据标题生成渐变颜色的 hash 函数
     */
    private fun pickGradientColor(title: String, subtitle: String): Int {
        // The separator keeps seeds distinct, for example ("ab","c") gives "ab#c" and ("a","bc")
        // gives "a#bc", where plain joining would give "abc" for both.
        val seed = "$title#$subtitle"
        // Masking with Int.MAX_VALUE clears the sign bit, so the remainder is never negative; for
        // example, a hash of -5 becomes 2147483643, and 2147483643 % 8 = 3.
        val index = (seed.hashCode() and Int.MAX_VALUE) % gradientColors.size
        return gradientColors[index]
    }

    companion object {
        private val GRADIENT_COLOR_RES = intArrayOf(
            R.color.dynamic_color_gradient_FFD4D4,
            R.color.dynamic_color_gradient_D6E3FF,
            R.color.dynamic_color_gradient_D8D7FD,
            R.color.dynamic_color_gradient_F7D8FF,
            R.color.dynamic_color_gradient_D4ECFF,
            R.color.dynamic_color_gradient_DEFFF3,
            R.color.dynamic_color_gradient_FFEED7,
            R.color.dynamic_color_gradient_F6FFE1
        )

        /**
         * Returns the same array the view uses, so the adapter's palette indices match this
         * class's hash fallback.
         */
        fun getGradientColors(): IntArray = GRADIENT_COLOR_RES
    }
}
