/*
 * Gives a list of note cards and a card-click callback to a note list view that is found once by
 * id. The id defaults to a fixed layout id, and @JvmOverloads lets Java callers leave it out.
 */
package com.solrino.ai.faqs.detail.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.ai.faqs.view.AiFAQsShopsDetailsTabNoteListView
import com.solrino.collect.R

/**
 * 笔记列表 viewholder
 * 检索到的笔记列表。
 */
class NoteListViewHolder @JvmOverloads constructor(
    view: View,
    id: Int = R.id.view_ai_faqs_detail_cards
) :
    RecyclerView.ViewHolder(view) {

    /** 笔记列表视图 */
    private val noteListView: AiFAQsShopsDetailsTabNoteListView =
        view.findViewById(id)

    /**
     * 绑定数据。
     *
     * @param noteCards 笔记卡片数据
     * @param onNoteCardClick 卡片点击回调
     */
    fun bindNoteCards(
        noteCards: List<AiFAQsShopsNoteCard>,
        onNoteCardClick: ((AiFAQsShopsNoteCard) -> Unit)
    ) {
        noteListView.setOnNoteCardClickListener(onNoteCardClick)
        noteListView.setNoteCards(noteCards)
    }
}
