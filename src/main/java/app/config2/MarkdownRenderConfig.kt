/*
 * Groups the markdown rendering settings into one immutable value. Every group uses its own
 * defaults, except inline code, which is always given 0.8235294f.
 */
package app.config2

data class MarkdownRenderConfig(
    val resources: MarkdownRenderResources = MarkdownRenderResources(),
    val colors: MarkdownRenderColors = MarkdownRenderColors(),
    val dimensions: MarkdownRenderDimensions = MarkdownRenderDimensions(),
    val text: MarkdownRenderTextSize = MarkdownRenderTextSize(),
    val inlineCode: MarkdownRenderInlineCode = MarkdownRenderInlineCode(0.8235294f),
    val taskList: MarkdownTaskListConfig = MarkdownTaskListConfig(),
)
