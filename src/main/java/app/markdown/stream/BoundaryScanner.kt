/*
 * Finds where streamed markdown can be cut without splitting a block, by walking it line by line
 * and tracking whether a fenced code block is open.
 */
package app.markdown.stream

object BoundaryScanner {
    // Returns the end of the last blank line outside a fenced code block, or -1 if there is none.
    fun findSafeSplitIndex(text: CharSequence): Int {
        var lastSafeIndex = -1
        var index = 0
        var fence: String? = null

        while (index < text.length) {
            val lineEnd = findLineEnd(text, index)
            val line = text.subSequence(index, lineEnd)
                .toString()
                .trimEnd('\r', '\n')
                .trim()

            // A line containing three backticks anywhere counts as a backtick marker, while a
            // tilde marker only counts when the trimmed line starts with it.
            val marker = if (line.contains("```")) "```" else if (line.startsWith("~~~")) "~~~" else null
            // A marker opens a fence when none is open and closes one only if it matches, so
            // backticks inside a tilde fence change nothing.
            if (marker != null && (fence == null || fence == marker)) {
                fence = if (fence == null) marker else null
            } else if (fence == null && line.isEmpty()) {
                // lineEnd is just past the blank line's newline: for "a\n\nb" the blank line spans
                // 2 to 3, so 3 is recorded.
                lastSafeIndex = lineEnd
            }

            index = lineEnd
        }

        return lastSafeIndex
    }

    private fun findLineEnd(text: CharSequence, start: Int): Int {
        var index = start
        while (index < text.length) {
            // Because of the post-increment, the result is one past the newline, and a last line
            // without one ends at text.length.
            if (text[index++] == '\n') {
                return index
            }
        }
        return text.length
    }
}
