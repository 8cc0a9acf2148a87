/*
 * Advances through appended markdown one character per parseAvailable call. Consumed text is split
 * into finished blocks, parsed once when a blank line outside a fence closes them, and a pending
 * tail that is re-parsed on every call; each snapshot joins both.
 */
package app.markdown.stream

class MarkdownStreamState {
    private val input = StringBuilder()
    private val consumed = StringBuilder()
    /**
     * Consumed text after the last safe split, not yet finished.
     */
    private val pending = StringBuilder()
    /**
     * Finished blocks; their count is the ID offset for every later parse.
     */
    private val blocks = mutableListOf<MarkdownBlock>()

    var snapshot: MarkdownParseSnapshot = MarkdownParseSnapshot(
        source = "",
        blocks = emptyList(),
    )
        private set

    val inputLength: Int
        get() = input.length

    val consumedLength: Int
        get() = consumed.length

    val remainingLength: Int
        get() = input.length - consumed.length

    fun append(markdownChunk: CharSequence) {
        if (markdownChunk.isEmpty()) {
            return
        }

        input.append(markdownChunk)
    }

    fun hasPending(): Boolean = consumed.length < input.length

    fun parseAvailable(parser: MarkdownBlockParser): MarkdownParseSnapshot? {
        if (!hasPending()) {
            return null
        }

        // Only one character moves per call, so draining the stream takes one call per remaining
        // character.
        consumeNextUnit()
        parseCompletePrefix(parser)
        snapshot = buildSnapshot(parser)
        return snapshot
    }

    private fun buildSnapshot(parser: MarkdownBlockParser): MarkdownParseSnapshot {
        val pendingSnapshot = parser.parse(
            markdown = pending.toString(),
            offset = blocks.size,
        )
        return MarkdownParseSnapshot(
            source = consumed.toString(),
            blocks = blocks + pendingSnapshot.blocks,
        )
    }

    private fun consumeNextUnit() {
        val next = input[consumed.length]
        consumed.append(next)
        pending.append(next)
    }

    // Moves the pending text up to the last safe boundary into the finished block list.
    private fun parseCompletePrefix(parser: MarkdownBlockParser) {
        val splitIndex = BoundaryScanner.findSafeSplitIndex(pending)
        // A result of -1 means pending has no blank line outside a fence, so everything stays
        // pending.
        if (splitIndex <= 0) {
            return
        }

        // Example: pending "a\n\nb" splits at 3, finishing "a\n\n" and keeping "b" pending.
        val completePending = pending.substring(0, splitIndex)
        pending.delete(0, splitIndex)

        val completeSnapshot = parser.parse(
            markdown = completePending,
            offset = blocks.size,
        )
        blocks += completeSnapshot.blocks
    }

    fun reset(initialMarkdown: CharSequence = "") {
        input.clear()
        consumed.clear()
        pending.clear()
        blocks.clear()
        snapshot = MarkdownParseSnapshot(
            source = "",
            blocks = emptyList(),
        )
        // Initial markdown only goes into input and is parsed by later parseAvailable calls.
        append(initialMarkdown)
    }
}
