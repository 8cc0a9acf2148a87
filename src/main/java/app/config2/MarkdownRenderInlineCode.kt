package app.config2

/**
 * Inline code: its text size as a share of the text around it, and its padding in dp.
 */
data class MarkdownRenderInlineCode(
    val textSizeRatio: Float,
    val paddingLeft: Float = 4f,
    val paddingTop: Float = 2f,
    val paddingRight: Float = 4f,
    val paddingBottom: Float = 2f,
) {
    fun textSizeFor(baseTextSp: Float): Float = baseTextSp * textSizeRatio
}
