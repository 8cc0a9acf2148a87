/*
 * Shows one follow-up suggestion and passes that same text to the callback when it is tapped.
 */
package com.solrino.ai.faqs.detail.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R

/**
 * 追问建议 viewHolder
 * 追问建议文本 item
 */
class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** 建议文本 */
    private val suggestionView: TextView = view.findViewById(R.id.tv_ai_faqs_suggestion)

    /**
     * @param suggestion 建议文本
     * @param onSuggestionClick 点击回调
     */
    fun bind(suggestion: String, onSuggestionClick: (String) -> Unit) {
        suggestionView.text = suggestion
        // The lambda captures the suggestion from this bind, so a recycled holder reports its
        // newly bound text.
        suggestionView.setOnClickListener { onSuggestionClick.invoke(suggestion) }
    }
}
