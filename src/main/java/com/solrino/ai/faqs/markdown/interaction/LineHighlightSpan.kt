/*
 * Draws a colored rectangle behind a fixed character range of a TextView's text, one line at a
 * time, as a LineBackgroundSpan that the framework calls per line. On each draw it reads the
 * view's current Layout to find which lines the range covers and where its ends fall on x. It
 * draws nothing when there is no view, no layout, an empty range, or a line outside the range. The
 * caller's Paint is borrowed, so its color and style are put back after the fill.
 */
package com.solrino.ai.faqs.markdown.interaction

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LineBackgroundSpan
import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Fills the background behind the character range [start, end) on every line it covers.
 * Lines fully inside a multi-line range are filled across the whole content width.
 */
internal class LineHighlightSpan(
    private val targetViewRef: WeakReference<TextView>,
    private val start: Int,
    private val end: Int,
    private val color: Int
) : LineBackgroundSpan {

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        // An empty or inverted range draws nothing, and is rejected before any layout lookup.
        if (this.start >= this.end) return
        // The view is held weakly, so once it is collected the span quietly stops drawing.
        val view = targetViewRef.get() ?: return
        val layout = view.layout ?: return
        if (lineNumber !in 0 until layout.lineCount) return

        val textLength = text.length
        if (textLength <= 0) return

        // The stored range is clamped to the current text, which may be shorter than when the span
        // was made; e.g. start 5, end 40 on 20 chars becomes [5, 20).
        val safeStart = this.start.coerceIn(0, textLength)
        val safeEnd = this.end.coerceIn(0, textLength)
        if (safeStart >= safeEnd) return

        // The end line is looked up from the last character inside the range (end minus one), so a
        // range ending exactly at a line start stays on the previous line instead of spilling onto
        // the next.
        val lastCharOffset = max(textLength - 1, 0)
        val startLine = layout.getLineForOffset(safeStart.coerceIn(0, lastCharOffset))
        val endLine = layout.getLineForOffset((safeEnd - 1).coerceIn(0, lastCharOffset))
        if (lineNumber !in startLine..endLine) return

        val isMultiLine = startLine != endLine
        // The canvas is already translated to the text area, so layout x values are used as they
        // are, against the line bounds passed in.
        val contentLeft = left
        val contentRight = right
        val lineStartOffset = layout.getLineStart(lineNumber)
        val lineEndOffset = layout.getLineEnd(lineNumber)
        // Both flags can be true only for multi-line ranges: the range begins at or before this
        // line's first offset, or ends at or after its end offset.
        val startsAtLineBoundary = isMultiLine && safeStart <= lineStartOffset
        val endsAtLineBoundary = isMultiLine && safeEnd >= lineEndOffset

        // On a single-line range, and on the first line of a multi-line range that starts
        // mid-line, the fill begins at the start offset's x; every other covered line starts at
        // the left bound.
        val highlightLeft = when {
            startLine == endLine -> when {
                startsAtLineBoundary -> contentLeft.toFloat()
                else -> contentLeft + layout.getPrimaryHorizontal(safeStart)
            }
            lineNumber == startLine && !startsAtLineBoundary -> contentLeft + layout.getPrimaryHorizontal(safeStart)
            else -> contentLeft.toFloat()
        }

        // A single-line range that reaches the line end stops at getLineRight, otherwise at the
        // end offset's x; in a multi-line range, lines before the last fill to the right bound,
        // and the last stops at the end offset's x unless the range runs past its end.
        val highlightRight = when {
            startLine == endLine -> when {
                endsAtLineBoundary -> contentRight.toFloat()
                safeEnd >= lineEndOffset -> contentLeft + layout.getLineRight(lineNumber)
                else -> contentLeft + layout.getPrimaryHorizontal(safeEnd)
            }
            lineNumber < endLine -> contentRight.toFloat()
            safeEnd < lineEndOffset && !endsAtLineBoundary -> contentLeft + layout.getPrimaryHorizontal(safeEnd.coerceIn(lineStartOffset, lineEndOffset))
            else -> contentRight.toFloat()
        }

        // Skips zero-width results and cases where the end's x lies left of the start's.
        if (highlightRight <= highlightLeft) return

        // The Paint is shared with text drawing, so its color and style are saved and restored
        // around the rectangle.
        val originalColor = paint.color
        val originalStyle = paint.style
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawRect(highlightLeft, top.toFloat(), highlightRight, bottom.toFloat(), paint)
        paint.color = originalColor
        paint.style = originalStyle
    }
}
