/*
 * Adapts a list of timeline items into rows showing a cover, title, purchased count and a refund
 * label. createViewHolder inflates one layout for every view type and hands the adapter's listener
 * to each GiveViewHolder. The base class's bindItemClick path calls bind, which fills the row from
 * the item's radioDramaResp or hides the row when that is missing. Clicks on the count text, the
 * refund label and the whole row are reported by adapter position through GiveItemListener.
 */
package com.solrino.person.my.give

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import skin.support.SkinCompat

class MyGiveAdapter : BaseRecyclerAdapter<TimelineItemResp>() {

    /**
     * 获取自己使用的Item Type
     *
     * @param position 位置
     */
    override fun getItemType2(position: Int): Int {
        // An item with no itemType, or no item at the position, maps to -1.
        val data = getItem(position)
        return data?.itemType ?: -1
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * The row content is filled here rather than in a separate bind step, so every bind of a
     * GiveViewHolder goes through this override.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val item = getItem(position)
        if (holder is GiveViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * The listener is read now and captured by the holder, so holders made before setItemListener
     * keep a null listener.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.person_item_my_give_layout, parent, false)
        return GiveViewHolder(view, listener)
    }

    private var listener: GiveItemListener? = null

    fun setItemListener(listener: GiveItemListener) {
        this.listener = listener
    }

    /**
     * Each holder wires its click listeners once at creation and reuses the same ImageLoadOptions
     * for every bind.
     */
    class GiveViewHolder(itemView: View, listener: GiveItemListener? = null) :
        RecyclerView.ViewHolder(itemView) {

        val coverImage: ImageView
        val titleView: TextView
        val countView: TextView
        val countClickView: View
        val returnBeanView = itemView.findViewById<TextView>(R.id.tv_return_bean)
        val imageOptions: ImageLoadOptions

        init {
            coverImage = itemView.findViewById(R.id.iv_give_ic)
            titleView = itemView.findViewById(R.id.tv_give_title)
            countView = itemView.findViewById(R.id.tv_give_count)
            // Uses the same id as countView, so this is the same TextView and tapping the count
            // sends onItemClick rather than onItemExtraClick.
            countClickView = itemView.findViewById(R.id.tv_give_count)
            countClickView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION while a row is being removed, so
                // receivers should treat the position as possibly invalid.
                listener?.onItemClick(adapterPosition)
            }
            returnBeanView.setOnClickListener {
                listener?.onReturnBeanClick(adapterPosition)
            }
            itemView.setOnClickListener {
                listener?.onItemExtraClick(adapterPosition)
            }
            // Created once per holder and changed on each bind only through the placeholder, so
            // the 72 dp resize applies to every cover.
            imageOptions = ImageLoadOptions.create()
                .setResizeWidthDp(72)
                .height(72)
        }

        fun bind(data: TimelineItemResp?) {
            // Recycled holders start hidden, so an item without radioDramaResp leaves an empty row
            // instead of the previous item's content.
            itemView.visibility = View.GONE
            val radioDramaResp = data?.radioDramaResp ?: return
            itemView.visibility = View.VISIBLE
            // Items of single or voice type get the album placeholder; all other types get the
            // radio placeholder.
            val imgId = if (data.isItemTypeSingle() || data.isItemTypeVoice())
                R.drawable.base_bg_default_placeholder_album
            else R.drawable.base_bg_default_placeholder_radio
            imageOptions.setPlaceholderAndErrorDrawable(imgId)
            UxinImageLoader.getInstance().displayWithOptions(
                coverImage,
                radioDramaResp.coverPic,
                imageOptions
            )
            titleView.text = radioDramaResp.title
            // A missing gift record counts as 0 purchased, so the formatted text always has a
            // number.
            val purchasedCount = radioDramaResp.radioDramaGiftResp?.purchasedCount ?: 0L
            countView.text =
                itemView.context.getString(R.string.person_my_give_purchased_format, purchasedCount)
            val refundableStatus = radioDramaResp.refundableStatus
            // Status 2 shows the active refund label in the skin purple, 1 shows the greyed
            // already-returned label, and any other value hides the label.
            when (refundableStatus) {
                2 -> {
                    returnBeanView?.visibility = View.VISIBLE
                    returnBeanView?.text = ResourceUtils.getString(R.string.person_return_radio_bean)
                    SkinCompat.setTextColor(
                        returnBeanView,
                        R.color.person_color_skin_9A57FF
                    )
                    returnBeanView?.setBackgroundResource(R.drawable.person_rect_915af6_c6_border)
                }
                1 -> {
                    returnBeanView?.visibility = View.VISIBLE
                    SkinCompat.setTextColor(
                        returnBeanView,
                        R.color.color_989A9B
                    )
                    returnBeanView?.text = ResourceUtils.getString(R.string.person_has_return_radio_bean)
                    returnBeanView?.setBackgroundResource(R.drawable.person_rect_989a9b_c6_border)
                }
                else -> {
                    returnBeanView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Receives adapter positions from the holder's click listeners; the fragment looks the item up
     * again from each position.
     */
    interface GiveItemListener {
        fun onItemClick(position: Int)
        fun onReturnBeanClick(position: Int)
        fun onItemExtraClick(position: Int)
    }

}
