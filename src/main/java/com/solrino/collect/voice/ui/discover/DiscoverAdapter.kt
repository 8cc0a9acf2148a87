/*
 * Builds the discover feed as a multi-type RecyclerView list. Each item's itemType picks a custom
 * view and its holder, and the same type values route binding. Four of the types are horizontal
 * scrolling rows. For these, the adapter saves each row's LayoutManager state when its holder is
 * recycled, keyed by adapter position in a map for that type. It restores the state on the next
 * bind, or scrolls back to the start when nothing is saved. replaceData drops all saved states
 * before swapping the list. Partial binds carrying play events go only to the creator voice card
 * rows.
 */
package com.solrino.collect.voice.ui.discover

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.collect.voice.network.data.DataIndexRecommendItem
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.ui.discover.view.CreatorVoiceCardView
import com.solrino.collect.voice.ui.discover.view.DiscoverBigVoiceHorizontalView
import com.solrino.collect.voice.ui.discover.view.DiscoverCreatorHorizontalView
import com.solrino.collect.voice.ui.discover.view.DiscoverSmallVoiceHorizontalView
import com.solrino.collect.voice.ui.discover.view.DiscoverTitleView
import com.solrino.collect.voice.ui.discover.view.GridRadioOrListenerView
import com.solrino.collect.voice.ui.discover.view.ListRadioOrListenerView
import com.solrino.collect.voice.ui.discover.view.StaggeredGridView
import com.solrino.data.radio.DataRadioDrama
import com.solrino.sharedbox.utils.DisplayUtils
import player.PlayListStatusEvent
import player.PlayProgressEvent

/**
 * Load-more is always enabled, and getFooterStyle returns the mini player's height.
 */
class DiscoverAdapter() : BaseRecyclerAdapter<DataPackageDiscoverItem>() {

    /**
     * One map per horizontal row type, each from adapter position to saved LayoutManager state;
     * only onViewRecycled fills them and only replaceData empties them.
     */
    private val cardScrollStates: MutableMap<Int, Parcelable> = mutableMapOf()
    private val bigVoiceScrollStates: MutableMap<Int, Parcelable> = mutableMapOf()
    private val smallVoiceScrollStates: MutableMap<Int, Parcelable> = mutableMapOf()
    private val creatorScrollStates: MutableMap<Int, Parcelable> = mutableMapOf()

    /**
     * An item that is missing or has no itemType yields -1, which createViewHolder sends to its
     * fallback of an empty View.
     */
    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        return item?.itemType ?: -1
    }

    override fun getFooterStyle(): Int {
        return MiniPlayerManager.getInstance().miniPlayerHeight
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Dispatches on the view type. Each branch also checks the holder class, so a holder that does
     * not match its type is skipped without binding.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, index: Int) {
        super.bindItemClick(holder, position, index)
        val itemViewType = getItemViewType(position)
        val itemData = getItem(position) ?: return

        when (itemViewType) {
            0 -> {
                if (holder is TitleViewHolder) {
                    // The title holder is given the item's type field, not its itemType, to decide
                    // on radio/listener spacing.
                    holder.bindData(itemData, itemData.type)
                }
            }

            14 -> {
                if (holder is CreatorVoiceCardViewHolder) {
                    holder.setData3(itemData)
                    // The scroll state is restored after setData, so the saved offset is applied
                    // to the row's new contents and not its old ones.
                    restoreScrollState(
                        itemViewType,
                        holder.getLayoutManager(),
                        holder.adapterPosition
                    )
                }
            }

            13 -> {
                if (holder is DiscoverCreatorViewHolder) {
                    holder.setData4(itemData)
                    restoreScrollState(
                        itemViewType,
                        holder.getLayoutManager(),
                        holder.adapterPosition
                    )
                }
            }

            15 -> {
                if (holder is DiscoverBigVoiceViewHolder) {
                    holder.setData2(itemData)
                    restoreScrollState(
                        itemViewType,
                        holder.getLayoutManager(),
                        holder.adapterPosition
                    )
                }
            }

            16 -> {
                if (holder is SmallVoiceViewHolder) {
                    holder.setData5(itemData)
                    restoreScrollState(
                        itemViewType,
                        holder.getLayoutManager(),
                        holder.adapterPosition
                    )
                }
            }

            // Types 17 and 19 share the grid holder; both bind the radio drama from itemResp,
            // which may be null.
            17,
            19 -> {
                if (holder is GridRadioViewHolder) {
                    holder.bindRadio(itemData.itemResp?.radioDramaResp)
                }
            }

            18,
            20 -> {
                // Types 18 and 20 share the list holder and bind the same radioDramaResp value as
                // the grid types.
                if (holder is ListRadioViewHolder) {
                    holder.bindRadio(itemData.itemResp?.radioDramaResp)
                }
            }

            in -20000..-10000 -> {
                // Any type from -20000 to -10000 inclusive, for example -15000, is bound as a
                // staggered grid.
                if (holder is StaggeredGridViewHolder) {
                    holder.bindData(itemData)
                }
            }
        }
    }

    /**
     * Only the first payload is read, and only creator voice card holders act on it. Holders of
     * other types that receive a non-empty payload list are not rebound.
     */
    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        index: Int,
        payloads: MutableList<Any>?
    ) {
        // An empty or null payload list means a full bind through the base class, which leads back
        // to bindItemClick.
        if (payloads.isNullOrEmpty()) {
            super.bindItemClickWithPayloads(holder, position, index, payloads)
            return
        }
        val payload = payloads[0]
        if (holder is CreatorVoiceCardViewHolder) {
            if (payload is PlayProgressEvent) {
                holder.onCardEvent(payload)
            } else if (payload is PlayListStatusEvent) {
                holder.onCardEvent(payload)
            }
        }
    }

    /**
     * Every view is built in code from the parent's context; the inflater argument is not used.
     * The type cases mirror those in bindItemClick, so a type here and there must stay paired.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            0 -> {
                val titleView = DiscoverTitleView(context)
                TitleViewHolder(titleView)
            }

            14 -> {
                val itemView = CreatorVoiceCardView(context)
                CreatorVoiceCardViewHolder(itemView)
            }

            13 -> {
                val itemView = DiscoverCreatorHorizontalView(context)
                DiscoverCreatorViewHolder(itemView)
            }

            15 -> {
                val itemView = DiscoverBigVoiceHorizontalView(context)
                DiscoverBigVoiceViewHolder(itemView)
            }

            16 -> {
                val itemView = DiscoverSmallVoiceHorizontalView(context)
                SmallVoiceViewHolder(itemView)
            }

            17,
            19 -> {
                val itemView = GridRadioOrListenerView(context)
                GridRadioViewHolder(itemView)
            }

            18,
            20 -> {
                val itemView = ListRadioOrListenerView(context)
                ListRadioViewHolder(itemView)
            }

            in -20000..-10000 -> {
                val itemView = StaggeredGridView(context)
                StaggeredGridViewHolder(itemView)
            }
            else -> BaseViewHolder(View(context))
        }
    }

    /**
     * Saved states are keyed by position in the old list, so they are cleared before the new items
     * are set. Otherwise a row at the same index would restore another row's scroll.
     */
    fun replaceData(list: List<DataPackageDiscoverItem>) {
        cardScrollStates.clear()
        creatorScrollStates.clear()
        bigVoiceScrollStates.clear()
        smallVoiceScrollStates.clear()
        setItems(list)
    }

    /**
     * Stores nothing when there is no LayoutManager or it returns no state, so an earlier entry
     * for that position stays in place.
     */
    private fun saveScrollState(
        layoutManager: RecyclerView.LayoutManager?,
        map: MutableMap<Int, Parcelable>,
        position: Int
    ) {
        layoutManager?.onSaveInstanceState()?.let {
            map[position] = it
        }
    }

    /**
     * With no saved state, the row scrolls to item 0. A holder reused from a row that was scrolled
     * therefore starts at the beginning, not at the old offset.
     */
    private fun restoreScrollState(
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager?,
        position: Int
    ) {
        if (layoutManager == null) return
        val scrollState: Parcelable? = when (viewType) {
            14 -> cardScrollStates[position]
            13 -> creatorScrollStates[position]
            15 -> bigVoiceScrollStates[position]
            16 -> smallVoiceScrollStates[position]
            else -> null
        }
        scrollState?.let {
            layoutManager.onRestoreInstanceState(it)
        } ?: layoutManager.scrollToPosition(0)
    }

    /**
     * Runs before the holder is reused. It saves the row's scroll under its current adapter
     * position, which is the same key restoreScrollState reads when that position is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val position = holder.adapterPosition

        val scrollStateMap: MutableMap<Int, Parcelable>
        val layoutManager: RecyclerView.LayoutManager?

        when (holder) {
            is CreatorVoiceCardViewHolder -> {
                scrollStateMap = cardScrollStates
                layoutManager = holder.getLayoutManager()
            }

            is DiscoverCreatorViewHolder -> {
                scrollStateMap = creatorScrollStates
                layoutManager = holder.getLayoutManager()
            }

            is DiscoverBigVoiceViewHolder -> {
                scrollStateMap = bigVoiceScrollStates
                layoutManager = holder.getLayoutManager()
            }

            is SmallVoiceViewHolder -> {
                scrollStateMap = smallVoiceScrollStates
                layoutManager = holder.getLayoutManager()
            }

            else -> {
                return
            }
        }
        saveScrollState(
            layoutManager,
            scrollStateMap,
            position
        )
    }

    /**
     * For radio/listener types, gives setTitleMargin the item's titleMarginTop (0 when absent) and
     * 19dp converted to pixels; other types get 0 and 0.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(item: DataPackageDiscoverItem?, itemType: Int) {
            val view = itemView
            if (view is DiscoverTitleView) {
                view.setData(item)
                val isRadioListener = DataIndexRecommendItem.isRadioOrListener(itemType)
                if (isRadioListener) {
                    view.setTitleMargin(
                        item?.titleMarginTop ?: 0,
                        DisplayUtils.dpToPxInt(
                            19
                        )
                    )
                } else {
                    view.setTitleMargin(0, 0)
                }
            }
        }
    }

    /**
     * The cast runs when the holder is built, so itemView must be the view that createViewHolder
     * pairs with this type. The LayoutManager is fetched from the view on first request and cached
     * once it is non-null.
     */
    class DiscoverCreatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val creatorView: DiscoverCreatorHorizontalView =
            itemView as DiscoverCreatorHorizontalView
        private var layoutManager: RecyclerView.LayoutManager? = null
        fun getLayoutManager(): RecyclerView.LayoutManager? {
            if (layoutManager == null) {
                layoutManager = creatorView.layoutManager
            }
            return layoutManager
        }

        fun setData4(itemData: DataPackageDiscoverItem?) {
            creatorView.setData(itemData)
        }
    }

    /**
     * 卡片音频
     */
    class CreatorVoiceCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Same lazy LayoutManager caching as the creator row. It also forwards play progress and
         * playlist status events from payload binds to the card view.
         */
        private val cardView: CreatorVoiceCardView = itemView as CreatorVoiceCardView
        private var layoutManager: RecyclerView.LayoutManager? = null
        fun getLayoutManager(): RecyclerView.LayoutManager? {
            if (layoutManager == null) {
                layoutManager = cardView.layoutManager
            }
            return layoutManager
        }

        fun onCardEvent(progressEvent: PlayProgressEvent) {
            cardView.refreshItems(progressEvent)
        }

        fun onCardEvent(statusEvent: PlayListStatusEvent) {
            cardView.refreshItems(statusEvent)
        }

        /**
         * The card view receives both the item list and the whole item.
         */
        fun setData3(itemData: DataPackageDiscoverItem?) {
            cardView.setData(itemData?.itemRespList, itemData)
        }
    }

    /**
     * Holder for the large voice row; it caches its LayoutManager for scroll saving.
     */
    class DiscoverBigVoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bigVoiceView: DiscoverBigVoiceHorizontalView =
            itemView as DiscoverBigVoiceHorizontalView
        private var layoutManager: RecyclerView.LayoutManager? = null
        fun getLayoutManager(): RecyclerView.LayoutManager? {
            if (layoutManager == null) {
                layoutManager = bigVoiceView.layoutManager
            }
            return layoutManager
        }

        fun setData2(itemData: DataPackageDiscoverItem?) {
            bigVoiceView.setData(itemData)
        }
    }

    /**
     * Holder for the small voice row, with the same lazy LayoutManager caching.
     */
    class SmallVoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val smallVoiceView: DiscoverSmallVoiceHorizontalView =
            itemView as DiscoverSmallVoiceHorizontalView
        private var layoutManager: RecyclerView.LayoutManager? = null
        fun getLayoutManager(): RecyclerView.LayoutManager? {
            if (layoutManager == null) {
                layoutManager = smallVoiceView.layoutManager
            }
            return layoutManager
        }

        fun setData5(itemData: DataPackageDiscoverItem?) {
            smallVoiceView.setData(itemData)
        }
    }

    class GridRadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The cast runs on each bind; it relies on createViewHolder pairing types 17 and 19 with
         * GridRadioOrListenerView.
         */
        fun bindRadio(data: DataRadioDrama?) {
            val groupRadioOrListerView =
                itemView as GridRadioOrListenerView
            groupRadioOrListerView.setRadioData(data)
        }
    }

    class ListRadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Relies on types 18 and 20 always being created as ListRadioOrListenerView.
         */
        fun bindRadio(data: DataRadioDrama?) {
            val listRadioOrListerView =
                itemView as ListRadioOrListenerView
            listRadioOrListerView.setRadioData(data)
        }
    }

    class StaggeredGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Passes showLineCount, the item list and the item itself, each null when data is null.
         */
        fun bindData(data: DataPackageDiscoverItem?) {
            val staggeredGridView = itemView as StaggeredGridView
            staggeredGridView.setData(data?.showLineCount, data?.itemRespList, data)
        }
    }

    companion object {
        const val TYPE_TITLE = 1
    }
}
