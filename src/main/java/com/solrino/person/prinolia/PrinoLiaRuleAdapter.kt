/*
 * Feeds a RecyclerView with gift-wall rule rows, each an image plus a line of text. setRules
 * replaces the whole list and rebinds every row. Binding reads the row by position and passes the
 * shared image options to the image loader.
 */
package com.solrino.person.prinolia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.gift.wall.DataPrinoLiaTabRule
import com.solrino.person.R

class PrinoLiaRuleAdapter : RecyclerView.Adapter<PrinoLiaRuleAdapter.RuleViewHolder>() {

    /**
     * The adapter owns this list, and setRules adds the caller's items into it, so later changes
     * to the caller's list don't show until setRules runs again.
     */
    private val rules = mutableListOf<DataPrinoLiaTabRule>()
    /**
     * Built once on first bind. Every rule image loads 30dp high, at original size.
     */
    private val imageOptions by lazy {
        ImageLoadOptions.create()
            .setResizeHeightDp(30)
            .enableOriginalSize()
    }

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing; a missing row shows blank text
        // and a null image source.
        val data = rules.getOrNull(position)
        holder.desc?.text = data?.ruleText ?: ""
        // The rule's seq value is what the loader receives as the image source.
        UxinImageLoader.getInstance().displayWithOptions(
            holder.rulesImage,
            data?.seq,
            imageOptions
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gift_wall_rule, parent, false)
        return RuleViewHolder(view)
    }

    fun setRules(items: List<DataPrinoLiaTabRule>?) {
        rules.clear()
        // Null just empties the list, so the RecyclerView shows no rows.
        if (items != null) {
            rules.addAll(items)
        }
        notifyDataSetChanged()
    }

    inner class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rulesImage: ImageView? = itemView.findViewById(R.id.iv_rules)
        var desc: TextView? = itemView.findViewById(R.id.tv_des)
    }
}
