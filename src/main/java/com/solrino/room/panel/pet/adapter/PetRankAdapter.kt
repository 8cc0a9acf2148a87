/*
 * Shows a pet ranking in which each row holds a place marker, the pet owner's and love user's
 * avatars, the pet's tier picture, level and vitality name, and a score-gap text. The rank comes
 * from the adapter position: the first three places use icons and later places a number. Avatar
 * click listeners are attached once per holder in createViewHolder. They look up the current item
 * at click time and pass the owner or love user to the onAvatarClick callback given to the
 * constructor.
 */
package com.solrino.room.panel.pet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetRankResp
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import ui.click.DebouncedClickListener

class PetRankAdapter(val onAvatarClick: (DataLogin) -> Unit) : BaseRecyclerAdapter<PetRankResp>() {

    /**
     * Static-image loading is used only when the device reports low memory.
     */
    private val tierPicOptions = ImageLoadOptions.create()
        .setResizeWidthDp(40)
        .setResizeHeightDp(40)
        .setForceStaticImage(DeviceUtils.isMemoryLow())
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_94)

    // Icons for the first three places
    private val rankIcons = arrayOf(
        R.drawable.rank_icon_sale_week_one,
        R.drawable.rank_icon_sale_week_two,
        R.drawable.rank_icon_sale_week_three
    )

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        super.bindItemClick(holder, position, itemPosition)
        // Both the item and the rank come from position rather than itemPosition, so the place
        // shown is position + 1.
        val item = getItem(position) ?: return
        if (holder is PetRankViewHolder) {
            // Positions 0 to 2 show rankIcons[position]; position 5, for example, hides the icon
            // and shows the text "6".
            if (position < rankIcons.size) {
                holder.rankIcon.visibility = View.VISIBLE
                holder.rankText.visibility = View.GONE
                holder.rankIcon.setImageResource(rankIcons[position])
            } else {
                holder.rankIcon.visibility = View.GONE
                holder.rankText.visibility = View.VISIBLE
                holder.rankText.text = (position + 1).toString()
            }

            val owner = item.petOwnerResp
            // INVISIBLE rather than GONE keeps the avatar's space, so rows without an owner stay
            // aligned; the name is cleared so a recycled row shows no old nickname.
            if (owner != null) {
                holder.hostAvatar.visibility = View.VISIBLE
                holder.hostAvatar.setData(owner)
                holder.hostName.text = owner.nickname
            } else {
                holder.hostAvatar.visibility = View.INVISIBLE
                holder.hostName.text = ""
            }
            val loveUser = item.petLoveUserResp
            if (loveUser != null) {
                holder.userAvatar.visibility = View.VISIBLE
                holder.userAvatar.setData(loveUser)
            } else {
                holder.userAvatar.visibility = View.INVISIBLE
            }
            UxinImageLoader.getInstance().displayWithOptions(holder.petIcon, item.tierPic, tierPicOptions)
            holder.petLevel.text = StringResUtil.getFormattedString(R.string.live_pet_level, item.petLevel)
            holder.rootBoneName.text = item.vitalityName
            // Only position 0 gets the first-place text; every other row gets the scoreGap value,
            // formatted by NumberFormatUtil, inside its own string.
            holder.rankDetail.text = if (position == 0) {
                StringResUtil.getString(R.string.live_pet_rank_first_place)
            } else {
                StringResUtil.getFormattedString(
                    R.string.live_love_rank_not_fist_place,
                    NumberFormatUtil.formatNumber(item.scoreGap)
                )
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_pet_rank, parent, false)
        return PetRankViewHolder(view).apply {
            // adapterPosition is read at click time, so this listener, set once here, acts on
            // whatever item the holder is bound to when tapped; a missing item or owner triggers
            // no callback.
            hostAvatar.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    getItem(adapterPosition)?.petOwnerResp?.let { onAvatarClick(it) }
                }
            })
            userAvatar.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    getItem(adapterPosition)?.petLoveUserResp?.let { onAvatarClick(it) }
                }
            })
        }
    }

    /**
     * Looks up every child view once at creation, so binding does not repeat findViewById for each
     * row.
     */
    class PetRankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val hostAvatar: AvatarImageView = view.findViewById(R.id.iv_host)
        val userAvatar: AvatarImageView = view.findViewById(R.id.iv_user)
        val rankIcon: ImageView = view.findViewById(R.id.iv_rank)
        val rankText: TextView = view.findViewById(R.id.tv_rank)
        val hostName: TextView = view.findViewById(R.id.tv_host)
        val rankDetail: TextView = view.findViewById(R.id.tv_rank_detail)
        val petIcon: ImageView = view.findViewById(R.id.iv_pet)
        val petLevel: TextView = view.findViewById(R.id.tv_pet_level)
        val rootBoneName: TextView = view.findViewById(R.id.tv_pet_root_bone_name)
    }
}
