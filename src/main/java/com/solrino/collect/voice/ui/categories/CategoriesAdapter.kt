/*
 * Lists timeline items either as section titles or as category tag cells, and a label id of
 * ALL_CATEGORY_ID marks a title. getViewType picks the row type and createItemViewHolder inflates
 * the matching layout. bindItemClickListeners then fills either the title text or the LormeVioView
 * from the label's fields. A tap on a tag goes from that holder's LormeVioHandler to onTagClick
 * and then to listener. A footer with mini player padding is enabled.
 */
package com.solrino.collect.voice.ui.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.radio.DataRadioLabel
import com.solrino.sharedbox.radio.LormeVioView
import com.solrino.unitydata.TimelineItemResp
import app.lormevio.LormeVioHandler

class CategoriesAdapter : BaseListRecyclerAdapter<TimelineItemResp>(), LormeVioHandler.OnTagClickListener {


    companion object {
        const val VIEW_TYPE_CONTENT = 1

        const val VIEW_TYPE_TITLE = 2

        /**
         * Marks title rows rather than a real category.
         */
        const val ALL_CATEGORY_ID = -1L
    }

    /**
     * Receives tag taps. While it is null, taps are ignored.
     */
    var listener: OnCategoryActionListener? = null

    // Items whose label id is ALL_CATEGORY_ID are shown as section titles
    override fun getViewType(position: Int): Int {
        // Items with no label or no id count as content. For example, id 5 gives VIEW_TYPE_CONTENT
        // and id -1 gives VIEW_TYPE_TITLE.
        return getItem(position)?.categoryLabelResp?.id?.let {
            if (it == ALL_CATEGORY_ID) {
                return VIEW_TYPE_TITLE
            } else {
                VIEW_TYPE_CONTENT
            }
        } ?: VIEW_TYPE_CONTENT
    }

    /**
     * The base adapter gets the mini player's current height through this method.
     */
    override fun getFooterPlayerType(): Int {
        return MiniPlayerManager.getInstance().getMiniPlayerHeight()
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun isMiniPlayerPaddingEnabled(): Boolean {
        return true
    }

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        super.bindItemClickListeners(viewHolder, position, itemPosition)
        // Items without a label, or holders that are not BaseViewHolder, are left unbound.
        val item = getItem(itemPosition)
        val categoryInfo: DataRadioLabel = item?.categoryLabelResp ?: return
        if (viewHolder !is BaseViewHolder) {
            return
        }
        if (categoryInfo.id != ALL_CATEGORY_ID) {
            // reset is called before setData on every bind, because the view may be recycled from
            // another category.
            val tagView = viewHolder.getView(R.id.tag_view) as LormeVioView?
            tagView?.reset()
            tagView?.setData(
                categoryInfo.iconPic,
                categoryInfo.iconWidth,
                categoryInfo.iconHeight,
                categoryInfo.name,
                categoryInfo.coverPic,
                categoryInfo.type,
                categoryInfo.id
            )
        } else {
            // Title rows show only the label name.
            val titleView = viewHolder.getView(R.id.tv_title) as TextView?
            titleView?.text = categoryInfo.name
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView: View
        when (viewType) {
            VIEW_TYPE_TITLE -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.voice_item_categories_tab_title, parent, false)
            }
            VIEW_TYPE_CONTENT -> {
                itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.voice_item_categories_tab_content, parent, false)
                val tagView = itemView.findViewById<LormeVioView>(R.id.tag_view)
                // Each content holder gets its own LormeVioHandler. It routes taps to onTagClick,
                // and they are dropped while listener is null.
                val tagClickListener = LormeVioHandler()
                tagClickListener.setListener(this)
                tagView?.clickedListener = tagClickListener
            }
            else -> {
                // An unknown view type gets an empty placeholder view.
                itemView = View(parent.context)
            }
        }
        return BaseViewHolder(itemView, this)
    }

    /**
     * type and id are passed on unchanged and may be null.
     */
    override fun onTagClick(type: Int?, id: Long?) {
        listener?.onTagClicked(type, id)
    }

    interface OnCategoryActionListener {
        fun onTagClicked(type: Int?, id: Long?)
    }
}
