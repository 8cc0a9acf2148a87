package com.solrino.ai.faqs.markdown.interaction

import android.graphics.drawable.GradientDrawable

/** Which selection handle a touch hits (MarkdownSelectionHelper.getHandleAt). */
internal enum class SelectionSide { LEFT, RIGHT, NONE }

/**
 * One end of a selection: the helper whose text holds it and the char offset there, with the helper's
 * (adapter position, screen top), text hash and bindKey at the time, so that a snapshot
 * (isResolved = true) can be matched to a rebound helper again.
 */
internal data class SelectionPoint(
    val helper: MarkdownSelectionHelper,
    val offset: Int,
    val position: Pair<Int, Int>,
    val textHash: Long,
    val text: String,
    val isResolved: Boolean,
)

/** A handle's caret line on screen: caret x, line top and bottom, and which side it is. */
internal data class LineBounds(
    val x: Int,
    val top: Int,
    val bottom: Int,
    val isLeft: Boolean,
)

/** The handle bar drawn in a TextView's overlay: filled with the highlight colour over its bounds. */
internal class HandleOverlay : GradientDrawable()
