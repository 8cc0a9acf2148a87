/*
 * Pairs the markdown text a result came from with its parsed blocks.
 */
package app.markdown.stream

data class MarkdownParseSnapshot(
    val source: String,
    val blocks: List<MarkdownBlock>,
)
