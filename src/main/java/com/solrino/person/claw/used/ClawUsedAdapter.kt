/*
 * Shows claw balance records in a load-more RecyclerView list, one row per DataClawRecord. Rows
 * are inflated in createViewHolder and filled in bindItemClick. There the record's balanceType
 * picks the wording and color of the amount. The footer shows a server-provided text once the list
 * fragment has set one.
 */
package com.solrino.person.claw.used

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawRecord
import skin.support.SkinCompat

class ClawUsedAdapter(sourceId : Int? = 0) :
    BaseRecyclerAdapter<DataClawRecord>() {
    /**
     * Set by the list fragment from the first page's response; null falls back to the default
     * footer string.
     */
    @JvmField
    var footerText: String? = null
    val sourceId:Int? = sourceId
    override fun getFooterText(): String {
        return footerText ?: ResourceUtils.getString(R.string.guide_home_room_footer_desc)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.person_item_claw_used, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Binding is done here after the base call; position indexes getItem, while adapterPosition is
     * only passed on to super.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        if (holder is ItemViewHolder) {
            val data = getItem(position)
            holder.typeView?.text = data?.title
            holder.timeView?.text = data?.time
            // Income amounts use the income string and color_FF8383, expenses the expend string
            // and color_text; any other balanceType leaves the amount view as it was.
            if (data?.balanceType == ClawUsedListFragment.TYPE_INCOME){
                holder.numberView?.text = AppResources.getInstance().context.getString(R.string.person_claw_income, data?.num)
                SkinCompat.setTextColor(holder.numberView, R.color.color_FF8383)
            }else if (data?.balanceType == ClawUsedListFragment.TYPE_EXPEND) {
                holder.numberView?.text = AppResources.getInstance().context.getString(R.string.person_claw_expend, data?.num)
                SkinCompat.setTextColor(holder.numberView, R.color.color_text)
            }
        }
    }

    class ItemViewHolder (itemView : View) : RecyclerView.ViewHolder(itemView){
        var typeView : TextView? = itemView.findViewById(R.id.tv_used_type)
        var timeView : TextView? = itemView.findViewById(R.id.tv_used_time)
        var numberView : TextView? = itemView.findViewById(R.id.tv_used_number)
    }
}
