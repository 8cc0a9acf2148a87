/*
 * Holds one AI FAQ conversation in memory and streams each answer into it over SSE. A send call
 * changes the message list and opens a connection through ask. Each SseConnectionCallback hands
 * its callbacks to a main-thread scope, where onSseEvent sorts frames by type. Text chunks are
 * queued, then drained by cleanupQueueLoop through the shared MarkdownStreamBuffer into the
 * answer's items. A "done" frame, a parked stop or notice, or a failure or close ends the answer.
 * The field activeConnectionId lets only the newest connection change the list, and three shared
 * flows tell collectors about list changes, readiness and render start and end.
 */
package com.solrino.ai.faqs.helper

import com.solrino.base.network.NetConfigHolder
import com.solrino.ai.faqs.bean.SuggestionItem
import com.google.gson.annotations.SerializedName
import com.solrino.ai.faqs.bean.ActionBarItem
import com.solrino.ai.faqs.bean.AiFAQsAnswerItemData
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.ai.faqs.bean.AnswerData
import com.solrino.ai.faqs.bean.FailedMessageItem
import com.solrino.ai.faqs.bean.MarkdownBlockQuoteItem
import com.solrino.ai.faqs.bean.MarkdownCodeBlockItem
import com.solrino.ai.faqs.bean.MarkdownDefaultBlockItem
import com.solrino.ai.faqs.bean.MarkdownTableBlockItem
import com.solrino.ai.faqs.bean.NoteCardsItem
import com.solrino.ai.faqs.bean.QuestionData
import com.solrino.ai.faqs.bean.ThinkingProcessListItem
import com.solrino.ai.faqs.network.data.DataAiFaqsSseContent
import com.solrino.ai.faqs.network.data.DataAiFaqsSseQuestion
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.base.utils.GsonUtil
import com.solrino.sse.SseClient
import com.solrino.sse.SseRequest
import com.solrino.unitydata.TimelineItemResp
import app.markdown.stream.MarkdownBlock
import app.markdown.stream.ParsedCodeMarkdownBlock
import app.markdown.stream.ParsedDefaultMarkdownBlock
import app.markdown.stream.ParsedQuoteMarkdownBlock
import app.markdown.stream.ParsedTableMarkdownBlock
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import com.solrino.ai.faqs.detail.event.AiFAQsSessionUiEvent
import com.solrino.sse.SseListener
import ai.faqs.event.AiFAQsAnswerRenderLifecycleEvent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.AppLogger

object AiFaqsDataHelper {

    private const val TAG = "AiFaqsSseTrace"

    /**
     * Where the answer stream is requested: a path on the AI backend of the network settings (the code
     * names no path for it).
     */
    private val SSE_URL get() = NetConfigHolder.netConfig.aiBusinessUrl + "ai/faqs/stream"

    /**
     * Values of AnswerData.renderStatus: an answer is STREAMING from ask until finishAnswer or
     * stopActive set DONE, or finishInterruptedBridge sets FAILED.
     */
    private const val RENDER_DONE = 0
    private const val RENDER_STREAMING = 1
    private const val RENDER_FAILED = 2

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Main.immediate runs
     * every launched block on the main thread, without a redispatch when already there, so
     * callbacks and drains change the shared state one at a time.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Replay is zero, so only collectors subscribed at emission time get an event. The extra
     * buffer lets the non-suspending tryEmit in emitNow succeed until that many events wait
     * unread; past that it returns false and the event is lost, while the suspend emit paths wait
     * instead.
     */
    val dataChangeFlow = MutableSharedFlow<AiFAQsDataChangeEvent>(extraBufferCapacity = 64)
    val sessionUiFlow = MutableSharedFlow<AiFAQsSessionUiEvent>(extraBufferCapacity = 16)
    val sseRequestFlow = MutableSharedFlow<AiFAQsAnswerRenderLifecycleEvent>(extraBufferCapacity = 16)

    /** The conversation, newest turn first; within a turn the question comes before its answer. */
    private val messageStore = mutableListOf<AiFAQsMessage>()

    /**
     * Returns a copy, so a caller's list does not change under it when messageStore is later
     * edited.
     */
    val messages: List<AiFAQsMessage>
        get() = messageStore.toList()

    val messageList: List<AiFAQsMessage>
        get() = messages

    /** The question the current search asked first. */
    var currentQuestion: String = ""
        private set

    /**
     * Stored trimmed by sendRequestDefaults and sent as search_id in every request body; clear
     * empties it.
     */
    var currentSearchId: String = ""
        private set

    /** The session id the server gave the current conversation. */
    var sessionId2: String = ""
        private set

    /**
     * Filled by finishInterruptedBridge, emptied for one answer when ask retries it, and cleared
     * with the conversation.
     */
    private val failedIds = mutableSetOf<String>()

    /** stableIds of the answers that failed or were interrupted. */
    val failedAnswerIds: Set<String>
        get() = failedIds.toSet()

    /** One record per open connection, keyed by connection id. */
    private val requestRecords = mutableMapOf<String, RequestRecord>()
    /**
     * The only connection whose callbacks may change the list. ask sets it; stopActive and
     * removeRequestRecord clear it, so a null value means a new request may start.
     */
    private var activeConnectionId: String? = null
    /**
     * One slot each: a later stop or notice frame overwrites an earlier one. The parked event is
     * finished only when its connection reports onFailure or onClosed.
     */
    private var pendingStopEvent: PendingEvent? = null
    private var pendingPlainNoticeEvent: PendingEvent? = null

    /** Text chunks received and not yet rendered, with the connection they came on. */
    private val pendingQueue = ArrayDeque<Pair<String, String>>()
    /**
     * Wait before each drain in cleanupQueueLoop. Chunks that arrive during it are parsed together
     * in one pass, and the loop puts it back to 40 ms when it ends.
     */
    private var pollDelayMs = 40L
    /**
     * The running drain coroutine, or null. A content frame launches a new loop only while this is
     * null, so at most one loop started here drains the queue.
     */
    private var sseJob: Job? = null
    /**
     * Shared by every answer. ask restarts it, so a new stream does not parse on top of the
     * previous answer's text.
     */
    private val markdownBuffer = MarkdownStreamBuffer()

    /**
     * Per-connection state: answerId is the message the stream fills and queryText is the question
     * sent.
     */
    private class RequestRecord(
        val connectionId: String,
        val answerId: String,
        val queryText: String,
    ) {
        // Holds the session frame's query_id, while aiRequestId holds its request_id. Both are
        // copied into the answer and into lifecycle events.
        var requestId: String = ""
        var aiRequestId: String = ""
        // Set on the first non-empty content chunk. It makes the start lifecycle event fire once,
        // and lets an interrupted stream send an end event only when a start went out.
        var receivedFirstChunk: Boolean = false
        private var manualStop: Boolean = false

        // Only stopActive calls this. After it, any callback for the connection just drops the
        // record.
        fun requestManualStop() {
            manualStop = true
        }

        fun isManualStopRequested(): Boolean = manualStop
    }

    /** A stop or notice the server sent, finished when its connection ends. */
    private class PendingEvent(private val connectionId: String, val text: String) {
        fun readConnectionId(): String = connectionId
    }

    /** One frame of the answer stream. */
    private data class SseFrame(
        @SerializedName("type") val type: String? = null,
        @SerializedName("session_id") val sessionId: String? = null,
        @SerializedName("query_id") val queryId: String? = null,
        @SerializedName("request_id") val requestId: String? = null,
        @SerializedName("content") val content: DataAiFaqsSseContent? = null,
        @SerializedName("thinking") val thinking: DataAiFaqsThinkingProcessData? = null,
        @SerializedName("cards") val cards: List<TimelineItemResp>? = null,
        @SerializedName("suggestions") val suggestions: List<DataAiFaqsSseQuestion>? = null,
    )

    /** True while an answer is being requested or streamed. */
    val hasActiveAnswer: Boolean
        get() = activeConnectionId != null

    /**
     * The opposite of hasActiveAnswer, and the flag carried by every AiFAQsSessionUiEvent sent
     * here.
     */
    val isReadyForNewRequest: Boolean
        get() = activeConnectionId == null

    /** The first answer of the search page (the short conversation) failed. */
    val isShortConversationFailed: Boolean
        get() {
            // messageStore is newest first, so the last answer is the oldest one, the first of the
            // conversation. With no answer the result is false.
            val first = messageStore.lastOrNull { !it.isQuestion } ?: return false
            return failedIds.contains(first.stableId)
        }

    /**
     * True if any question has been asked since the last reset.
     */
    fun hasQuestion(): Boolean = messageStore.any { it.isQuestion }

    /**
     * ask inserts the answer and then the question at index 0, so the first element is the newest
     * turn's question, not its answer.
     */
    fun getLatestMessage(): AiFAQsMessage? = messageStore.firstOrNull()

    fun getLatestAnswer(): AiFAQsMessage? = messageStore.firstOrNull { !it.isQuestion }

    /**
     * Only the argument is trimmed here; the stored id was trimmed when set. A null or blank
     * argument never matches, even while currentSearchId is blank.
     */
    fun isCurrentSearchId(searchId: String?): Boolean =
        !searchId.isNullOrBlank() && searchId.trim() == currentSearchId

    /** The current search has a question and its latest answer did not fail. */
    fun isCurrentSearchValid(): Boolean {
        // A search with a question but no stored answer counts as valid; only a failed latest
        // answer makes it invalid.
        if (currentSearchId.isBlank() || !hasQuestion()) return false
        val answer = getLatestAnswer() ?: return true
        return !failedIds.contains(answer.stableId)
    }

    /** The search already stands here with its conversation, so it need not be asked again. */
    fun isCurrentSearchReplayed(searchId: String?): Boolean = isCurrentSearchId(searchId) && hasQuestion()

    /**
     * Returns the steps of the first ThinkingProcessListItem. The result is null for a blank id,
     * an unknown answer, or an answer with no thinking frame yet.
     */
    fun getThinkingProcesses(answerId: String?): List<DataAiFaqsThinkingProcessData>? {
        if (answerId.isNullOrBlank()) return null
        val answer = findAnswer(answerId) ?: return null
        return answer.answer.items.filterIsInstance<ThinkingProcessListItem>().firstOrNull()?.thinkingProcessList
    }

    /**
     * A parse error or a null result gives an empty list, so callers never get null.
     */
    fun parseThinkingProcessList(stringData: String): List<DataAiFaqsThinkingProcessData> {
        return try {
            GsonUtil.fromJsonList(stringData, DataAiFaqsThinkingProcessData::class.java) ?: emptyList()
        } catch (e: Exception) {
            AppLogger.common(TAG, "parseThinkingProcessList failed: ${e.message}")
            emptyList()
        }
    }

    /**
     * Like setAnswerFeedbackType, this changes only ActionBarItem entries, which finishAnswer
     * adds. An answer without one still gets an AnswerUpdate event with unchanged items.
     */
    fun setAnswerSubmitting(answerId: String, submitting: Boolean) {
        updateActionBar(answerId) { it.copy(isFeedbackSubmitting = submitting) }
    }

    fun setAnswerFeedbackType(answerId: String, feedbackType: Int) {
        updateActionBar(answerId) { it.copy(feedbackType = feedbackType) }
    }

    /**
     * The keyword becomes the question, and the action decides what happens to the conversation.
     */
    fun sendSearchRequest(action: Int, keyword: String, searchId: String) {
        sendRequestDefaults(action = action, currentQuestion = keyword, currentSearchId = searchId)
    }

    /**
     * action 1 starts a new search, 2 asks a follow-up question, 3 regenerates the latest answer,
     * 4 asks a failed answer (targetAnswerId, else the latest failed one) again, 5 shows the
     * current conversation again (a blank or different search id takes the given one without a
     * request).
     */
    fun sendRequestDefaults(
        action: Int,
        currentQuestion: String = this.currentQuestion,
        currentSearchId: String = this.currentSearchId,
        targetAnswerId: String = "",
    ) {
        // Both values are trimmed here. A question that is blank after trimming makes ask return
        // without a request, but action 1 has already reset the conversation and emitted ReplayAll
        // by then.
        val question = currentQuestion.trim()
        val searchId = currentSearchId.trim()
        when (action) {
            // stopActive runs before the reset, so the old stream is flagged as manually stopped
            // before its messages go; its late callbacks then only remove its record.
            1 -> {
                stopActive()
                resetConversation()
                this.currentQuestion = question
                this.currentSearchId = searchId
                emitNow(AiFAQsDataChangeEvent.ReplayAll(scrollToBottom = true))
                ask(action, question, null)
            }
            2 -> {
                // A follow-up keeps the question that started the search and only fills it when it
                // is blank. A blank search id keeps the stored one.
                if (searchId.isNotEmpty()) this.currentSearchId = searchId
                if (this.currentQuestion.isBlank()) this.currentQuestion = question
                ask(action, question, null)
            }
            3 -> {
                // Regenerates the newest answer with the question that has the same stableId. If
                // none is found, questionOf gives "" and ask sends nothing.
                val answer = getLatestAnswer() ?: return
                ask(action, questionOf(answer.stableId), answer.stableId)
            }
            4 -> {
                // With no target given, the newest failed answer is chosen: messageStore is newest
                // first. For example, if turns B (newest) and A both failed, B is retried.
                val answerId = targetAnswerId.ifBlank {
                    messageStore.firstOrNull { !it.isQuestion && failedIds.contains(it.stableId) }?.stableId.orEmpty()
                }
                if (answerId.isBlank()) return
                ask(action, questionOf(answerId), answerId)
            }
            5 -> {
                // Only a new, non-blank search id drops the conversation. Otherwise the messages
                // and any running stream stay, and the full list and readiness state are sent
                // again without a request.
                if (searchId.isNotEmpty() && searchId != this.currentSearchId) {
                    stopActive()
                    resetConversation()
                    this.currentSearchId = searchId
                    this.currentQuestion = question
                }
                emitNow(AiFAQsDataChangeEvent.ReplayAll(scrollToBottom = true))
                emitSessionNow()
            }
        }
    }

    /** Stops the stream and forgets the conversation (leaving search). */
    fun clear() {
        // sessionId2 survives this, so the next request still sends it as session_id; only
        // stopAndReset clears it.
        stopActive()
        resetConversation()
        currentQuestion = ""
        currentSearchId = ""
        emitNow(AiFAQsDataChangeEvent.ReplayAll())
        emitSessionNow()
    }

    fun resetAll() {
        clear()
    }

    /** Stops the stream and forgets everything, the session included (logout). */
    fun stopAndReset() {
        clear()
        sessionId2 = ""
    }

    /**
     * Leaves requestRecords, activeConnectionId and the parked events alone; the callers that use
     * it here call stopActive first.
     */
    private fun resetConversation() {
        messageStore.clear()
        failedIds.clear()
        pendingQueue.clear()
        markdownBuffer.reset()
    }

    /**
     * Finds the question message with the given stableId. It gives "" when there is none, and ask
     * treats that as no request.
     */
    private fun questionOf(answerId: String): String =
        messageStore.firstOrNull { it.isQuestion && it.stableId == answerId }?.question?.text.orEmpty()

    private fun findAnswer(answerId: String): AiFAQsMessage? =
        messageStore.firstOrNull { !it.isQuestion && it.stableId == answerId }

    /**
     * Swaps the message for a copy with the transformed answer instead of changing it in place. It
     * returns false when the answer is gone, for example after a reset, so callers can skip their
     * event.
     */
    private fun replaceAnswer(answerId: String, transform: (AnswerData) -> AnswerData): Boolean {
        val index = messageStore.indexOfFirst { !it.isQuestion && it.stableId == answerId }
        if (index < 0) return false
        val message = messageStore[index]
        messageStore[index] = message.copy(answer = transform(message.answer))
        return true
    }

    /**
     * Rebuilds the items with only ActionBarItem entries transformed, and emits AnswerUpdate
     * whenever the answer exists.
     */
    private fun updateActionBar(answerId: String, transform: (ActionBarItem) -> ActionBarItem) {
        val changed = replaceAnswer(answerId) { answer ->
            answer.copy(items = answer.items.map { if (it is ActionBarItem) transform(it) else it })
        }
        if (changed) emitNow(AiFAQsDataChangeEvent.AnswerUpdate(answerId))
    }

    /**
     * Opens the stream for a question. A new question adds its turn on top; regenerating or
     * retrying (replaceAnswerId) empties that answer and streams into it again.
     */
    private fun ask(action: Int, question: String, replaceAnswerId: String?) {
        // A blank question is a no-op, and the running stream is left untouched.
        if (question.isBlank()) return
        // The old stream is stopped, and its queued chunks and half-parsed markdown are dropped,
        // so none of it lands in this answer.
        stopActive()
        pendingQueue.clear()
        markdownBuffer.restart()
        // A new turn gets a random id; a retry or regenerate keeps the answer's id, so the same
        // row is refilled.
        val answerId = replaceAnswerId ?: UUID.randomUUID().toString()
        if (replaceAnswerId == null) {
            // The answer goes in first and the question at index 0 above it, giving [question,
            // answer, older turns...].
            messageStore.add(0, AiFAQsMessage(id = answerId, isQuestion = false, answer = AnswerData(sessionId = sessionId2, renderStatus = RENDER_STREAMING)))
            messageStore.add(0, AiFAQsMessage(id = answerId, isQuestion = true, question = QuestionData(question)))
            emitNow(AiFAQsDataChangeEvent.QuestionAppend)
            emitNow(AiFAQsDataChangeEvent.AnswerAppend)
        } else {
            // Removed from failedIds so the retry no longer counts as failed while it streams. The
            // answer starts over empty, losing its old thinking steps, blocks, cards and failure
            // row.
            failedIds.remove(answerId)
            replaceAnswer(answerId) { AnswerData(sessionId = sessionId2, renderStatus = RENDER_STREAMING) }
            emitNow(AiFAQsDataChangeEvent.AnswerSectionReplace)
        }
        // Each request gets a fresh connection id even when answerId is reused, so callbacks from
        // an earlier attempt at the same answer no longer match activeConnectionId.
        val connectionId = UUID.randomUUID().toString()
        requestRecords[connectionId] = RequestRecord(connectionId, answerId, question)
        activeConnectionId = connectionId
        // activeConnectionId is now set, so this tells collectors no new request can start.
        emitSessionNow()
        // sessionId2 may still be empty on the first request of a session; the "session" frame
        // fills it for later requests.
        val body = GsonUtil.toJson(
            mapOf(
                "action" to action,
                "query" to question,
                "search_id" to currentSearchId,
                "session_id" to sessionId2,
            )
        )
        val request = SseRequest.create {
            url = SSE_URL
            setBodyContent(body)
        }
        AppLogger.common(TAG, "AiFAQsDataHelper.ask: action=$action, connectionId=$connectionId, answerId=$answerId")
        // The callback is bound to this connection id, which every later check uses to tell this
        // stream from newer ones.
        SseClient.connect(connectionId, request, SseConnectionCallback(connectionId))
    }

    /** The user's side ends the active stream: its late callbacks only drop its record. */
    private fun stopActive() {
        // Without an active connection there is nothing to stop.
        val connectionId = activeConnectionId ?: return
        // The manual-stop flag is set and the connection deactivated before close, so any callback
        // that follows takes the manual-stop path and only removes the record.
        requestRecords[connectionId]?.requestManualStop()
        activeConnectionId = null
        SseClient.close(connectionId)
        val record = requestRecords[connectionId] ?: return
        // Only an answer still streaming becomes DONE, so a failed answer keeps FAILED. The record
        // itself stays until a callback removes it.
        if (findAnswer(record.answerId)?.answer?.renderStatus == RENDER_STREAMING) {
            replaceAnswer(record.answerId) { it.copy(renderStatus = RENDER_DONE) }
        }
    }

    /**
     * True when no record exists, when the user stopped the stream, or when a newer request has
     * replaced it as the active one.
     */
    private fun isRequestUnavailable(connectionId: String): Boolean {
        val record = requestRecords[connectionId] ?: return true
        return record.isManualStopRequested() || activeConnectionId != connectionId
    }

    /**
     * Names the first matching reason from isRequestUnavailable's checks, used only in the
     * ignored-event log.
     */
    private fun getStopReasonFor(connectionId: String): String {
        val record = requestRecords[connectionId] ?: return "no_record"
        return when {
            record.isManualStopRequested() -> "manual_stop"
            activeConnectionId != connectionId -> "inactive"
            else -> "none"
        }
    }

    /**
     * activeConnectionId is cleared only when it is this connection, so finishing an older stream
     * does not free a newer one.
     */
    private fun removeRequestRecord(connectionId: String) {
        requestRecords.remove(connectionId)
        if (activeConnectionId == connectionId) activeConnectionId = null
    }

    /**
     * A frame Gson cannot parse, or one that parses to null, is dropped. A frame type not listed
     * below does nothing.
     */
    private suspend fun onSseEvent(data: String, connectionId: String) {
        val record = requestRecords[connectionId] ?: return
        val frame = try {
            GsonUtil.fromJson(data, SseFrame::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        when (frame.type) {
            "session" -> {
                // A blank session id leaves the previous sessionId2 in place.
                frame.sessionId?.takeIf { it.isNotBlank() }?.let { sessionId2 = it }
                record.requestId = frame.queryId.orEmpty()
                record.aiRequestId = frame.requestId.orEmpty()
                replaceAnswer(record.answerId) {
                    it.copy(sessionId = sessionId2, queryId = record.requestId, requestId = record.requestId, aiRequestId = record.aiRequestId)
                }
            }
            "content" -> {
                // Empty text is dropped without marking the first chunk, so the start event waits
                // for real text.
                val text = frame.content?.text.orEmpty()
                if (text.isEmpty()) return
                if (!record.receivedFirstChunk) {
                    record.receivedFirstChunk = true
                    emitSuggestion(lifecycleEvent(record, true))
                }
                // The chunk is not rendered here: it waits for the drain loop, which is launched
                // only when none is running.
                pendingQueue.addLast(connectionId to text)
                if (sseJob == null) {
                    sseJob = scope.launch { cleanupQueueLoop() }
                }
            }
            "thinking" -> {
                val step = frame.thinking ?: return
                // New steps are added to the existing thinking list. The first step puts the list
                // item at the front of the items, e.g. [block A] becomes [Thinking(s1), block A],
                // then [Thinking(s1, s2), block A].
                replaceAnswer(record.answerId) { answer ->
                    val old = answer.items.filterIsInstance<ThinkingProcessListItem>().firstOrNull()
                    val item = ThinkingProcessListItem((old?.thinkingProcessList ?: emptyList()) + step)
                    answer.copy(items = if (old == null) listOf(item) + answer.items else answer.items.map { if (it === old) item else it })
                }
                emitDataChange(AiFAQsDataChangeEvent.ThinkingProcessAppend(record.answerId))
            }
            "cards" -> {
                // Each cards frame adds another NoteCardsItem; an empty or missing list adds
                // nothing and sends no event.
                val cards = frame.cards.orEmpty().map { AiFAQsShopsNoteCard.fromTimelineItem(it) }
                if (cards.isEmpty()) return
                replaceAnswer(record.answerId) { it.copy(items = it.items + NoteCardsItem(cards)) }
                emitDataChange(AiFAQsDataChangeEvent.AnswerUpdate(record.answerId))
            }
            "suggestions" -> {
                // Blank or missing texts are dropped. Each remaining text becomes its own
                // SuggestionItem after the current items.
                val items = frame.suggestions.orEmpty().mapNotNull { it.text?.takeIf { t -> t.isNotBlank() } }.map { SuggestionItem(it) }
                if (items.isEmpty()) return
                replaceAnswer(record.answerId) { it.copy(items = it.items + items) }
                emitDataChange(AiFAQsDataChangeEvent.AnswerUpdate(record.answerId))
            }
            "stop" -> pendingStopEvent = PendingEvent(connectionId, frame.content?.text.orEmpty())
            "notice" -> pendingPlainNoticeEvent = PendingEvent(connectionId, frame.content?.text.orEmpty())
            "done" -> finishAnswer(connectionId)
        }
    }

    /**
     * isStart is true for the first content chunk and false once the answer ends.
     */
    private fun lifecycleEvent(record: RequestRecord, isStart: Boolean) = AiFAQsAnswerRenderLifecycleEvent(
        sessionId = sessionId2,
        queryId = record.requestId,
        requestId = record.aiRequestId,
        queryText = record.queryText,
        isStart = isStart,
    )

    /** Renders every queued chunk of the active connection into its answer. */
    private suspend fun flushAllPending() {
        var record: RequestRecord? = null
        while (pendingQueue.isNotEmpty()) {
            // Chunks of unknown, stopped or replaced connections are thrown away, not rendered.
            val (connectionId, text) = pendingQueue.removeFirst()
            val owner = requestRecords[connectionId] ?: continue
            if (isRequestUnavailable(connectionId)) continue
            record = owner
            // The callback's snapshot holds every block parsed so far, so the markdown items are
            // rebuilt in full each time rather than appended.
            markdownBuffer.append(text) { _, _, snapshot ->
                val blocks = snapshot.blocks.mapNotNull { toItem(it) }
                replaceAnswer(owner.answerId) { answer ->
                    val kept = answer.items.filter { it is ThinkingProcessListItem }
                    answer.copy(items = kept + blocks + answer.items.filter { it is NoteCardsItem || it is SuggestionItem })
                }
            }
        }
        // One AnswerUpdate per drain, for the last answer that got text, rather than one per
        // chunk.
        record?.let { emitDataChange(AiFAQsDataChangeEvent.AnswerUpdate(it.answerId)) }
    }

    /**
     * Block types without a matching item are left out of the answer.
     */
    private fun toItem(block: MarkdownBlock): AiFAQsAnswerItemData? = when (block) {
        is ParsedDefaultMarkdownBlock -> MarkdownDefaultBlockItem(block)
        is ParsedQuoteMarkdownBlock -> MarkdownBlockQuoteItem(block)
        is ParsedCodeMarkdownBlock -> MarkdownCodeBlockItem(block)
        is ParsedTableMarkdownBlock -> MarkdownTableBlockItem(block)
        else -> null
    }

    private suspend fun finishAnswer(connectionId: String) {
        // With no record, the connection was already finished or dropped, so a second finish does
        // nothing.
        val record = requestRecords[connectionId] ?: return
        // Queued chunks are rendered first, then flush releases any marker character the buffer
        // held back, so the last text of the answer shows.
        flushAllPending()
        markdownBuffer.flush { _, _, snapshot ->
            val blocks = snapshot.blocks.mapNotNull { toItem(it) }
            replaceAnswer(record.answerId) { answer ->
                answer.copy(items = answer.items.filter { it is ThinkingProcessListItem } + blocks + answer.items.filter { it is NoteCardsItem || it is SuggestionItem })
            }
        }
        // The action bar comes last, after the markdown blocks, cards and suggestions.
        replaceAnswer(record.answerId) { it.copy(renderStatus = RENDER_DONE, reportState = AnswerData.REPORT_STATE_COMPLETE, items = it.items + ActionBarItem()) }
        // The record is removed and the connection deactivated before the readiness event, so that
        // event reports isReadyForNewRequest as true. Any later callback for this connection finds
        // no record and returns.
        removeRequestRecord(connectionId)
        SseClient.close(connectionId)
        emitDataChange(AiFAQsDataChangeEvent.AnswerSectionReplace)
        emitSuggestion(lifecycleEvent(record, false))
        emitSessionUiEvent(AiFAQsSessionUiEvent(isReadyForNewRequest))
    }

    /** The server stopped the answer: what came so far stays, with the stop notice after it. */
    private suspend fun flushPendingStop() {
        val event = pendingStopEvent ?: return
        pendingStopEvent = null
        finishWithNotice(event)
    }

    /** The server answered with a plain notice instead of an answer. */
    private suspend fun flushPlainNotice() {
        val event = pendingPlainNoticeEvent ?: return
        pendingPlainNoticeEvent = null
        finishWithNotice(event)
    }

    /**
     * Nonempty notice text is queued as a final chunk of the same markdown stream, so it is
     * rendered right after the text that came before it. finishAnswer then completes the answer as
     * usual.
     */
    private suspend fun finishWithNotice(event: PendingEvent) {
        val connectionId = event.readConnectionId()
        if (event.text.isNotEmpty() && requestRecords.containsKey(connectionId)) {
            pendingQueue.addLast(connectionId to event.text)
        }
        finishAnswer(connectionId)
    }

    /** The stream broke off: the answer keeps what came and gets the failure row to retry. */
    private suspend fun finishInterruptedBridge(connectionId: String, showFailure: Boolean) {
        // Queued text is rendered first, so the failed answer keeps everything that arrived.
        val record = requestRecords[connectionId] ?: return
        flushAllPending()
        // With showFailure the answer joins failedIds, becomes FAILED and gets the retry row;
        // action 4 of sendRequestDefaults can then retry it.
        if (showFailure) {
            failedIds.add(record.answerId)
            replaceAnswer(record.answerId) {
                it.copy(renderStatus = RENDER_FAILED, reportState = AnswerData.REPORT_STATE_INCOMPLETE, items = it.items + FailedMessageItem(true))
            }
        }
        removeRequestRecord(connectionId)
        emitDataChange(AiFAQsDataChangeEvent.AnswerSectionReplace)
        // The end event is sent only when a start event went out, so start and end events stay
        // paired.
        if (record.receivedFirstChunk) emitSuggestion(lifecycleEvent(record, false))
        emitSessionUiEvent(AiFAQsSessionUiEvent(isReadyForNewRequest))
    }

    /**
     * Non-suspending, for use outside coroutines: tryEmit drops the event when the flow's extra
     * buffer is full.
     */
    private fun emitNow(event: AiFAQsDataChangeEvent) {
        dataChangeFlow.tryEmit(event)
    }

    private fun emitSessionNow() {
        sessionUiFlow.tryEmit(AiFAQsSessionUiEvent(isReadyForNewRequest))
    }

    /**
     * Used inside coroutines: emit suspends until the buffer has room instead of dropping the
     * event.
     */
    private suspend fun emitDataChange(event: AiFAQsDataChangeEvent) {
        dataChangeFlow.emit(event)
    }

    private suspend fun emitSuggestion(event: AiFAQsAnswerRenderLifecycleEvent) {
        sseRequestFlow.emit(event)
    }

    private suspend fun emitSessionUiEvent(event: AiFAQsSessionUiEvent) {
        sessionUiFlow.emit(event)
    }

    /**
     * Every callback relaunches on the main-thread scope, so the shared state is touched only
     * there, whatever thread the SSE client calls from.
     */
    private class SseConnectionCallback(private val connectionId: String) : SseListener {

        override fun onOpen() {
            AppLogger.common("AiFaqsSseTrace", "AiFAQsDataHelper.onOpen: connectionId=$connectionId")
        }

        /**
         * eventId and type are not used: the frame's own JSON "type" field decides how onSseEvent
         * handles it.
         */
        override fun onEvent(eventId: String?, type: String, data: String) {
            scope.launch {
                if (isRequestUnavailable(connectionId)) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onEvent ignored: connectionId=$connectionId, reason=${getStopReasonFor(connectionId)}"
                    )
                    return@launch
                }
                onSseEvent(data, connectionId)
            }
        }

        /**
         * Checked in this order: a manual stop only drops the record, a parked stop or notice
         * finishes the answer normally, a replaced connection is ignored, and anything else marks
         * the answer as interrupted.
         */
        override fun onFailure(t: Throwable?, code: Int, message: String) {
            scope.launch {
                val record = requestRecords[connectionId] ?: return@launch
                if (record.isManualStopRequested()) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onFailure manualStopped: connectionId=$connectionId, requestId=${record.requestId}, code=$code, message=$message"
                    )
                    removeRequestRecord(connectionId)
                    return@launch
                }
                if (pendingStopEvent?.readConnectionId() == connectionId) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onFailure stopFinalizing: connectionId=$connectionId, code=$code, message=$message"
                    )
                    flushPendingStop()
                    return@launch
                }
                if (pendingPlainNoticeEvent?.readConnectionId() == connectionId) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onFailure plainNoticeFinalizing: connectionId=$connectionId, code=$code, message=$message"
                    )
                    flushPlainNotice()
                    return@launch
                }
                if (activeConnectionId != connectionId) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onFailure ignoredInactive: connectionId=$connectionId, activeConnectionId=$activeConnectionId, code=$code, message=$message"
                    )
                    return@launch
                }
                AppLogger.common(
                    "AiFaqsSseTrace",
                    "AiFAQsDataHelper.onFailure interrupted: connectionId=$connectionId, requestId=${record.requestId}, code=$code, message=$message, throwable=${t?.javaClass?.simpleName}"
                )
                finishInterruptedBridge(connectionId, true)
            }
        }

        /**
         * Uses the same order as onFailure. A clean close with no "done" frame and no parked stop
         * or notice still counts as an interruption, and the answer gets the retry row.
         */
        override fun onClosed() {
            scope.launch {
                val record = requestRecords[connectionId] ?: return@launch
                if (record.isManualStopRequested()) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onClosed manualStopped: connectionId=$connectionId, requestId=${record.requestId}"
                    )
                    removeRequestRecord(connectionId)
                    return@launch
                }
                if (pendingStopEvent?.readConnectionId() == connectionId) {
                    AppLogger.common("AiFaqsSseTrace", "AiFAQsDataHelper.onClosed stopFinalizing: connectionId=$connectionId")
                    flushPendingStop()
                    return@launch
                }
                if (pendingPlainNoticeEvent?.readConnectionId() == connectionId) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onClosed plainNoticeFinalizing: connectionId=$connectionId"
                    )
                    flushPlainNotice()
                    return@launch
                }
                if (activeConnectionId != connectionId) {
                    AppLogger.common(
                        "AiFaqsSseTrace",
                        "AiFAQsDataHelper.onClosed ignoredInactive: connectionId=$connectionId, activeConnectionId=$activeConnectionId"
                    )
                    return@launch
                }
                AppLogger.common(
                    "AiFaqsSseTrace",
                    "AiFAQsDataHelper.onClosed interrupted: connectionId=$connectionId, requestId=${record.requestId}, receivedFirstChunk=${record.receivedFirstChunk}"
                )
                finishInterruptedBridge(connectionId, true)
            }
        }
    }

    /**
     * 待处理队列非空时按间隔轮询刷新；结束后若当前任务仍是 [sseJob]，则清空它并恢复默认轮询间隔。
     */
    private suspend fun cleanupQueueLoop() {
        // Runs until a drain leaves the queue empty; the next content frame then starts a new
        // loop, since sseJob has been cleared.
        while (pendingQueue.isNotEmpty()) {
            // Waiting before the flush lets chunks that arrive in the meantime be parsed in the
            // same pass.
            delay(pollDelayMs)
            flushAllPending()
        }
        if (sseJob === coroutineContext[Job]) {
            sseJob = null
            pollDelayMs = 40L
        }
    }

    /**
     * A function object that is true for SuggestionItem values and false for anything else, null
     * included.
     */
    object IsSuggestionItemPredicate : (Any?) -> Boolean {
        override fun invoke(value: Any?): Boolean = value is SuggestionItem
    }
}
