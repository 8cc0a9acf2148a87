/*
 * Shows a location card naming the first place in a list, with either its distance or the number
 * of places. setData sets visibility, then setBg applies or strips the background, padding and top
 * margin, and then the title and content views, inflated once in init, are filled.
 */
package com.solrino.video.blackplayer.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import video.binding.BlackFeedPoiCardBinding

class BlackFeedPoiCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {

    private var binding: BlackFeedPoiCardBinding? = null

    init {
        binding = BlackFeedPoiCardBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The margin change is posted so it runs once the parent has assigned layout params; assigning
     * layoutParams again makes the view request a new layout, so the changed margin takes effect.
     */
    private fun setBg(isBg: Boolean) {
        setBackgroundResource(if (isBg) R.drawable.video_rect_26ffffff_c3 else 0)
        val horizontal = if (isBg) PADDING_HORIZONTAL else 0
        val vertical = if (isBg) PADDING_VERTICAL else 0
        setPadding(horizontal, vertical, horizontal, vertical)
        post {
            val layoutParams = this@BlackFeedPoiCardView.layoutParams
            if (layoutParams is MarginLayoutParams) {
                layoutParams.topMargin =
                    if (isBg) LARGE_TOP_MARGIN else SMALL_TOP_MARGIN
            }
            this@BlackFeedPoiCardView.layoutParams = this@BlackFeedPoiCardView.layoutParams
        }
    }

    fun setData(list: List<DataPOISimpleResp?>?, isBg: Boolean) {
        if (list.isNullOrEmpty() || list[0] == null) {
            visibility = GONE
            return
        }
        visibility = View.VISIBLE
        val data = list[0] ?: return
        setBg(isBg)
        binding?.tvTitle?.text = data.name
        // Both views are reset to hidden on each call because the view may be rebound with
        // different data.
        binding?.tvContent?.visibility = GONE
        binding?.vDivider?.visibility = GONE
        // With one place, the distance and divider appear only if the distance is non-empty; with
        // several places the count is shown and the divider stays hidden.
        if (list.size == 1) {
            if (!data.distance.isNullOrEmpty()) {
                binding?.tvContent?.visibility = VISIBLE
                binding?.vDivider?.visibility = VISIBLE
                binding?.tvContent?.text = data.distance
            }
        } else {
            binding?.tvContent?.visibility = VISIBLE
            binding?.tvContent?.text =
                context.getString(R.string.video_black_feed_card_poi_count, list.size)
        }
    }

    companion object {

        private val SMALL_TOP_MARGIN = DisplayUtils.dpToPxInt(5)
        private val LARGE_TOP_MARGIN = DisplayUtils.dpToPxInt(11)
        private val PADDING_VERTICAL = DisplayUtils.dpToPxInt(4)
        private val PADDING_HORIZONTAL = DisplayUtils.dpToPxInt(8)
    }

}
