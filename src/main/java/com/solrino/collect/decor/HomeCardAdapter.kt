/*
 * Shows a horizontal set of full-size background cards, each with a preview picture and the same
 * tag overlay on top. setCardData stores one shared tag description, and every card applies it
 * when it is bound. Selection is tracked both in each item's select flag and in selectedIndex,
 * which updateSelection and binding keep in step. onCreateViewHolder works out the card size and
 * image options before it builds the holder, and each holder's init reads that height.
 */
package com.solrino.collect.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.collect.decor.network.data.DataBackgroundPic
import com.solrino.collect.decor.view.PackTagView
import com.solrino.sharedbox.utils.DensityUtils
import kotlin.math.roundToInt

class HomeCardAdapter : BaseRecyclerViewAdapter<DataBackgroundPic>() {

    /**
     * These tag fields are shared by all cards, not stored per item.
     */
    private var tagId: Long = 0
    private var tagName: String? = ""
    private var tagIcon: String? = ""
    private var tagType: Int = 0
    private var tagText: String? = ""
    private var tagExtra: String? = ""
    private var tagStyle: Int = 0
    private var tagDuration: Long = 0

    private var imageOptions: ImageOptions? = null
    private var cardHeight = 0

    /**
     * Stays -1 until a selected item is bound or updateSelection runs.
     */
    private var selectedIndex = -1

    /**
     * Only stores the values and does not notify the adapter, so cards that are already bound keep
     * their old tag until they are bound again.
     */
    fun setCardData(
            tagId: Long, tagName: String?, tagIcon: String?, type: Int, style: Int,
            text: String?, duration: Long, extra: String?
    ) {
        this.tagId = tagId
        this.tagName = tagName
        this.tagIcon = tagIcon
        this.tagType = type
        this.tagStyle = style
        this.tagText = text
        this.tagDuration = duration
        this.tagExtra = extra
    }

    fun updateSelection(position: Int, selected: Boolean) {
        // Clears the previous selection before marking the new one. selectedIndex moves to
        // position even when selected is false.
        getItem(selectedIndex)?.setIsSelect(0)
        getItem(position)?.setIsSelect(if (selected) 1 else 0)
        selectedIndex = position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) ?: return
        if (holder is CardViewHolder) {
            ImageLoader.getInstance().loadWithOptions(holder.bgView, item.previewPic, imageOptions)
            holder.tagView.setData(
                    tagId, tagName, tagIcon, tagType, tagStyle,
                    tagText, tagDuration, tagExtra
            )
            // Takes the current selection from item data, so items marked selected by the server
            // are tracked without any tap.
            if (item.isSelect()) {
                selectedIndex = holder.adapterPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.decor_layout_home_bg_card, parent, false)
        // The card is 80% of the screen width and 2.267 times taller than wide; on a 1080 px
        // screen that is 864 by 1959 px.
        val cardWidth = (DensityUtils.screenWidth * 0.8f).roundToInt()
        cardHeight = (cardWidth * 2.267F).roundToInt()

        // Rebuilt on each holder creation and shared by all binds, so images are decoded to the
        // card's target size.
        imageOptions = ImageOptions.create()
                .setTargetSize(cardWidth, cardHeight).optimizeDecode(DeviceUtils.isLowEndDevice())
        // cardHeight must be set before this constructor runs, because the holder's init reads it.
        return CardViewHolder(view)
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bgContainer: View = itemView.findViewById(R.id.cl_home_page_bg)
        var bgView: ImageView = itemView.findViewById(R.id.home_page_bg)
        var tagView: PackTagView = itemView.findViewById(R.id.home_page_tag)

        init {
            // Sets a fixed height so the background matches the computed card proportions,
            // whatever the layout declares.
            bgView.layoutParams?.apply { height = cardHeight }
            // Clips the children to the container's outline, which is usually its rounded
            // background shape.
            bgContainer.clipToOutline = true
        }
    }
}
