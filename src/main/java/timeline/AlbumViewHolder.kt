/*
 * Shows a timeline item's radio drama data as an album row. The row has a cover with the album
 * placeholder, a music symbol, the title and the singer name, and no description. The row stays
 * hidden unless both the item and its radioDramaResp are non-null.
 */
package timeline

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * 时间轴专辑holder。
 */
class AlbumViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {
    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
        subTitleText?.visibility = View.VISIBLE
        descText?.visibility = View.GONE
    }

    override fun bind(data: TimelineItemResp?) {
        // The row is hidden before the null checks. A recycled holder given a null item, or one
        // without radioDramaResp, then stays hidden instead of showing the previous item.
        itemView.visibility = View.GONE
        if (data == null) return
        val radioDramaResp = data.radioDramaResp ?: return
        itemView.visibility = View.VISIBLE

        // The shared largeOptions is reset on each bind so the cover load uses the album
        // placeholder.
        largeOptions.placeholder(R.drawable.base_bg_default_placeholder_album)
        ImageLoader.getInstance().displayWithOptions(coverIcon,
                radioDramaResp.coverPic, largeOptions)
        symbolIcon?.visibility = View.VISIBLE
        symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_music)
        titleText?.text = radioDramaResp.title
        subTitleText?.text = radioDramaResp.singerName
        adjustSymbolSize()
    }
}
