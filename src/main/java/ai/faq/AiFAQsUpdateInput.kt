/*
 * Immutable AiFaqBaseEvent that carries the current text of the input field.
 */
package ai.faq

data class AiFAQsUpdateInput(val text: kotlin.String) : ai.faq.AiFaqBaseEvent()
