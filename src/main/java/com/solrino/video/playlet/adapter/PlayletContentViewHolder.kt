/*
 * Fills one playlet card's cover, title, play count and episode label from the nested video data
 * of a DataPlayletUIItem. A tap forwards the holder's current adapter position to
 * onItemClickListener, which the adapter sets. trackClick lets that handler log an event with its
 * own parameters. Each lookup along the data chain is null-safe, so missing data gives empty text
 * or a zero count.
 */
package com.solrino.video.playlet.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.analytics.AnalyticsTracker
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem
import listener.ClickListener

class PlayletContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * These views may be null if the layout lacks the id, so every use goes through a safe call.
     */
    private val coverView: ImageView? = itemView.findViewById(R.id.iv_cover)
    private val titleView: TextView? = itemView.findViewById(R.id.tv_name)
    private val playCountView: TextView? = itemView.findViewById(R.id.tv_play_count)
    private val setCountView: TextView? = itemView.findViewById(R.id.tv_set_count)

    var onItemClickListener: ((position: Int) -> Unit)? = null

    /**
     * The options are built on the first bind and reused for each later bind of this holder.
     */
    private val imageOptions by lazy { buildImageOptions() }

    init {
        itemView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                onItemClickListener?.invoke(adapterPosition)
            }
        })
    }

    private fun buildImageOptions(): ImageOptions {
        return ImageOptions.create().placeholder(R.drawable.bg_placeholder_160_222)
            .size(171, 239)
    }

    /**
     * Null content still sends the event, just without extra parameters.
     */
    fun trackClick(content: HashMap<String, String>?) {
        AnalyticsTracker.getInstance().createEvent(
            itemView.context,
            "default",
            "shortvideo_click"
        ).setType("1").apply { if (content != null) setParams(content) }
            .commit()
    }

    fun bind(dataPlayletUI: DataPlayletUIItem?, position: Int) {
        val playletUI = dataPlayletUI?.itemData
        val dataPlayletItem = playletUI?.videoResp?.multimediaResp
        ImageLoader.getInstance().load(coverView, dataPlayletItem?.verticalCoverPic, imageOptions)
        titleView?.text = dataPlayletItem?.title.orEmpty()
        playCountView?.text = NumberFormatUtils.formatCount(dataPlayletItem?.playCount ?: 0L)
        // A zero, negative or absent count becomes null and blanks the label; for example, 20 with
        // endStatus true shows the finished-count string formatted with 20, otherwise the ongoing
        // one.
        val count = dataPlayletItem?.onlineOfficialSetCount?.takeIf { it > 0 }
        setCountView?.text = count?.let {
            StringResUtil.getString(
                if (dataPlayletItem?.endStatus == true) R.string.video_play_let_home_play_end_count else R.string.video_play_let_home_play_ing_count,
                it
            )
        }.orEmpty()
    }

}
