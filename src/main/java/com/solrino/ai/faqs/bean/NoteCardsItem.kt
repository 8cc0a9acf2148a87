package com.solrino.ai.faqs.bean

/**
 * The row of note and shop cards that an answer cites.
 */
data class NoteCardsItem(
    val cards: List<AiFAQsShopsNoteCard> = emptyList(),
) : AiFAQsAnswerItemData
