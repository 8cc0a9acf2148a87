/*
 * Immutable AiFaqBaseEvent that carries the shop note card that was clicked.
 */
package ai.faq

import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard

data class AiFAQsClickNoteCard(val noteCard: AiFAQsShopsNoteCard) : ai.faq.AiFaqBaseEvent()
