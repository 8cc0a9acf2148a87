/*
 * Immutable AiFaqBaseEvent that carries the FAQ message entry clicked as liked.
 */
package ai.faq

import com.solrino.ai.faqs.bean.AiFAQsMessage

data class AiFAQsClickLike(val entry: AiFAQsMessage) : ai.faq.AiFaqBaseEvent()
