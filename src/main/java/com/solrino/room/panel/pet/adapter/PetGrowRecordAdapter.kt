/*
 * Binds pet growth records, one layout per record, each showing the user's avatar and nickname,
 * the record text and a short formatted creation time. replaceData clears the shared items list
 * and then appends, while setItems on its own appends to what is already there.
 */
package com.solrino.room.panel.pet.adapter

import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.time.TimeUtils
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetGrowRecordData
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class PetGrowRecordAdapter : BaseRecyclerAdapter<PetGrowRecordData>() {

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        if (holder !is BaseViewHolder) return
        // A null item skips binding entirely; null fields below become empty strings so a recycled
        // row does not keep old text.
        val item = getItem(itemPosition) ?: return
        val avatar = holder.getView2(R.id.iv_avatar) as AvatarImageView?
        avatar?.setData(item.userResp)
        holder.setText(R.id.tv_name, item.userResp?.nickname ?: "")
        holder.setText(R.id.tv_desc, item.copywriter ?: "")
        val time = item.createTime
        val formatTime = time?.let { TimeUtils.formatTimeShort(it) } ?: ""
        holder.setText(R.id.tv_date, formatTime)

        // The divider is hidden below the last record
        val lineView = holder.getView2<View>(R.id.view_diver)
        // With 5 records, index 4 equals dataCount - 1 and hides its divider, while indexes 0 to 3
        // show it.
        val visible = itemPosition != dataCount - 1
        lineView?.let { ViewUtils.setVisibleOrHidden(it, visible) }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.live_item_pet_grow_record,
            parent,
            false
        )
        // No adapter is passed to this holder and no click views are registered, unlike the
        // catalog rows.
        return BaseViewHolder(view)
    }

    fun replaceData(list: List<PetGrowRecordData>?) {
        items.clear()
        setItems(list)
    }

    override fun setItems(list: List<PetGrowRecordData>?) {
        // A null list adds nothing, but super.setItems still runs with the current items.
        list?.let { items.addAll(it) }
        super.setItems(items)
    }
}
