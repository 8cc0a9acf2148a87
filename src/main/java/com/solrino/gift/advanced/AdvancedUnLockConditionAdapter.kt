/*
 * Shows a list of unlock conditions, each row with the condition's text and an icon marking
 * whether it is met. Rows are inflated from a fixed layout in createItemViewHolder, and the
 * bindItemClickListeners override fills each row from getItem(position).
 */
package com.solrino.gift.advanced

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.data.gift.gacha.DataGaChaUnlockCond
import com.solrino.giftmodule.R

class AdvancedUnLockConditionAdapter :
    BaseListRecyclerAdapter<DataGaChaUnlockCond>() {

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(viewHolder, position, dataPosition)
        if (viewHolder is AdvUnLockConditionViewHolder) {
            // The item may be null, so the text is set to null and the icon falls to the not-met
            // drawable.
            val resp = getItem(position)
            viewHolder.conditionText?.text = resp?.content
            // Only an explicit true shows the met icon; false or null both show the not-met one.
            viewHolder.conditionIcon?.setImageResource(
                if (resp?.isUnlocked == true) R.drawable.gift_icon_adv_tips_yes
                else R.drawable.gift_icon_adv_tips_no
            )
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.gift_item_advanced_unlock_condition, parent, false)
        return AdvUnLockConditionViewHolder(view)
    }

    inner class AdvUnLockConditionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are nullable, so a layout without these ids leaves the row blank without
         * crashing.
         */
        var conditionText: TextView? = itemView.findViewById(R.id.tv_unlock_condition)
        var conditionIcon: ImageView? = itemView.findViewById(R.id.iv_meet_condition)
    }
}
