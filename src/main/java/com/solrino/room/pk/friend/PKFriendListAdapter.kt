/*
 * Backs the friend list used to invite a friend into a PK. Each row shows the avatar, name, level,
 * follower and diamond counts, a live or resting indicator, and an invite button whose text and
 * colours follow the user's pkState. setUsers and clearUsers replace the stored users wholesale.
 * updatePkStates and updateUserPkState change pkState on the stored entries and notify only the
 * rows that changed. Taps on the invite button are forwarded with that row's user to
 * itemClickListener.
 */
package com.solrino.room.pk.friend

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkUser
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.level.LevelTextView

import app.appinit.AppResources

internal class PKFriendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var users: MutableList<DataPkUser> = ArrayList()

    var itemClickListener: PKFriendItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(pkUsers: List<DataPkUser>) {
        this.users.clear()
        this.users.addAll(pkUsers)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearUsers() {
        // Skipping the notify when the list is already empty avoids a needless full rebind.
        if (this.users.isEmpty()) {
            return
        }
        this.users.clear()
        notifyDataSetChanged()
    }

    fun updatePkStates(list: List<Long>?) {
        //根据[list]更新每个用户的pkState
        val needNotifyPositions = mutableListOf<Int>()
        for ((index, user) in users.withIndex()) {
            // For example, with list = [7], a user with uid 7 and pkState 1 becomes -1 and its row
            // is rebound. A user with uid 9 and pkState -1 goes back to 1. A user with uid 9 and
            // any other state, such as 0, is left alone.
            val pkSkuId = if (list == null || !list.contains(user.uid)) {
                //如果[list]为空或不存在我们某一个id，且pkSkuId原来就为"-1"，就将其修改成"1"
                if (user.pkState == -1) {
                    1
                } else {
                    user.pkState
                }
            } else {//如果[list]存在某一个id，就将其修改成"-1"
                -1
            }
            //只更换不一样的
            if (user.pkState != pkSkuId) {
                user.pkState = pkSkuId
                needNotifyPositions.add(index)
            }
        }

        //只更新不一样的
        for (position in needNotifyPositions) {
            notifyItemChanged(position)
        }
    }

    /**
     * 只更新与[user]的uid相同的item项的pkState。
     */
    fun updateUserPkState(user: DataPkUser?) {
        if (user == null) {
            return
        }
        // Matching is by uid only, and only the first match is updated. If no stored user has that
        // uid, nothing changes and nothing is notified.
        val position = users.indexOfFirst { it.uid == user.uid }
        if (position != -1) {
            val dataPkUser = users[position]
            dataPkUser.pkState = user.pkState
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val friendViewHolder = holder as FriendViewHolder
        val user = users[position]

        friendViewHolder.avatarView.setData(user)
        friendViewHolder.nicknameView.text = user.nickname
        friendViewHolder.levelView.setData(user.uid, user.level)

        val roomResp = user.roomResp
        // A room status of 4 shows the animated living cover and hides the resting icon. Any other
        // status, or a null roomResp, shows the resting icon instead.
        if (roomResp?.status == 4) {
            friendViewHolder.restingView.visibility = View.GONE
            friendViewHolder.livingCoverView.visibility = View.VISIBLE
            // The background is set to the animation drawable just before the cast below, which
            // relies on the background being an AnimationDrawable.
            friendViewHolder.livingCoverView.setBackgroundResource(R.drawable.living_status_anim)
            (friendViewHolder.livingCoverView.background as AnimationDrawable).start()
        } else {
            friendViewHolder.livingCoverView.visibility = View.GONE
            friendViewHolder.restingView.visibility = View.VISIBLE
        }

        // The text is cleared first so a recycled row does not keep the previous user's counts
        // when statisticInfo is null.
        friendViewHolder.fansDiamondView.text = ""
        val statisticInfo = user.statisticInfo
        if (statisticInfo != null) {
            val formattedString = StringResUtil.getFormattedString(R.string.live_pk_fans_diamond,
                    NumberFormatUtils.format(statisticInfo.followerNumber, false),
                    NumberFormatUtils.format(statisticInfo.diamondNumber, false))
            friendViewHolder.fansDiamondView.text = formattedString
        }

        // Without room info, the button shows live_pk_no_living whatever the pkState. With room
        // info, -1 shows the cancel-invite text, 1 shows the invite text on the highlighted
        // background, and any other value shows live_pk_not_pk.
        if (!user.hasRoomInfo()) {
            friendViewHolder.bindInviteState(R.string.live_pk_no_living,
                R.color.color_66FFFFFF, R.drawable.live_rect_14ffffff_c100)
        } else {
            when (user.pkState) {
                -1 -> {
                    friendViewHolder.bindInviteState(R.string.live_cancel_invite_pk,
                        R.color.color_FF8383, R.drawable.live_rect_14ffffff_c100)
                }

                1 -> {

                    friendViewHolder.bindInviteState(R.string.live_invite_pk,
                        R.color.color_FFFFFF, R.drawable.rank_rect_ff8383_c100)
                }

                else -> {
                    friendViewHolder.bindInviteState(R.string.live_pk_not_pk,
                        R.color.color_66FFFFFF, R.drawable.live_rect_14ffffff_c100)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_pk_match_friend_item, parent, false)
        return FriendViewHolder(view).also {
            it.inviteButton.setOnClickListener { view ->
                val dataPkUser = users.getOrNull(it.adapterPosition) ?: return@setOnClickListener
                itemClickListener?.onItemClick(dataPkUser)
            }
        }
    }

    internal class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var avatarView: AvatarImageView = view.findViewById(R.id.aiv_user_header)
        var nicknameView: TextView = view.findViewById(R.id.tv_user_name)
        var levelView: LevelTextView = view.findViewById(R.id.level_user_view)
        var fansDiamondView: TextView = view.findViewById(R.id.tv_fans_diamond)
        var inviteButton: TextView = view.findViewById(R.id.btn_invite_pk)
        var livingCoverView: ImageView = view.findViewById(R.id.iv_item_voice_connect_living_cover)
        var restingView: ImageView = itemView.findViewById(R.id.iv_item_voice_connect_resting)


        /**
         * The colour and drawable are resolved through the context from AppResources, not through
         * the button's own context.
         */
        fun bindInviteState(strResId: Int, textColorId: Int, backgroundId: Int) {
            inviteButton.text = StringResUtil.getString(strResId)
            inviteButton.setTextColor(ContextCompat.getColor(AppResources.getInstance().context, textColorId))
            inviteButton.background = ContextCompat.getDrawable(AppResources.getInstance().context, backgroundId)
        }

    }

}
