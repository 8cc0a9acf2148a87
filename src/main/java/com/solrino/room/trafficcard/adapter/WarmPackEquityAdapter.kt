/*
 * Lists a warm pack's equity tags, each row with a checkbox, and writes check changes straight
 * into the tag objects held in items. Because of this, getUncheckedItems reflects the user's
 * current choices. Tags that are not enabled for checking keep their flag, and a tap on them shows
 * their toast text instead. Tapping a row's name toggles its checkbox under the same rule.
 */
package com.solrino.room.trafficcard.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.gift.DataWarmPackEquityTag
import com.solrino.room.R
import com.solrino.sharedbox.ext.expandTouchArea
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show

class WarmPackEquityAdapter : RecyclerView.Adapter<WarmPackEquityAdapter.CheckViewHolder>() {
    /**
     * Shared with the holders, which change each tag's checked flag in place.
     */
    val items = mutableListOf<DataWarmPackEquityTag>()

    /**
     * Returns a new list of the tags whose checked flag is false, in display order; it is empty
     * when every tag is checked or there are none.
     */
    fun getUncheckedItems(): List<DataWarmPackEquityTag> {
        val list = mutableListOf<DataWarmPackEquityTag>()
        items.forEach {
            if (!it.checked) {
                list.add(it)
            }
        }
        return list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<DataWarmPackEquityTag>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        // An out-of-range position binds null, which hides the row.
        holder.bind(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_item_hot_card_confirm_pay_check, parent, false)
        return CheckViewHolder(view)
    }

    inner class CheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CompoundButton.OnCheckedChangeListener {
        private val checkBox: CheckBox? = itemView.findViewById(R.id.cb_check)
        private val nameText: TextView? = itemView.findViewById(R.id.tv_name)

        init {
            checkBox?.expandTouchArea()
            checkBox?.setOnCheckedChangeListener(this)
            // The result is dropped here; the only effect of this call is the toast for a disabled
            // tag.
            checkBox?.setOnClickListener { isCheckToggleAllowed(items.getOrNull(adapterPosition)) }
            nameText?.setOnClickListener {
                val item = items.getOrNull(adapterPosition)
                // For an allowed tag, flipping the checkbox fires onCheckedChanged, which stores
                // the new value in the tag.
                if (!isCheckToggleAllowed(item)) {
                    return@setOnClickListener
                }
                val isChecked = checkBox?.isChecked ?: false
                checkBox?.isChecked = !isChecked
            }
        }

        fun bind(item: DataWarmPackEquityTag?) {
            if (item == null) {
                itemView.hide()
                return
            }
            itemView.show()
            // A null or empty name gives empty text; otherwise the name plus desc fills the
            // template, with a null desc treated as "".
            nameText?.text = item.name?.takeIf { it.isNotEmpty() }
                ?.let { name ->
                    StringResUtil.getString(R.string.live_hot_card_plan_show, name + (item.desc ?: ""))
                } ?: ""
            // This also fires onCheckedChanged for this position, which writes the same value back
            // into the tag.
            checkBox?.isChecked = item.checked
            checkBox?.setButtonDrawable(
                if (item.isEnableCheck()) R.drawable.live_selector_enable_check else R.drawable.live_icon_uncheck_24
            )
            // 没有勾选框时隐藏该项
            if (checkBox == null) {
                itemView.hide()
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Only tags enabled for checking are updated; for others the stored flag stays as it
            // was.
            items.getOrNull(adapterPosition)?.takeIf { it.isEnableCheck() }?.checked = isChecked
        }

        /**
         * A null tag counts as allowed; a disabled tag shows its toast if the text is non-empty
         * and returns false.
         */
        private fun isCheckToggleAllowed(item: DataWarmPackEquityTag?): Boolean {
            if (item == null || item.isEnableCheck()) {
                return true
            }
            item.toast?.takeIf { it.isNotEmpty() }?.let { toast ->
                ToastUtils.show4(toast)
            }
            return false
        }
    }
}
