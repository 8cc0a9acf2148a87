/*
 * Feeds a RecyclerView with DataDiscoveryBean items and turns each one into a room card or a
 * footer row according to the item's dataType. View types are layout resource ids. Items whose
 * dataType equals footerLayoutId become footers, other items become cards, and any other view type
 * gets an empty placeholder. Click listeners are attached once, when a holder is created. They
 * look up the item at click time and pass room and footer clicks to the one
 * OnRecommendActionListener set through setListener.
 */
package com.solrino.room.familyrecommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.room.R

class FamilyRecommendAdapter(
    private val context: Context
) : BaseRecyclerAdapter<DataDiscoveryBean>() {
    /**
     * Callbacks for the hosting screen; the adapter holds at most one listener, which setListener
     * sets or clears with null.
     */
    interface OnRecommendActionListener {
        fun onFooterClick()
        fun onRoomClick(position: Int, room: DataLiveRoomInfo)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: OnRecommendActionListener? = null

    fun setListener(listener: OnRecommendActionListener?) {
        this.listener = listener
    }

    /**
     * Adds items at the end and notifies only the inserted range, starting at the old size. With
     * 20 items and 5 new ones, positions 20 to 24 are inserted. A null or empty list changes
     * nothing.
     */
    fun appendData(list: List<DataDiscoveryBean>?) {
        if (!list.isNullOrEmpty()) {
            val count = items.size
            items.addAll(list)
            notifyItemRangeInserted(count, list.size)
        }
    }

    /**
     * True only when the list is non-empty and its last item carries footerLayoutId as dataType,
     * which tells whether a footer row is already at the end.
     */
    fun isLastFooter(): Boolean {
        return items?.takeIf { it.isNotEmpty() }?.last()?.dataType == footerLayoutId
    }

    /**
     * Positions at or beyond itemCount fall back to the base adapter's view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < itemCount) {
            if (items[position].dataType == footerLayoutId) {
                footerLayoutId
            } else {
                cardLayoutId
            }
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * The base class binds first; cards then get their bean, and footers get their text and color.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is CardViewHolder -> {
                holder.cardView.bindData(items[position])
            }
            is FooterViewHolder -> {
                bindFooterText(holder.footerTextView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The card view is built in code and inflates its own layout; its width matches the
            // list's width.
            cardLayoutId -> {
                val itemView = LiveFamilyRecommendItemView(parent.context)
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                CardViewHolder(itemView).apply {
                    bindCardClick(this)
                }
            }
            footerLayoutId -> {
                inflater.inflate(
                    footerLayoutId,
                    parent,
                    false
                ).let { view ->
                    FooterViewHolder(view).apply {
                        bindFooterClick(this)
                    }
                }
            }
            else -> {
                // Any other view type gets a bare View, so the list still has a holder to show.
                PlaceholderViewHolder(View(context))
            }
        }
    }

    private fun bindFooterText(footerTextView: TextView?) {
        footerTextView ?: return
        footerTextView.text = ResourceUtils.getString(R.string.live_find_more_anchor)
        skin.support.SkinCompat.setTextColor(footerTextView, R.color.color_text)
    }

    private fun bindCardClick(holder: CardViewHolder) {
        holder.itemView.setOnClickListener {
            handleCardClick(holder)
        }
    }

    private fun bindFooterClick(holder: FooterViewHolder) {
        holder.itemView.setOnClickListener {
            listener?.onFooterClick()
        }
    }

    /**
     * Reads adapterPosition at click time because a holder is reused across items. Clicks during
     * pending layout changes (NO_POSITION), positions outside the list and items without roomResq
     * are dropped.
     */
    private fun handleCardClick(holder: CardViewHolder) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val room = items.getOrNull(position)?.roomResq ?: return
        listener?.onRoomClick(position, room)
    }

    class CardViewHolder(cardView: LiveFamilyRecommendItemView) : RecyclerView.ViewHolder(cardView) {
        val cardView: LiveFamilyRecommendItemView = cardView

    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the footer layout lacks this id;
         * bindFooterText then does nothing.
         */
        val footerTextView: TextView? = itemView.findViewById(R.id.tv_footer_jump_list)
    }

    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * These layout ids also serve as view type values, and footerLayoutId also serves as the
     * dataType marker in the data.
     */
    companion object {
        val footerLayoutId = R.layout.item_more_list_footer
        val cardLayoutId = R.layout.live_item_family_recommend_layout
    }
}
