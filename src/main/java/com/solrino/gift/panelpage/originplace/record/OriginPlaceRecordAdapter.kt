/*
 * Binds origin-place call records into rows showing a description, a formatted time and a divider,
 * with a load-more footer whose text can be overridden. Items accumulate in itemList: setItems
 * appends, and replaceItems clears first.
 */
package com.solrino.gift.panelpage.originplace.record

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.panelpage.network.data.DataOriginPlaceRecord
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.setVisibleOrHidden
import app.time.TimeUtils

class OriginPlaceRecordAdapter : BaseRecyclerAdapter<DataOriginPlaceRecord>() {

    private var footerText: String? = null

    /**
     * Falls back to the default footer string until setFooterText gives a non-null value.
     */
    override fun getFooterText(): String = footerText ?: ResourceUtils.getString(R.string.live_origin_place_record_footer)

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int
    ) {
        if (holder !is BaseViewHolder) {
            return
        }
        val recordData: DataOriginPlaceRecord? = getItem(position)
        recordData?: return
        holder.setText(
            R.id.tv_desc, recordData.contentName ?: ""
        )
        // A missing createTime leaves the date empty.
        holder.setText(
            R.id.tv_date, recordData.createTime?.toLong()?.let { TimeUtils.formatDateTime(it) }.orEmpty()
        )
        holder.getView2<android.view.View>(R.id.view_diver)?.apply {
            // Hides the divider under the last row, for example at position 2 of 3 items.
            setVisibleOrHidden(position != items.size - 1)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated from the parent's context without attaching, because RecyclerView attaches the
        // holder's view itself.
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.live_item_origin_place_call_record, parent, false
            )
        )
    }

    override fun getFooterBackground(): Int = R.color.color_transparent

    override fun getFooterLayoutRes(): Int = R.layout.live_origin_place_record_footer

    override fun isLoadMoreEnabled(): Boolean = true

    /**
     * Returns only the override, or null when none was set.
     */
    fun getFooterText2(): String? = footerText

    fun setFooterText(footerText: String?) {
        this.footerText = footerText
    }

    fun replaceItems(list: List<DataOriginPlaceRecord>?) {
        itemList.clear()
        setItems(list)
    }

    override fun setItems(list: List<DataOriginPlaceRecord>?) {
        // A null list appends nothing, but the base adapter still receives the full accumulated
        // list.
        list?.let { itemList.addAll(it) }
        super.setItems(itemList)
    }
}
