/*
 * Shows a list of joined users as rows, each with an avatar and a nickname. replaceUsers fills the
 * internal list, and RecyclerView then reads getItemCount and onBindViewHolder from it. One lazily
 * built item decoration is added when the adapter is attached to a RecyclerView and removed when
 * it is detached. The avatar image options are shared by every holder through the inner ViewHolder
 * class.
 */
package com.solrino.room.liveinteract.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.room.R
import com.solrino.room.core.engine.base.bean.DataJoinUser
import com.solrino.sharedbox.ext.dpToPx
import com.solrino.sharedbox.ext.gone
import com.solrino.sharedbox.ext.visible
import com.solrino.ui.decoration.CommonItemDecoration
import kotlin.jvm.JvmOverloads

class LiveInteractInviteJoinedAdapter : RecyclerView.Adapter<LiveInteractInviteJoinedAdapter.ViewHolder>() {

    private val users: MutableList<DataJoinUser> by lazy { createUserList() }
    private val itemDecoration by lazy { createItemDecoration() }
    private val avatarOptions: ImageOptions by lazy { createAvatarOptions() }

    @SuppressLint("NotifyDataSetChanged")
    @JvmOverloads
    fun replaceUsers(users: List<DataJoinUser>?, notifyUpdate: Boolean = true) {
        this.users.clear()
        users?.toCollection(this.users)
        if (notifyUpdate) {
            notifyDataSetChanged()
        }
    }

    /**
     * Declared inner so that bind can reach the adapter's shared avatarOptions.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_avatar)
        private val nicknameView: TextView? = itemView.findViewById(R.id.tv_nickname)

        fun bind(data: DataJoinUser?) {
            // A null entry hides the row instead of removing it. Because onBindViewHolder uses
            // getOrNull, an out-of-range position also ends up here.
            if (data == null) {
                itemView.gone()
            } else {
                ImageLoader.getInstance().displayImage(avatarView, data.headPortraitUrl, avatarOptions)
                nicknameView?.text = data.nickname
                itemView.visible()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The same decoration instance is added to each RecyclerView this adapter is attached to.
        // onDetachedFromRecyclerView removes it again.
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(itemDecoration)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(users.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_invite_join_person,
            parent,
            false
        )
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    private fun createUserList(): MutableList<DataJoinUser> {
        return ArrayList()
    }

    private fun createAvatarOptions(): ImageOptions {
        // The avatar is requested at size 24, with the default avatar drawable shown until the
        // image loads.
        return ImageOptions.create()
            .size(24)
            .placeholder(R.drawable.pic_me_avatar)
    }

    private fun createItemDecoration(): CommonItemDecoration {
        return CommonItemDecoration(
            dpToPx(12),
            dpToPx(6)
        )
    }

}
