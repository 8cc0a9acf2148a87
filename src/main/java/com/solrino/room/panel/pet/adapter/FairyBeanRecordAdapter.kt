/*
 * Shows bean records with two row kinds. itemType 0 gives a record row with content, time, a
 * signed amount and a divider; any other itemType gives a footer row that shows only a tip.
 * getViewType feeds createItemViewHolder, and bindItemClickListeners fills whichever holder it
 * receives from the item at currentPosition. Missing text hides a view without collapsing it.
 */
package com.solrino.room.panel.pet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataFairyBeanRecord
import date.DateUtils

class FairyBeanRecordAdapter : BaseListRecyclerAdapter<DataFairyBeanRecord>() {

    companion object {
        const val POSITIVE_SIGN = "+"
        const val NEGATIVE_SIGN = "-"
    }

    /**
     * Null text hides the view with INVISIBLE, so the row keeps its layout. Visibility is set on
     * every call because holders are recycled and may carry an earlier state.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        if (text != null) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    override fun getViewType(position: Int): Int {
        // A null item counts as type 0, the record row.
        return getItem(position)?.itemType ?: 0
    }

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
        currentPosition: Int
    ) {
        super.bindItemClickListeners(viewHolder, position, currentPosition)
        val record = getItem(currentPosition) ?: return
        when (viewHolder) {
            is BeanRecordHolder -> {
                setTextOrHide(viewHolder.contentView, record.content)
                // A missing createTime hides the time view; otherwise DateUtils formats the value.
                val time = record.createTime?.toLong()
                if (time != null) {
                    setTextOrHide(viewHolder.timeView, DateUtils.formatTime(time))
                } else {
                    viewHolder.timeView.visibility = View.INVISIBLE
                }
                // Only optType 1 gets a plus sign, and every other value, unknown ones included,
                // is shown with a minus. Example: optType 1 and num 50 put "+" followed by the
                // formatted 50 into the string resource.
                val sign = if (record.optType == 1) {
                    POSITIVE_SIGN
                } else {
                    NEGATIVE_SIGN
                }
                viewHolder.beanView.text =
                    StringResUtil.getString(
                        R.string.live_pet_bean_record_detail,
                        sign + NumberFormatUtils.formatNumber(record.num)
                    )
                // The divider is hidden only on the first row.
                viewHolder.dividerView.visibility = if (position == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            is RecordFooterHolder -> {
                setTextOrHide(viewHolder.tipView, record.content)
            }

            else -> {}
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 gets the record layout, and every other type gets the footer.
        return if (viewType == 0) {
            BeanRecordHolder(inflater.inflate(R.layout.item_bean_record, parent, false))
        } else {
            RecordFooterHolder(inflater.inflate(R.layout.item_bean_record_footer, parent, false))
        }
    }

    class BeanRecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: TextView = view.findViewById(R.id.tv_content)
        val beanView: TextView = view.findViewById(R.id.tv_bean)
        val timeView: TextView = view.findViewById(R.id.tv_time)
        val dividerView: View = view.findViewById(R.id.divider)
    }

    class RecordFooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tipView: TextView = view.findViewById(R.id.tv_tip)
    }
}
