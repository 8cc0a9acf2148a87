/*
 * Shows a read-only RecyclerView list of goods, one row per item with an icon, the name and an
 * "x"-prefixed count. A null list counts as zero rows. For collected-gift goods the icon is the
 * selected-style URL when one is set, and otherwise the current-scene icon.
 */
package com.solrino.gift.panelpage.atlastask.confirmdialog.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.goods.DataGoods
import com.solrino.giftmodule.R

/**
 * Title:  MultiSendGiftAdapter
 * Description: 多品批量发送礼物弹窗中确认发送礼物的列表适配器
 *
 */
class MultiSendGiftAdapter(private val goodsList: List<DataGoods>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row's image load shares these options, asking for a 55 by 55 size.
     */
    private val imageOptions = ImageOptions.create().widthAndHeight(55, 55)

    /**
     * A null list reports zero rows, so RecyclerView never asks to bind against it.
     */
    override fun getItemCount(): Int {
        return if (goodsList != null) {
            goodsList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when the list is null or empty; getItemCount already reports 0
        // in both cases.
        if (goodsList.isNullOrEmpty()) {
            return
        }
        // Only holders made by onCreateViewHolder are filled; any other holder is left as it is.
        if (holder is MultiSendGiftViewHolder) {
            val goods = goodsList[position]
            // 收藏礼物有选中样式图标时使用该图标，否则使用默认的图标
            val giftIconUrl = if (goods.isCollectGiftGoods()) {
                val iconUrl = goods.giftCollectSelectStyleIconUrl
                if (TextUtils.isEmpty(iconUrl)) {
                    goods.currentSceneIconUrl
                } else {
                    iconUrl
                }
            } else {
                goods.currentSceneIconUrl
            }
            ImageLoader.getInstance().display(
                holder.giftImage,
                giftIconUrl,
                imageOptions
            )
            holder.nameText.text = goods.name
            // The count is shown with an x prefix, so a num of 3 reads "x3".
            holder.numText.text = "x${goods.num}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_multi_gift_send_gift_list, parent, false)
        return MultiSendGiftViewHolder(view)
    }

    /**
     * Title: MultiSendGiftViewHolder
     * Description: 多品批量发送礼物弹窗中确认发送礼物的单个item显示内容
     *
     */
    class MultiSendGiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val giftImage: ShapeableImageView = itemView.findViewById(R.id.iv_gift_image)
        val numText: TextView = itemView.findViewById(R.id.tv_gift_num)
        val nameText: TextView = itemView.findViewById(R.id.tv_gift_name)
    }
}
