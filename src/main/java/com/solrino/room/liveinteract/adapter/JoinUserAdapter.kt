/*
 * A RecyclerView adapter that shows joined users, each as an avatar and a nickname, from one list
 * that replaceUsersAndNotify clears and refills in place. When attached to a RecyclerView, the
 * adapter adds its own spacing decoration, and it removes that same decoration when detached.
 * Binding reads the list by position and hides the row when no user is found there.
 */
package com.solrino.room.liveinteract.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.room.R
import com.solrino.room.core.engine.base.bean.DataJoinUser
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import decoration.SpaceItemDecoration

class JoinUserAdapter : RecyclerView.Adapter<JoinUserAdapter.JoinUserViewHolder>() {

    /**
     * Backing list that is only cleared and refilled, never reassigned, so the adapter keeps one
     * instance for its whole life.
     */
    private val users by lazy { createUserList() }

    /**
     * Created once and reused, so the instance added in onAttachedToRecyclerView is the very one
     * removed in onDetachedFromRecyclerView.
     */
    private val itemDecoration by lazy { createItemDecoration() }

    /**
     * Shared by every view holder: avatars are resized to 24 dp and use the default avatar
     * drawable as placeholder and on error.
     */
    private val avatarOptions by lazy { createAvatarOptions() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinUserViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_invite_join_person,
                parent,
                false,
            )
        return JoinUserViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceUsers(newData: List<DataJoinUser>?) {
        replaceUsersAndNotify(newData)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceUsersAndNotify(newData: List<DataJoinUser>?, isNotify: Boolean = true) {
        users.clear()
        newData?.let { users.addAll(it) }
        if (isNotify) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = users.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(itemDecoration)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: JoinUserViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into null, which bind treats as a row to hide.
        holder.bind(users.getOrNull(position))
    }

    inner class JoinUserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val ivCoverView = itemView.findViewById<ImageView>(R.id.iv_avatar)
        private val tvNickNameView = itemView.findViewById<TextView>(R.id.tv_nickname)

        fun bind(user: DataJoinUser?) {
            when (user) {
                // The row is hidden rather than removed, so the item count does not change.
                null -> ViewUtils.hide(itemView)

                else -> {
                    ImageLoader.getInstance().displayWithOptions(
                        ivCoverView,
                        user.headPortraitUrl,
                        this@JoinUserAdapter.avatarOptions,
                    )

                    tvNickNameView?.text = user.nickname
                    // Shown again explicitly because a recycled holder may have been hidden by an
                    // earlier null bind.
                    ViewUtils.show(itemView)
                }
            }
        }
    }

    companion object {
        private fun createUserList(): MutableList<DataJoinUser> = mutableListOf()

        /**
         * The dp values are converted to pixels once, when the decoration is first needed.
         */
        private fun createItemDecoration() = SpaceItemDecoration(
            DimenUtils.dpToPxInt(12),
            DimenUtils.dpToPxInt(6),
        )

        private fun createAvatarOptions() = ImageLoadOptions.create()
            .setResizeSizeDp(24)
            .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
    }
}
