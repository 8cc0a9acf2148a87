/*
 * Shows a list of "more" actions, one row per item, each inflated from a layout into a
 * MoreActionViewHolder. A full bind hands the item to the holder's bindAction. A partial bind
 * whose first payload is "NOTIFY_TXT" calls only bindText, so a row's text can change without
 * rebinding the rest of it. findPositionByAction turns an action code back into an adapter index,
 * which callers can then use to notify that row.
 */
package com.solrino.radio.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioMoreAction

/**
 * more view内容的适配器.
 */
class RadioMoreAdapter : BaseRecyclerAdapter<DataRadioMoreAction?>() {

    /**
     * Full bind: after the base class has done its wiring, the item at this adapter position is
     * passed to the holder so the whole row is filled.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is MoreActionViewHolder) {
            holder.bindAction(getItem(position))
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payloads: List<Any?>?
    ) {
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads)
        // Only the first payload is checked. Any other payload gets only the base class behaviour,
        // so the row content stays as it was.
        if (payloads != null && payloads[0] == "NOTIFY_TXT") {
            if (holder is MoreActionViewHolder) {
                holder.bindText(getItem(position))
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // When no inflater is given, an empty View in the parent's context is wrapped instead, so
        // a holder can still be returned.
        val contentView =
            inflater?.inflate(R.layout.radio_item_radio_more, parent, false) ?: View(
                parent.context
            )
        return MoreActionViewHolder(contentView)
    }

    /**
     * 根据action获取对应Action在适配器中的坐标.
     */
    fun findPositionByAction(action: Int): Int {
        // Linear scan that returns the first index whose non-null item has a matching action code.
        // Null entries are skipped, and it returns -1 when there is no list or no match. Example:
        // actions [null, 3, 5] with action 5 give 2.
        val actionList = items ?: return -1
        for (i in actionList.indices) {
            val dataRadioMoreAction = actionList[i]
            if (dataRadioMoreAction != null && dataRadioMoreAction.action == action) {
                return i
            }
        }
        return -1
    }
}
