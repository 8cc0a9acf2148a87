/*
 * Shows fan entries as selectable user-name rows in a recycler view. createViewHolder inflates one
 * name row per item. bindItemClick, overriding a base-adapter hook, fills that row with the
 * nickname of the item's user and picks the text colour by comparing the user's uid with
 * currentUserId. currentUserId should be set before rows bind, because the colour is only chosen
 * while a row binds.
 */
package com.solrino.collect.shell.exchange

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.collect.R
import com.solrino.data.guard.DataFansBean
import com.solrino.live.network.entity.data.DataLogin

/**
 * Adapter for user info selection.
 */
class ShellExchangeSelectUserAdapter(context: Context) : BaseRecyclerAdapter<DataFansBean>() {

    var context: Context? = context
    
    /**
     * Uid of the row to highlight; until it is set, only a user whose uid is 0 gets the highlight
     * colour.
     */
    var currentUserId: Long = 0
    override fun isLoadMoreEnabled(): Boolean = true

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClick(holder, position, realPosition)
        if (holder is UserNameViewHolder) {
            // Items are indexed by position, not realPosition; an item without a user returns
            // here, leaving the row's text and colour as they were.
            val dataLogin: DataLogin = getItems()[position].user ?: return
            holder.userNameView?.apply { 
                text = dataLogin.nickname
                // The else branch resets the colour so a recycled row does not keep the highlight
                // from an earlier user, as long as context is present.
                if (dataLogin.uid == currentUserId) {
                    this@ShellExchangeSelectUserAdapter.context?.let {
                        setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_FF8383, null))
                    }
                }else{
                    this@ShellExchangeSelectUserAdapter.context?.let {
                        setTextColor(ResourcesCompat.getColor(it.resources, R.color.black_27292B, null))
                    }
                }
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Without a context or inflater, holder creation is left to the base adapter and the name
        // row is not inflated.
        if (context == null || inflater == null) {
            return super.createViewHolder(inflater, parent, viewType)
        }

        val view = inflater.inflate(R.layout.shell_item_select_user_info, parent, false)
        return UserNameViewHolder(view)
    }


    /**
     * 用于用户选择列表单项显示的ViewHolder
     */
    class UserNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameView: TextView? = itemView.findViewById(R.id.tv_user_name)
    }
}
