/*
 * Builds a scrolling music page from mixed sections: titles, single albums, vertical lists,
 * horizontal lists and single listen lists. Adapter position 0 is a leading slot, so `getViewType`
 * and the span lookup both shift positions by one before reading the data. `createItemViewHolder`
 * inflates a layout per section type and hands the play listener to the title, vertical and
 * horizontal views. Per-type binding runs from `bindItemClickListeners`, while `bindPartialItem`
 * handles payload updates: a Boolean refreshes play state, and an Int moves to a playing item.
 * Scroll state of nested lists is saved in `onViewRecycled` and restored on bind, keyed by adapter
 * position. That saved state is dropped whenever `setData2` replaces the data.
 */
package com.solrino.radio.play.music

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.radio.R
import com.solrino.radio.view.MusicAlbumSingleView
import com.solrino.radio.view.MusicHorizontalView
import com.solrino.radio.view.MusicListenListSingleView
import com.solrino.radio.view.MusicTitleView
import com.solrino.radio.view.MusicVerticalView
import com.solrino.sharedbox.utils.DensityUtils

class MusicAdapter(private val context: Context?) :
    BaseListRecyclerAdapter<MusicUIData>() {

    /**
     * Passed to the views only inside `createItemViewHolder`, so it must be set before holders are
     * created; changing it later does not reach views that already exist.
     */
    private var singleMusicPlayListener: MusicCoverClickListener? = null
    /**
     * Marks positions with no section; such positions get a blank `DefaultViewHolder`.
     */
    private val defaultItemType = -1
    /**
     * Horizontal-list `LayoutManager` states saved in `onViewRecycled`, keyed by the adapter
     * position the holder had when recycled.
     */
    private val savedLayoutStates = HashMap<Int, Parcelable?>()
    /**
     * Last visible item index of each vertical list, keyed by adapter position like
     * `savedLayoutStates`.
     */
    private val savedScrollPositions = HashMap<Int, Int>()

    private fun bindAlbumView(holder: BaseViewHolder, data: MusicUIData) {
        val view = holder.getView2(R.id.album_single_view) as MusicAlbumSingleView
        view.setData(data)
    }

    private fun bindHorizontalView(holder: BaseViewHolder, data: MusicUIData) {
        val view = holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView
        view.setData(data)
        // A state is restored only if one was saved for this position; the freshly set data is
        // bound first so the restored scroll applies to the right items.
        val state: Parcelable? = savedLayoutStates[holder.adapterPosition]
        if (state != null) {
            // 恢复Recyclerview状态
            view.layoutManager.onRestoreInstanceState(state)
        }
    }

    private fun bindListenListView(holder: BaseViewHolder, data: MusicUIData) {
        val view = holder.getView2(R.id.listen_list_single_view) as MusicListenListSingleView
        view.setData(data)
    }

    private fun bindTitleView(holder: BaseViewHolder, data: MusicUIData) {
        val view = holder.getView2(R.id.music_title_view) as MusicTitleView
        view.setData(data)
    }

    private fun bindVerticalView(holder: BaseViewHolder, data: MusicUIData) {
        val view = holder.getView2(R.id.music_vertical_view) as MusicVerticalView
        view.setData(data)
        // The vertical list is always scrolled, either to its saved index or to 0, so a reused
        // view does not keep another row's offset.
        val position = savedScrollPositions[holder.adapterPosition]
        if (position != null) {
            view.scrollToItem(position)
        } else {
            view.scrollToItem(0)
        }
    }

    override fun getViewType(position: Int): Int {
        var position = position
        // Adapter position 0 is a leading slot, so position 1 maps to data[0]. Out-of-range
        // positions and null items give defaultItemType (-1), and createItemViewHolder turns that
        // into a blank DefaultViewHolder.
        position--
        if (position >= data.size || position < 0) {
            return defaultItemType
        } else {
            return data?.get(position)?.itemType ?: defaultItemType
        }
    }

    override fun getFooterPlayerType(): Int {
        // Returns 50 scaled by screen density; for example, a density of 3.0 gives 150.
        return (DensityUtils.density * 50).toInt()
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        // The type is looked up by adapter position, which `getViewType` shifts by one, while the
        // section data comes from the data position the base class passes in.
        super.bindItemClickListeners(holder, adapterPosition, position)
        val viewType = getViewType(adapterPosition)
        // 0 标题，1 专辑单列，2 纵向列表，3 横向列表，4 听单单列
        when (viewType) {
            0 -> {
                if (holder is BaseViewHolder) {
                    bindTitleView(holder, dataList.get(position))
                }
            }

            1 -> {
                if (holder is BaseViewHolder) {
                    bindAlbumView(holder, dataList.get(position))
                }
            }

            2 -> {
                if (holder is BaseViewHolder) {
                    bindVerticalView(holder, dataList.get(position))
                }
            }

            3 -> {
                if (holder is BaseViewHolder) {
                    bindHorizontalView(holder, dataList.get(position))
                }
            }

            4 -> {
                if (holder is BaseViewHolder) {
                    bindListenListView(holder, dataList.get(position))
                }
            }
        }
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int,
        data: List<Any?>?
    ) {
        // With no payload, this delegates to the base class's `bindItemClickListeners`, not this
        // class's override, so the per-type bind methods above do not run on this path.
        if (null == data || data.size == 0) {
            super.bindItemClickListeners(holder, adapterPosition, position)
            return
        }
        // isPlaying 状态刷新
        if (holder !is BaseViewHolder) {
            super.bindItemClickListeners(holder, adapterPosition, position)
            return
        }
        // For a Boolean payload only its type matters, not its value: titles redraw the play
        // button, vertical lists refresh their rows and horizontal lists stop scrolling.
        if (data[0] is Boolean) {
            when (getViewType(adapterPosition)) {
                0 -> {
                    val view1: MusicTitleView? =
                        holder.getView2(R.id.music_title_view) as MusicTitleView?
                    view1?.updatePlayButton()
                }

                2 -> {
                    val view2: MusicVerticalView? =
                        holder.getView2(R.id.music_vertical_view) as MusicVerticalView?
                    view2?.refreshItems()
                }

                3 -> {
                    val view3: MusicHorizontalView? =
                        holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView?
                    view3?.stopScrolling()
                }
            }
        } else if (data[0] is Int) {
            if (getViewType(adapterPosition) == 2) {
                val vertical2: MusicVerticalView? =
                    holder.getView2(R.id.music_vertical_view) as MusicVerticalView?
                vertical2?.updatePlayingItem(data[0] as Int)
            } else if (getViewType(adapterPosition) == 3) {
                val horizontal: MusicHorizontalView? =
                    holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView?
                horizontal?.scrollToPosition(data[0] as Int)
            }
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        itemViewType: Int
    ): RecyclerView.ViewHolder {
        var holder: BaseViewHolder
        // The view-type numbers here must match the ones `getViewType` returns and the ones the
        // binding and recycle code switch on.
        when (itemViewType) {
            0 -> {
                holder = BaseViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.radio_item_music_title, parent, false),
                    this,
                    itemViewType
                )
                var view = holder.getView2(R.id.music_title_view) as MusicTitleView
                view.setOnSingleMusicPlayListener(singleMusicPlayListener)
                return holder
            }

            1 -> {
                holder = BaseViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.radio_item_album_single, parent, false),
                    this,
                    itemViewType
                )
                return holder
            }

            2 -> {
                holder = BaseViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.radio_item_music_vertical_area, parent, false),
                    this,
                    itemViewType
                )
                var view2 = holder.getView2(R.id.music_vertical_view) as MusicVerticalView
                view2.setOnSingleMusicPlayListener(singleMusicPlayListener)
                return holder
            }

            3 -> {
                holder = BaseViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.radio_item_music_horizontal_area, parent, false),
                    this,
                    itemViewType
                )
                var view3 = holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView
                view3.setOnSingleMusicPlayListener(singleMusicPlayListener)
                return holder
            }

            4 -> {
                holder = BaseViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.radio_item_listen_list_single, parent, false),
                    this,
                    itemViewType
                )
                return holder
            }

            else -> {
                // Any other type, including -1, gets an empty plain `View`, so a position with no
                // section still has a holder.
                return DefaultViewHolder(View(context))
            }
        }
    }

    fun appendData(data: List<MusicUIData>) {
        // Captured before `addAll`, so the notified range starts at the first appended row.
        val currentItemCount = itemCount
        this.data.addAll(data)
        notifyItemRangeChanged(currentItemCount, this.itemCount)
    }

    fun getDefaultItemType(): Int {
        return defaultItemType
    }

    fun setSingleMusicPlayListener(singleMusicPlayListener: MusicCoverClickListener?) {
        this.singleMusicPlayListener = singleMusicPlayListener
    }

    /**
     * Saved states are keyed by position, so they would point at the wrong sections after the data
     * is replaced.
     */
    override fun setData2(data: MutableList<MusicUIData>?) {
        // 批量刷新时清除保存的状态
        savedLayoutStates.clear()
        savedScrollPositions.clear()
        super.setData2(data)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager;
        // The span rules apply only when the `RecyclerView` already has a `GridLayoutManager` at
        // the moment the adapter is attached.
        if (layoutManager !is GridLayoutManager) {
            return
        }
        // Full-width rows span 3, while single albums and single listen lists span 1; for example,
        // three consecutive type-1 items share one row, and position 0 always spans the full
        // width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val span = 3
                if (position == 0) {
                    return span
                }
                val itemPosition = position - 1
                if (itemPosition >= data.size || position < 0) {
                    return span
                }
                // 专辑单列和听单单列占一格
                return when (data.get(itemPosition).itemType) {
                    1 -> 1
                    4 -> 1
                    else -> span
                }
            }

        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only `BaseViewHolder` rows can carry nested lists, so the blank `DefaultViewHolder` is
        // skipped.
        if (holder !is BaseViewHolder) {
            return
        }
        when (holder.getViewType()) {
            3 -> {
                val view = holder.getView2<View>(R.id.music_horizontal_view)
                val layoutManager = (view as MusicHorizontalView).getLayoutManager()
                val state = layoutManager.onSaveInstanceState()
                // A null `LayoutManager` state leaves any earlier entry for this position in
                // place.
                if (state != null) {
                    savedLayoutStates.put(holder.adapterPosition, state)
                }
            }

            2 -> {
                val view = holder.getView2<View>(R.id.music_vertical_view)
                val pos = (view as MusicVerticalView).currentPosition
                // Negative indexes are not stored, so binding that position later falls back to
                // scrolling to 0.
                if (pos >= 0) {
                    savedScrollPositions.put(holder.adapterPosition, pos)
                }
            }
        }
    }

    override fun getDataCount(): Int {
        // Falls back to the base count when data is null.
        return data?.size ?: super.getDataCount()
    }

    /**
     * 未知类型使用的空白 ViewHolder
     */
    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
