/*
 * Renders a cover card. The cover image is always loaded, and a text group of title, cast names
 * and purchase count is laid out in one of two size presets, or hidden. setData picks the preset
 * from the style value: STYLE_SMALL uses the compact text sizes and margins, and any other
 * positive style uses the regular ones. A style of zero or less hides the group. Margins are
 * converted to pixels once, when the view is built; text sizes are applied in sp at each call.
 */
package com.solrino.radio.multibuy.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.DisplayUtils
import radio.binding.ViewCoverCardBinding

/**
 * 多买卡片封面
 */
class RadioMultiBuyCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCoverCardBinding by lazy(::createBinding)

    /**
     * Compact preset, used only for STYLE_SMALL; these margins are converted from dp to px at
     * construction.
     */
    private val compactBottomMargin = DisplayUtils.dpToPxInt(2)
    private val compactVerticalMargin = DisplayUtils.dpToPxInt(11)
    private val compactHorizontalMargin = DisplayUtils.dpToPxInt(13)
    private val compactTopMargin = DisplayUtils.dpToPxInt(0)
    private val compactTitleSize = 15.0f
    private val compactCvNameSize = 12.0f
    private val compactSubtitleSize = 8.0f
    private val compactCountSize = 10.0f

    /**
     * Regular preset, used for STYLE_LARGE and for any other positive style value.
     */
    private val bottomMargin = DisplayUtils.dpToPxInt(6)
    private val verticalMargin = DisplayUtils.dpToPxInt(16)
    private val horizontalMargin = DisplayUtils.dpToPxInt(21)
    private val topMargin = DisplayUtils.dpToPxInt(1)
    private val titleSize = 17.0f
    private val cvNameSize = 13.0f
    private val subtitleSize = 12.0f
    private val countSize = 14.0f

    /**
     * Only STYLE_SMALL is compared directly; the other two matter only through the sign test on
     * style.
     */
    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_SMALL = 1
        const val STYLE_LARGE = 2
    }

    private fun createBinding() = ViewCoverCardBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setData(data: DataRadioDrama?, style: Int = STYLE_DEFAULT) {
        // This runs before the style check, so the cover image is requested for every style,
        // including when the text group is hidden.
        UxinImageLoader.getInstance().displayWithOptions(
            binding.ivMultiCover,
            data?.coverPic,
            ImageLoadOptions.create()
                .setResizeSizeDp(192, 192)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
        )

        // True for STYLE_SMALL, STYLE_LARGE and any other positive value, for example 5 gets the
        // regular preset.
        if (style > 0) {
            ViewUtils.show(binding.radioMultiGroup)
            // 用于适配不同卡片样式的间距
            val coverLayoutParams =
                binding.ivMultiCover.layoutParams as?  ViewGroup.MarginLayoutParams
            val titleLayoutParams =
                binding.tvMultiTitle.layoutParams as? ViewGroup.MarginLayoutParams
            val countLayoutParams =
                binding.tvMultiCount.layoutParams as? ViewGroup.MarginLayoutParams
            if (style == STYLE_SMALL) {
                binding.tvMultiTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, compactTitleSize)
                binding.tvMultiSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, compactCvNameSize)
                binding.tvMultiCountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, compactSubtitleSize)
                binding.tvMultiCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, compactCountSize)
                coverLayoutParams?.setMargins(
                    compactHorizontalMargin,
                    compactVerticalMargin,
                    compactHorizontalMargin,
                    compactVerticalMargin
                )
                titleLayoutParams?.bottomMargin = compactBottomMargin
                countLayoutParams?.topMargin = compactTopMargin
            } else {
                binding.tvMultiTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
                binding.tvMultiSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, cvNameSize)
                binding.tvMultiCountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize)
                binding.tvMultiCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, countSize)
                coverLayoutParams?.setMargins(
                    horizontalMargin,
                    verticalMargin,
                    horizontalMargin,
                    verticalMargin
                )
                titleLayoutParams?.bottomMargin = bottomMargin
                countLayoutParams?.topMargin = topMargin
            }
            // Setting the params back makes each view request a new layout, so the changed margins
            // take effect.
            binding.ivMultiCover.layoutParams = coverLayoutParams
            binding.tvMultiTitle.layoutParams = titleLayoutParams
            binding.tvMultiCount.layoutParams = countLayoutParams

            // Texts are filled only for non-null data; a null drama keeps whatever text was shown
            // before.
            data?.let {
                binding.tvMultiTitle.text = it.title
                binding.tvMultiSubtitle.text = it.cvNameStr
                // A missing gift response or purchase count is shown as 0.
                binding.tvMultiCount.text = resources.getString(
                    R.string.radio_buy_count,
                    it.radioDramaGiftResp?.purchasedCount ?: 0L
                )
            }
        } else {
            // Only the group is hidden; the text sizes and margins from an earlier call stay as
            // they were.
            ViewUtils.hide(binding.radioMultiGroup)
        }
    }

}
