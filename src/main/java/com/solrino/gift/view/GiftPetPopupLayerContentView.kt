/*
 * A ConstraintLayout that shows a pet popup's introduction text in a
 * PetGuidePlaceholderIconTextView, with an optional race icon. bind passes non-null data through
 * resolveContent. Null data, or text that resolves to null, hides the text view and clears it. The
 * minimum height and icon size are set once in init from dp values.
 */
package com.solrino.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.solrino.base.utils.DensityUtils
import com.solrino.gift.bean.data.DataPetPopupLayerResp
import com.solrino.giftmodule.R
import com.solrino.sharebox.pet.guide.view.PetGuidePlaceholderIconTextView

class GiftPetPopupLayerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_HEIGHT_DP = 93f
        private const val ICON_SIZE_DP = 20f
        private const val ICON_PLACEHOLDER = "{icon}"
    }

    private val introView: PetGuidePlaceholderIconTextView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.gift_view_pet_popup_layer_content,
            this,
            true
        )
        introView = findViewById(R.id.tv_gift_pet_popup_layer_content)
        // Keeps 93 dp of height even when the intro text is hidden.
        minimumHeight = DensityUtils.dp2px(context, MIN_HEIGHT_DP)

        // 设置图标尺寸，20dp。
        val iconSize = DensityUtils.dp2px(context, ICON_SIZE_DP)
        // The same 20 dp value is used for width and height, so the icon is square.
        introView.setIconSize(iconSize, iconSize)
    }

    fun bind(data: DataPetPopupLayerResp?) {
        if (data != null) {
            updateContent(data.introduction, data.raceIcon)
        } else {
            hideContent()
        }
    }

    private fun updateContent(introduction: String?, raceIconUrl: String?) {
        val content = resolveContent(introduction, raceIconUrl)
        if (content.isNullOrBlank()) {
            hideContent()
        } else {
            introView.isVisible = true
            introView.setContent(content, raceIconUrl)
        }
    }

    /**
     * A blank introduction gives null. Without an icon URL, every "{icon}" is removed and the rest
     * trimmed: "{icon} Swift" becomes "Swift", and "{icon}" alone becomes empty, then null, which
     * hides the view. With a URL, the text is returned unchanged so setContent can place the icon.
     */
    private fun resolveContent(introduction: String?, raceIconUrl: String?): String? {
        if (introduction.isNullOrBlank()) {
            return null
        }
        // 未返回图标地址时，移除 {icon} 占位符。
        if (raceIconUrl.isNullOrEmpty()) {
            return introduction.replace(ICON_PLACEHOLDER, "").trim().takeIf { it.isNotEmpty() }
        }
        return introduction
    }

    private fun hideContent() {
        introView.isVisible = false
        // Clears the text as well as hiding the view, so the next bind starts from empty content.
        introView.setContent(null, "")
    }
}
