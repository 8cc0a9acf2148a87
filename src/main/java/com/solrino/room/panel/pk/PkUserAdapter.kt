/*
 * Backs a RecyclerView of PK users. setUsers replaces the whole list and redraws it. Each row
 * binds the avatar, the nickname and a win tag that is shown only when isWin() is true. A tap on a
 * row passes that row's item, looked up by adapter position, to the OnUserSelectedListener set
 * through setListener.
 */
package com.solrino.room.panel.pk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkUserResp
import com.solrino.sharedbox.ext.makeInvisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class PkUserAdapter : RecyclerView.Adapter<PkUserAdapter.UserViewHolder>() {
    /**
     * Owned by the adapter. setUsers copies the elements in, so later changes to the caller's list
     * are not reflected here.
     */
    private val users = mutableListOf<DataPkUserResp>()
    private var listener: OnUserSelectedListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(users: List<DataPkUserResp>?) {
        this.users.clear()
        if (users != null) {
            this.users.addAll(users)
        }
        // The list is replaced wholesale, so every row is rebound.
        notifyDataSetChanged()
    }

    fun setListener(listener: OnUserSelectedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_pk4_history_item_end_user, parent, false)
        return UserViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // getOrNull yields null for an out-of-range position. The row then binds null data and
        // hides the win tag.
        val item = users.getOrNull(position)
        holder.avatarView?.setData(item?.userResp)
        holder.nameView?.text = item?.userResp?.nickname
        if (item?.isWin() == true) {
            holder.winTagView?.show()
        } else {
            holder.winTagView?.makeInvisible()
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: AvatarImageView? = itemView.findViewById(R.id.aiv_user)
        val nameView: TextView? = itemView.findViewById(R.id.tv_user_name)
        val winTagView: ImageView? = itemView.findViewById(R.id.iv_win_tag)

        init {
            // The listener is read at tap time, so a listener set after the holders exist still
            // receives taps. If adapterPosition is -1 (no position), getOrNull gives null and the
            // listener receives null.
            itemView.setOnClickListener {
                listener?.onUserSelected(users.getOrNull(adapterPosition))
            }
        }
    }

    /**
     * Receives the tapped user, or null when the position no longer maps to an item.
     */
    interface OnUserSelectedListener {
        fun onUserSelected(item: DataPkUserResp?)
    }
}
