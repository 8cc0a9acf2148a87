package com.solrino.ai.faqs.thinking.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.ui.typewriter.TypeTextView

/**
 * The thinking summary text: types its text out character by character (TypeTextView) and tells
 * the holder when the text is fully shown, so a finished summary is not typed again.
 */
class AiFAQsTypewriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TypeTextView(context, attrs, defStyleAttr) {

    private var typewriterText: String? = null
    private var onTypewriterFinished: (() -> Unit)? = null

    init {
        setOnTypeViewListener(object : OnTypeViewListener {
            override fun onTypeStarted() = Unit

            override fun onTypeFinished() {
                onTypewriterFinished?.invoke()
            }
        })
    }

    fun setOnTypewriterFinished(action: () -> Unit) {
        onTypewriterFinished = action
    }

    fun setTypewriterText(text: String?) {
        typewriterText = text
        if (text.isNullOrEmpty()) {
            setText(null)
        } else {
            typeText(text)
        }
    }

    /**
     * Ends any typing and shows the whole text at once.
     */
    fun showFullText() {
        if (isTyping) {
            stopTyping()
        } else {
            setText(typewriterText)
        }
    }
}
