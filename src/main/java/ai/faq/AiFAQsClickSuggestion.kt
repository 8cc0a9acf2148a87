/*
 * Immutable AiFaqBaseEvent that carries the text of the suggestion that was clicked.
 */
package ai.faq

data class AiFAQsClickSuggestion(val text: kotlin.String) : ai.faq.AiFaqBaseEvent()
