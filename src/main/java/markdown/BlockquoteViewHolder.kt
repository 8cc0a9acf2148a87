package markdown

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import app.config2.MarkdownRenderConfig
import io.noties.markwon.Markwon
import io.noties.markwon.utils.NoCopySpannableFactory
import org.commonmark.node.BlockQuote

/**
 * Blockquote ViewHolder
 *
 * Holds the views for blockquote nodes
 */
class BlockquoteViewHolder(
    itemView: View,
    context: Context,
    config: MarkdownRenderConfig
) : RecyclerView.ViewHolder(itemView) {

    private val blockquoteContainer: FrameLayout = itemView.findViewById(R.id.fl_blockquote_item)
    private val blockquoteText: TextView = itemView.findViewById(R.id.tv_blockquote)

    private fun Context.toPixels(value: Float): Int {
        return DensityUtils.dp2px(this, value)
    }

    /**
     * Padding, spannable factory and line metrics are set once per holder, so a recycled holder
     * keeps them for every later blockquote without redoing them on bind.
     */
    init {
        // Apply layout padding
        blockquoteContainer.setPadding(
            0,
            context.toPixels(config.dimensions2.blockquotePadding),
            0,
            context.toPixels(config.dimensions2.blockquotePadding)
        )
        // Use Markwon's no-copy spannable factory for Markwon#setParsedMarkdown
        blockquoteText.setSpannableFactory(NoCopySpannableFactory.getInstance())
        // Disable extra font padding and line spacing
        blockquoteText.includeFontPadding = false
        // A multiplier of 1 with no extra spacing keeps lines at the font's own height, the same
        // as the other Markdown holders.
        blockquoteText.setLineSpacing(0f, 1f)
    }

    /**
     * Bind blockquote data
     *
     * @param markwon Markwon instance
     * @param node Blockquote node
     */
    fun bindNode(markwon: Markwon, node: BlockQuote) {
        // Render blockquote with the given Markwon instance
        val blockquoteSpanned = markwon.render(node)
        // The text goes through Markwon, not setText, so Markwon's own handling for the view runs.
        // The factory set in init keeps the spans from being copied.
        markwon.setParsedMarkdown(blockquoteText, blockquoteSpanned)
    }
}
