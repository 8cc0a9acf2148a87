/*
 * Lists award recipients with a footer on a transparent background, using one inflated row layout
 * per item. The avatar, nickname and receive time are filled during the click-listener binding
 * step, after the base class binds its own listeners, rather than in a separate bind method.
 */
package com.solrino.room.guard.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class GuardGiftRecordAdapter :
    BaseListRecyclerAdapter<DataGuardGiftAwardRecipient>() {

    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun getFooterBackgroundRes(): Int {
        return R.color.color_transparent
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_item_guard_gift_user_record, parent, false),
            this
        )
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, dataPosition)
        (holder as? BaseViewHolder)?.let {
            val item = getItem(position)
            val user = item?.userResp
            val userView = (it.getView(R.id.iv_avatar) as AvatarImageView?)?.apply {
                setData(user)
            }
            // Only users in stealth state who are not the current user get the white inner border.
            // The true == comparison treats a null user or a null flag as false.
            if (true == user?.isStealthState && user.isCurrentUser.not()) {
                userView?.setInnerBorderColor(ResourceUtils.getColor(R.color.color_FFFFFF))
            }
            // A missing nickname or time falls back to an empty string, so a recycled row never
            // keeps the previous item's text.
            it.setText(R.id.tv_name, user?.nickname ?: "")
            it.setText(R.id.tv_date, item?.receiveTime ?: "")
        }
    }

}
