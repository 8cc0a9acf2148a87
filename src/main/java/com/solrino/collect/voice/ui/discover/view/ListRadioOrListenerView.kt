/*
 * Binds one DataRadioDrama into the inflated row. setRadioData fills the title, the description
 * and the compact play count, and loads the cover with rounded-corner options shared by every
 * bind. A null drama blanks both texts and formats a count of 0.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.VoiceDiscoverItemRadioListBinding
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDrama

/**
 * A discover list row of one radio drama (item types 18 and 20): cover, title, description and
 * play count. The page's item click opens the drama.
 */
class ListRadioOrListenerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the inflated layout becomes this FrameLayout's child, so the row
     * needs no further addView.
     */
    private val binding = VoiceDiscoverItemRadioListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These options are built once per view and reused on each call to setRadioData.
     */
    private val coverOptions = ImageLoadOptions.create()
        .setCornerRadiusDp(R.drawable.bg_placeholder_160_222_manbo)

    fun setRadioData(data: DataRadioDrama?) {
        binding.tvTitle.text = data?.title ?: ""
        binding.tvDesc.text = data?.desc ?: ""
        binding.tvCount.text = NumberFormatUtil.formatCompact(data?.watchCount ?: 0L)
        // A null drama hands a null cover address to the loader as it is.
        UxinImageLoader.getInstance().displayWithOptions(binding.ivCover, data?.coverPic, coverOptions)
    }
}
