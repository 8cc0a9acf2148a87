/*
 * Shows a list of DataPkUser rows, each with avatar, name, level, follower or diamond counts and
 * an invite button whose text, color and background come from room info and pkState. The adapter
 * keeps its own mutable list: setUsers and clearUsers replace it wholesale with a full refresh,
 * while updateUserPkState and updatePkStates change pkState on existing entries and notify only
 * the rows that changed. Invite clicks look up the user at the holder's current adapter position
 * and hand it to the item click listener.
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
import account.ServiceHub
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkUser
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.level.LevelTextView
import app.appinit.AppResources

class PKFriendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: PKFriendItemClickListener? = null

    private var pkUsers = mutableListOf<DataPkUser>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_pk_match_friend_item, parent, false)
        val holder = PKFriendItemViewHolder(view)
        holder.inviteButton.setOnClickListener {
            // The position is read at click time, not bind time, so the user still matches the row
            // after inserts or moves; getOrNull returns early for NO_POSITION (-1) or an index
            // past the list end.
            val user = pkUsers.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            itemClickListener?.onItemClick(user)
        }

        return holder
    }

    override fun getItemCount(): Int = pkUsers.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PKFriendItemViewHolder
        val data = pkUsers[position]
        vh.avatarView.setData(data)
        vh.nameView.text = data.nickname
        vh.levelView.setData(data.uid, data.level)

        // Rows are recycled, so both branches set both visibilities; otherwise a reused row could
        // keep the animated cover or the resting icon from its previous user.
        if (data.roomResp?.status == 4) {
            vh.restingView.visibility = View.GONE
            vh.livingCoverView.visibility = View.VISIBLE
            vh.livingCoverView.setBackgroundResource(R.drawable.living_status_anim)
            val drawable = vh.livingCoverView.background as AnimationDrawable
            drawable.start()
        } else {
            vh.livingCoverView.visibility = View.GONE
            vh.restingView.visibility = View.VISIBLE
        }

        // Cleared first so a recycled row shows no stale counts when statisticInfo is null.
        vh.fansDiamondView.text = ""
        data.statisticInfo?.let {
            val isSelf = data.uid == ServiceHub.getInstance().accountService.accountId
            // The logged-in account always sees its own diamonds; other users' diamonds show only
            // when isDiamondSwitcher is true, otherwise only followers are shown.
            val diamondText = if (isSelf || it.isDiamondSwitcher) {
                StringResUtil.getFormatString(
                    R.string.live_pk_fans_diamond,
                    NumberFormatUtil.formatCount(it.followerNumber, false), NumberFormatUtil.formatCount(it.diamondNumber, false)
                )
            } else {
                StringResUtil.getFormatString(R.string.live_pk_fans, NumberFormatUtil.formatCount(it.followerNumber, false))
            }
            vh.fansDiamondView.text = diamondText
        }

        // Branch order matters, because missing room info wins over any pkState. With room info,
        // any state other than -1 or 1 shows the not-PK label, -1 shows cancel invite, and 1 shows
        // invite with the highlighted background; for example pkState 0 gives live_pk_not_pk.
        if (!data.hasRoomInfo()) {
            vh.bindInviteState(R.string.live_pk_no_living,
                R.color.color_66FFFFFF,
                R.drawable.live_rect_14ffffff_c100)
        } else if (data.pkState != -1 && data.pkState != 1) {
            vh.bindInviteState(R.string.live_pk_not_pk,
                R.color.color_66FFFFFF,
                R.drawable.live_rect_14ffffff_c100)
        } else if (data.pkState == -1) {
            vh.bindInviteState(R.string.live_cancel_invite_pk,
                R.color.color_FF8383,
                R.drawable.live_rect_14ffffff_c100)
        } else {
            vh.bindInviteState(R.string.live_invite_pk,
                R.color.color_FFFFFF,
                R.drawable.rank_rect_ff8383_c100)
        }
    }

    class PKFriendItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatarView: AvatarImageView = itemView.findViewById(R.id.aiv_user_header)
        var nameView: TextView = itemView.findViewById(R.id.tv_user_name)
        var levelView: LevelTextView = itemView.findViewById(R.id.level_user_view)
        var fansDiamondView: TextView = itemView.findViewById(R.id.tv_fans_diamond)
        var inviteButton: TextView = itemView.findViewById(R.id.btn_invite_pk)
        var livingCoverView: ImageView = itemView.findViewById(R.id.iv_item_voice_connect_living_cover)
        var restingView: ImageView = itemView.findViewById(R.id.iv_item_voice_connect_resting)

        /**
         * Takes resource ids and resolves them against the application context on every bind, so
         * each row's button is fully restyled.
         */
        fun bindInviteState(
            text: Int,
            color: Int,
            bg: Int
        ) {
            inviteButton.text = StringResUtil.getString(text)
            inviteButton.setTextColor(
                ContextCompat.getColor(
                    AppResources.getInstance().context,
                    color))
            inviteButton.background = ContextCompat.getDrawable(
                AppResources.getInstance().context,
                bg)
        }
    }

    /**
     * Matches by uid and copies only pkState; a null target or a uid not in the list leaves
     * everything unchanged. apply mutates the stored object itself, so the reassignment puts back
     * the same instance.
     */
    fun updateUserPkState(targetUser: DataPkUser?) {

        if (targetUser == null) {
            return
        }

        val targetUserIndex = pkUsers.indexOfFirst { it.uid == targetUser.uid }
        if (targetUserIndex != -1) {
            val updatedUser = pkUsers[targetUserIndex].apply { pkState = targetUser.pkState }
            pkUsers[targetUserIndex] = updatedUser
            notifyItemChanged(targetUserIndex)
        }
    }

    /**
     * A uid in onFriendIds becomes -1, a user not in it whose state was -1 falls back to 1, and
     * others keep their state. For ids [7], user 7 at 1 becomes -1, user 8 at -1 becomes 1, and
     * user 9 at 0 stays 0. A null list makes contains yield null, so every -1 becomes 1.
     */
    fun updatePkStates(onFriendIds: List<Long>?) {
        val notifyChange = arrayListOf<Int>()
        pkUsers.forEachIndexed { index, dataPkUser ->
            val userId = dataPkUser.uid
            val pkState = if (onFriendIds?.contains(userId) == true) {
                -1
            } else if (dataPkUser.pkState == -1) {
                1
            } else {
                dataPkUser.pkState
            }
            if (dataPkUser.pkState != pkState) {
                pkUsers[index] = pkUsers[index].apply { this.pkState = pkState }
                notifyChange.add(index)
            }
        }

        // Indices are collected during the loop and notified afterwards, one notifyItemChanged per
        // changed row.
        notifyChange.forEach {
            notifyItemChanged(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearUsers() {
        // Skips the full refresh when the list is already empty.
        if (pkUsers.isEmpty()) {
            return
        }
        pkUsers.clear()
        notifyDataSetChanged()
    }

    fun getItemClickListener(): PKFriendItemClickListener? = itemClickListener

    fun setItemClickListener(itemClickListener: PKFriendItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(pkUsers: List<DataPkUser>) {
        this.pkUsers.clear()
        this.pkUsers.addAll(pkUsers)
        notifyDataSetChanged()
    }
}
