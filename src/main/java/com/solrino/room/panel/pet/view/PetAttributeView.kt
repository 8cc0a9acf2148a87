/*
 * Shows one pet attribute as an icon, a description and an optional bottom label, all filled
 * through setData.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import room.binding.LayoutPetAttributeBinding

class PetAttributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as its parent.
     */
    private val binding = LayoutPetAttributeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built on first image load: a 40x40 resize, at original size.
     */
    private val imageConfig: ImageLoadOptions by lazy {
        ImageLoadOptions()
            .setResizeSizeDp(40, 40)
            .setPlaceholderAndErrorDrawable(R.drawable.icon_skill_race_placeholder_white) // 占位图
            .enableOriginalSize()
    }

    fun setSubtitleVisible(visible: Boolean) {
        // The next setData call sets this visibility again from bottomText, overriding the value
        // set here.
        binding.tvLevel.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * A null or empty bottomText hides the label, and a null describe clears the description. A
     * null imageUrl leaves the icon showing whatever it showed before.
     */
    fun setData(describe: String?, imageUrl: String?, bottomText: String? = null) {
        // 设置底部文本
        if (bottomText.isNullOrEmpty()) {
            binding.tvLevel.visibility = GONE
        } else {
            binding.tvLevel.visibility = VISIBLE
            binding.tvLevel.text = bottomText
        }

        // 设置描述文本
        binding.tvDescribe.text = describe ?: ""

        // 使用 UxinImageLoader 加载图片
        imageUrl?.let { url ->
            UxinImageLoader.getInstance().displayWithOptions(
                binding.ivPetAttributeIcon,
                url,
                imageConfig
            )
        }
    }
}
