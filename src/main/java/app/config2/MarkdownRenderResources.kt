/*
 * Holds the layout resource IDs for the default block, block quote, code block, table and table
 * cell views, with defaults taken from the app's R class.
 */
package app.config2

import androidx.annotation.LayoutRes
import com.solrino.collect.R

data class MarkdownRenderResources(
    @param:LayoutRes val defaultBlockLayoutRes: Int = R.layout.markdown_item_markwon_default_block,
    @param:LayoutRes val blockQuoteLayoutRes: Int = R.layout.markdown_item_markwon_blockquote,
    @param:LayoutRes val codeBlockLayoutRes: Int = R.layout.markdown_item_markwon_code_block,
    @param:LayoutRes val tableLayoutRes: Int = R.layout.markdown_item_markwon_table,
    @param:LayoutRes val tableCellLayoutRes: Int = R.layout.markdown_item_markwon_table_cell,
)
