package app.markdown.stream

/**
 * One top-level block of a parsed markdown text: a quote, code, a table or any other block, with
 * an id that stays the same while the streamed text grows.
 */
sealed interface MarkdownBlock {
    val stableId: Long
}
