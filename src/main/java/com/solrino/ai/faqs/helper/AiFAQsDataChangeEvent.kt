package com.solrino.ai.faqs.helper

/**
 * What changed in [AiFaqsDataHelper]'s message list, so a list can refresh only what it must.
 * AnswerUpdate and ThinkingProcessAppend name the answer (its stableId) that changed in place.
 */
sealed class AiFAQsDataChangeEvent {
    /** A question was added to the conversation. */
    data object QuestionAppend : AiFAQsDataChangeEvent()

    /** An answer was added to the conversation. */
    data object AnswerAppend : AiFAQsDataChangeEvent()

    /** The items of one answer changed while it streams. */
    data class AnswerUpdate(val answerId: String) : AiFAQsDataChangeEvent()

    /** An answer's items were replaced as a whole (regenerated, failed or finished). */
    data object AnswerSectionReplace : AiFAQsDataChangeEvent()

    /** The whole conversation was replaced (replayed or cleared). */
    data class ReplayAll(val scrollToBottom: Boolean = false) : AiFAQsDataChangeEvent()

    /** A thinking step was added to one answer. */
    data class ThinkingProcessAppend(val answerId: String) : AiFAQsDataChangeEvent()
}
