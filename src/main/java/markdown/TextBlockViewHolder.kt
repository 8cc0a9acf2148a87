package markdown

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import io.noties.markwon.utils.NoCopySpannableFactory
import org.commonmark.node.Node

/**
 * Text block ViewHolder
 *
 * Renders nodes with Markwon
 */
class TextBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The item view itself must be the TextView. Any other root fails with ClassCastException when
     * the holder is created.
     */
    private val textView: TextView = itemView as TextView

    /**
     * These settings are applied once per holder and stay in place across recycling, so bindNode
     * only has to set the text.
     */
    init {
        // Use Markwon's no-copy spannable factory for Markwon#setParsedMarkdown
        textView.setSpannableFactory(NoCopySpannableFactory.getInstance())
        // Disable extra font padding and line spacing
        textView.includeFontPadding = false
        textView.setLineSpacing(0f, 1f)
    }

    /**
     * Bind text block data
     *
     * @param markwon Markwon instance
     * @param node Text block node
     */
    fun bindNode(markwon: Markwon, node: Node) {
        // Render the node with Markwon
        val spanned: Spanned = markwon.render(node)

        // Use Markwon#setParsedMarkdown to set the spanned content on the TextView
        markwon.setParsedMarkdown(textView, spanned)
    }
}
