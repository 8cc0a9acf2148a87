/*
 * Binds TimelineItemResp entries for the categories list: an item whose label id equals NO_ID is
 * shown as a title row, and any other item as a tag drawn by LormeVioView. Each content view gets
 * a LormeVioHandler that calls onTagClick, which passes the type and tag id to the registered
 * OnTagClickListener. The load-more footer takes the mini player's total height.
 */
package com.solrino.collect.voice.ui.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lormevio.LormeVioHandler
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.sharedbox.radio.LormeVioView
import com.solrino.unitydata.TimelineItemResp

class CategoryListAdapter : BaseRecyclerAdapter<TimelineItemResp?>(), LormeVioHandler.OnTagClickListener {

    private var listener: OnTagClickListener? = null

    companion object {
        /** 内容项视图类型 */
        const val VIEW_TYPE_CONTENT = 1

        /** 标题项视图类型 */
        const val VIEW_TYPE_TITLE = 2

        /**
         * A label id with this value marks an item as a section title instead of a tag.
         */
        const val NO_ID = -1L
    }

    /**
     * The footer takes the mini player's total height.
     */
    override fun getFooterStyle() = MiniPlayerManager.getInstance().getTotalHeight()

    override fun shouldShowMiniPlayer(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    /**
     * A null item, label or id does not equal NO_ID, so it is typed as content.
     */
    override fun getItemType2(position: Int): Int = when (getItem(position)?.getCategoryLabelResp()?.id) {
        NO_ID -> VIEW_TYPE_TITLE
        else -> VIEW_TYPE_CONTENT
    }

    /**
     * Items or labels that are null are skipped. Title rows only set their text, while tag rows
     * hide the icon before setData fills in the label's icon, size, name, cover, type and id.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        val item = getItem(position)
        item ?: return
        val label = item.getCategoryLabelResp()
        label ?: return
        if (holder is BaseViewHolder) {
            if (label.id == NO_ID) {
                (holder.getView(R.id.tv_title) as TextView?)?.setText(label.name)
            } else {
                val tagView = holder.getView(R.id.tag_view) as LormeVioView?
                tagView?.hideIcon()
                tagView?.setData(
                    label.iconPic,
                    label.iconWidth,
                    label.iconHeight,
                    label.name,
                    label.coverPic,
                    label.type,
                    label.id,
                )
            }
        }
    }

    /**
     * An unknown view type gets an empty plain View, so binding finds neither tv_title nor
     * tag_view.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = BaseViewHolder(
        when (viewType) {
            VIEW_TYPE_CONTENT -> displayContent(parent.context, parent)
            VIEW_TYPE_TITLE -> displayTitle(parent.context, parent)
            else -> View(parent.context)
        },
        this@CategoryListAdapter
    )

    private fun displayTitle(context: Context, parent: ViewGroup): View = LayoutInflater.from(context).inflate(R.layout.voice_item_categories_tab_title, parent, false)

    private fun displayContent(context: Context, parent: ViewGroup): View = LayoutInflater.from(context).inflate(R.layout.voice_item_categories_tab_content, parent, false).apply {
        val tagView = findViewById<LormeVioView>(R.id.tag_view)
        // Each content view gets its own LormeVioHandler, which routes clicks back to onTagClick.
        LormeVioHandler().let {
            it.setListener(this@CategoryListAdapter)
            tagView?.clickedListener = it
        }
    }

    /**
     * Does nothing when no listener is set; the fragment registers itself in createAdapter.
     */
    override fun onTagClick(type: Int?, tagId: Long?) {
        listener?.onItemClick(type, tagId)
    }

    interface OnTagClickListener {
        fun onItemClick(type: Int?, tagId: Long?)
    }

    fun getListener(): OnTagClickListener? = listener

    fun setListener(listener: OnTagClickListener?) {
        this.listener = listener
    }
}
