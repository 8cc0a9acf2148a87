/*
 * Presents a list of decoration suits through the shared decor adapter base. The base's
 * click-binding hook also fills in each row, and every row is created from one fixed layout.
 */
package com.solrino.collect.decor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R

class DecorationSuitListAdapter(val context: Context) : DecorAdapter(context) {

    companion object {
        /**
         * The single row layout used for every view type.
         */
        private val layoutRes = R.layout.decor_layout_decoration_suit_list_item
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        // The base click wiring runs first, then the row's content is filled in from the item at
        // the adapter position.
        super.bindItemClick(holder, position, dataPosition)
        if (holder is DecorationSuitListViewHolder) {
            holder.bindData(getItem(position))
        }
    }

    /**
     * The view type is ignored, so every row gets the same holder and layout.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DecorationSuitListViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
