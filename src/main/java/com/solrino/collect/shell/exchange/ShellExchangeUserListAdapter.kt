/*
 * Shows a list of users, one nickname per row, and draws the row whose uid equals currentUserId in
 * a highlight color and every other row in a dark color. createItemViewHolder inflates each row,
 * and bindItemClickListeners, which the base adapter calls for each row, fills it in. A footer is
 * enabled. Changing currentUserId only affects rows that are bound afterwards.
 */
package com.solrino.collect.shell.exchange

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.collect.R
import com.solrino.data.guard.DataFansBean

class ShellExchangeUserListAdapter(context: Context) :
    BaseListRecyclerAdapter<DataFansBean>() {
    var context: Context? = null

    /**
     * Each user's uid is compared with this during binding. With the default of 0, a row is
     * highlighted only if its uid is 0.
     */
    var currentUserId: Long = 0

    override fun isFooterEnabled(): Boolean {
        return true
    }

    init {
        this.context = context
    }

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(viewHolder, position, dataPosition)
        if (viewHolder is ShellExchangeUserListViewHolder) {
            // Rows whose bean has no user are not touched, so a recycled view keeps its previous
            // nickname and color.
            getData()[position].user?.let { data ->
                viewHolder.userNameView?.let {
                    it.text = data.nickname
                    // Both branches set a color, so a recycled row never keeps the highlight from
                    // another user.
                    context?.run {
                        // The currently selected user is highlighted
                        if (data.uid == currentUserId) {
                            it.setTextColor(ResourcesCompat.getColor(resources,
                                R.color.color_FF8383, null))
                        } else {
                            it.setTextColor(ResourcesCompat.getColor(resources,
                                R.color.black_27292B, null))
                        }
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        viewGroup: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        // The base holder is not a ShellExchangeUserListViewHolder, so binding skips it.
        if (context == null || inflater == null) {
            return super.createItemViewHolder(inflater, viewGroup, position)
        }

        val item = inflater.inflate(
            R.layout.shell_item_select_user_info,
            viewGroup,
            false
        )
        return ShellExchangeUserListViewHolder(item)
    }

    /**
     * The name TextView is looked up once, when the holder is created, and not again on each bind.
     */
    class ShellExchangeUserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameView: TextView? = null

        init {
            userNameView = itemView.findViewById(R.id.tv_user_name)
        }
    }
}
