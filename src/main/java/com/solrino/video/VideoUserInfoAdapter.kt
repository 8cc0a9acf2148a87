/*
 * Shows userList as rows. Each new holder is inflated from one layout and given the constructor's
 * listener, then bound by position. A null list means zero rows.
 */
package com.solrino.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.live.network.entity.data.DataLogin

class VideoUserInfoAdapter(private var listener: UserInfoViewHolder.OnUserClickListener?) : RecyclerView.Adapter<UserInfoViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; rows change only after a notify call.
     */
    var userList: List<DataLogin>? = null

    override fun getItemCount(): Int {
        return userList?.size ?: 0
    }

    override fun onBindViewHolder(holder: UserInfoViewHolder, position: Int) {
        // getItemCount is 0 for a null list, and bind would ignore a null entry anyway.
        userList?.get(position).let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_living_room_user_info_view, parent, false)
        val viewHolder = UserInfoViewHolder(view)
        viewHolder.listener = this.listener
        return viewHolder
    }

}
