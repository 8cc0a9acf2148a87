/*
 * Shows a list of background cards, each with a preview image and the same tag overlay. setTagInfo
 * stores one set of tag values for the whole list, and every bind hands those same values to the
 * row's PackTagView, so rows bound before setTagInfo keep the old values until they are rebound.
 * onCreateViewHolder works out the card size and image options before it builds BgViewHolder,
 * whose init reads itemHeight. Selection lives in each item's isSelect flag, and selectPosition
 * tracks which row has it; updateSelection moves it.
 */
package com.solrino.collect.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.collect.decor.network.data.DataBackgroundPic
import com.solrino.collect.decor.view.PackTagView
import com.solrino.sharedbox.utils.DisplayUtils
import kotlin.math.roundToInt

/**
 * Decor background list adapter
 */
class DecorBgListAdapter : BaseRecyclerAdapter<DataBackgroundPic?>() {

    /**
     * Entity id.
     */
    private var entityId: Long = 0

    /**
     * Tag type.
     */
    private var tagType = 0

    /**
     * Tag style.
     */
    private var tagStyle = 0

    private var tagStyleValue: Long = 0

    /**
     * Item height
     */
    private var itemHeight = 0

    /**
     * Image options
     */
    private var imageOptions: ImageLoadOptions? = null

    /**
     * Empty until setTagInfo runs, so early binds pass empty strings to the tag view.
     */
    private var title: String? = ""

    private var subtitle: String? = ""

    private var tagText: String? = ""

    private var tagIconUrl: String? = ""

    /**
     * Selected item position.
     */
    private var selectPosition = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.decor_layout_home_bg_card, parent, false)
        // The card width is 80% of the screen and its height is 2.267 times that width: a 1080 px
        // screen gives 864 px wide and 1959 px tall (1958.688 rounded).
        val itemWidth = (DisplayUtils.SCREEN_WIDTH * 0.8f).roundToInt()
        // This must be set before BgViewHolder is built below, because the holder's init uses it
        // as the image height.
        itemHeight = (itemWidth * 2.267f).roundToInt()
        // The options are rebuilt on every holder creation. When device memory is low, images are
        // forced to be static.
        imageOptions = ImageLoadOptions
            .create()
            .setResizeSizePx(itemWidth, itemHeight)
            .setForceStaticImage(DeviceUtils.isMemoryLow())
        return BgViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // A null item leaves the row as the base bind left it, with no image or tag update.
        val data = getItem(position) ?: return
        if (holder is BgViewHolder) {
            UxinImageLoader.getInstance()
                .displayWithOptions(holder.bgImageView, data.previewPic, imageOptions)
            holder.tagView.setData(
                entityId,
                title,
                subtitle,
                tagType,
                tagStyle,
                tagText,
                tagStyleValue,
                tagIconUrl
            )
            // This only records a selected row. Binding an unselected row never resets
            // selectPosition, which keeps the last selected row seen.
            if (data.isSelect) {
                selectPosition = holder.getAdapterPosition()
            }
        }
    }

    /**
     * set data
     *
     * @param title     title
     * @param subtitle  subtitle
     * @param tagType   tag type
     * @param tagStyle  tagStyle
     * @param tagText   tagText
     * @param entityId  entityId
     * @param styleValue styleValue
     */
    fun setTagInfo(
        entityId: Long,
        title: String?,
        subtitle: String?,
        tagType: Int,
        tagStyle: Int,
        tagText: String?,
        styleValue: Long,
        tagIconUrl: String?
    ) {
        this.entityId = entityId
        this.title = title
        this.subtitle = subtitle
        this.tagType = tagType
        this.tagStyle = tagStyle
        this.tagText = tagText
        tagStyleValue = styleValue
        this.tagIconUrl = tagIconUrl
    }

    /**
     * update state
     *
     * @param position position index
     * @param isSelect isSelect
     */
    fun updateSelection(
        position: Int,
        isSelect: Boolean
    ) {
        // The old position is cleared, and the new one gets isSelect. No notify is sent, so rows
        // redraw only when the caller refreshes them.
        getItem(selectPosition)?.setIsSelect(0)
        getItem(position)?.setIsSelect(if (isSelect) 1 else 0)
        // This is stored even when isSelect is false, so the next call clears the flag on this
        // position.
        selectPosition = position
    }

    inner class BgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bgImageView: ImageView = itemView.findViewById(R.id.home_page_bg)

        var tagView: PackTagView = itemView.findViewById(R.id.home_page_tag)

        var containerView: View = itemView.findViewById(R.id.cl_home_page_bg)

        /**
         * Init runs during construction, so it uses whatever itemHeight onCreateViewHolder
         * computed just before.
         */
        init {
            bgImageView.layoutParams?.height = itemHeight
            // Clips the card's content to the container's outline, so the image cannot draw past
            // its shape.
            containerView.clipToOutline = true
        }
    }
}
