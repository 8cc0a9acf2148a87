/*
 * Builds a Markwon renderer whose spans, theme and view styling all come from a
 * MarkdownRenderConfig. The entry point chains library plugins for tables, strikethrough, task
 * lists, link taps and inline HTML. It then adds one anonymous plugin that drops images, attaches
 * custom spans per node type, fills the MarkwonTheme and styles three known TextView ids before
 * text is set. The span builders are private methods of that anonymous plugin and take the config
 * and context captured by createMarkwon as arguments. Table border and header colors are set apart
 * in configureTable, which TableEntryPlugin calls with its theme builder.
 */
package com.solrino.markdown.markwon

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import app.config2.MarkdownRenderConfig
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.markdown.spans.CircularTaskListDrawable
import com.solrino.markdown.spans.CodeBlockSpan
import com.solrino.markdown.spans.IndentSpan
import com.solrino.markdown.spans.LineHeightCenterSpan
import com.solrino.markdown.spans.LineHeightCenterSpanDuplicate
import com.solrino.markdown.spans.ListItemSpan
import com.solrino.markdown.spans.StrikethroughSpan
import com.solrino.markdown.spans.ThematicBreakSpan
import com.solrino.sharedbox.utils.DisplayUtils
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.recycler.table.TableEntryPlugin
import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.Paragraph
import org.commonmark.node.ThematicBreak
import kotlin.math.roundToInt

/**
 * Holds no state; each createMarkwon call builds a fresh Markwon, so nothing is cached between
 * calls.
 */
object MarkwonFactory {

    /**
     * Integer pixel values go through DisplayUtils.dpToPxCached, while sizes that need a float or
     * rounding use DensityUtils.dpToPxFloat. The span factories are lambdas that read
     * markdownConfig each time a span is built.
     */
    fun createMarkwon(context: Context, markdownConfig: MarkdownRenderConfig): Markwon {
        // MovementMethodPlugin.create() installs a LinkMovementMethod so links in the rendered
        // text respond to taps, and HtmlPlugin handles inline HTML tags. The anonymous plugin
        // registered last holds all the styling that depends on this project's config.
        val markwon = Markwon.builder(context)
            .usePlugin(
                TableEntryPlugin.create { builder ->
                    configureTable(markdownConfig, builder)
                }
            )
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(
                TaskListPlugin.create(
                    CircularTaskListDrawable(
                        context,
                        markdownConfig.taskList.uncheckedDrawableName,
                        markdownConfig.taskList.checkedDrawableName
                    )
                )
            )
            .usePlugin(MovementMethodPlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(
                object : AbstractMarkwonPlugin() {
                    // MarkwonVisitor.Builder.on replaces whatever visitor was registered for Image
                    // before it.
                    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                        // The handler is empty, so visiting an Image emits nothing.
                        builder.on(Image::class.java) { _, _ -> }
                    }

                    // appendFactory keeps any factory already set for a node and adds this one
                    // after it, while prependFactory puts the new one in front. When a node has
                    // several factories, all their spans are applied, so the order only sets the
                    // order of the spans. Only the heading builder reads renderProps; the others
                    // ignore configuration and renderProps.
                    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                        // Each Paragraph gets two spans: an IndentSpan in blockQuoteColor and a
                        // LineHeightCenterSpanDuplicate for the body line height.
                        builder.appendFactory(Paragraph::class.java) { configuration, renderProps ->
                            this.buildBlockQuoteSpan(markdownConfig, configuration, renderProps)
                        }
                        builder.appendFactory(Paragraph::class.java) { configuration, renderProps ->
                            this.buildParagraphSpan(context, markdownConfig, configuration, renderProps)
                        }
                        // Each Heading gets a LineHeightCenterSpan sized from its level, plus an
                        // IndentSpan in blockQuoteColor from the next factory.
                        builder.appendFactory(Heading::class.java) { configuration, renderProps ->
                            this.buildOrderedListSpan(context, markdownConfig, configuration, renderProps)
                        }
                        builder.appendFactory(Heading::class.java)  { configuration, renderProps ->
                            this.buildBulletListSpan(markdownConfig, configuration, renderProps)
                        }
                        // A BlockQuote gets an IndentSpan placed ahead of any existing factory,
                        // plus an AbsoluteSizeSpan from blockQuoteTextSp appended after it.
                        builder.prependFactory(BlockQuote::class.java) { configuration, renderProps ->
                            this.buildBlockQuoteSpan(markdownConfig, configuration, renderProps)
                        }
                        builder.appendFactory(BlockQuote::class.java) { configuration, renderProps ->
                            this.buildHeadingSizeSpan(context, markdownConfig, configuration, renderProps)
                        }
                        // Code is commonmark's inline code node, so this CodeBlockSpan styles
                        // inline code, not fenced blocks.
                        builder.prependFactory(Code::class.java) { configuration, renderProps ->
                            this.buildCodeBlockSpan(markdownConfig, context, configuration, renderProps)
                        }
                        // Every thematic break receives the same span object rather than a new
                        // one.
                        builder.prependFactory(ThematicBreak::class.java) { configuration, renderProps ->
                            this.buildThematicBreakSpan(configuration, renderProps)
                        }
                        // The strikethrough span is put in front of any factory already registered
                        // for Strikethrough, and it takes only the configured color.
                        builder.prependFactory(Strikethrough::class.java) { configuration, renderProps ->
                            this.buildStrikethroughSpan(
                                markdownConfig,
                                configuration,
                                renderProps
                            )
                        }
                    }

                    // Some theme entries reuse other config values: blockQuoteColor takes
                    // codeBlockBackground, blockQuoteWidth takes blockMarginDp, and
                    // bulletListItemStrokeWidth takes listIndent. bulletWidth is a fixed 5.5
                    // passed to dpToPxCached, and link underlines are turned off.
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        builder
                            .linkColor(markdownConfig.colors.linkColor)
                            .isLinkUnderlined(false)
                            .blockMargin(DisplayUtils.dpToPxCached(markdownConfig.dimensions.blockMarginDp))
                            .blockQuoteColor(markdownConfig.colors.codeBlockBackground)
                            .codeBlockMargin(DisplayUtils.dpToPxCached(markdownConfig.dimensions.codeMargin))
                            .codeBackgroundColor(markdownConfig.colors.codeBlockBackground)
                            .codeBlockBackgroundColor(markdownConfig.colors.codeBlockBackground)
                            .blockQuoteWidth(DisplayUtils.dpToPxCached(markdownConfig.dimensions.blockMarginDp))
                            .bulletWidth(DisplayUtils.dpToPxCached(5.5f))
                            .headingTypeface(Typeface.DEFAULT_BOLD)
                            .headingTextSizeMultipliers(
                                markdownConfig.text.headingTextSp.map {
                                    // Each heading size is divided by the body size. For example,
                                    // 24 / 16 gives 1.5. A body size of 0 gives infinite or NaN
                                    // multipliers.
                                    it / markdownConfig.text.defaultBlockTextSp
                                }.toFloatArray()
                            )
                            .headingBreakHeight(0)
                            .listItemColor(markdownConfig.colors.listItemBullet)
                            .bulletListItemStrokeWidth(DisplayUtils.dpToPxCached(markdownConfig.dimensions.listIndent))
                    }

                    // Runs before each setText and styles only three view ids, so any other
                    // TextView keeps its own color, size and padding. setTextSize(float) takes the
                    // value in sp. All three branches turn off font padding and use
                    // lineSpacing(0f, 1f), which adds no extra spacing and keeps a multiplier of
                    // 1.
                    override fun beforeSetText(textView: TextView, markdown: Spanned) {
                        when (textView.id) {
                            R.id.tv_markwon_block -> {
                                textView.setTextColor(markdownConfig.colors.markdownBlockText)
                                textView.setTextSize(markdownConfig.text.defaultBlockTextSp)
                                textView.setIncludeFontPadding(false)
                                textView.setLineSpacing(0f, 1f)
                                textView.setPadding(
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.defaultBlockHorizontalPaddingDp),
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.defaultBlockVerticalPaddingDp),
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.defaultBlockHorizontalPaddingDp),
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.defaultBlockVerticalPaddingDp)
                                )
                            }
                            // blockQuoteTextSp sets this view's size in sp, and the same value
                            // feeds the AbsoluteSizeSpan attached to BlockQuote nodes.
                            R.id.tv_blockquote -> {
                                textView.setTextColor(markdownConfig.colors.blockQuoteColor)
                                textView.setTextSize(markdownConfig.text.blockQuoteTextSp)
                                textView.setIncludeFontPadding(false)
                                textView.setLineSpacing(0f, 1f)
                                textView.setPadding(
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.blockQuoteContentHorizontalPaddingDp),
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.blockQuoteContentVerticalPaddingDp),
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.blockQuoteContentHorizontalPaddingDp),
                                    DisplayUtils.dpToPxCached(markdownConfig.dimensions.blockQuoteContentVerticalPaddingDp)
                                )
                            }
                            // Table cells convert one padding value and use it on all four sides.
                            R.id.tv_markwon_table_cell -> {
                                textView.setTextColor(markdownConfig.colors.tableCellText)
                                textView.setTextSize(markdownConfig.text.tableCellTextSp)
                                textView.setIncludeFontPadding(false)
                                textView.setLineSpacing(0f, 1f)
                                val dp = DisplayUtils.dpToPxCached(markdownConfig.dimensions.tableCellPaddingDp)
                                textView.setPadding(dp, dp, dp, dp)
                            }
                        }
                    }

                    // Passes codeBlockBackground and blockQuoteColor as the two colors, followed
                    // by the size and the four paddings; a new CodeBlockSpan is made for every
                    // inline code node.
                    private fun buildCodeBlockSpan(
                        markdownConfig: MarkdownRenderConfig,
                        context: Context,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        // The text size comes from inlineCode.textSizeFor(defaultBlockTextSp) and stays a
                        // float after dpToPxFloat. The four paddings are converted separately with
                        // dpToPxCached.
                        return CodeBlockSpan(
                            markdownConfig.colors.codeBlockBackground,
                            markdownConfig.colors.blockQuoteColor,
                            DensityUtils.dpToPxFloat(
                                context,
                                markdownConfig.inlineCode.textSizeFor(markdownConfig.text.defaultBlockTextSp)
                            ),
                            DisplayUtils.dpToPxCached(markdownConfig.inlineCode.paddingLeft),
                            DisplayUtils.dpToPxCached(markdownConfig.inlineCode.paddingTop),
                            DisplayUtils.dpToPxCached(markdownConfig.inlineCode.paddingRight),
                            DisplayUtils.dpToPxCached(markdownConfig.inlineCode.paddingBottom)
                        )
                    }

                    private fun buildListItemSpan(
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        return ListItemSpan(
                            markdownConfig.colors.listItemBullet,
                            DisplayUtils.dpToPxCached(markdownConfig.dimensions.listIndent),
                            DisplayUtils.dpToPxCached(markdownConfig.dimensions.listGap),
                            DisplayUtils.dpToPxCached(markdownConfig.dimensions.listBulletSize)
                        )
                    }

                    private fun buildStrikethroughSpan(
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        return StrikethroughSpan(markdownConfig.colors.strikethrough)
                    }

                    // Returns a new IndentSpan for each node, colored with blockQuoteColor; both
                    // the Paragraph and BlockQuote factories call it.
                    private fun buildBlockQuoteSpan(
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        return IndentSpan(markdownConfig.colors.blockQuoteColor)
                    }

                    private fun buildParagraphSpan(
                        context: Context,
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        // The line height is defaultBlockTextSp times defaultBlockLineHeightMultiplier before conversion. For
                        // example, 16 × 1.5 = 24, which is passed to dpToPxFloat and rounded to
                        // the nearest int.
                        return LineHeightCenterSpanDuplicate(
                            DensityUtils.dpToPxFloat(
                                context,
                                markdownConfig.text.defaultBlockTextSp * markdownConfig.text.defaultBlockLineHeightMultiplier
                            ).roundToInt()
                        )
                    }

                    // Registered for Heading nodes. CoreProps.HEADING_LEVEL.require throws if the
                    // level prop is absent from renderProps.
                    private fun buildOrderedListSpan(
                        context: Context,
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        // The value read from renderProps is reduced by one and clamped into the
                        // headingTextSp range. For example, 1 gives index 0, and 9 with six sizes
                        // gives index 5. The same index is then used for headingLineHeightMultipliers.
                        val headingLevel =
                            CoreProps.HEADING_LEVEL.require(renderProps).minus(1)
                                .coerceIn(0, markdownConfig.text.headingTextSp.lastIndex)
                        // For level 2 with headingTextSp[1] = 20 and a multiplier of 1.2, the
                        // product 24 is passed to dpToPxFloat and rounded to an int line height.
                        return LineHeightCenterSpan(
                            DensityUtils.dpToPxFloat(
                                context,
                                markdownConfig.text.headingTextSp[headingLevel] * markdownConfig.text.headingLineHeightMultipliers[headingLevel]
                            ).roundToInt()
                        )
                    }

                    // Registered for Heading nodes; it builds the same IndentSpan in
                    // blockQuoteColor that buildBlockQuoteSpan does.
                    private fun buildBulletListSpan(
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        return IndentSpan(markdownConfig.colors.blockQuoteColor)
                    }

                    // Ignores both arguments and returns the single shared ThematicBreakSpan.
                    private fun buildThematicBreakSpan(
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        return ThematicBreakSpan.instance
                    }

                    // Registered for BlockQuote nodes. AbsoluteSizeSpan(int) treats its size as
                    // pixels, and toInt truncates, so a converted 36.75 becomes 36, while the
                    // paragraph and heading line heights use roundToInt.
                    private fun buildHeadingSizeSpan(
                        context: Context,
                        markdownConfig: MarkdownRenderConfig,
                        configuration: MarkwonConfiguration,
                        renderProps: RenderProps
                    ): Any {
                        return AbsoluteSizeSpan(DensityUtils.dpToPxFloat(context, markdownConfig.text.blockQuoteTextSp).toInt())
                    }
                })
            .build()
        return markwon
    }

    /**
     * TableEntryPlugin calls this with its TableTheme builder. Only border color, border width and
     * header row background are set here, so the other table theme values stay at the library
     * defaults.
     */
    private fun configureTable(
        markdownConfig: MarkdownRenderConfig,
        builder: TableTheme.Builder
    ) {
        builder.tableBorderColor(markdownConfig.colors.tableBorderColor)
        // The border width is converted with dpToPxCached, like the other integer dimensions.
        builder.tableBorderWidth(
            DisplayUtils.dpToPxCached(
                markdownConfig.dimensions.tableBorderWidthDp
            )
        )
        builder.tableHeaderRowBackgroundColor(markdownConfig.colors.tableHeaderBackground)
    }
}
