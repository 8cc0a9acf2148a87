/*
 * Runs an AI FAQ detail screen. It turns MVI intents (typing, sending, suggestions, regenerate,
 * like, dislike, note card taps) into state changes on a UI store, and into requests through
 * AiFaqsDataHelper, which holds the conversation data. initialize must be called first. Its first
 * call starts collecting sessionUiFlow so that sendEnabled follows the session; later calls only
 * refresh the input state and retry a failed short conversation. Sending or regenerating clears
 * and locks the input until the next session signal recomputes it. Clicks and answer rendering are
 * reported to AnalyticsManager with search params and per-answer query params.
 */
package com.solrino.ai.faqs.detail.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import ai.faq.AiFaqClickSend
import ai.faq.AiFAQsClickDislike
import ai.faq.AiFAQsClickLike
import ai.faq.AiFAQsClickNoteCard
import ai.faq.AiFAQsClickRegenerate
import ai.faq.AiFAQsClickSuggestion
import ai.faq.AiFAQsUpdateInput
import ai.faqs.event.AiFAQsNavigateToNote
import ai.faqs.event.AiFAQsAnswerRenderLifecycleEvent
import faqfeedback.FeedbackReporter
import com.solrino.ai.faqs.bean.ActionBarItem
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.detail.state.AiFAQsDetailUIState
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.base.baseclass.mvi.BaseMviViewModel
import com.solrino.base.baseclass.mvi.MviIntent
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.base.baseclass.mvi.internal.MviStore
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiFAQsDetailViewModel : BaseMviViewModel() {
    /**
     * The store starts with only the input hint set from resources, so every other field keeps the
     * default from AiFAQsDetailUIState.
     */
    private val stateHolder =
        createStore(
            initialState =
                AiFAQsDetailUIState(
                    inputHint = ResourceUtils.getString(R.string.ai_faqs_detail_input_hint),
                ),
        )

    private val store: MutableUiStore<AiFAQsDetailUIState, IUIEvent>
        get() = stateHolder.value

    /**
     * Exposes the same store through the read-only MviStore type, so only this view model sets
     * state or sends events.
     */
    val uiState: MviStore<AiFAQsDetailUIState, IUIEvent> = store

    /**
     * Sent as search_query_type in every analytics event. It stays 0 until initialize sets it.
     */
    private var searchQueryType: Int = 0
    private var sessionJob: Job? = null
    /**
     * Gates sending and regenerating. It is true before initialize runs, then comes from
     * AiFaqsDataHelper and later from each session signal.
     */
    private var sendEnabled: Boolean = true
    /**
     * Keeps repeated initialize calls from launching a second sessionUiFlow collector.
     */
    private var started: Boolean = false

    /**
     * Blank question or search id values are left out, but search_query_type is always added. With
     * a blank question and id and type 2, the result is {search_query_type=2}.
     */
    private fun buildSearchParams(): Map<String, String> {
        val params = HashMap<String, String>(4)
        val searchWord = AiFaqsDataHelper.currentQuestion
        if (!searchWord.isBlank()) {
            params["search_word"] = searchWord
        }
        val searchId = AiFaqsDataHelper.currentSearchId
        if (!searchId.isBlank()) {
            params["search_id"] = searchId
        }
        params["search_query_type"] = searchQueryType.toString()
        return params
    }

    private fun buildQueryParams(
        sessionId: String,
        queryId: String,
        requestId: String,
        queryText: String,
    ): Map<String, String> {
        // Each blank argument is dropped, so the map can be empty; callers then skip setExtension.
        val params = HashMap<String, String>(6)
        if (!sessionId.isBlank()) {
            params["session_id"] = sessionId
        }
        if (!queryId.isBlank()) {
            params["query_id"] = queryId
        }
        if (!requestId.isBlank()) {
            params["request_id"] = requestId
        }
        if (!queryText.isBlank()) {
            params["query_text"] = queryText
        }
        return params
    }

    private fun buildFeedbackParams(message: AiFAQsMessage): Map<String, String> {
        // Takes the messages before this answer and keeps the text of the last question among
        // them. If the answer is not in the list, the whole list is scanned. With no question
        // found, the text is empty and query_text is dropped.
        val question =
            AiFaqsDataHelper.messageList.takeWhile { it.stableId != message.stableId }
                .lastOrNull { it.isQuestion }
                ?.question
                ?.text
                .orEmpty()
        // The answer's requestId is reported as query_id and its aiRequestId as request_id.
        return buildQueryParams(
            sessionId = AiFaqsDataHelper.sessionId2,
            queryId = message.answer.requestId,
            requestId = message.answer.aiRequestId,
            queryText = question,
        )
    }

    private fun trackQueryClick(context: Context?, query: String) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_query_button")
            .setNowPageId("AI_QA")
            .setEventType("1")
            .apply {
                val params = buildSearchParams()
                if (params.isNotEmpty()) setNowPageData(params)
            }
            .run {
                setExtension(HashMap(hashMapOf("query_text" to query)))
                send()
            }
    }

    private fun trackFeedbackClick(context: Context?, message: AiFAQsMessage, feedbackType: Int) {
        // Type 1 maps to the positive event; any other value, including 2, maps to the negative
        // one.
        val eventKey =
            if (feedbackType == 1) {
                "positive_feedback_click"
            } else {
                "negative_feedback_click"
            }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventKey)
            .setNowPageId("AI_QA")
            .setEventType("1")
            .apply {
                val params = buildSearchParams()
                if (params.isNotEmpty()) setNowPageData(params)
            }
            .run {
                buildFeedbackParams(message).takeIf { it.isNotEmpty() }?.let { setExtension(HashMap(it)) }
                send()
            }
    }

    private fun trackRegenerateClick(context: Context?, message: AiFAQsMessage) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "reply_regeneration_click")
            .setNowPageId("AI_QA")
            .setEventType("1")
            .apply {
                val params = buildSearchParams()
                if (params.isNotEmpty()) setNowPageData(params)
            }
            .run {
                buildFeedbackParams(message).takeIf { it.isNotEmpty() }?.let { setExtension(HashMap(it)) }
                send()
            }
    }

    fun initialize(searchQueryType: Int) {
        this.searchQueryType = searchQueryType
        // Action 5 is sent on every call, not only the first, with the helper's own current
        // question and search id.
        AiFaqsDataHelper.sendRequestDefaults(
            action = 5,
            currentQuestion = AiFaqsDataHelper.currentQuestion,
            currentSearchId = AiFaqsDataHelper.currentSearchId,
        )

        // Read before the collector starts, so the retry below uses the failure state as it was
        // when the screen entered.
        val needRetry = AiFaqsDataHelper.isShortConversationFailed
        sendEnabled = AiFaqsDataHelper.isReadyForNewRequest
        store.setState(::reduceInputState)

        // On later calls, only the retry runs; the existing collector keeps working.
        if (started) {
            if (needRetry) {
                AiFaqsDataHelper.sendRequestDefaults(action = 4)
            }
            return
        }

        started = true
        // Each emission replaces sendEnabled and recomputes the send and lock flags. It runs in
        // viewModelScope until onCleared cancels it.
        sessionJob =
            viewModelScope.launch {
                AiFaqsDataHelper.sessionUiFlow.collect { sessionSignal ->
                    sendEnabled = sessionSignal.isSendEnabled
                    store.setState(::reduceSendEnabled)
                }
            }
        if (needRetry) {
            AiFaqsDataHelper.sendRequestDefaults(action = 4)
        }
    }

    /**
     * Context is passed on only for analytics. Intents that arrive through handleIntent are
     * tracked with a null context.
     */
    fun dispatch(context: Context, intent: MviIntent) {
        dispatchIntent(context, intent)
    }

    override fun handleIntent(intent: MviIntent) {
        dispatchIntent(context = null, intent = intent)
    }

    private fun dispatchIntent(context: Context?, intent: MviIntent) {
        // Like sends type 1, Dislike sends type 2, and any other intent is ignored.
        when (intent) {
            is AiFAQsUpdateInput -> sendTextInput(intent.text)
            is AiFAQsClickSuggestion -> sendQuery(intent.text)
            is AiFaqClickSend -> submitInput(context)
            is AiFAQsClickRegenerate -> handleRegenerate(context, intent.entry)
            is AiFAQsClickNoteCard -> store.sendEvent(AiFAQsNavigateToNote(intent.noteCard))
            is AiFAQsClickLike -> sendFeedback(context, intent.entry, 1)
            is AiFAQsClickDislike -> sendFeedback(context, intent.entry, 2)
            else -> Unit
        }
    }

    private fun sendTextInput(text: String) {
        // The typed text is always stored, and the input is locked while sending is disabled.
        updateInputText(text, locked = !sendEnabled)
    }

    private fun sendQuery(text: String) {
        // Suggestions skip click tracking but still clear and lock the input like a typed send.
        sendQuestion(context = null, text = text, trackClick = false)
    }

    private fun submitInput(context: Context?) {
        sendQuestion(context, store.state.value.inputText, true)
    }

    private fun sendQuestion(context: Context?, text: String, trackClick: Boolean) {
        // Only the trimmed text is checked and sent; for example, "  hi " is sent as "hi".
        // Whitespace-only text, or any text while sending is disabled, does nothing.
        val question = text.trim()
        if (question.isEmpty() || !sendEnabled) {
            return
        }
        if (trackClick) {
            trackQueryClick(context, question)
        }
        // The input is cleared and locked before action 2 is requested, so a second tap cannot
        // resend the same text.
        updateInputText(text = "", locked = true)
        AiFaqsDataHelper.sendRequestDefaults(
            action = 2,
            currentQuestion = question,
        )
    }

    private fun sendFeedback(context: Context?, message: AiFAQsMessage, feedbackType: Int) {
        // Feedback needs a requestId and an ActionBarItem among the answer items. It is ignored
        // while an earlier submit on the same bar is still pending.
        if (message.answer.requestId.isBlank()) {
            return
        }
        val actionBar = message.answer.items.filterIsInstance<ActionBarItem>().firstOrNull() ?: return
        if (actionBar.isFeedbackSubmitting) {
            return
        }

        trackFeedbackClick(context, message, feedbackType)
        // Choosing the feedback that is already selected clears it.
        val value = if (actionBar.feedbackType == feedbackType) 0 else feedbackType
        // With like already selected (1), tapping like sends 0 with no toast, while tapping
        // dislike sends 2 with a toast.
        val showToast = value != 0
        // Marks the answer as submitting before the request so the check above drops repeat taps;
        // FeedbackCallback clears the mark.
        AiFaqsDataHelper.setAnswerSubmitting(message.stableId, true)
        FeedbackReporter.getInstance().submitFeedback(
            TAG,
            value,
            message.answer.requestId,
            FeedbackCallback(message, value, showToast, this),
        )
    }

    private fun handleRegenerate(context: Context?, message: AiFAQsMessage) {
        if (!sendEnabled) return
        trackRegenerateClick(context, message)
        updateInputText(text = "", locked = true)
        // An answer whose stableId is in failedAnswerIds is retried with action 4 for that answer.
        // Any other answer uses action 3.
        if (AiFaqsDataHelper.failedAnswerIds.contains(message.stableId)) {
            AiFaqsDataHelper.sendRequestDefaults(
                action = 4,
                targetAnswerId = message.stableId,
            )
            return
        }
        AiFaqsDataHelper.sendRequestDefaults(action = 3)
    }

    /**
     * Uses event type 3, unlike the click events, and takes query params from the event itself
     * instead of the message list.
     */
    fun trackContentEvent(context: Context, event: AiFAQsAnswerRenderLifecycleEvent) {
        val eventKey =
            if (event.isStart) {
                "AI_QA_content_start"
            } else {
                "AI_QA_content_end"
            }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventKey)
            .setNowPageId("AI_QA")
            .setEventType("3")
            .apply {
                val params = buildSearchParams()
                if (params.isNotEmpty()) setNowPageData(params)
            }
            .run {
                buildQueryParams(
                    sessionId = event.sessionId,
                    queryId = event.queryId,
                    requestId = event.requestId,
                    queryText = event.queryText,
                )
                    .takeIf { it.isNotEmpty() }
                    ?.let { setExtension(HashMap(it)) }
                send()
            }
    }

    /**
     * Holds the view model so that a successful submit can show a toast.
     */
    private class FeedbackCallback(
        private val message: AiFAQsMessage,
        private val targetType: Int,
        private val showToast: Boolean,
        private val viewModel: AiFAQsDetailViewModel,
    ) : ApiResponseCallback<ResponseNoData>() {
        override fun onSuccess(data: ResponseNoData?) {
            // The submitting mark is cleared on every response. The feedback type is stored only
            // when data reports success, and the toast appears only when a type was set rather
            // than cleared.
            AiFaqsDataHelper.setAnswerSubmitting(message.stableId, false)
            if (data?.isSuccess == true) {
                AiFaqsDataHelper.setAnswerFeedbackType(message.stableId, targetType)
                if (showToast) {
                    viewModel.showToast(ResourceUtils.getString(R.string.ai_faqs_detail_feedback_success))
                }
            }
        }

        override fun onFailure2(throwable: Throwable) {
            // A failure only clears the submitting mark, so the previous selection stays as it
            // was.
            AiFaqsDataHelper.setAnswerSubmitting(message.stableId, false)
        }
    }

    override fun onCleared() {
        // Stops the session collector so it no longer writes to sendEnabled or the store.
        sessionJob?.cancel()
        super.onCleared()
    }

    private fun updateInputText(text: String, locked: Boolean) {
        store.setState { it.withInputText(text = text, locked = locked) }
    }

    /**
     * The send button is on only when sending is enabled and the text is not blank, and the input
     * is locked exactly when sending is disabled. With sendEnabled true and text "", send is off
     * but input stays unlocked.
     */
    private fun reduceInputState(state: AiFAQsDetailUIState): AiFAQsDetailUIState {
        return state.copy(
            sendEnabled = sendEnabled && !state.inputText.isBlank(),
            inputLocked = !sendEnabled,
        )
    }

    /**
     * Computes the same result as reduceInputState, applied after each session signal.
     */
    private fun reduceSendEnabled(state: AiFAQsDetailUIState): AiFAQsDetailUIState {
        return state.copy(
            sendEnabled = sendEnabled && !state.inputText.isBlank(),
            inputLocked = !sendEnabled,
        )
    }

    /**
     * A true locked value forces send off whatever the text. With locked false, sendEnabled true
     * and text "a", send is on.
     */
    private fun AiFAQsDetailUIState.withInputText(
        text: String,
        locked: Boolean,
    ): AiFAQsDetailUIState {
        return copy(
            inputText = text,
            sendEnabled = !locked && sendEnabled && !text.isBlank(),
            inputLocked = locked,
        )
    }

    companion object {
        /**
         * Passed as the first argument to FeedbackReporter.submitFeedback.
         */
        private const val TAG: String = "AiFAQsDetailActivity"
    }
}
