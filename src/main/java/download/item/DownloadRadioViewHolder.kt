/*
 * Binds a radio drama set download entry to a list row. Construction shows the badge and more
 * button and sets the voice placeholder. bind() hides the row when the item has no radioDramaSet;
 * otherwise it fills the cover, badge, title, singer name and formatted size. setIconVisible
 * toggles the more button opposite to the icon.
 */
package download.item

import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.network.data.DataDownloadItem

/**
 * 电台下载列表项 ViewHolder
 */
class DownloadRadioViewHolder(itemView: View) : BaseDownloadHolder<DataDownloadItem>(itemView) {

    /**
     * Here the badge and more button are shown directly at construction, with no separate
     * bindViews.
     */
    init {
        // 电台显示标识和更多按钮
        symbolIcon?.let { it.visibility = View.VISIBLE }
        moreIcon?.let { it.visibility = View.VISIBLE }

        largeOptions
            .setPlaceholder(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bind(item: DataDownloadItem?) {
        val radioDrama = item?.radioDramaSet
        // A null item or missing radioDramaSet hides the row before anything else is bound.
        if (radioDrama == null) {
            itemView.visibility = View.GONE
            return
        }

        itemView.visibility = View.VISIBLE

        // 加载封面
        UxinImageLoader.getInstance().displayWithOptions(
            coverIcon,
            radioDrama.setPic,
            largeOptions
        )

        // 加载角标
        symbolIcon?.visibility = View.VISIBLE
        // A non-empty markUrl is loaded with smallOptions; otherwise the built-in voice badge
        // drawable is shown.
        if (!radioDrama.markUrl.isNullOrEmpty()) {
            UxinImageLoader.getInstance().displayWithOptions(
                symbolIcon,
                radioDrama.markUrl,
                smallOptions
            )
        } else {
            symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
        }

        // 标题
        titleText?.text = radioDrama.setTitle

        // 副标题（作者昵称）
        subTitleText?.text = radioDrama.singerName

        // 文件大小
        val formatSize = DownloadDialogHelper.formatFileSize(radioDrama.totalSizeBytes)
        descText?.text = formatSize

        adjustSymbolSize()
    }

    override fun setIconVisible(visible: Boolean) {
        super.setIconVisible(visible)

        // The more button is visible exactly when the icon is not.
        if (!visible) {
            // 显示更多按钮
            moreIcon?.let { it.visibility = View.VISIBLE }
        } else {
            // 隐藏更多按钮
            moreIcon?.let { it.visibility = View.GONE }
        }
    }
}
