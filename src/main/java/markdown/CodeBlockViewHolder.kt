/*
 * Renders a markdown code block as a language label above a row holding a column of line numbers
 * and the code text. The init block applies padding, colors, text sizes and zero extra spacing
 * from MarkdownRenderConfig once per holder. bindNode then takes the literal from a fenced or
 * indented node, drops one trailing newline and fills all three views. The line numbers come from
 * the same trimmed text, so both columns have the same number of lines.
 */
package markdown

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import app.config2.MarkdownRenderConfig
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Node

/**
 * Code block ViewHolder
 */
class CodeBlockViewHolder(
    itemView: View,
    context: Context,
    config: MarkdownRenderConfig
) : RecyclerView.ViewHolder(itemView) {

    private val codeBlockContainer: LinearLayout = itemView.findViewById(R.id.fl_code_block_item)
    private val codeScroll: HorizontalScrollView = itemView.findViewById(R.id.hsv_code_block)
    private val languageView: TextView = itemView.findViewById(R.id.tv_code_language)
    private val contentRow: LinearLayout = itemView.findViewById(R.id.ll_code_content_row)
    private val lineNumbersView: TextView = itemView.findViewById(R.id.tv_code_line_numbers)
    private val codeView: TextView = itemView.findViewById(R.id.tv_code_block)

    private fun Context.toPixels(value: Float): Int {
        return DensityUtils.dp2px(this, value)
    }

    init {
        // Halved, this gives the label's top padding and the content row's bottom padding. In
        // full, it gives the label's end padding.
        val contentHorizontalPadding = context.toPixels(config.dimensions2.codeBlockPadding)
        codeBlockContainer.setPadding(
            context.toPixels(config.dimensions2.codeBlockHorizontalPadding),
            context.toPixels(config.dimensions2.codeBlockVerticalPadding),
            context.toPixels(config.dimensions2.codeBlockHorizontalPadding),
            context.toPixels(config.dimensions2.codeBlockVerticalPadding)
        )

        languageView.setPadding(0, contentHorizontalPadding / 2, contentHorizontalPadding, 0)
        contentRow.setPadding(0, 0, 0, contentHorizontalPadding / 2)
        codeScroll.setPadding(0, 0, 0, 0)
        (languageView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin =
            context.toPixels(config.dimensions2.languageBottomMargin)

        languageView.setTextColor(config.colors2.codeSecondaryColor)
        languageView.textSize = config.text2.languageTextSize
        languageView.includeFontPadding = false
        languageView.setLineSpacing(0f, 1f)

        // The line numbers share the code's text size, and both views turn off font padding and
        // extra spacing, so each number stays level with its code line.
        lineNumbersView.setTextColor(config.colors2.codeSecondaryColor)
        lineNumbersView.textSize = config.text2.codeTextSize
        lineNumbersView.setPadding(
            0,
            0,
            context.toPixels(config.dimensions2.lineNumbersPadding),
            0
        )
        lineNumbersView.includeFontPadding = false
        lineNumbersView.setLineSpacing(0f, 1f)

        codeView.setTextColor(config.colors2.codeTextColor)
        codeView.textSize = config.text2.codeTextSize
        codeView.includeFontPadding = false
        codeView.setLineSpacing(0f, 1f)
    }

    /**
     * Bind code block data
     *
     * @param node Markdown node (FencedCodeBlock or IndentedCodeBlock)
     */
    fun bindNode(node: Node) {
        val isFenced = node is FencedCodeBlock
        // Any other node type yields empty code, which still shows as one line numbered "1".
        val rawCode = when (node) {
            is FencedCodeBlock -> node.literal.orEmpty()
            is IndentedCodeBlock -> node.literal.orEmpty()
            else -> ""
        }

        val trimmedCode = trimTrailingNewline(rawCode)

        // First word of a fenced block's info string, "text" otherwise
        val fenced = if (isFenced) node as FencedCodeBlock else null
        // For example, info "kotlin title=x" gives "kotlin". Null or blank info, and every
        // indented block, give "text".
        val language = fenced?.info
            ?.trim()
            ?.split(Regex("\\s+"))
            ?.firstOrNull()
            ?.takeIf { it.isNotBlank() } ?: "text"

        languageView.text = language
        lineNumbersView.text = buildLineNumbers(trimmedCode)
        codeView.text = trimmedCode
    }

    private fun buildLineNumbers(content: String): String {
        // The empty case is kept as one line so the gutter never goes blank. Otherwise there is
        // one number per newline plus one: "a\nb" gives "1\n2".
        val lines = if (content.isEmpty()) listOf("") else content.split('\n')
        val builder = StringBuilder()
        lines.forEachIndexed { index, _ ->
            builder.append(index + 1)
            if (index != lines.lastIndex) {
                builder.append('\n')
            }
        }
        return builder.toString()
    }

    private fun trimTrailingNewline(content: String): String {
        // CRLF is turned into LF first, so the trailing check and the later split on '\n' leave no
        // stray '\r'. Only one newline is dropped: "x\n\n" becomes "x\n", which numbers as two
        // lines.
        val normalized = content.replace("\r\n", "\n")
        return if (normalized.endsWith('\n')) {
            normalized.dropLast(1)
        } else {
            normalized
        }
    }
}
