/*
 * Shows category labels as tags in a flexbox-style list, each with its name. When clicks are
 * enabled at the moment a holder is created, tapping a tag opens a screen chosen by the label's
 * type. The flag is read only in createItemViewHolder, so turning it off later does not remove
 * listeners from holders that already exist.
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
import com.solrino.data.home.tag.DataCategoryLabel

class CategoryTagAdapter2(private val context: Context?) :
    VoiceFlexboxLayoutBaseAdapter<DataCategoryLabel>() {

    private var clickEnabled = true

    fun isClickEnabled() = clickEnabled

    fun setClickEnabled(clickEnabled: Boolean) {
        this.clickEnabled = clickEnabled
    }

    /**
     * Only adds a listener and never clears one, so a holder created while clicks were enabled
     * stays clickable.
     */
    private fun bindClickListener(holder: RecyclerView.ViewHolder) {
        if (clickEnabled) {
            holder.itemView.setOnClickListener { v -> onItemClick(holder, v) }
        }
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, v: View) {
        // adapterPosition is negative while the row is not bound to a data position, so the range
        // check drops taps in that state.
        val position = holder.adapterPosition
        if (position < 0 || position >= items.size) return
        val label = items[position]
        // Type 0 opens timeline settings with the id as an Int, and types 3 and 6 open the tag
        // list with the id as a Long. For example, type 6 with id 42 gives launchTagList(context,
        // 42, 6). All other types are ignored.
        when(label.type) {
            0 -> JumpServiceLocator.getInstance().groupJumpService.openTimelineSettings(
                context,
                label.id.toInt()
            )
            3, 6 -> VoiceListActivity.launchTagList(context, label.id.toLong(), label.type)
            else -> {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Holders of any other type are left unbound.
        if (holder !is CategoryTagViewHolder) return
        items[i].let { holder.titleView.text = it.name }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(R.layout.voice_discover_item_category_tag, parent, false)
        return CategoryTagViewHolder(view).also {
            bindClickListener(it)
        }
    }

    class CategoryTagViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView: AppCompatTextView = v.findViewById(R.id.tv_voice_tag)
    }
}
