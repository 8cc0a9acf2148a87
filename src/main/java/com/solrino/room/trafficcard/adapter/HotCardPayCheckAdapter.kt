/*
 * Shows a list of DataWarmPackEquityTag entries, each as a checkbox row with a label, and writes
 * the user's choices back into each tag's checked flag. setItems replaces the whole list,
 * onBindViewHolder passes the tag at that position to ViewHolder.bind, and uncheckedItems reads
 * the flags afterwards. Taps on the label or the checkbox first go through canCheck, which blocks
 * tags whose isEnableCheck is false and may show their toast. onCheckedChanged stores a new
 * checked value only for tags that allow checking.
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
import com.solrino.sharedbox.ext.hideView
import com.solrino.sharedbox.ext.visible

class HotCardPayCheckAdapter :
    RecyclerView.Adapter<HotCardPayCheckAdapter.ViewHolder>() {

    /**
     * Owned and changed in place by setItems; the view holders read it by adapter position.
     */
    val items = mutableListOf<DataWarmPackEquityTag>()

    override fun getItemCount(): Int = items.size

    /**
     * Computed again on every read, so it reflects each tag's current checked flag.
     */
    val uncheckedItems: List<DataWarmPackEquityTag>
        get() = items.filterNot {
            it.checked
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for an index out of range, and bind then hides the row rather than
        // throwing.
        val item = items.getOrNull(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_item_hot_card_confirm_pay_check, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<DataWarmPackEquityTag>?) {
        // A null list leaves the adapter empty, and the whole list is redrawn.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), CompoundButton.OnCheckedChangeListener {

        private val checkBox: CheckBox? = itemView.findViewById<CheckBox>(R.id.cb_check)
        private val nameView: TextView? = itemView.findViewById<TextView>(R.id.tv_name)

        init {
            checkBox?.expandTouchArea()
            // The holder is its own listener, so every check change goes to onCheckedChanged
            // below.
            checkBox?.setOnCheckedChangeListener(this)
            checkBox?.setOnClickListener {
                onCheckBoxClick(this@HotCardPayCheckAdapter, this@ViewHolder, it)
            }
            nameView?.setOnClickListener {
                onNameClick(this@HotCardPayCheckAdapter, this@ViewHolder, it)
            }
        }

        private fun onNameClick(
            adapter: HotCardPayCheckAdapter,
            holder: ViewHolder,
            view: View
        ) {
            // getOrNull returns null when adapterPosition is NO_POSITION (-1), and canCheck lets a
            // null tag through.
            val item = adapter.items.getOrNull(holder.adapterPosition)
            // A disabled tag leaves the checkbox as it is; canCheck has already shown its toast.
            if (!holder.canCheck(item)) return
            val isChecked = holder.checkBox?.isChecked == true
            // Toggling here fires onCheckedChanged, which stores the new value on the item.
            holder.checkBox?.isChecked = !isChecked
        }

        private fun canCheck(tag: DataWarmPackEquityTag?): Boolean {
            // Only a non-null tag that forbids checking is rejected, and its toast shows only when
            // the text is not empty.
            if (tag != null && !tag.isEnableCheck()) {
                tag.toast?.takeIf { it.isNotEmpty() }?.let {
                    ToastUtils.show(it)
                }
                return false
            }
            return true
        }

        private fun onCheckBoxClick(
            adapter: HotCardPayCheckAdapter,
            holder: ViewHolder,
            view: View
        ) {
            val item = adapter.items.getOrNull(holder.adapterPosition)
            // The check result is used only for its toast; the state write is gated in
            // onCheckedChanged.
            if (!holder.canCheck(item)) {
                // 此处自己会处理 disable 情内的情况,不需要更改状态
            }
        }

        fun bind(tag: DataWarmPackEquityTag?) {
            tag?.let { data ->
                itemView.visible()
                // name
                nameView?.let {
                    // An empty or null name gives an empty label; for name "A" with a null desc,
                    // the format argument is "A".
                    it.text = data.name?.takeIf { name -> name.isNotEmpty() }?.let { name ->
                        StringResUtil.getString(
                            R.string.live_hot_card_plan_show,
                            name + data.desc.orEmpty()
                        )
                    }.orEmpty()
                }
                // check state
                checkBox?.isChecked = data.checked
                // disable check
                checkBox?.setButtonDrawable(
                    if (data.isEnableCheck()) {
                        // Disabled tags get a fixed unchecked icon, so they never look selectable.
                        R.drawable.live_selector_enable_check
                    } else R.drawable.live_icon_uncheck_24
                )
            } ?: itemView.hideView()
        }

        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            // Leaves the item alone when the holder no longer maps to a position in items.
            val item = items.getOrNull(adapterPosition) ?: return
            if (item.isEnableCheck()) item.checked = isChecked
        }
    }
}
