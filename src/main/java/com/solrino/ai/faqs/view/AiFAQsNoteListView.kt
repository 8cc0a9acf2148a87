/*
 * Shows a horizontally scrolling row of note cards built from timeline items. setTimelineData
 * passes each item to AiFAQsShopsNoteCard.fromTimelineItem with a label for its 1-based position
 * and keeps only title and dynamicTitle. renderNotes then clears the row and adds one fixed-width
 * card per note. The only shared state is the inner container, which is rebuilt on every call.
 */
package com.solrino.ai.faqs.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.collect.R
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp

/**
 * AI FAQs 笔记列表视图
 * 职责：展示可左右滑动的笔记卡片列表
 */
class AiFAQsNoteListView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Holds every card; its wrap-content width lets the row grow past the screen so the parent can
     * scroll.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * HorizontalScrollView takes a single direct child, so only the container is added here and
     * cards go into it.
     */
    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        addView(container)
    }

    /**
     * 使用时间线笔记数据渲染列表
     */
    fun setTimelineData(notes: List<TimelineItemResp>) {
        // Positions are 1-based: the first note gets index + 1 = 1, formatted into the note-index
        // string.
        val data = notes.mapIndexed { index, item ->
            AiFAQsShopsNoteCard.fromTimelineItem(
                item,
                context.getString(R.string.ai_faqs_text_note_index, index + 1)
            ).let { NoteSummary(it.title, it.dynamicTitle) }
        }
        renderNotes(data)
    }

    private fun renderNotes(notes: List<NoteSummary>) {
        // Clearing first makes repeated calls replace the cards instead of appending, and an empty
        // list leaves the row blank.
        container.removeAllViews()
        if (notes.isEmpty()) {
            return
        }
        notes.forEach { note ->
            container.addView(createNoteView(note))
        }
    }

    private fun createNoteView(note: NoteSummary): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Each card is 150dp wide plus an 8dp end margin, so three cards span 3 × 158 = 474dp.
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(150),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = DensityUtils.dpToPx(8)
            }
            setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(10), DensityUtils.dpToPx(12), DensityUtils.dpToPx(10))
            setBackgroundColor(0xFFFFFFFF.toInt())

            addView(TextView(context).apply {
                setTextColor(Color.parseColor("#111827"))
                setTypeface(typeface, Typeface.BOLD)
                textSize = 13f
                maxLines = 2
                // A blank title falls back to the generic note string, so every card shows a
                // heading.
                text = note.title.ifBlank { context.getString(R.string.ai_faqs_text_note) }

            })

            // The second line is added only when dynamicTitle has non-blank text, so card heights
            // can differ.
            if (note.dynamicTitle.isNotBlank()) {
                addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = DensityUtils.dpToPx(6)
                    }
                    setTextColor(Color.parseColor("#6B7280"))
                    textSize = 12f
                    maxLines = 3
                    text = note.dynamicTitle

                })
            }
        }
    }

}
