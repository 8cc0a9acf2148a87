package markdown

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.id.MarkdownHeaderCardItem
import app.data.id.MarkdownStatusCardItem
import com.solrino.collect.R
import app.config2.MarkdownRenderConfig

/**
 * Info card ViewHolder
 */
class InfoCardViewHolder(
    itemView: View,
    config: MarkdownRenderConfig
) : RecyclerView.ViewHolder(itemView) {

    private val infoCardView: TextView = itemView.findViewById(R.id.tv_markdown_info_card)

    init {
        // Apply color configuration
        infoCardView.setTextColor(config.colors2.codeTextColor)
        // No font padding and no extra spacing, the same line metrics as the Markdown holders.
        infoCardView.includeFontPadding = false
        infoCardView.setLineSpacing(0f, 1f)
    }

    /**
     * Bind info card data
     *
     * @param item Header card item
     */
    fun bindCard(item: MarkdownHeaderCardItem) {
        // Display card title and content
        val displayText = "${item.titleValue}\n${item.contentValue}"
        // Plain text with no Markdown parsing. The title is on the first line and the content on
        // the second, the same as bindCardFromItem.
        infoCardView.text = displayText
    }

    /**
     * Bind info card data
     *
     * @param item Status card item
     */
    fun bindCardFromItem(item: MarkdownStatusCardItem) {
        // Display card title and content
        val displayText = "${item.titleValue}\n${item.contentValue}"
        infoCardView.text = displayText
    }
}
