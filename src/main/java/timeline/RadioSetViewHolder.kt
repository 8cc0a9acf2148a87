/*
 * Shows a timeline item's radioDramaSetResp as a row with a cover, a symbol, a title and the
 * singer name. The voice placeholder is set once, at construction, rather than on each bind. The
 * symbol uses the remote mark image only when markUrl is non-empty and the item is not a
 * RECORD_SET; otherwise it falls back to a local drawable chosen by bizType.
 */
package timeline

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * 时间轴单集holder：按业务类型显示标识图片或默认标识。
 */
class RadioSetViewHolder(itemView: View) :
    BaseDownloadHolder<TimelineItemResp>(itemView) {
    init {
        largeOptions.placeholder(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bind(data: TimelineItemResp?) {
        // Unlike the sibling holders, this one does not hide the row up front, so each branch that
        // shows nothing must set GONE itself.
        if (null == data) {
            itemView.visibility = View.GONE
            return
        }
        val radioDramaSetResp = data.radioDramaSetResp
        if (null != radioDramaSetResp) {
            itemView.visibility = View.VISIBLE
            ImageLoader.getInstance().displayWithOptions(coverIcon, radioDramaSetResp.setPic, largeOptions)
            symbolIcon?.let {
                adjustSymbolSize()
                it.visibility = View.VISIBLE
            }

            // 标识图片加载
            if (!radioDramaSetResp.markUrl.isNullOrEmpty() &&
                radioDramaSetResp.bizType != BizType.RECORD_SET.code
            ) {
                ImageLoader.getInstance().displayWithOptions(symbolIcon, radioDramaSetResp.markUrl, smallOptions)
            } else {
                // This branch runs when markUrl is null or empty, or when the type is RECORD_SET.
                // For example, a RECORD_SET item with a markUrl still gets the music symbol, while
                // a VOICE item without a mark gets the voice symbol.
                symbolIcon?.setImageResource(
                    if (radioDramaSetResp.bizType == BizType.VOICE.code) {
                        R.drawable.person_lane_collect_symbol_voice
                    } else {
                        R.drawable.person_lane_collect_symbol_music
                    }
                )
            }
            // A null title or singer becomes an empty string, which clears text left over from a
            // recycled row.
            titleText?.text = radioDramaSetResp.setTitle ?: ""
            subTitleText?.text = radioDramaSetResp.singerName ?: ""
            adjustSymbolSize()
        } else {
            itemView.visibility = View.GONE
        }
    }
}
