/*
 * Shows collectible gift styles, each row with an image, a name and a lit or unlit state label.
 * bindItemClickListeners hands the item at the position to the holder's bindData, which loads the
 * image with one shared ImageOptions and styles the row by its lit state. Partial binds with
 * payloads add nothing beyond the base adapter.
 */
package com.solrino.gift.giftcollect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.network.data.DataCollectibleGoodsStyleResp
import com.solrino.giftmodule.R

class GiftCollectBookAdapter : BaseListRecyclerAdapter<DataCollectibleGoodsStyleResp>() {
    /**
     * Built once per adapter and reused for every row's image load, with a placeholder and an
     * ICON_SIZE by ICON_SIZE (88 by 88) target size.
     */
    private var imageOptions: ImageOptions? =
        ImageOptions.create().placeholder(R.drawable.rank_li_icon_regift_n)
            .size(ICON_SIZE, ICON_SIZE)

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?, position: Int,
        dataPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, dataPosition)
        // Other holder types keep only what the base adapter bound.
        if (holder !is GiftCollectViewHolder) {
            return
        }
        val item = getItem(position)
        holder.bindData(item)
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?, position: Int,
        dataPosition: Int, payloads: MutableList<Any>?
    ) {
        super.bindPartialItem(holder, position, dataPosition, payloads)
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating with a null parent means the parent's layout params are not applied to the row
        // root. With no inflater a bare View is used; its lookups find nothing, so the holder's
        // null-safe calls do nothing.
        val view: View = inflater?.inflate(R.layout.item_gift_collect_style_layout, null)
            ?: View(parent.context)
        return GiftCollectViewHolder(view)
    }


    private inner class GiftCollectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var giftImage: AppCompatImageView? = itemView.findViewById(R.id.iv_gift)
        var nameText: AppCompatTextView? = itemView.findViewById(R.id.tv_name)
        var lightStateText: AppCompatTextView? = itemView.findViewById(R.id.tv_light_state)



        fun bindData(resp: DataCollectibleGoodsStyleResp?) {
            // A null item returns early, so a recycled row keeps whatever it last displayed.
            if (resp == null) return
            ImageLoader.getInstance().load(giftImage, resp.styleImgUrl, imageOptions)

            nameText?.text = resp.styleName

            // Only true counts as lit; null is shown as unlit. Both branches set alpha, color and
            // text, because a recycled holder would otherwise carry the previous row's look.
            if (resp.isLight == true) {
                giftImage?.alpha = 1f
                lightStateText?.alpha = 1f
                lightStateText?.setTextColor(ResourceUtils.getColor(R.color.gift_color_FFE8D0))
                lightStateText?.text = ResourceUtils.getString(R.string.gift_gift_collect_light)
            } else {
                // Unlit rows show the image at 40% opacity and the label at 50%.
                giftImage?.alpha = 0.4f
                lightStateText?.alpha = 0.5f
                lightStateText?.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
                val textTip = ResourceUtils.getString(R.string.gift_gift_collect_light_need_num)
                // The string resource's format placeholder is filled with resp.lightNeeded to show
                // how many more are needed to light the style.
                val strTip = String.format(textTip, resp.lightNeeded)
                lightStateText?.text = strTip
            }
        }
    }


    companion object {
        const val ICON_SIZE = 88
    }
}
