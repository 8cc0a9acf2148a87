/*
 * Shows a works card with a cover, a title and an optional info line for a feed item type. setData
 * first hides the card and the info line. For types 105, 106, 109 and 122, bindCard then shows the
 * card, but only when the matching object is non-null; any other type or a missing object leaves
 * it hidden.
 */
package com.solrino.video.blackplayer.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.video.R
import com.solrino.video.blackplayer.BlackFeedTags
import video.binding.WorksCardBinding

class BlackFeedWorksCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Shared by every cover load: it resizes to 38 by 38 dp and uses one placeholder for both
     * loading and errors.
     */
    private val placeholderOptions = ImageLoadOptions.create().setResizeSizeDp(38, 38)
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_64_64)

    private var binding: WorksCardBinding? = null

    init {
        setBackgroundResource(R.drawable.video_rect_26ffffff_c9)
        binding = WorksCardBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun bindCard(cover: String? = "", title: String? = "", info: String?) {
        visibility = View.VISIBLE
        UxinImageLoader.getInstance().displayWithOptions(binding?.ivCover, cover, placeholderOptions)
        binding?.tvTitle?.text = title
        // A null info leaves the line hidden from setData's reset, which is how type 122 ends up
        // with no info line.
        if (info != null) {
            binding?.tvInfo?.visibility = View.VISIBLE
            binding?.tvInfo?.text = info
        }
    }

    fun setData(type: Int, radio: DataRadioDrama?, radioDramaSet: DataRadioDramaSet?) {
        visibility = View.GONE
        binding?.tvInfo?.visibility = View.GONE
        when (type) {
            // Types 105 and 106 both read the radio object and differ only in the info line, a
            // string from BlackFeedTags versus the singer name; type 109 reads the drama set
            // instead.
            105 -> radio?.apply {
                bindCard(radio.coverPic, radio.title, BlackFeedTags.getRadioDramaInfo(radio))
            }
            106 -> radio?.apply {
                bindCard(radio.coverPic, radio.title, radio.singerName)
            }
            109 -> radioDramaSet?.apply {
                bindCard(
                    radioDramaSet.setPic,
                    radioDramaSet.setTitle,
                    radioDramaSet.singerName
                )
            }
            122 -> radio?.apply {
                bindCard(
                    radio.coverPic,
                    radio.title,
                    null
                )
            }
        }
    }
}
