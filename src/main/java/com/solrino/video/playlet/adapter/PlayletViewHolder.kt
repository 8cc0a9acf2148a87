/*
 * Holds one playlet grid cell. It finds its views once in init and fills them in bind from the
 * nested multimediaResp data. Clicks are debounced and forwarded to clickListener with the
 * holder's current adapter position. The adapter sets that listener and calls reportClick after
 * opening the content. Cover image options are created lazily, once per holder.
 */
package com.solrino.video.playlet.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem
import ui.click.DebouncedClickListener

class PlayletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var coverView: ImageView? = null
    private var nameView: TextView? = null
    private var playCountView: TextView? = null
    private var setCountView: TextView? = null

    /**
     * Set by the adapter, and left null until then, so clicks before that are ignored.
     */
    var clickListener: ((position: Int) -> Unit)? = null
        set(value) {
            field = value
        }

    init {
        itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The position is read at click time, so a recycled or detached holder may report
                // RecyclerView's no-position value.
                clickListener?.invoke(adapterPosition)
            }
        })
        coverView = itemView.findViewById(R.id.iv_cover)
        nameView = itemView.findViewById(R.id.tv_name)
        playCountView = itemView.findViewById(R.id.tv_play_count)
        setCountView = itemView.findViewById(R.id.tv_set_count)
    }

    fun reportClick(relationData: HashMap<String, String>?) {
        // The event is built for the item view's context with the event type set to "1", and the
        // relation data is added only when it is non-null.
        val builder: AnalyticsManager.EventBuilder =
            Analytics.getInstance().createEventBuilderForPage(itemView.context, "default", "shortvideo_click").setEventType("1")
        relationData?.let {
            builder.setRelationData(it)
        }
        builder.send()
    }

    /**
     * 构建短剧列表封面图加载配置。
     */
    private fun buildCoverOptions(): ImageLoadOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222).setResizeSizeDp(171, 239)

    /**
     * The options are built on the first bind and reused for every later bind on this holder.
     */
    private val coverOptions by lazy {
        buildCoverOptions()
    }

    fun bind(itemData: DataPlayletUIItem?, position: Int) {
        // Every field reads from this nested object, so any null link gives an empty title, a
        // count of 0 and no set text.
        val data = itemData?.itemData?.videoResp?.multimediaResp
        UxinImageLoader.getInstance().displayWithOptions(coverView, data?.verticalCoverPic, coverOptions)
        nameView?.text = data?.title ?: ""
        playCountView?.text = NumberFormatUtil.formatCount(data?.playCount ?: 0L)
        // The set count is converted to Int, and a value of 0 or less shows an empty string. For
        // example, a count of 12 with endStatus true fills the ended-count string with 12, while
        // endStatus false uses the ongoing-count string.
        setCountView?.text = data?.let {
            it.onlineOfficialSetCount.toInt().takeIf { count -> count > 0 }?.let { count ->
                StringResUtil.getString(
                    if (it.endStatus) R.string.video_play_let_home_play_end_count else R.string.video_play_let_home_play_ing_count,
                    count,
                )
            }
        } ?: ""
    }
}
