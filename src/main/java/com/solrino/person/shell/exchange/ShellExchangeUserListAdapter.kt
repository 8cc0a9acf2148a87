/*
 * Binds a list of DataFansBean entries to rows that each show one user's nickname. The row whose
 * uid equals currentUserId gets a highlight color, and every other row gets the default color.
 * createItemViewHolder inflates the row layout only when both a context and an inflater are
 * present, and otherwise hands creation to the base adapter. onBindViewHolder fills only holders
 * of its own type, so base-created holders are left alone. currentUserId should be set before rows
 * bind; at its default of 0, only a uid of 0 is highlighted.
 */
package com.solrino.person.shell.exchange

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.data.guard.DataFansBean
import com.solrino.person.R

class ShellExchangeUserListAdapter(context: Context) : BaseListRecyclerAdapter<DataFansBean>() {
    var context: Context? = context
    /**
     * Compared against each bean's user uid while binding; changing it does not by itself recolor
     * rows that are already bound.
     */
    var currentUserId: Long = 0

    override fun isItemClickEnabled(): Boolean {
        return true
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.onBindViewHolder(viewHolder, position, viewType)
        if (viewHolder is ShellExchangeUserListViewHolder) {
            // The base adapter's data list is cast per row, so the item at this position must be a
            // DataFansBean.
            val bean = getData()[position] as DataFansBean
            // Beans without a user return early, so that row's nickname and color are not set.
            val userInfo = bean.user ?: return
            viewHolder.userNameView?.apply {
                text = userInfo.nickname
                // The current user is highlighted, everyone else uses the default text color
                this@ShellExchangeUserListAdapter.context?.let { context ->
                    if (userInfo.uid == currentUserId) {
                        setTextColor(ResourcesCompat.getColor(context.resources, R.color.color_FF8383, null))
                    } else {
                        setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_27292B, null))
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both checks are needed because the row layout is inflated through this inflater.
        if (context != null && inflater != null) {
            val view = inflater.inflate(R.layout.person_item_select_user_info, parent, false)
            return ShellExchangeUserListViewHolder(view)
        }
        return super.createItemViewHolder(inflater, parent, viewType)
    }

    class ShellExchangeUserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameView: TextView? = null

        init {
            // The view is looked up once per holder and reused each time the holder is rebound.
            userNameView = itemView.findViewById<TextView>(R.id.tv_user_name)
        }
    }

}
