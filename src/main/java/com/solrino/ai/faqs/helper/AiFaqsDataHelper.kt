package com.solrino.ai.faqs.helper

import com.solrino.ai.faqs.bean.SuggestionItem
import com.solrino.ai.faqs.detail.event.AiFAQsSessionUiEvent
import com.solrino.sse.SseListener
import ai.faqs.event.AiFAQsAnswerRenderLifecycleEvent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.AppLogger

object AiFaqsDataHelper {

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
     * Listener bound to one connection. Every callback moves onto scope and acts only through
     * state keyed by connectionId, so callbacks from an old connection can be told apart from the
     * current one.
     */
    private class SseConnectionCallback(private val connectionId: String) : SseListener {

        override fun onOpen() {
            AppLogger.common("AiFaqsSseTrace", "AiFAQsDataHelper.onOpen: connectionId=$connectionId")
        }

        override fun onEvent(eventId: String?, type: String, data: String) {
            scope.launch {
                // This check runs inside the launched coroutine, so chunks that arrive after the
                // request was stopped or replaced are dropped instead of rendered.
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

        override fun onFailure(t: Throwable?, code: Int, message: String) {
            scope.launch {
                // No record means this connection was already cleaned up, so a late failure is
                // ignored.
                val record = requestRecords[connectionId] ?: return@launch
                // The checks run in a fixed order. A manual stop only drops the record. A pending
                // stop or plain notice for this connection is finalized. A stale connection is
                // ignored. Only the active connection is reported as interrupted. Moving the
                // manual-stop check later would show interruption UI for a stop the user asked
                // for.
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
                // Another request has taken over, and ending this connection must not disturb it.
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

        override fun onClosed() {
            scope.launch {
                val record = requestRecords[connectionId] ?: return@launch
                // Same order as onFailure, so a close and a failure on one connection finish it
                // the same way.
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
        // Keeps flushing every pollDelayMs until the queue drains. Entries added while looping
        // extend the loop.
        while (pendingQueue.isNotEmpty()) {
            delay(pollDelayMs)
            flushAllPending()
        }
        // Only the job running this loop may clear sseJob. If a newer job has replaced it, its
        // reference and poll delay are left alone.
        if (sseJob === coroutineContext[Job]) {
            sseJob = null
            pollDelayMs = 40L
        }
    }

    object IsSuggestionItemPredicate : (Any?) -> Boolean {
        override fun invoke(value: Any?): Boolean = value is SuggestionItem
    }
}
