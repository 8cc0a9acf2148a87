/*
 * Lists DataClawRecord entries as rows of title, time and amount TextViews, with the footer always
 * enabled. ClawUsedViewHolder looks the TextViews up once, and bindItemClickListeners fills them
 * from the item at i1, choosing the amount's text and color by balanceType.
 */
package com.solrino.person.claw.used

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawRecord
import skin.support.SkinCompat

class ClawUsedListAdapter(val type: Int? = 0) : BaseListRecyclerAdapter<DataClawRecord>() {

    /**
     * A non-null footerText replaces the default footer string from resources; null falls back to
     * it.
     */
    override fun getFooterDesc(): String {
        return footerText ?: ResourceUtils.getString(R.string.guide_home_room_footer_desc)
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }

    var footerText: String? = null

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, i: Int, i1: Int) {
        super.bindItemClickListeners(holder, i, i1)
        // Only ClawUsedViewHolder rows are filled here; any other holder type gets just the base
        // class's binding.
        if (holder is ClawUsedViewHolder) {
            val item = getItem(i1)
            holder.titleView?.text = item?.title
            holder.timeView?.text = item?.time
            // balanceType: 1 为收入，2 为支出
            if (item?.balanceType == 1) {
                holder.numberView?.text =
                    AppResources.getInstance().context.getString(R.string.person_claw_income, item.num)
                SkinCompat.setTextColor(holder.numberView, R.color.color_FF8383)
            } else if (item?.balanceType == 2) {
                holder.numberView?.text =
                    AppResources.getInstance().context.getString(R.string.person_claw_expend, item.num)
                SkinCompat.setTextColor(holder.numberView, R.color.color_text)
            }

        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater1 = LayoutInflater.from(parent.context).inflate(R.layout.person_item_claw_used, parent, false)
        return ClawUsedViewHolder(inflater1)
    }

    /**
     * Each view is looked up once per holder and is null if the inflated layout has no view with
     * that id.
     */
    class ClawUsedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView? = itemView.findViewById(R.id.tv_used_type)
        var timeView: TextView? = itemView.findViewById(R.id.tv_used_time)
        var numberView: TextView? = itemView.findViewById(R.id.tv_used_number)

    }
}
