/*
 * Shows claim records in a RecyclerView, where each row uses the claim-record item binding to
 * display creation time, claimant nickname and avatar. Load-more is always on, and the footer uses
 * a dedicated no-more layout, string and transparent background.
 */
package com.solrino.radio.multibuy.mysend.record

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.radio.R
import com.solrino.radio.network.data.DataClaimItem
import radio.binding.RadioItemClaimRecordBinding

class ClaimRecordAdapter : BaseRecyclerAdapter<DataClaimItem>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = RadioItemClaimRecordBinding.inflate(inflater, parent, false)
        return ClaimItemViewHolder(binding)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Row data is bound here, after the base click binding. Rows whose item is null are left
     * unbound, and only ClaimItemViewHolder instances receive data.
     */
    override fun bindItemClick(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClick(viewHolder, position, dataPosition)
        val item = getItem(position)
        if (item == null) return
        if (viewHolder is ClaimItemViewHolder) {
            viewHolder.bind(item)
        }
    }

    override fun getFooterDescResId(): Int {
        return R.string.radio_claim_record_nomore
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.radio_item_claim_record_nomore
    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    class ClaimItemViewHolder(private val binding : RadioItemClaimRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The nickname is null when the item has no userResp. The avatar receives the whole
         * userResp object, which may also be null.
         */
        fun bind(item: DataClaimItem ){
            binding.createTimeText.text = item.createTime
            binding.nameText.text = item.userResp?.nickname
            binding.avatarImage.setData(item.userResp)
        }
    }
}
