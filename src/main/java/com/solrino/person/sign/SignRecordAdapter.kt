/*
 * Binds a grid of sign-in day records, styling each cell by whether it is today and by its status,
 * with fox or kila drawables chosen by foxStyle. Records and style arrive together through
 * setData. A debounced tap on a past day whose status is 2 is reported through dayClickListener
 * with that record's date, leaving the host to act on it.
 */
package com.solrino.person.sign

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.network.data.DataSignRecord
import ui.click.DebouncedClickListener

/**
 * 补签记录日历页面
 */
class SignRecordAdapter(private var foxStyle: Boolean = false) : RecyclerView.Adapter<SignRecordAdapter.SignRecordViewHolder>() {

    /**
     * Null until setData receives a non-null list; the item count is 0 until then.
     */
    private var records: List<DataSignRecord>? = null

    var dayClickListener: OnDayClickListener? = null

    interface OnDayClickListener {
        fun onDayClick(date: Int)
    }

    override fun getItemCount(): Int {
        return records?.size ?: 0
    }

    /**
     * Every view property is set on every bind because holders are recycled, and a value left
     * unset would carry over from an earlier day.
     */
    override fun onBindViewHolder(holder: SignRecordViewHolder, position: Int) {
        val signRecord = records?.get(position)
        signRecord?.apply {
            holder.dayText.text = dateStr
            holder.bgToday.setImageResource(if (foxStyle) R.drawable.person_sign_record_today_fox else R.drawable.person_sign_record_today_kila)
            // A today cell shows the highlight drawable, hides the normal circle and removes the
            // status line from layout; every other day gets the reverse.
            holder.bgToday.visibility = if (isToday()) View.VISIBLE else View.INVISIBLE
            holder.bgDay.visibility = if (!isToday()) View.VISIBLE else View.INVISIBLE
            holder.statusText.visibility = if (isToday()) View.GONE else View.VISIBLE
            // status 1: signed, 2: missed and can be re-signed
            when (status) {
                1 -> {
                    holder.bgDay.setImageResource(R.drawable.person_shape_oval_915af5)
                    holder.statusText.setTextColor(ResourceUtils.getColor(R.color.person_theme_color))
                    holder.statusText.text = ""
                    // Signed days get empty text with the completion drawable in the end slot, so
                    // the tick takes the place of any label.
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ResourceUtils.getDrawable(if (foxStyle) R.drawable.person_sign_record_complete_fox else R.drawable.person_sign_record_complete_kila)
                    , null)
                }
                2 -> {
                    holder.bgDay.setImageResource(R.drawable.person_shape_oval_989a9b)
                    holder.statusText.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
                    holder.statusText.text = ResourceUtils.getString(R.string.person_resign_record)
                    // Clearing compound drawables here and in the default branch stops a recycled
                    // holder from keeping the tick of an earlier signed day.
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                else -> {
                    holder.bgDay.setImageResource(R.drawable.person_shape_oval_d6d6d6)
                    holder.statusText.setTextColor(ResourceUtils.getColor(R.color.white))
                    // Any other status shows dayStr in white over a light gray circle.
                    holder.statusText.text = dayStr
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            // The listener is replaced on each bind so it belongs to this record. The check runs
            // at tap time, so today's cell and days that are not status 2 ignore taps.
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    if (status == 2 && !isToday()) {
                        dayClickListener?.onDayClick(date)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignRecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_sign_record, parent, false)
        return SignRecordViewHolder(view)
    }

    inner class SignRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bgToday: AppCompatImageView = itemView.findViewById(R.id.iv_bg_today_fill_sign)
        var bgDay: AppCompatImageView = itemView.findViewById(R.id.iv_bg_fill_sign)
        var statusText: AppCompatTextView = itemView.findViewById(R.id.tv_status_fill_sign)
        var dayText: AppCompatTextView = itemView.findViewById(R.id.tv_day_fill_sign)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<DataSignRecord>?, foxStyle: Boolean) {
        // A null list keeps the previous records and triggers no refresh, so a style passed with
        // it only shows up on a later bind.
        this.foxStyle = foxStyle
        if (list != null) {
            this.records = list
            notifyDataSetChanged()
        }
    }
}
