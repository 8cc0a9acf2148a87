/*
 * Renders a plain markdown text block whose item view is itself the TextView. Unlike the
 * blockquote and code holders, a null click action binds the selection helper instead of unbinding
 * it. setBindKey hands that helper its key. Padding comes from config in init, and only when a
 * config is given.
 */
package com.solrino.ai.faqs.markdown.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.MarkdownRenderConfig
import com.solrino.ai.faqs.markdown.interaction.MarkdownSelectionHelper
import com.solrino.base.utils.DensityUtils
import io.noties.markwon.Markwon
import io.noties.markwon.utils.NoCopySpannableFactory

class TextBlockViewHolder(
    itemView: View,
    config: MarkdownRenderConfig? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast requires the inflated item view to be a TextView; any other view throws when the
     * holder is built.
     */
    private val textView: TextView = itemView as TextView
    private val binder = MarkdownSelectionHelper(textView)

    init {
        textView.setSpannableFactory(NoCopySpannableFactory.getInstance())
        resetLayoutParams()
        if (config != null) {
            val h = DensityUtils.dpToPx(itemView.context, config.dimensions.defaultBlockHorizontalPaddingDp)
            val v = DensityUtils.dpToPx(itemView.context, config.dimensions.defaultBlockVerticalPaddingDp)
            textView.setPadding(h, v, h, v)
        }
    }

    private fun resetLayoutParams() {
        val lp = itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        itemView.layoutParams = lp
    }

    fun setClickAction(action: (() -> Unit)?) {
        if (action == null) {
            // A null action hands the text to the selection helper; a non-null one unbinds the
            // helper and turns selection off before setting the listener.
            binder.bind()
            textView.setOnClickListener(null)
            return
        }
        binder.unbind()
        textView.setTextIsSelectable(false)
        textView.setOnClickListener { action.invoke() }
    }

    fun setBindKey(bindKey: String) {
        binder.bindKey = bindKey
    }

    fun clearClickAction() {
        binder.unbind()
        textView.setOnClickListener(null)
    }

    /**
     * The spanned text is stripped by MarkdownStripper before Markwon sets it; unlike the
     * blockquote holder, no text size or padding is applied here.
     */
    fun renderMarkdown(markwon: Markwon, spanned: Spanned) {
        markwon.setParsedMarkdown(textView, toSpannable(spanned))
    }

    private fun toSpannable(spanned: Spanned): SpannableString {
        return MarkdownStripper.stripMarkdown(spanned)
    }
}
