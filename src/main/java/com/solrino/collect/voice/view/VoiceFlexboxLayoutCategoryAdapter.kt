/*
 * Shows category labels as tag chips and routes clicks by label type. Each holder gets its
 * listener once, at creation, and the listener looks up the row's current item when clicked. Type
 * 0 opens the tag page, and types 3 or 6 launch the tag list with the id converted to Long.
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
import com.solrino.data.home.tag.DataCategoryLabel
import chat.JumpServiceLocator

class VoiceFlexboxLayoutCategoryAdapter(private val context: Context?) :
    VoiceFlexboxLayoutBaseAdapter<DataCategoryLabel>() {

    /**
     * This flag is read only when a holder is created, so changing it later leaves the click
     * behavior of existing holders unchanged.
     */
    var isClickEnabled = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DefaultHolder)?.run {
            val dataCategoryLabel = items[position]
            textView.text = dataCategoryLabel.name
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.voice_discover_item_category_tag, parent, false)
        val holder = DefaultHolder(view)
        bindClickListener(holder)
        return holder
    }

    private fun bindClickListener(holder: DefaultHolder) {
        if (!isClickEnabled) return

        holder.itemView.setOnClickListener { view ->
            val currentPos = holder.adapterPosition
            // adapterPosition is NO_POSITION (-1) while a row is unbound or being removed. That
            // value lies outside items.indices, so such clicks are dropped.
            if (currentPos !in items.indices) return@setOnClickListener

            val dataCategoryLabel = items[currentPos]
            // Any type other than 0, 3 or 6 does nothing.
            when (dataCategoryLabel.type) {
                0 -> JumpServiceLocator.getInstance().appJumpService.openTagPage(context, dataCategoryLabel.id)
                3, 6 -> VoiceListActivity.launchTagList(
                    context,
                    dataCategoryLabel.id.toLong(),
                    dataCategoryLabel.type
                )
            }
        }
    }


    class DefaultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_tag)
    }
}
