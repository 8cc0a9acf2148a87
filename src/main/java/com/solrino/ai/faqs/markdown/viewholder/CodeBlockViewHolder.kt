/*
 * Renders one fenced or indented code block as a list item: a language label, a column of line
 * numbers and the code text inside a horizontal scroll row. Colors, sizes, paddings and the
 * rounded background come from MarkdownRenderConfig and are applied once in init. bind then fills
 * the three text views from the node's literal. The numbers and the code are both built from the
 * same normalized text, one number per newline-separated line. Click handling unbinds selection
 * and gives every child view the same action or none.
 */
package com.solrino.ai.faqs.markdown.viewholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.MarkdownRenderConfig
import com.solrino.ai.faqs.markdown.interaction.MarkdownSelectionHelper
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.sharedbox.utils.DisplayUtils
import io.noties.markwon.utils.NoCopySpannableFactory
import kotlin.math.roundToInt
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Node

class CodeBlockViewHolder(
    itemView: View,
    context: Context,
    config: MarkdownRenderConfig
) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.fl_code_block_item)
    private val scrollView: HorizontalScrollView = itemView.findViewById(R.id.hsv_code_block)
    private val languageView: TextView = itemView.findViewById(R.id.tv_code_language)
    private val contentRow: LinearLayout = itemView.findViewById(R.id.ll_code_content_row)
    private val lineNumbersView: TextView = itemView.findViewById(R.id.tv_code_line_numbers)
    private val codeView: TextView = itemView.findViewById(R.id.tv_code_block)
    private val binder = MarkdownSelectionHelper(codeView)
    /**
     * Width passed to MarkdownStripper.createSpannable for both the numbers and the code: code
     * text size times the character width ratio, converted from dp to px; e.g. 13 × 0.6 = 7.8dp,
     * about 23px at density 3.
     */
    private val lineNumberWidth: Int = DensityUtils.dpToPxFloat(
        context,
        config.text.codeBlockTextSp * config.text.codeCharWidthRatio
    ).roundToInt()

    init {
        applyItemMargin()
        DisplayUtils.dpToPxCached(config.dimensions.codeBlockBorderWidthDp)
        container.setPadding(
            DisplayUtils.dpToPxCached(config.dimensions.codeBlockItemHorizontalPaddingDp),
            DisplayUtils.dpToPxCached(config.dimensions.codeBlockItemVerticalPaddingDp),
            DisplayUtils.dpToPxCached(config.dimensions.codeBlockItemHorizontalPaddingDp),
            DisplayUtils.dpToPxCached(config.dimensions.codeBlockItemVerticalPaddingDp)
        )

        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtils.dpToPxCached(config.dimensions.codeBlockCornerRadiusDp).toFloat()
            setColor(config.colors.codeBlockBackground)
        }
        container.background = background


        (languageView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin =
            DisplayUtils.dpToPxCached(config.dimensions.codeBlockLanguageBottomMarginDp)
        languageView.setTextColor(config.colors.codeBlockSecondaryText)
        languageView.textSize = config.text.codeLanguageTextSp
        languageView.includeFontPadding = false
        languageView.setLineSpacing(0f, 1f)
        lineNumbersView.setTextColor(config.colors.codeBlockSecondaryText)
        lineNumbersView.textSize = config.text.codeBlockTextSp
        lineNumbersView.setPadding(
            0,
            0,
            DisplayUtils.dpToPxCached(config.dimensions.codeBlockLineNumberPaddingEndDp),
            0
        )
        // Turning off font padding and using a line spacing multiplier of 1 on both the number and
        // code views, which share one text size, gives their lines the same height.
        lineNumbersView.includeFontPadding = false
        lineNumbersView.setLineSpacing(0f, 1f)
        lineNumbersView.setSpannableFactory(NoCopySpannableFactory.getInstance())
        codeView.setTextColor(config.colors.codeBlockText)
        codeView.textSize = config.text.codeBlockTextSp
        codeView.includeFontPadding = false
        codeView.setLineSpacing(0f, 1f)
        codeView.setSpannableFactory(NoCopySpannableFactory.getInstance())
    }

    /**
     * Works only when the item already has margin layout params; reassigning them makes the new
     * bottom margin of ITEM_MARGIN_BOTTOM dp apply on the next layout.
     */
    private fun applyItemMargin() {
        val layoutParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.bottomMargin = DisplayUtils.dpToPxInt(ITEM_MARGIN_BOTTOM)
        itemView.layoutParams = layoutParams
    }

    /**
     * All six views get the same listener or none, so a tap anywhere in the block, label, numbers
     * or code, reaches the action.
     */
    fun setClickAction(action: (() -> Unit)?) {
        if (action == null) {
            binder.unbind()
            codeView.setTextIsSelectable(false)
            container.setOnClickListener(null)
            scrollView.setOnClickListener(null)
            languageView.setOnClickListener(null)
            contentRow.setOnClickListener(null)
            lineNumbersView.setOnClickListener(null)
            codeView.setOnClickListener(null)
            return
        }
        binder.unbind()
        codeView.setTextIsSelectable(false)
        container.setOnClickListener { action.invoke() }
        scrollView.setOnClickListener { action.invoke() }
        languageView.setOnClickListener { action.invoke() }
        contentRow.setOnClickListener { action.invoke() }
        lineNumbersView.setOnClickListener { action.invoke() }
        codeView.setOnClickListener { action.invoke() }
    }

    fun bind(node: Node) {
        // Any other node type gives null, which becomes an empty code block numbered with a single
        // 1.
        val raw = when (node) {
            is FencedCodeBlock -> node.literal
            is IndentedCodeBlock -> node.literal
            else -> null
        }
        // Line endings are normalized and one trailing newline dropped before stripping, so a
        // literal ending in a newline does not get an extra empty numbered line.
        val text = normalizeNewlines(raw ?: "").let(MarkdownStripper::stripMarkdownText)
        // The language is the first whitespace-separated word of the fence info, e.g. "kotlin
        // title=x" gives "kotlin"; indented blocks and blank info fall back to "text".
        val language = (node as? FencedCodeBlock)?.info
            ?.trim()
            ?.split(Regex("\\s+"))
            ?.firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_LANGUAGE

        languageView.text = language
        lineNumbersView.text = MarkdownStripper.createSpannable(buildLineNumbers(text), lineNumberWidth)
        codeView.text = MarkdownStripper.createSpannable(text, lineNumberWidth)
    }

    /**
     * Unlike setClickAction(null), this does not reset the code view's selectable flag.
     */
    fun clearClickAction() {
        binder.unbind()
        container.setOnClickListener(null)
        scrollView.setOnClickListener(null)
        languageView.setOnClickListener(null)
        contentRow.setOnClickListener(null)
        lineNumbersView.setOnClickListener(null)
        codeView.setOnClickListener(null)
    }

    private fun buildLineNumbers(text: String): String {
        // Produces one number per line, joined by newlines with none trailing; "a\nb\nc" gives
        // "1\n2\n3", and empty text still gets "1".
        val lines = if (text.isEmpty()) {
            listOf("")
        } else {
            text.split('\n')
        }
        return buildString {
            lines.forEachIndexed { index, _ ->
                append(index + 1)
                if (index != lines.lastIndex) {
                    append('\n')
                }
            }
        }
    }

    /**
     * Only one trailing newline is dropped, so "x\n\n" becomes "x\n" and keeps a numbered empty
     * last line; a lone '\r' is left in place.
     */
    private fun normalizeNewlines(text: String): String {
        val normalized = text.replace("\r\n", "\n")
        return if (normalized.endsWith('\n')) {
            normalized.dropLast(1)
        } else {
            normalized
        }
    }

    companion object {
        private const val DEFAULT_LANGUAGE = "text"
        private const val ITEM_MARGIN_BOTTOM = 5
    }
}
