package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.VoiceDiscoverItemRadioGridBinding
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDrama

/**
 * A discover grid cell of one radio drama (item types 17 and 19): its cover and title. The
 * page's item click opens the drama.
 */
class GridRadioOrListenerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = VoiceDiscoverItemRadioGridBinding.inflate(LayoutInflater.from(context), this)
    private val coverOptions = ImageLoadOptions.create()
        .setCornerRadiusDp(R.drawable.bg_placeholder_160_222_manbo)

    fun setRadioData(data: DataRadioDrama?) {
        binding.tvTitle.text = data?.title ?: ""
        UxinImageLoader.getInstance().displayWithOptions(binding.ivCover, data?.coverPic, coverOptions)
    }
}
