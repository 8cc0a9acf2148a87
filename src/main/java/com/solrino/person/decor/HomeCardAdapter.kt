/*
 * Shows a horizontal set of background cards, one per DataBackgroundPic, each with its preview
 * image and a PackTagView. Every card shows the same tag data, stored earlier through setCardData.
 * Card size is worked out when the first holder is created, and the holder's init then reads it.
 * Selection is kept as an isSelect flag on each item, and the adapter remembers which position
 * holds that flag.
 */
package com.solrino.person.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.R
import com.solrino.person.decor.view.PackTagView
import com.solrino.person.network.data.DataBackgroundPic
import com.solrino.sharedbox.utils.DensityUtils
import kotlin.math.roundToInt

class HomeCardAdapter : BaseRecyclerViewAdapter<DataBackgroundPic>() {

    private var tagType = 0
    private var cardId: Long = 0
    private var tagStyle = 0
    private var cardPrice: Long = 0
    private var cardHeight: Int = 0
    private var imageRequest: ImageOptions? = null
    private var cardTag: String? = ""
    private var cardIcon: String? = ""
    private var cardName: String? = ""
    private var cardSubtitle: String? = ""
    private var selectedPosition = -1

    /**
     * Stores one set of tag values that every bound card shows; the change appears only when cards
     * are bound again.
     */
    fun setCardData(cardId: Long, cardName: String?, tag: String?, typeTag: Int, cardStyle: Int,
                    subTitle: String?, pice: Long, icon: String?) {
        this.cardId = cardId
        this.cardName = cardName
        this.cardTag = tag
        this.tagType = typeTag
        this.tagStyle = cardStyle
        this.cardSubtitle = subTitle
        this.cardPrice = pice
        this.cardIcon = icon
    }

    /**
     * Moves the selection flag from the last remembered position to the given one. With selectItem
     * false the flags flip the other way, so the old item becomes 1 and the new one 0. Starts from
     * -1 before any selection.
     */
    fun selectItem(position: Int, selectItem: Boolean) {
        getItem(selectedPosition)?.let {
            it.setIsSelect(if (selectItem) 0 else 1)
        }

        getItem(position)?.let {
            it.setIsSelect(if (selectItem) 1 else 0)
        }

        this.selectedPosition = position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        getItem(position)?.let {
            if (holder is CardViewHolder) {
                ImageLoader.getInstance().displayImage(holder.bgImage, it.getPreviewPic(), imageRequest)
                holder.tagView.setData(cardId, cardName, cardTag, tagType, tagStyle,
                        cardSubtitle, cardPrice, cardIcon)

                // Remembers the item that arrives already flagged as selected, so the next
                // selectItem call clears that item.
                if (it.isSelect()) {
                    this.selectedPosition = holder.adapterPosition
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_home_bg_card, parent, false)
        // Example: a screen width of 1080 gives a card width of 864 and a height of 1959 (1958.688
        // rounded).
        val cardWidth = (DensityUtils.screenWidth * 0.8f).roundToInt()
        // Card height follows a fixed aspect ratio of the card width
        cardHeight = (cardWidth * 2.267f).roundToInt()
        // This must run before CardViewHolder is built, because its init reads cardHeight.
        imageRequest = ImageOptions.create()
                .resize(cardWidth, cardHeight)
                .placeholder(DeviceUtils.getPlaceholderRes())
        return CardViewHolder(v)
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bgImage: ImageView = itemView.findViewById(R.id.home_page_bg)
        var tagView: PackTagView = itemView.findViewById(R.id.home_page_tag)
        var bgContainer: View = itemView.findViewById(R.id.cl_home_page_bg)

        init {
            bgImage.layoutParams?.apply {
                height = cardHeight
            }
            // Makes the container clip its children to its outline shape, so the image follows
            // rounded container corners.
            bgContainer.clipToOutline = true
        }
    }
}
