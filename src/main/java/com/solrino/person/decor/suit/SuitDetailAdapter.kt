/*
 * Fills a grid of decoration items. An item with tab id 7 becomes a full-width top view, and every
 * other item is a one-span decor cell. Grid span sizes and view types both come from the same tab
 * id check through getItem, which returns null out of range. A bind that carries a payload only
 * switches a decor cell's in-use state. Clicks on decor cells go to the listener with the holder's
 * current position.
 */
package com.solrino.person.decor.suit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.person.DataDecorCenterData
import com.solrino.person.decor.suit.view.SuitDecorView
import com.solrino.person.decor.suit.view.SuitDetailTopView

class SuitDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_TOP = 1
        const val VIEW_TYPE_DECOR = 2
        const val VIEW_TYPE_FULL_SPAN = 3

        const val VIEW_TYPE_DEFAULT = VIEW_TYPE_TOP
    }

    private var listener: OnDecorItemClickListener? = null

    /**
     * Null or empty lists are ignored, so the old list stays and no refresh happens.
     */
    var decorList: MutableList<DataDecorCenterData>? = null
        set(value) {
            if (value != null && value.size != 0) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        return decorList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Tab 7 is shown as the top item
        return getItem(position)?.let {
            if (it.getTabId() == 7L) {
                VIEW_TYPE_TOP
            } else {
                VIEW_TYPE_DECOR
            }
        } ?: super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(p: Int): Int {
                        return getItem(p)?.let {
                            if (it.getTabId() == 7L) {
                                3
                            } else {
                                1
                            }
                        } ?: 1
                    }

                }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val itemView = holder.itemView
        if (itemView is SuitDetailTopView) {
            itemView.setData(item)
        } else if (itemView is SuitDecorView) {
            itemView.setData(item)
        }
    }

    /**
     * With no payload this does a full bind. Otherwise the first payload must be an Int: 1 marks
     * the decor as in use and any other value marks it unused. For example, payload 1 on tab 4
     * calls setDecorState(4, true). Top views ignore payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size == 0) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            val type = payloads[0] as Int
            item?.let {
                val itemView = holder.itemView
                if (itemView is SuitDecorView) {
                    val isUse = (type == 1)
                    itemView.setDecorState(it.getTabId().toInt(), isUse)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (VIEW_TYPE_TOP == viewType) {
            val topView = SuitDetailTopView(parent.context)
            return BaseViewHolder(topView)
        } else if (VIEW_TYPE_DECOR == viewType) {
            val decorView = SuitDecorView(parent.context)
            val holder = BaseViewHolder(decorView)
            decorView.setViewClickListener(object : SuitDecorView.OnDecorClickListener {
                override fun onClick(itemView: View) {
                    // The position is read at click time so it reflects moves, and RecyclerView
                    // gives -1 when the holder is no longer bound.
                    listener?.onItemClick(itemView, holder.adapterPosition)
                }
            })
            return holder
        }

        return BaseViewHolder(View(parent.context))
    }

    fun getItem(pos: Int): DataDecorCenterData? {
        // Covers a null list and any index outside 0 until size by returning null.
        return if (pos in 0 until (decorList?.size ?: 0)) {
            decorList?.get(pos)
        } else {
            null
        }
    }

    fun setOnDecorItemClickListener(l: OnDecorItemClickListener) {
        this.listener = l
    }

    interface OnDecorItemClickListener {
        fun onItemClick(view: View, pos: Int)
    }
}
