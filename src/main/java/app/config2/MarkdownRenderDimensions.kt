/*
 * Holds the default spacing, stroke, dash and corner sizes for rendered markdown blocks as plain
 * Float values. Nothing here converts them, so any unit scaling is left to whatever code reads
 * them.
 */
package app.config2

/**
 * As a data class, a single size can be changed with copy or a named argument while the others
 * keep these defaults. Block quotes and code blocks set item padding apart from content padding.
 */
data class MarkdownRenderDimensions(
    val blockMarginDp: Float = 16f,
    val defaultBlockHorizontalPaddingDp: Float = 0f,
    val defaultBlockVerticalPaddingDp: Float = 0f,
    val blockQuoteStripeWidthDp: Float = 4f,
    val dividerStrokeWidthDp: Float = 1f,
    val dividerDashLengthDp: Float = 4f,
    val dividerDashGapDp: Float = 3f,
    val tableItemHorizontalPaddingDp: Float = 12f,
    val tableItemVerticalPaddingDp: Float = 6f,
    val tableCellPaddingDp: Float = 12f,
    val blockQuoteItemHorizontalPaddingDp: Float = 16f,
    val blockQuoteItemVerticalPaddingDp: Float = 6f,
    val blockQuoteContentHorizontalPaddingDp: Float = 12f,
    val blockQuoteContentVerticalPaddingDp: Float = 6f,
    val blockQuoteCornerRadiusDp: Float = 8f,
    val codeBlockItemHorizontalPaddingDp: Float = 16f,
    val codeBlockItemVerticalPaddingDp: Float = 8f,
    val codeBlockContentPaddingDp: Float = 16f,
    val codeBlockLanguageBottomMarginDp: Float = 8f,
    val codeBlockLineNumberPaddingEndDp: Float = 8f,
    val codeBlockCornerRadiusDp: Float = 8f,
    val codeBlockBorderWidthDp: Float = 1f,
    val tableBorderWidthDp: Float = 1f,
    val codeMargin: Float = 16f,
    val listIndent: Float = 16f,
    val listGap: Float = 8f,
    val listBulletSize: Float = 5.5f,
)
