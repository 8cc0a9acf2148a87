/*
 * Binds search results for works into rows of a load-more list that ends with a no-more footer.
 * For each row, bindItemClick first lets the base adapter do its part, then reads the item's type
 * flags. Single radio or album items unwrap to a radio drama object, while radio-set or album-set
 * items unwrap to a set object. Each branch sets the cover width, loads the cover at a fixed size,
 * fills the title and description and shows or hides the album badge. createViewHolder builds
 * every row from one layout and registers the whole row as a click target.
 */
package com.solrino.collect.publish.search.work

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp

/**
 * 搜索页-作品结果列表适配器
 */
class SearchWorkAdapter : BaseRecyclerAdapter<TimelineItemResp>() {

    /**
     * Enables load-more in the base adapter; the two overrides that follow supply its footer
     * layout and no-more text.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun getFooterDescResId(): Int {
        return R.string.footer_no_more
    }

    /**
     * Views are looked up by id on every bind, so the row layout must contain all four ids. An
     * item matching none of the type flags changes nothing, so a recycled row keeps the previous
     * item's cover and text.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is BaseViewHolder) {
            val ivCover = holder.getView<ImageView>(R.id.iv_cover)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val ivAlbumSymbol = holder.getView<ImageView>(R.id.iv_album_symbol)
            val item = getItem(position)
            // Compared with == true because item may be null; a null item also fails the else-if
            // below and binds nothing.
            if (item?.isItemTypeRadio == true || item?.isItemTypeAlbum == true) {
                val dataRadioDrama = item.getRadioDramaResp()
                tvTitle.text = dataRadioDrama.getTitle()
                // Only radio and record are handled here; a drama that is neither gets the new
                // title but keeps the previous cover, description and badge.
                if (dataRadioDrama.isRadio()) {
                    // 调整左侧图片比例：60dp(宽)*60dp(高)
                    val coverLay = ivCover.layoutParams
                    // One value serves as both width and height of the square cover: dpToPxInt
                    // converts it for the layout width, while displayWithSize receives the raw 60.
                    val imageHeight = 60
                    coverLay.width = DisplayUtils.dpToPxInt(imageHeight)
                    UxinImageLoader.getInstance().displayWithSize(
                        ivCover,
                        dataRadioDrama.getCoverPic(),
                        R.drawable.bg_placeholder_94_94,
                        imageHeight,
                        imageHeight
                    )
                    val builder = StringBuilder()

                    // 拼装播放量 + 标签样例：24.9万人看过 男频 现代
                    val playCountStr = ivCover.context.getString(R.string.base_radio_num_info_one)
                    // Fills the format string with the count as shortened by NumberFormatUtil,
                    // giving the leading part of text like the sample above.
                    val playCount = String.format(
                        playCountStr, NumberFormatUtil.formatNumber(dataRadioDrama.getWatchCount())
                    )
                    builder.append(playCount)
                    val catList = dataRadioDrama.getCategoryLabels()
                    // At most the first two category labels are shown, each added with a leading
                    // space only when its name is non-null and non-empty; with a single label the
                    // text is the count followed by a space and that one label.
                    if (catList.isNotEmpty()) {
                        val firstCategory = catList.getOrNull(0)
                        val category1 = 
                            if (firstCategory != null) firstCategory.name else null
                        val category2 = 
                            if (catList.getOrNull(1) != null) catList.getOrNull(1)?.name else null
                        category1?.let {
                            if (it.isNotEmpty()) {
                                builder.append(" $it")
                            }
                        }
                        category2?.let {
                            if (it.isNotEmpty()) {
                                builder.append(" $it")
                            }
                        }
                    }
                    tvDesc.text = builder.toString()
                    // Radio rows hide the album badge and record rows show it; each branch sets it
                    // explicitly so a recycled row does not keep the other state.
                    ivAlbumSymbol.visibility = View.GONE
                } else if (dataRadioDrama.isRecord()) {
                    // 调整左侧图片比例：54dp(宽)*60dp(高)
                    val coverLay = ivCover.layoutParams
                    // Record covers are narrower than they are tall, 54 by 60 dp, unlike the 60 by
                    // 60 square used for radio items and for sets.
                    val imageWidth = 54
                    val imageHeight = 60
                    coverLay.width = DisplayUtils.dpToPxInt(imageWidth)
                    UxinImageLoader.getInstance().displayWithSize(
                        ivCover,
                        dataRadioDrama.getCoverPic(),
                        R.drawable.bg_placeholder_94_94,
                        imageWidth,
                        imageHeight
                    )
                    // Record rows describe the item by its singer instead of play count and
                    // categories.
                    tvDesc.text = dataRadioDrama.getSingerName()
                    ivAlbumSymbol.visibility = View.VISIBLE
                }
            } else if (item?.isItemTypeRadioSet == true || item?.isItemTypeAlbumSet == true) {
                // 专辑 或者 播剧
                val dataRadioDramaSet = item.getRadioDramaSetResp()
                // Sets always use the square 60 by 60 cover, whichever kind of set they are.
                UxinImageLoader.getInstance().displayWithSize(
                    ivCover,
                    dataRadioDramaSet?.getSetPic(),
                    R.drawable.bg_placeholder_94_94,
                    60,
                    60
                )
                tvTitle.text = dataRadioDramaSet.getSetTitle()
                ivAlbumSymbol.visibility = View.GONE
                // 调整左侧图片比例：60dp(宽)*60dp(高)
                val coverLay = ivCover.layoutParams
                coverLay.width = DisplayUtils.dpToPxInt(60)
                // Only record sets get a description; other sets clear it to null so a recycled
                // row shows no leftover text.
                if (dataRadioDramaSet.isRecordSet) {
                    tvDesc.text = dataRadioDramaSet.getSingerName()
                } else {
                    tvDesc.text = null
                }
            }
        }
    }

    /**
     * The view type is ignored: every row uses the same layout, and only the item_view id is
     * registered for clicks through the base holder.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_search_work_list, parent, false)
        val holder = BaseViewHolder(view, this, type)
        holder.addOnClickListeners(R.id.item_view)
        return holder
    }
}
