/*
 * Shows a list of bean records where each record's itemType picks either a detail row or a footer
 * row. getItemType2 supplies the view type that createViewHolder uses to choose a layout, and
 * bindItemClick then fills whichever holder was made. Detail rows show the content, a short
 * formatted time, a signed amount put into a string resource, and a divider that the first row
 * does not show.
 */
package com.solrino.room.panel.pet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataFairyBeanRecord
import app.time.TimeUtils

class PetBeanRecordAdapter : BaseRecyclerAdapter<DataFairyBeanRecord>() {
    companion object {
        const val POSITIVE_SIGN = "+"
        const val NEGATIVE_SIGN = "-"
    }

    /**
     * Null text makes the view INVISIBLE, so it keeps its space in the row and its old text stays
     * set but hidden. An empty string is not null, so it is shown as an empty visible view.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        if (text != null) {
            textView.visibility = VISIBLE
            textView.text = text
        } else {
            textView.visibility = INVISIBLE
        }
    }

    /**
     * A missing item or a null itemType becomes 0, which createViewHolder turns into a record row.
     * Any other value gives the footer.
     */
    override fun getItemType2(position: Int): Int {
        val data = getItem(position)
        return data?.itemType ?: 0
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, j: Int, p: Int) {
        super.bindItemClick(holder, j, p)
        // With no item at this position, the method returns before it changes any view.
        val data = getItem(p) ?: return
        if (holder is BeanRecordViewHolder) {
            setTextOrHide(holder.contentText, data.content)
            val createTime = data.createTime
            if (createTime != null) {
                val time = createTime.toLong()
                setTextOrHide(holder.timeText, TimeUtils.formatTimeShort(time))
            } else {
                holder.timeText.visibility = INVISIBLE
            }
            // Only optType 1 gives "+". Any other value, including null, gives "-". For example,
            // optType 1 with num 5 passes "+" followed by the formatted 5 into the detail string.
            val operationSymbol = if (data.optType == 1) POSITIVE_SIGN else NEGATIVE_SIGN
            val spannableString = StringResUtil.getString(
                com.solrino.room.R.string.live_pet_bean_record_detail,
                operationSymbol + NumberFormatUtil.format(data.num)
            )
            holder.beanText.text = spannableString
            // The divider is hidden only when the second argument is 0, so the first row has none.
            holder.divider.visibility = if (j == 0) GONE else VISIBLE
        } else if (holder is FooterViewHolder) {
            setTextOrHide(holder.tipText, data.content)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type of exactly 0 inflates the record layout. Every other value inflates the
        // footer layout.
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_bean_record, parent, false)
            BeanRecordViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_bean_record_footer, parent, false)
            FooterViewHolder(view)
        }
    }

    /**
     * The child views are looked up once when the holder is created, and binding reuses them.
     */
    class BeanRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentText: TextView = itemView.findViewById<TextView>(R.id.tv_content)
        val beanText: TextView = itemView.findViewById<TextView>(R.id.tv_bean)
        val timeText: TextView = itemView.findViewById<TextView>(R.id.tv_time)
        val divider: View = itemView.findViewById<View>(R.id.divider)
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tipText: TextView = itemView.findViewById<TextView>(R.id.tv_tip)
    }
}
