/*
 * Converts an FAQ answer message into an ordered list of render parts. It walks the answer items
 * in order. Default, quote, code and table items each become a mapped markdown block, but only
 * when their block is a MarkdownBlock. Note-card items become a reference part holding the
 * citations built from their cards. Every part id combines the entry's stable id, a kind tag and
 * the item's position.
 */
package faqs

import com.solrino.ai.faqs.bean.AiFAQsAnswerContentResult
import com.solrino.ai.faqs.bean.AiFAQsMappedMarkdownBlock
import com.solrino.ai.faqs.bean.AiFAQsMappedReferencePart
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.bean.MarkdownBlockQuoteItem
import com.solrino.ai.faqs.bean.MarkdownCodeBlockItem
import com.solrino.ai.faqs.bean.MarkdownDefaultBlockItem
import com.solrino.ai.faqs.bean.MarkdownTableBlockItem
import com.solrino.ai.faqs.bean.NoteCardsItem
import com.solrino.ai.faqs.network.data.DataCitationItem

import app.markdown.stream.MarkdownBlock

import io.noties.markwon.Markwon

object FaqAnswerMapper {
    fun toAnswerContent(entry: AiFAQsMessage, markwon: Markwon): AiFAQsAnswerContentResult {
        // Mixed list of markdown and reference parts, kept in the same order as the source items.
        val parts = ArrayList<Any>()
        // The index is the item's position in answer.items, not in parts. An item that produces no
        // part leaves a gap, so ids track the source: entry "a1" with a table at position 2 gives
        // "a1:md:2". Items matching no branch add nothing.
        entry.answer.items.forEachIndexed { index, item ->
            when (item) {
                is MarkdownDefaultBlockItem -> {
                    val block = item.block
                    // A block that is not a MarkdownBlock is dropped silently, and the item yields
                    // no part.
                    if (block is MarkdownBlock) {
                        parts.add(
                            AiFAQsMappedMarkdownBlock(
                                partId = "${entry.stableId}:md:$index",
                                block = block,
                            ),
                        )
                    }
                }

                is MarkdownBlockQuoteItem -> {
                    val block = item.block
                    if (block is MarkdownBlock) {
                        parts.add(
                            AiFAQsMappedMarkdownBlock(
                                partId = "${entry.stableId}:md:$index",
                                block = block,
                            ),
                        )
                    }
                }

                is MarkdownCodeBlockItem -> {
                    val block = item.block
                    if (block is MarkdownBlock) {
                        parts.add(
                            AiFAQsMappedMarkdownBlock(
                                partId = "${entry.stableId}:md:$index",
                                block = block,
                            ),
                        )
                    }
                }

                is MarkdownTableBlockItem -> {
                    val block = item.block
                    if (block is MarkdownBlock) {
                        parts.add(
                            AiFAQsMappedMarkdownBlock(
                                partId = "${entry.stableId}:md:$index",
                                block = block,
                            ),
                        )
                    }
                }

                is NoteCardsItem -> {
                    // A card is dropped when its contentId is null or blank after toString. Each
                    // remaining card becomes a citation carrying only that id, with jump URL, icon
                    // and source left null.
                    val citations = item.cards.mapNotNull { card ->
                        val contentId = card.contentId?.toString()?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        DataCitationItem(
                            contentId = contentId,
                            jumpUrl = null,
                            icon = null,
                            source = null,
                        )
                    }
                    // This part is added even when every card was dropped, so a note item always
                    // yields a reference part, possibly with no citations.
                    parts.add(
                        AiFAQsMappedReferencePart(
                            partId = "${entry.stableId}:note:$index",
                            citations = citations,
                        ),
                    )
                }
            }
        }
        return AiFAQsAnswerContentResult(parts)
    }
}
