package app.config2

/**
 * Markdown 正文字号/行高配置
 */
data class MarkdownRenderTextSize(
    val defaultBlockTextSp: Float = 16f,
    val headingTextSp: FloatArray = floatArrayOf(20f, 18f, 17f, 15f, 15f, 15f),
    val blockQuoteTextSp: Float = 15f,
    val codeBlockTextSp: Float = 15f,
    val codeLanguageTextSp: Float = 15f,
    /** Width of one monospace code character as a share of the code text size. */
    val codeCharWidthRatio: Float = 0.6f,
    val tableCellTextSp: Float = 15f,
    val defaultBlockLineHeightMultiplier: Float = 1.8f,
    val headingLineHeightMultipliers: FloatArray = floatArrayOf(
        2.3f,
        2.2f,
        1.8f,
        1.8f,
        1.8f,
        1.8f
    )
)
