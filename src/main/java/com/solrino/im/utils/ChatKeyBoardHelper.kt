/*
 * Moves the chat input bar up by the keyboard height and grows the list's bottom padding by the
 * same amount, driven by window insets. The constructor puts an insets listener on the host view,
 * which is the input's root view by default, and requests an insets pass. As a result,
 * adjustForInsets runs once at start and again on every later insets change. release detaches the
 * listener.
 */
package com.solrino.im.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.log.AppLogger
import com.solrino.im.view.ChatInputLayout

/**
 * 键盘遮挡处理逻辑。
 */
class ChatKeyBoardHelper(
    val activity: Activity?,
    val inputLayout: ChatInputLayout?,
    val listView: View?,
    private val hostView: View? = inputLayout?.rootView ?: inputLayout
) {

    /**
     * Starts at a value no real offset can equal, so the first insets pass always logs.
     */
    private var lastKeyboardOffset = Int.MIN_VALUE
    /**
     * Read once at construction; every pass adds the offset to this base, so padding never builds
     * up across repeated passes.
     */
    private val basePaddingBottom = listView?.paddingBottom ?: 0

    init {
        hostView?.let { host ->
            AppLogger.common(TAG, "init host=${host.javaClass.simpleName}, inputNull=${inputLayout == null}, listNull=${listView == null}")
            ViewCompat.setOnApplyWindowInsetsListener(host) { _, insets ->
                adjustForInsets(insets)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            // Triggers an initial dispatch so the layout matches the current keyboard state
            // without waiting for a change.
            ViewCompat.requestApplyInsets(host)
        } ?: AppLogger.common(TAG, "init host=null inputNull=${inputLayout == null}, listNull=${listView == null}")
    }

    private fun adjustForInsets(insets: WindowInsetsCompat) {
        val input = inputLayout
        val list = listView
        if (input == null || list == null) {
            AppLogger.common(TAG, "adjust abort inputNull=${input == null}, listNull=${list == null}")
            return
        }

        val baseInsets = insets
        val imeBottom = baseInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBottom = baseInsets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom
        // Example: an ime inset of 900 and a tappable inset of 120 give 780; with the keyboard
        // hidden, 0 - 120 = -120, which is clamped to 0 below.
        val rawKeyboardHeight = imeBottom - navigationBottom
        val keyboardOffset = rawKeyboardHeight.coerceAtLeast(0)

        // The negative translation lifts the input without a relayout, while the list padding
        // grows by the same offset so its last rows can scroll above the raised input.
        input.translationY = -keyboardOffset.toFloat()

        list.setPadding(
            list.paddingLeft,
            list.paddingTop,
            list.paddingRight,
            basePaddingBottom + keyboardOffset
        )

        // Logs only when the offset actually changes, not on every insets pass.
        if (lastKeyboardOffset != keyboardOffset) {
            AppLogger.common(
                TAG,
                "keyboardOffset change imeVisible=${baseInsets.isVisible(WindowInsetsCompat.Type.ime())}, imeBottom=$imeBottom, navBottom=$navigationBottom, keyboardOffset=$keyboardOffset, inputHeight=${input.height}, listHeight=${list.height}"
            )
            lastKeyboardOffset = keyboardOffset
        }
    }

    fun release() {
        val host = hostView
        if (host != null) {
            ViewCompat.setOnApplyWindowInsetsListener(host, null)
            AppLogger.common(TAG, "release host=${host.javaClass.simpleName}")
        }
    }

    companion object {
        private const val TAG = "ChatKeyBoardHelper"
    }
}
