/*
 * Shows drawn cards in HundredDrawItemView rows and counts the view holders RecyclerView creates.
 * Callers set expectedCount and read isComplete to see whether the created count matches it.
 */
package com.solrino.gift.page.drawcard.hundred

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.gift.view.drawcard.HundredDrawItemView

class HundredResultAdapter : RecyclerView.Adapter<HundredResultHandler> {
    var items: List<DataPrinoLiaCard>
    /**
     * Goes up once per onCreateViewHolder call, so recycled holders are not counted again.
     */
    var createdCount = 0

    var expectedCount: Int = 0

    constructor(data: List<DataPrinoLiaCard>) {
        this.items = data
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * True only when both counters are equal, for example expectedCount 5 with five holders
     * created. With both at 0 it is true before any holder exists.
     */
    val isComplete: Boolean
        get() = createdCount == expectedCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HundredResultHandler {
        createdCount++
        val itemView = HundredDrawItemView(parent.context)
        return HundredResultHandler(itemView)
    }

    override fun onBindViewHolder(holder: HundredResultHandler, position: Int) {
        val view = holder.itemView
        if (view is HundredDrawItemView) {
            val card = items.get(position)
            // The second argument marks the last card. With 10 items, only position 9 passes true.
            view.setData(card, position == items.size - 1)
        }
    }
}
