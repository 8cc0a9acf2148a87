/*
 * Forwards every call to a private MarkdownStreamState, supplying the held parser to parseNext;
 * callers append chunks, call parseNext while hasPending is true, and read the latest snapshot.
 */
package app.markdown.stream

class MarkdownStream(
    private val parser: MarkdownBlockParser,
) {
    private val state = MarkdownStreamState()

    fun append(markdownChunk: CharSequence) {
        state.append(markdownChunk)
    }

    val inputLength: Int
        get() = state.inputLength

    fun getSnapshot(): MarkdownParseSnapshot = state.snapshot

    fun hasPending(): Boolean = state.hasPending()

    fun parseNext(): MarkdownParseSnapshot? = state.parseAvailable(parser)

    val consumedLength: Int
        get() = state.consumedLength

    val remainingLength: Int
        get() = state.remainingLength

    fun reset(initialMarkdown: CharSequence = "") {
        state.reset(initialMarkdown)
    }
}
