package app.config2

import androidx.annotation.ColorInt

/**
 * Colours of the rendered markdown blocks, as ARGB ints.
 */
data class MarkdownRenderColors(
    @param:ColorInt val markdownBlockText: Int = 0xFF111827.toInt(),
    @param:ColorInt val linkColor: Int = 0xFF3B82F6.toInt(),
    @param:ColorInt val blockQuoteColor: Int = 0xFF6B7280.toInt(),
    @param:ColorInt val codeBlockBackground: Int = 0xFFF4F4F4.toInt(),
    @param:ColorInt val listItemBullet: Int = 0xFF111827.toInt(),
    @param:ColorInt val strikethrough: Int = 0xFF6B7280.toInt(),
    @param:ColorInt val tableBorderColor: Int = 0xFFE5E7EB.toInt(),
    @param:ColorInt val tableHeaderBackground: Int = 0xFFF4F4F4.toInt(),
    @param:ColorInt val tableCellText: Int = 0xFF111827.toInt(),
    @param:ColorInt val codeBlockText: Int = 0xFF111827.toInt(),
    @param:ColorInt val codeBlockSecondaryText: Int = 0xFF6B7280.toInt(),
)
