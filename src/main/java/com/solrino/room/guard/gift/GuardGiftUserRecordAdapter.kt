/*
 * Recycler adapter for the users who received a guard gift. Each row shows the recipient's avatar,
 * nickname and receive time, taken from a DataGuardGiftAwardRecipient item. Load-more is always
 * on, and the footer background is transparent.
 */
package com.solrino.room.guard.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class GuardGiftUserRecordAdapter : BaseRecyclerAdapter<DataGuardGiftAwardRecipient>() {

    /**
     * The inflater parameter is ignored; the row is inflated from the parent's context.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.live_item_guard_gift_user_record,
                parent,
                false
            ), this
        )
    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Row data is bound here, after the base click binding. A null item or null userResp leaves
     * the name and date as empty text. A stealth user who is not the current user gets a white
     * inner avatar border.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val baseViewHolder = holder as? BaseViewHolder
        if (baseViewHolder != null) {
            val guardGiftRecipient = getItem(position)
            val dataLogin = guardGiftRecipient?.userResp
            val avatarImageView = baseViewHolder.getView<AvatarImageView>(R.id.iv_avatar)
            avatarImageView?.setData(dataLogin)
            if (dataLogin?.isStealthState == true && !dataLogin.isCurrentUser && avatarImageView != null) {
                avatarImageView.setInnerBorderColor(ResourceUtils.getColor(R.color.color_FFFFFF))
            }
            baseViewHolder.setText(R.id.tv_name, dataLogin?.nickname ?: "")
            baseViewHolder.setText(R.id.tv_date, guardGiftRecipient?.receiveTime ?: "")
        }
    }

}
