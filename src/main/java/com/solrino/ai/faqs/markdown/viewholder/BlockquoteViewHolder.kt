/*
 * Renders one blockquote block in a RecyclerView list: MarkdownStripper strips the spanned text
 * and Markwon sets it. The text sits on a rounded background, with a narrow colored stripe view
 * added to the container. Construction builds the background and stripe once per holder.
 * renderMarkdown applies text, size and padding on every bind, while setClickAction and
 * clearClickAction decide whether taps reach a supplied action. Every one of these click paths
 * unbinds the selection helper.
 */
package com.solrino.ai.faqs.markdown.viewholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config2.MarkdownRenderConfig
import com.solrino.ai.faqs.markdown.interaction.MarkdownSelectionHelper
import com.solrino.collect.R
import com.solrino.sharedbox.utils.DisplayUtils
import io.noties.markwon.Markwon
import io.noties.markwon.utils.NoCopySpannableFactory

class BlockquoteViewHolder(
    itemView: View,
    context: Context,
    config: MarkdownRenderConfig
) : RecyclerView.ViewHolder(itemView) {

    private val container: FrameLayout = itemView.findViewById(R.id.fl_blockquote_item)
    private val textView: TextView = itemView.findViewById(R.id.tv_blockquote)
    private val binder = MarkdownSelectionHelper(textView)

    init {
        val cornerRadius = DisplayUtils.dpToPxCached(CORNER_RADIUS).toFloat()
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(ContextCompat.getColor(context, R.color.ai_faqs_color_blockquote_bg))
        }
        textView.background = background

        // The stripe is added with default FrameLayout gravity, so it sits at the top-left and
        // spans the container's height; its width is the same STRIPE_WIDTH later added to the
        // text's left padding.
        val stripe = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.ai_faqs_color_blockquote_stripe))
        }
        container.addView(
            stripe,
            FrameLayout.LayoutParams(
                DisplayUtils.dpToPxCached(STRIPE_WIDTH),
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        // NoCopySpannableFactory lets the TextView keep the Spannable it is given instead of
        // copying it.
        textView.setSpannableFactory(NoCopySpannableFactory.getInstance())
    }

    /**
     * Both branches unbind selection and turn selectable text off; a null action removes the
     * listeners from container and text, while a non-null one puts the same action on both, so a
     * tap on either reaches it.
     */
    fun setClickAction(action: (() -> Unit)?) {
        if (action == null) {
            binder.unbind()
            textView.setTextIsSelectable(false)
            container.setOnClickListener(null)
            textView.setOnClickListener(null)
            return
        }
        binder.unbind()
        textView.setTextIsSelectable(false)
        container.setOnClickListener { action.invoke() }
        textView.setOnClickListener { action.invoke() }
    }

    /**
     * Unlike setClickAction(null), this leaves the text's selectable flag as it is.
     */
    fun clearClickAction() {
        binder.unbind()
        container.setOnClickListener(null)
        textView.setOnClickListener(null)
    }

    fun renderMarkdown(markwon: Markwon, spanned: Spanned) {
        markwon.setParsedMarkdown(textView, toSpannable(spanned))
        textView.apply {
            // Size, spacing and padding are reapplied on every render; the left padding clears the
            // stripe, e.g. 2dp stripe plus 16dp gives 18dp left, 16dp right and 8dp top and
            // bottom.
            textSize = TEXT_SIZE
            setLineSpacing(0f, 1f)
            val padding = DisplayUtils.dpToPxCached(PADDING)
            val stripePadding = DisplayUtils.dpToPxCached(STRIPE_WIDTH)
            val verticalPadding = padding / 2
            setPadding(stripePadding + padding, verticalPadding, padding, verticalPadding)
        }
    }

    private fun toSpannable(spanned: Spanned): SpannableString {
        return MarkdownStripper.stripMarkdown(spanned)
    }

    companion object {
        private const val CORNER_RADIUS = 5f
        private const val STRIPE_WIDTH = 2f
        private const val PADDING = 16f
        private const val TEXT_SIZE = 15f
    }
}
