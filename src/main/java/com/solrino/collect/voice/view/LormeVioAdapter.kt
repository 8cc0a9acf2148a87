/*
 * Shows radio labels as tags in a flexbox-style list, each with its name. Every holder is
 * clickable, and a tap opens a screen chosen by the label's type. Both id and type are nullable,
 * and a null id is replaced by 0 before use.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.collect.voice.voicelist.VoiceListActivity
import com.solrino.data.radio.DataRadioLabel

class LormeVioAdapter(private val context: Context?) : VoiceFlexboxLayoutBaseAdapter<DataRadioLabel>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder !is LormeVioViewHolder) return
        // Holders of any other type are left unbound.
        items[i].let { holder.titleView.text = it.name }
    }

    override fun createItemViewHolder(layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.voice_discover_item_voice_tag, parent, false)
        return LormeVioViewHolder(view).also {
            // Set on every holder, with no switch to turn clicks off.
            it.itemView.setOnClickListener { v -> onItemClick(it, v) }
        }
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, v: View) {
        val position = holder.adapterPosition
        // adapterPosition is negative while the row is not bound to a data position, so the range
        // check drops taps in that state.
        if (position < 0 || position >= items.size) return
        val label = items[position]
        // A null type matches no branch and does nothing. For type 3 with a null id, the result is
        // launchTagList(context, 0, 3). Any type other than 0, 3 or 6 is ignored.
        when (label.type) {
            0 -> JumpServiceLocator.getInstance().groupJumpService.openTimelineSettings(context,
                label.id?.toInt() ?: 0)
            3, 6 -> VoiceListActivity.launchTagList(context, label.id ?: 0L, label.type ?: 0)
            else -> {}
        }

    }

    class LormeVioViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView: AppCompatTextView = v.findViewById(R.id.tv_voice_tag)
    }
}
