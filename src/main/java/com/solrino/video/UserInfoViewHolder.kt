/*
 * Holds the views for one user row and fills them from a DataLogin. bind always sets the avatar
 * and nickname. It shows the cover and status label only when the user's room status is 4, and in
 * that case also starts a frame animation on the status icon and sends cover taps to the listener.
 * In any other case it hides those views and stops the animation, so a reused holder drops the
 * live state left from an earlier row.
 */
package com.solrino.video

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class UserInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var avatarView: AvatarImageView? = null
    var authorNameView: TextView? = null
    var statusTextView: TextView? = null
    /**
     * Looked up once in init; the value stays null if the layout lacks that id.
     */
    val statusView: ImageView?
    val coverView: View?

    var listener: OnUserClickListener? = null

    init {
        avatarView = itemView.findViewById(R.id.iv_video_feed_author_avatar)
        authorNameView = itemView.findViewById(R.id.tv_author_name)
        statusTextView = itemView.findViewById(R.id.tv_living_status)
        coverView = itemView.findViewById(R.id.fl_cover)
        statusView = itemView.findViewById(R.id.iv_room_status)
    }

    /**
     * Only a running AnimationDrawable is stopped; other backgrounds are left alone.
     */
    private fun stopBackgroundAnimation(imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        val drawable = imageView.background
        if (drawable is AnimationDrawable) {
            if (drawable.isRunning) {
                drawable.stop()
            }
        }
    }

    private fun onCoverClicked(holder: UserInfoViewHolder, login: DataLogin, v: View) {
        // The listener is read at tap time, so one set after bind still gets the event.
        holder.listener?.onUserClick(login)
    }

    fun bind(userInfo: DataLogin?) {
        // A null user returns without changing any view.
        if (userInfo == null) return
        val roomInfo: DataLiveRoomInfo? = userInfo.roomResp
        avatarView?.setLowRAMPhoneFlag(DeviceUtils.isMemoryLow())
        avatarView?.setData(userInfo, true)
        authorNameView?.text = userInfo.nickname
        // 状态 4 表示正在直播
        if (roomInfo?.status == 4) {
            coverView?.visibility = View.VISIBLE
            statusTextView?.visibility = View.VISIBLE
            // A new background drawable is set on every live bind before it is started.
            statusView?.setBackgroundResource(R.drawable.living_status_anim)
            (statusView?.background as AnimationDrawable?)?.start()
            coverView?.setOnClickListener {
                onCoverClicked(this, userInfo, it)
            }
        } else {
            // Undoes the live branch, which matters because holders are reused across positions.
            coverView?.visibility = View.GONE
            statusTextView?.visibility = View.GONE
            stopBackgroundAnimation(statusView)
        }
    }

    interface OnUserClickListener {
        fun onUserClick(userInfo: DataLogin?)
    }

}
