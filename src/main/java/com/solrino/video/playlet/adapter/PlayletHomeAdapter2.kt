/*
 * Feeds a grid of short-drama sections in which each item's itemType picks its row: type 1
 * inflates a title row, type 2 a content cell, and any other type an empty View, including a
 * missing type, which falls back to 0. createViewHolder wires the click callbacks, and
 * bindItemClick fills the views. attachSpanSizeLookup, run from onAttachedToRecyclerView, makes
 * title rows and the base class's special rows span the whole grid. The category id from
 * setIndexId is read only when a title's "more" link is tapped, so it stays null there until it is
 * set. setItems appends to the current list, while replaceItems clears the list first.
 */
package com.solrino.video.playlet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem
import com.solrino.video.playlet.home.PlayletCategoryActivity
import chat.JumpServiceLocator

class PlayletHomeAdapter2 : BaseRecyclerAdapter<DataPlayletUIItem>() {

    companion object {
        private const val DEFAULT_ITEM_TYPE = 0

        /**
         * 点击事件
         */
        private fun PlayletHomeAdapter2.onItemClick(
            view: View,
            holder: PlayletViewHolder,
            position: Int
        ) {
            // The position is looked up again in the adapter, so a position with no item does
            // nothing, and the jump and the click report both use the same item.
            getItem(position)?.let {
                JumpServiceLocator.getInstance().videoJumpService.openContentAtPosition(
                    view.context,
                    it.itemData,
                    53,
                )
                // If any link in the itemData chain is null, dramaid becomes the text "null",
                // because Kotlin's toString on a null reference returns that string.
                holder.reportClick(
                    hashMapOf(
                        "shortvideo_regional_ID" to it.indexId.toString(),
                        "dramaid" to it.itemData?.videoResp?.multimediaResp?.id.toString()
                    )
                )
            }
        }
    }

    // 分类页的类型ID
    private var indexId: Long? = null

    /**
     * The footer style value is the mini player's height, read again each time the base adapter
     * asks for it.
     */
    override fun getFooterStyle(): Int {
        return MiniPlayerManager.getInstance().getMiniPlayerHeight()
    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    /**
     * Load-more is off, so the list shows only what setItems or replaceItems supplied.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    /**
     * Example: an item with itemType 2 gets a content cell, while a null item or a null itemType
     * maps to 0 and so gets the blank EmptyViewHolder.
     */
    override fun getItemType2(position: Int): Int {
        return getItem(position)?.itemType ?: DEFAULT_ITEM_TYPE
    }

    private fun bindTitle(holder: TitleViewHolder?, item: DataPlayletUIItem?) {
        if (holder == null) {
            return
        }
        holder.getTitleView()?.text = item?.name
    }

    /**
     * Views are filled here, after the base class's click binding, and holders of any other type,
     * such as EmptyViewHolder, get nothing bound.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClick(holder, position, realPosition)
        val item = getItem(position)
        when (holder) {
            is TitleViewHolder -> {
                bindTitle(holder as? TitleViewHolder, item)
            }

            is PlayletViewHolder -> {
                // 内容区
                holder.bind(item, position)
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // Only view types 1 and 2 get real layouts, and they are inflated with attachToRoot false
        // so that RecyclerView adds the view itself.
        return when (viewType) {
            1 -> {
                // 标题
                val layoutView = LayoutInflater.from(context).inflate(
                    R.layout.video_item_playlet_home_title,
                    parent,
                    false
                )
                TitleViewHolder(layoutView)
            }
            2 -> {
                // 内容区
                val layoutView = LayoutInflater.from(context).inflate(
                    R.layout.video_item_playlet_home_content,
                    parent,
                    false
                )
                val viewHolder = PlayletViewHolder(layoutView)
                // The lambda captures this holder and its root view, so the jump uses the cell's
                // context, while the position comes from PlayletViewHolder when it calls
                // clickListener.
                viewHolder.clickListener = { position -> onItemClick(layoutView, viewHolder, position) }
                viewHolder
            }
            else -> {
                // 兜底空白布局
                val view = View(context)
                // Unknown types still get a holder, so every position can be bound without a
                // layout of its own.
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * Clears the items before setItems appends, so the list ends up holding exactly resList, or
     * nothing when resList is null.
     */
    fun replaceItems(resList: List<DataPlayletUIItem>?) {
        items?.clear()
        setItems(resList)
    }

    /**
     * 标题项, 点击"更多"跳转分类页
     */
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var titleView: TextView? = null

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            itemView.findViewById<TextView>(R.id.tv_more)?.setOnClickListener(
                object : DebouncedClickListener() {
                    // adapterPosition goes straight to getItem, and if no item is found there, the
                    // click is ignored.
                    override fun onDebouncedClick(v: View) {
                        // 点击获取位置索引
                        val index = getItem(adapterPosition) ?: return
                        // 跳转二级界面
                        PlayletCategoryActivity.launch(
                            itemView.context,
                            indexId,
                            index.indexId
                        )
                    }
                }
            )
        }

        fun getTitleView(): TextView? {
            return titleView
        }

        fun setTitleView(titleView: TextView?) {
            this.titleView = titleView
        }
    }

    fun setIndexId(indexId: Long?) {
        this.indexId = indexId
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A null layout manager is ignored. Example: with a spanCount of 3, a title row takes 3
     * columns and each content cell takes 1, so content is laid out three to a row.
     */
    fun attachSpanSizeLookup(layoutManager: GridLayoutManager?) {
        if (layoutManager == null) {
            return
        }
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanCount = layoutManager.spanCount
                val type = getItemViewType(position)
                // Type 1 and the header and footer types take all spanCount columns.
                // Every other type, including placeholders, takes one column.
                if (type == 1 || isSpecialViewType(type)) {
                    // 标题和整行类型占满整行
                    return spanCount
                }
                // 其余为正常宽度
                return 1
            }
        })
    }

    /**
     * The lookup is installed only when a GridLayoutManager is already set on the RecyclerView at
     * attach time, and other layout managers keep their own spans.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            attachSpanSizeLookup(layoutManager)
        }
    }

    /**
     * Appends resList to the existing items, so two setItems calls show both lists, while a null
     * resList leaves the items as they are and still passes them to the base class.
     */
    override fun setItems(resList: List<DataPlayletUIItem>?) {
        if (resList != null) {
            items.addAll(resList)
        }
        super.setItems(items)
    }

}
