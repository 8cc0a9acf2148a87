/*
 * Supplies an effectively endless, wrapping strip of race tier badge icons for a RecyclerView. It
 * reports Int.MAX_VALUE items and maps every adapter position back onto the real list with a
 * remainder. An optional GiftAtlasArcAnimator is created only when the constructor flag is true,
 * attached on the first attach to a RecyclerView, and discarded on detach. Item size comes from
 * setScale when holders are created, and binding loads each tab's selected badge image. Clicks go
 * from each item view through the listener wrapper, which drops them when filterClickTime returns
 * true or the position has no item.
 */
package com.solrino.sharedbox.person.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.R
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcAnimator
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 礼物墙页卡弧形排列
 */
class GiftAtlasArcAdapter(private var pendingAttach: Boolean = false) :
    BaseRecyclerAdapter<DataPrinoLiaTab>() {

    /**
     * Base edge length of one item before scaling, in pixels; it is also the resize target passed
     * to the image loader in onBindViewHolder.
     */
    private val iconSizePx: Int = DisplayUtils.dpToPxInt(86)
    /**
     * Multiplier for item width and height, kept at 1 or more; it is read only in
     * onCreateViewHolder, so it must be set before holders are created to affect them.
     */
    private var scale: Int = 1

    private var atlasHelper: GiftAtlasArcAnimator? = if (pendingAttach) GiftAtlasArcAnimator() else null

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        // The wrapper reaches the caller's listener only when the position maps to an item and the
        // animator, if one exists, does not report the click as filtered.
        super.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                getItem(position)?.takeIf { atlasHelper?.filterClickTime(view) != true }?.let {
                    onItemClickListener?.onItemClick(view, position)
                }
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attachment happens only once, because the flag is cleared afterwards and the animator is
        // null after a detach, so a later attach to another RecyclerView gets no animator.
        if (!pendingAttach) {
            return
        }
        atlasHelper?.attach(recyclerView)
        pendingAttach = false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        atlasHelper?.detach()
        atlasHelper = null
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clears any animation the animator left on the item view as it leaves the window.
        atlasHelper?.clearViewAnimation(holder.itemView)
    }

    override fun getItemCount(): Int {
        // The huge count lets the list scroll as if it had no end, because getItem wraps every
        // position onto the real list.
        return Int.MAX_VALUE
    }

    override fun getItem(position: Int): DataPrinoLiaTab? {
        if (items.isNullOrEmpty()) {
            return null
        }
        // Wraps the position onto the list: with 5 tabs, position 12 maps to index 2, and a null
        // or empty list returns null before the remainder is taken.
        val index = position % items.size
        // Kotlin's % keeps the sign, so RecyclerView.NO_POSITION (-1) gives index -1, which this
        // check turns into null.
        if (index < 0 || index >= items.size) {
            return null
        }
        return items[index]
    }

    fun setScale(scale: Int) {
        this.scale = scale.coerceAtLeast(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        LayoutInflater.from(parent.context)
            .inflate(R.layout.person_item_atlas_arc, parent, false)
            .let {
                val holder = BaseViewHolder(it)
                it.layoutParams.apply {
                    // With scale 2, each side is 2 × 86 dp converted to pixels; the params are
                    // assigned back so the new size takes effect.
                    width = scale * iconSizePx
                    height = scale * iconSizePx
                    it.layoutParams = this
                }
                it.setOnClickListener {
                    // Reads adapterPosition at click time rather than the bound position, and
                    // ignores clicks whose position yields no item.
                    getItem(holder.adapterPosition)?.let { tab ->
                        itemClickListener.onItemClick(holder.itemView, holder.adapterPosition)
                    }
                }
                return holder
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Holders of any other type are left as the base class bound them.
        holder as? BaseViewHolder ?: return

        getItem(position)?.let { tab ->
            holder.getView2<ImageView>(R.id.iv_race_icon)
                .let {
                    // Loads the selected badge of the tab's current tier; the default race tier
                    // badge drawable serves as placeholder and as error image.
                    UxinImageLoader.getInstance()
                        .displayWithOptions(
                            it,
                            tab.currRaceTierInfo?.badgeSelected,
                            ImageLoadOptions.create()
                                .setResizeSizeDp(iconSizePx, iconSizePx)
                                .setPlaceholderAndErrorDrawable(R.drawable.person_icon_race_tier_badge)
                        )
                }
        }
    }
}
