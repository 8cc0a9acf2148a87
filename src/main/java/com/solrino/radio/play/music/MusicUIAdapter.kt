/*
 * Feeds a RecyclerView with MusicUIData rows, where adapter position 0 is taken by a header, so
 * every data lookup subtracts one. getItemType2 picks the row type, createViewHolder inflates the
 * matching layout and hands the play listener to the title, vertical and horizontal views, and
 * bindItemClick pushes the row's data into that view. Partial updates go through
 * bindItemClickWithPayloads, where a Boolean or Int payload refreshes a view in place. Scroll
 * offsets of nested lists are saved in onViewRecycled and restored on bind, keyed by adapter
 * position, and both caches are cleared whenever setItems replaces the data.
 */
package com.solrino.radio.play.music

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.radio.R
import com.solrino.radio.view.MusicAlbumSingleView
import com.solrino.radio.view.MusicHorizontalView
import com.solrino.radio.view.MusicListenListSingleView
import com.solrino.radio.view.MusicTitleView
import com.solrino.radio.view.MusicVerticalView
import com.solrino.sharedbox.utils.DisplayUtils

class MusicUIAdapter(private val context: Context?) : BaseRecyclerAdapter<Any>() {

    /**
     * Returned by getItemType2 for positions outside items; it matches no branch in
     * createViewHolder, which then builds an EmptyViewHolder.
     */
    private val unknownItemType = -1

    val getUnknownItemType:Int
        get(){
            return unknownItemType
        }

    private var singleMusicPlayListener: MusicCoverClickListener? = null

    /**
     * Only stores the listener; createViewHolder reads it when each holder is built, so it must be
     * set before holders are created, or holders built earlier keep the previous value.
     */
    fun setSingleMusicPlayListener(listener: MusicCoverClickListener?) {
        singleMusicPlayListener = listener
    }

    // 用于存储每个水平列表的滚动状态
    private val horizontalScrollStates = HashMap<Int, Parcelable?>()

    // 用于存储每个垂直列表的滚动位置
    private val verticalPositions = HashMap<Int, Int>()

    /**
     * Footer height is 50 times DisplayUtils.ONE_DP.
     */
    override fun getFooterStyle(): Int {
        return DisplayUtils.ONE_DP * 50
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Appends to the current items; count is read before addAll and is the first position passed
     * to the change notification.
     */
    fun addItems(data: List<MusicUIData>) {
        val count = itemCount
        items.addAll(data)
        notifyItemRangeChanged(count, itemCount)
    }

    /**
     * Holder for row types createViewHolder does not recognise; it wraps a bare View, and no
     * branch of bindItemClick's type switch binds it.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Position 0 is the header, so position 3 reads items[2]; position 0 gives pos -1, and any
     * position past the last item gives pos >= size, both returning unknownItemType, as does a
     * null entry.
     */
    override fun getItemType2(position: Int): Int {
        val pos = position - 1
        return if (pos >= items.size || pos < 0) unknownItemType else {
            (items?.get(pos) as MusicUIData?)?.itemType ?: unknownItemType
        }
    }

    /**
     * The row type comes from getItemType2 on the adapter position, but the data is read from
     * itemList at realPosition, so both indexes must refer to the same row.
     */
    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        realPosition: Int
    ) {
        // The base binding runs first, then the type-specific binder below fills the row's custom
        // view.
        super.bindItemClick(holder, position, realPosition)

        // 根据视图类型绑定不同的数据
        when (getItemType2(position)) {
            MusicUIData.ITEM_TYPE_TITLE -> {
                if (holder is BaseViewHolder) {
                    val musicUIData = itemList[realPosition] as MusicUIData
                    bindTitle(holder, musicUIData)
                }
            }

            MusicUIData.ITEM_TYPE_ALBUM -> {
                if (holder is BaseViewHolder) {
                    val musicUIData = itemList[realPosition] as MusicUIData
                    bindAlbumSingle(holder, musicUIData)
                }
            }

            MusicUIData.ITEM_TYPE_VERTICAL -> {
                if (holder is BaseViewHolder) {
                    val musicUIData = itemList[realPosition] as MusicUIData
                    bindVerticalArea(holder, musicUIData)
                }
            }

            MusicUIData.ITEM_TYPE_HORIZONTAL -> {
                if (holder is BaseViewHolder) {
                    val musicUIData = itemList[realPosition] as MusicUIData
                    bindHorizontalArea(holder, musicUIData)
                }
            }

            MusicUIData.ITEM_TYPE_LISTEN_LIST -> {
                if (holder is BaseViewHolder) {
                    val musicUIData = itemList[realPosition] as MusicUIData
                    bindListenListSingle(holder, musicUIData)
                }

            }
        }
    }

    /**
     * Only payloads[0] is examined. A Boolean payload refreshes in place: the vertical list
     * reloads its items, the title updates its play button and the horizontal list stops
     * scrolling. An Int payload is an index: the vertical list marks that item as playing and the
     * horizontal list scrolls to it. Other payload types change nothing.
     */
    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        realPosition: Int,
        payloads: MutableList<Any>?,
    ) {
        // With no payload, or with a holder that is not a BaseViewHolder, the call goes to the
        // base class's bindItemClick.
        if (payloads.isNullOrEmpty()) {
            super.bindItemClick(holder, position, realPosition)
            return
        }
        if (holder is BaseViewHolder){
            val payload = payloads[0]
            if (payload is Boolean){
                when (getItemType2(position)) {
                    MusicUIData.ITEM_TYPE_VERTICAL -> {
                        val verticalView = holder.getView2(R.id.music_vertical_view) as MusicVerticalView?
                        verticalView?.refreshItems()
                    }
                    MusicUIData.ITEM_TYPE_TITLE -> {
                        // 更新标题视图
                        val titleView = holder.getView2(R.id.music_title_view) as MusicTitleView?
                        titleView?.updatePlayButton()
                    }
                    MusicUIData.ITEM_TYPE_HORIZONTAL -> {
                        val horizontalView = holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView?
                        horizontalView?.stopScrolling()
                    }
                    else -> {
                        // 其他类型暂不处理
                    }
                }

            }
            else if (payload is Int){
                if (getItemType2(position) == MusicUIData.ITEM_TYPE_VERTICAL) {
                    val verticalView = holder.getView2(R.id.music_vertical_view) as MusicVerticalView?
                    verticalView?.updatePlayingItem(payload)
                }else if (getItemType2(position) == MusicUIData.ITEM_TYPE_HORIZONTAL) {
                    val horizontalView = holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView?
                    horizontalView?.scrollToPosition(payload)
                }
            }

        }else{
            super.bindItemClick(holder, position, realPosition)
        }
    }

    // 绑定 Horizontal 区域
    private fun bindHorizontalArea(holder: BaseViewHolder, item: MusicUIData) {
        // horizontalScrollStates is keyed by adapter position, so a recycled view bound to another
        // row receives that row's saved layout state, and the restore is skipped when nothing was
        // saved.
        val horizontalView = holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView
        horizontalView.setData(item)

        // 恢复每个 RecyclerView 的滚动状态
        horizontalScrollStates[holder.adapterPosition]?.let {
            horizontalView.layoutManager.onRestoreInstanceState(it)
        }
    }

    // 绑定 Vertical 区域
    private fun bindVerticalArea(holder: BaseViewHolder, item: MusicUIData) {
        // With no saved position for this adapter position it scrolls to item 0, so a row shown
        // for the first time starts at its first item.
        val verticalView = holder.getView2(R.id.music_vertical_view) as MusicVerticalView
        verticalView.setData(item)

        // 恢复每个 RecyclerView 的滚动位置
        val savedPosition = verticalPositions[holder.adapterPosition]
        if (savedPosition != null) {
            verticalView.scrollToItem(savedPosition)
        } else {
            verticalView.scrollToItem(0)
        }
    }

    // 绑定标题
    private fun bindTitle(holder: BaseViewHolder, item: MusicUIData) {

        val musicTitleView = holder.getView2(R.id.music_title_view) as MusicTitleView
        musicTitleView.setData(item)
    }

    private fun bindListenListSingle(holder: BaseViewHolder, item: MusicUIData) {
        val listenListSingleView = holder.getView2(R.id.listen_list_single_view) as MusicListenListSingleView
        listenListSingleView.setData(item)
    }

    private fun bindAlbumSingle(holder: BaseViewHolder, item: MusicUIData) {
        val albumSingleView = holder.getView2(R.id.album_single_view) as MusicAlbumSingleView
        albumSingleView.setData(item)
    }

    /**
     * Uses the size of items when the list exists and falls back to the base count only when items
     * is null.
     */
    override fun getDataCount(): Int {
        return items?.size
            ?: super.getDataCount()
    }

    /**
     * Play listeners are attached here, once per holder, for title, vertical and horizontal rows;
     * album and listen-list rows get none. Any other viewType, including unknownItemType, yields
     * an EmptyViewHolder.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            MusicUIData.ITEM_TYPE_TITLE -> {
                val layout =
                    LayoutInflater.from(context).inflate(R.layout.radio_item_music_title, parent, false)
                val viewHolder = BaseViewHolder(
                    layout,
                    this,
                    viewType
                )
                val musicTitleView  = viewHolder.getView2(R.id.music_title_view) as MusicTitleView
                musicTitleView.setOnSingleMusicPlayListener(singleMusicPlayListener)
                viewHolder
            }

            MusicUIData.ITEM_TYPE_ALBUM -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.radio_item_album_single, parent, false)
                BaseViewHolder(
                    layout,
                    this,
                    viewType
                )
            }

            MusicUIData.ITEM_TYPE_VERTICAL -> {

                val layout =
                    LayoutInflater.from(context).inflate(R.layout.radio_item_music_vertical_area, parent, false)
                val viewHolder = BaseViewHolder(
                    layout,
                    this,
                    viewType
                )
                val musicVerticalView  = viewHolder.getView2(R.id.music_vertical_view) as MusicVerticalView
                musicVerticalView.setOnSingleMusicPlayListener(singleMusicPlayListener)
                viewHolder
            }

            MusicUIData.ITEM_TYPE_HORIZONTAL -> {
                val layout =
                    LayoutInflater.from(context).inflate(R.layout.radio_item_music_horizontal_area, parent, false)
                val viewHolder =  BaseViewHolder(
                    layout,
                    this,
                    viewType
                )
                val musicHorizontalView  = viewHolder.getView2(R.id.music_horizontal_view) as MusicHorizontalView
                musicHorizontalView.setOnSingleMusicPlayListener(singleMusicPlayListener)

                viewHolder
            }

            MusicUIData.ITEM_TYPE_LISTEN_LIST-> {
                val layout =
                    LayoutInflater.from(context).inflate(R.layout.radio_item_listen_list_single, parent, false)
                BaseViewHolder(
                    layout,
                    this,
                    viewType
                )
            }

            else -> EmptyViewHolder(View(context))
        }
    }

    /**
     * Span sizes are set only when the layout manager is a GridLayoutManager: the header and every
     * row type other than album and listen-list take 3 spans, while album and listen-list take 1,
     * so with a span count of 3 they sit three to a row. For example, position 4 reads items[3],
     * and if that row is ITEM_TYPE_ALBUM its span is 1.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        3 // header占 3 列
                    } else {
                        // 修正位置索引（因为header占了一个位置）
                        val pos = position-1
                        // Positions past the end of items, such as a footer, fail pos < items.size
                        // and take 3 spans.
                        if (pos < items.size && position >= 0&&((items[pos] as MusicUIData).itemType==MusicUIData.ITEM_TYPE_ALBUM||(items[pos] as MusicUIData).itemType==MusicUIData.ITEM_TYPE_LISTEN_LIST)) {
                            1 // 内容项占 1 列
                        } else {
                            3 // 其他项占 3 列
                        }
                    }
                }
            }
        }

    }

    /**
     * Saves nested scroll state as a row is recycled, keyed by holder.adapterPosition so that
     * binding can restore it for the same row. A null layout state or a negative vertical position
     * is not stored, which leaves any earlier entry for that position in place.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is BaseViewHolder) {
            // 保存每个水平列表的滚动状态
            val viewType = holder.viewType
            if (viewType == MusicUIData.ITEM_TYPE_HORIZONTAL) {
                val horizontalView  = holder.getView2(R.id.music_horizontal_view) as MusicHorizontalView
                val layoutManager = horizontalView.layoutManager
                val state = layoutManager.onSaveInstanceState()
                if (state != null) {
                    horizontalScrollStates[holder.adapterPosition] = state
                }
            }else if (viewType == MusicUIData.ITEM_TYPE_VERTICAL) {
                val verticalView  = holder.getView2(R.id.music_vertical_view) as MusicVerticalView
                val currentPosition = verticalView.getCurrentPosition()
                if (currentPosition >= 0) {
                    verticalPositions[holder.adapterPosition] = currentPosition
                }
            }
        }
    }

    /**
     * Saved scroll states refer to positions in the old list, so they are dropped before the new
     * items are set.
     */
    override fun setItems(items: MutableList<Any>?) {
        // 清空缓存
        horizontalScrollStates.clear()
        verticalPositions.clear()
        super.setItems(items)
    }



}
