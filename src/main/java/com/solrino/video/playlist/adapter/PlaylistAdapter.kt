/*
 * Binds the rows of a playlist in a RecyclerView. Each card shows a cover, an optional pay-type
 * badge, a title, a duration and a like count. These are read from the row's item and fall back to
 * the item's multimediaResp or the adapter's defaultMultimedia. selectedId decides which row is
 * highlighted and which index findSelectedPosition returns. A debounced row click fills in the
 * item's multimedia and passes the item to host.onSelectedPlaySetItem.
 */
package com.solrino.video.playlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.video.R
import com.solrino.video.playlist.PlaylistView
import ui.click.DebouncedClickListener
import timeformat.TimeFormatter

/**
 * host, selectedId and defaultMultimedia are plain mutable properties with no custom setters.
 * Changing them refreshes nothing by itself, so rows already bound keep their old look until they
 * are bound again.
 */
class PlaylistAdapter(
    var host: PlaylistView? = null,
    var selectedId: Long? = null,
    var defaultMultimedia: DataMultimediaPlayLetBean? = null,
) : BaseRecyclerAdapter<DataHomeVideoContent>() {

    companion object {
        private const val CLICK_INTERVAL_MS = 1000L
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.video_item_playlist_card, parent, false)
        return CardViewHolder(view)
    }

    override fun bindItemClick(h: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(h, adapterPosition, position)
        // Rows from any other holder type get only the base class binding.
        val holder = h as? CardViewHolder ?: return
        val item = getItem(position)
        // The item's own multimedia wins; defaultMultimedia is used only when the item or its
        // multimediaResp is null.
        val multimedia = item?.multimediaResp ?: defaultMultimedia
        val isSelected = isSelected(item?.id)
        // Setting the selected state on the row lets its selectors show the highlight.
        holder.itemView.setSelected(isSelected)

        // An empty or null item cover falls back to the multimedia cover, which may itself be
        // null.
        val url = if (item?.coverPic.isNullOrEmpty()) multimedia?.coverPic else item?.coverPic
        UxinImageLoader.getInstance().displayWithSize(holder.coverView, url, R.drawable.bg_placeholder_94_94, 76, 76)

        val payTypeIcon = item?.payTypeIcon?.takeIf { it.isNotEmpty() }
        if (payTypeIcon != null) {
            // The badge is made visible before its image is loaded, and it is hidden again for
            // items with no pay-type icon.
            holder.badgeView?.run(ViewUtils::show)
            UxinImageLoader.getInstance().display(holder.badgeView, payTypeIcon, 28, 16)
        } else {
            holder.badgeView?.run(ViewUtils::hide)
        }

        val title = if (item?.dynamicTitle.isNullOrEmpty()) multimedia?.title else item?.dynamicTitle
        holder.titleView?.apply {
            text = title
            // The selected row gets the highlight colour; every other row gets the default colour.
            setTextColor(ResourceUtils.getColor(if (isSelected) R.color.color_FF8383 else R.color.color_E6FFFFFF))
            setSelected(isSelected)
        }
        // The duration is multiplied by 1000 before formatting, so a duration of 90 is passed as
        // 90000; a null duration becomes 0.
        holder.durationView?.text = TimeFormatter.format((item?.duration ?: 0) * 1000L)
        holder.likeView?.text = NumberFormatUtil.formatCount((item?.likeCount ?: 0).toLong())
    }

    /**
     * Returns the first index whose id equals selectedId, or -1 when nothing matches or selectedId
     * is null.
     */
    fun findSelectedPosition(): Int {
        items.forEachIndexed { index, item ->
            if (isSelected(item.id)) {
                return index
            }
        }
        return -1
    }

    /**
     * A null selectedId never matches, even for an item whose id is also null.
     */
    private fun isSelected(id: Long?) = selectedId != null && selectedId == id

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The listener is created on first use in init, and it keeps references to both the
         * adapter and this holder.
         */
        private val clickListener by lazy { ItemClickListener(this@PlaylistAdapter, this@CardViewHolder) }
        var coverView: ImageView? = null
        var badgeView: ImageView? = null
        var titleView: TextView? = null
        var durationView: TextView? = null
        var likeView: TextView? = null

        init {
            itemView.setOnClickListener(clickListener)
            coverView = itemView.findViewById(R.id.iv_cover)
            badgeView = itemView.findViewById(R.id.iv_badge)
            titleView = itemView.findViewById(R.id.tv_title)
            durationView = itemView.findViewById(R.id.tv_duration)
            likeView = itemView.findViewById(R.id.tv_like)
        }

        private inner class ItemClickListener(
            private val adapter: PlaylistAdapter,
            private val holder: CardViewHolder,
        ) : DebouncedClickListener() {

            override fun onDebouncedClick(v: View?) {
                // The item is looked up by its current position at click time, not by the position
                // it had when bound. A missing multimediaResp is filled in on the item itself, so
                // later reads also see the default.
                val target = adapter.getItem(holder.adapterPosition)?.apply {
                    multimediaResp = multimediaResp ?: adapter.defaultMultimedia
                }
                adapter.host?.onSelectedPlaySetItem(target)
            }
        }
    }
}
