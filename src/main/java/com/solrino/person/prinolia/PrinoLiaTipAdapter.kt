/*
 * Shows a list of rules, each as an icon and a text line. setRules copies the given list and
 * refreshes, and onBindViewHolder puts each rule's text and seq into a row inflated from
 * item_gift_wall_rule.
 */
package com.solrino.person.prinolia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.wall.DataPrinoLiaTabRule
import com.solrino.person.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class PrinoLiaTipAdapter : RecyclerView.Adapter<PrinoLiaTipAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView? = null
        var description: TextView? = null

        /**
         * Views are looked up once per holder; either stays null if the layout lacks that id.
         */
        init {
            icon = itemView.findViewById(R.id.iv_rules)
            description = itemView.findViewById(R.id.tv_des)
        }
    }

    private val rules: MutableList<DataPrinoLiaTabRule> = ArrayList()

    /**
     * Built on first use and shared by all rows, so every icon gets the same square size of 30.
     */
    private val imageOptions: ImageOptions by lazy {
        ImageOptions.create()
                .setSquareSize(30)
                .build()
    }

    override fun getItemCount(): Int {
        return rules.size
    }

    fun setRules(list: List<DataPrinoLiaTabRule>?) {
        rules.clear()
        // A null list just clears the rows.
        list?.also { rules.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_gift_wall_rule, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val dataRules: DataPrinoLiaTabRule? = rules.getOrNull(position)
        // A missing rule shows empty text and still passes a null seq to the loader.
        viewHolder.description?.setText(dataRules?.ruleText ?: "")

        ImageLoader.getInstance()
            .load(viewHolder.icon, dataRules?.seq, imageOptions)
    }
}
