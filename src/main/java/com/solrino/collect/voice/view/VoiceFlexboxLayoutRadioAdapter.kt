/*
 * Shows radio labels as tag chips. The click listener is set once per holder at creation and
 * resolves the row's position at click time, so a recycled holder acts on whatever item it
 * currently shows.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R
import com.solrino.collect.voice.voicelist.VoiceListActivity
import com.solrino.data.radio.DataRadioLabel
import chat.JumpServiceLocator

class VoiceFlexboxLayoutRadioAdapter(private val context: Context?) :
    VoiceFlexboxLayoutBaseAdapter<DataRadioLabel>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DefaultHolder)?.run {
            // Binding sets only the name; click routing lives in the listener attached in
            // createItemViewHolder.
            val dataCategoryLabel = items[position]
            textView.text = dataCategoryLabel.name
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.voice_discover_item_voice_tag, parent, false)
        val holder = DefaultHolder(view)
        holder.itemView.setOnClickListener { view ->
            val currentPos = holder.adapterPosition
            // Ignores clicks while the row has no adapter position, such as during removal.
            if (currentPos !in items.indices) return@setOnClickListener

            val dataCategoryLabel = items[currentPos]
            // Type 0 opens the tag page and types 3 or 6 open the tag list. Any other type, or a
            // null type, is ignored, and a null id is sent as 0.
            when (dataCategoryLabel.type) {
                0 -> JumpServiceLocator.getInstance().appJumpService.openTagPage(context, dataCategoryLabel.id ?: 0)
                6, 3 -> VoiceListActivity.launchTagList(
                    context,
                    dataCategoryLabel.id ?: 0,
                    dataCategoryLabel.type ?: 0
                )
            }

        }
        return holder
    }

    class DefaultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_tag)
    }
}
