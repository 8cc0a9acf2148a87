/*
 * Shows voice panel options, each with an icon, a title string and a view id taken from
 * DataVoicePanelItem. One shared click listener handles every row, and it tells options apart by
 * the row's view id. The listener is attached when a holder is created, so setItemClickListener
 * must be called before rows are created. Holders made earlier keep the old listener.
 */
package com.solrino.collect.voice.panel.voicemore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.voice.panel.voicemore.data.DataVoicePanelItem

class VoiceMorePanelOptionAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var itemClickListener: View.OnClickListener? = null

    private var items: List<DataVoicePanelItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItemClickListener(): View.OnClickListener? {
        return itemClickListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        val ivIcon = itemView.findViewById<ImageView?>(R.id.iv_icon)
        val tvTitle = itemView.findViewById<TextView?>(R.id.tv_title)

        // Positions beyond the list leave the row unchanged.
        if (position in 0 until items.size) {
            val item = items[position]
            ivIcon?.setImageResource(item.iconRes)
            tvTitle?.text = ResourceUtils.getString(item.textRes)
            // The row's id becomes the option id, so the shared listener can read View.id to find
            // out which option was tapped.
            itemView.id = item.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_voice_more_panel_item, parent, false)
        // A null listener leaves the row without a click handler.
        rootView.setOnClickListener(itemClickListener)
        return BaseViewHolder(rootView)
    }

    /**
     * A null list is ignored and the previous items are kept. Nothing is refreshed here, so the
     * caller must notify the adapter.
     */
    fun setItems(list: List<DataVoicePanelItem>?) {
        if (list == null) {
            return
        }
        this.items = list
    }

    fun setItemClickListener(itemClickListener: View.OnClickListener?) {
        this.itemClickListener = itemClickListener
    }
}
