/*
 * A RecyclerView adapter that shows each collectible gift style as an image, a name and a
 * light-state label. One ImageLoadOptions is built in init and reused for every row. bindItemClick
 * looks up the item and hands it to StyleViewHolder.bindData, which switches every styled property
 * between the lit and unlit look so that a recycled row never keeps the previous item's state.
 */
package com.solrino.gift.giftcollect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.network.data.DataCollectibleGoodsStyleResp
import com.solrino.giftmodule.R

class GiftCollectStyleAdapter : BaseRecyclerAdapter<DataCollectibleGoodsStyleResp>() {

    /**
     * Shared by all holders: the error icon and an 88 × 88 dp resize, built once.
     */
    private var imageOptions: ImageLoadOptions? = null

    companion object {
        const val IMAGE_SIZE = 88
    }

    init {
        imageOptions = ImageLoadOptions.create()
            .setErrorDrawable(R.drawable.rank_li_icon_regift_n).setResizeSizeDp(IMAGE_SIZE, IMAGE_SIZE)
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is StyleViewHolder) {
            // The item is fetched by position rather than dataPosition.
            val info = getItem(position)
            holder.bindData(info)
        }
    }

    override fun bindItemClickWithPayloads(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int, payloads: MutableList<Any>?) {
        // Only delegates to the base class, so payload-only updates do not rebind the holder's
        // views.
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads)
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If there is no inflater, a blank View stands in so that a holder is still returned.
        val view = inflater?.inflate(R.layout.item_gift_collect_style_layout, null)
        return StyleViewHolder(view ?: View(parent.context))
    }

    private inner class StyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: AppCompatImageView? = null
        var nameView: AppCompatTextView? = null
        var lightStateView: AppCompatTextView? = null

        init {
            imageView = itemView.findViewById(R.id.iv_gift)
            nameView = itemView.findViewById(R.id.tv_name)
            lightStateView = itemView.findViewById(R.id.tv_light_state)
        }

        fun bindData(resp: DataCollectibleGoodsStyleResp?) {
            resp ?: return
            UxinImageLoader.getInstance().displayWithOptions(imageView, resp.styleImgUrl, imageOptions)
            nameView?.text = resp.styleName
            // Only an explicit true counts as lit; false and null both take the unlit branch.
            if (resp.isLight == true) {
                // Both branches set the alpha, the colour and the text, because a recycled holder
                // would otherwise keep the previous row's values.
                imageView?.alpha = 1.0f
                lightStateView?.alpha = 1.0f
                lightStateView?.setTextColor(ResourceUtils.getColor(R.color.gift_color_FFE8D0))
                lightStateView?.text = ResourceUtils.getString(R.string.gift_gift_collect_light)
            } else {
                imageView?.alpha = 0.4f
                lightStateView?.alpha = 0.5f
                lightStateView?.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
                val needLightNumTemplate = ResourceUtils.getString(R.string.gift_gift_collect_light_need_num)
                // lightNeeded is substituted into the string resource template to show how many
                // are still needed.
                lightStateView?.text = String.format(needLightNumTemplate, resp.lightNeeded)
            }
        }
    }


}
