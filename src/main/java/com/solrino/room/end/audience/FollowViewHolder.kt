/*
 * Holds the views of the live-end header row, looked up once by id when the holder is created, so
 * the adapter can bind the avatar and name and restyle the follow button.
 */
package com.solrino.room.end.audience

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.room.R
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class FollowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatarView: AvatarImageView = view.findViewById(R.id.avatar_view)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val followIcon: ImageView = view.findViewById(R.id.iv_follow)
    val followText: TextView = view.findViewById(R.id.tv_follow)
    val followLayout: LinearLayout = view.findViewById(R.id.view_follow)
}
