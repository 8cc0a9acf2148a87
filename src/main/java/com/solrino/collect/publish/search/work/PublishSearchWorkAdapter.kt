/*
 * Binds timeline works found by search into rows with a cover, title, description and album
 * marker, branching on the item type. Radio and album items read radioDramaResp. A radio item
 * shows a 60dp-wide cover and a watch-count line with up to two category labels. A record item
 * shows a 54dp-wide cover, the singer name and the album marker. Radio-set and album-set items
 * read radioDramaSetResp, use a 60dp cover, and show a singer name only for record sets.
 */
package com.solrino.collect.publish.search.work

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.collect.R
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp

/**
 * @description  作品适配器
 */
class PublishSearchWorkAdapter : BaseListRecyclerAdapter<TimelineItemResp>() {

    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun getFooterDescRes(): Int {
        return R.string.footer_no_more
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }


    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder =
            BaseViewHolder(inflater.inflate(R.layout.item_search_work_list, parent, false), this, viewType)
        viewHolder.setOnClickListeners(R.id.item_view)
        return viewHolder
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is BaseViewHolder) {
            val ivCover = holder.getView<ImageView>(R.id.iv_cover)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val ivAlbumSymbol = holder.getView<ImageView>(R.id.iv_album_symbol)
            val data = getItem(position)
            if (data?.isItemTypeRadio == true || data?.isItemTypeAlbum == true) {
                val radioDramaRes = data.radioDramaResp
                tvTitle.text = radioDramaRes.title
                if (radioDramaRes.isRadio) {
                    // Width is set explicitly in every branch because a recycled holder may still
                    // carry the 54dp width from a record row.
                    ivCover.layoutParams.width = DensityUtils.dpToPx(60)
                    ImageLoader.getInstance().displayImage(
                        ivCover,
                        radioDramaRes.coverPic,
                        R.drawable.bg_placeholder_94_94,
                        60,
                        60
                    )
                    // The watch count is shortened by NumberFormatUtils and then inserted into the
                    // base_radio_num_info_one format.
                    val watchCountDesc = String.format(
                        ivCover.context.getString(R.string.base_radio_num_info_one),
                        NumberFormatUtils.formatCount(radioDramaRes.watchCount)
                    )
                    val tagList = radioDramaRes.categoryLabels!!
                    // Only the first two labels are used, and empty names are skipped. Labels
                    // ["X", "", "Z"] give "<count text> X", while ["X", "Y", "Z"] give "<count
                    // text> X Y".
                    if (tagList.isNotEmpty()) {
                        var tag1 = tagList.getOrNull(0)?.name
                        var tag2 = tagList.getOrNull(1)?.name
                        tvDesc.text = with(java.lang.StringBuilder()) {
                            append(watchCountDesc)
                            if (tag1?.isNotEmpty() == true) {
                                tag1.let { append(" $it") }
                            }
                            if (tag2?.isNotEmpty() == true) {
                                tag2.let { append(" $it") }
                            }
                            this.toString()
                        }
                    } else {
                        // With no labels, the description is just the watch-count text.
                        tvDesc.text = watchCountDesc
                    }
                    ivAlbumSymbol.visibility = View.GONE
                } else if (radioDramaRes.isRecord) {
                    ivCover.layoutParams.width = DensityUtils.dpToPx(54)
                    ImageLoader.getInstance().displayImage(
                        ivCover,
                        radioDramaRes.coverPic,
                        R.drawable.bg_placeholder_94_94,
                        54, 60
                    )
                    tvDesc.text = radioDramaRes.singerName
                    // The album marker is shown only for record items. Every other branch hides
                    // it.
                    ivAlbumSymbol.visibility = View.VISIBLE
                }
            } else if (data?.isItemTypeRadioSet == true || data?.isItemTypeAlbumSet == true) {
                // This shadows the outer data. From here on, data is the set response, not the
                // timeline item.
                val data = data.radioDramaSetResp
                ImageLoader.getInstance()
                    .displayImage(ivCover, data?.setPic, R.drawable.bg_placeholder_94_94, 60, 60)
                tvTitle.text = data.setTitle
                ivAlbumSymbol.visibility = View.GONE
                ivCover.layoutParams.width = DensityUtils.dpToPx(60)
                // Non-record sets clear the description so text from a recycled row does not
                // linger.
                if (data.isRecordSet) {
                    tvDesc.text = data.singerName
                } else {
                    tvDesc.text = null
                }
            }
        }
    }
}
