/*
 * A singleton that opens OkHttp server-sent-event streams keyed by a string tag, posts every
 * listener callback to the main thread, and reconnects failed streams. init must supply the client
 * first; connect cancels any stream under the tag, installs a fresh retry counter and calls
 * doConnect, which builds the Request and registers the EventSource. The inner SseEventListener
 * turns OkHttp callbacks into SseListener calls and, on failure, either schedules a delayed
 * doConnect or reports the error. A counter object's identity marks which connect call is current,
 * and closeReasons lets close callbacks log client cancels apart from server or network ends.
 */
package com.solrino.sse

import android.os.Handler
import android.os.Looper
import app.log.AppLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * SSE 长连接客户端（单例）
 *
 * - 基于 OkHttp EventSource 实现
 * - 支持 Get / Post 两种方式
 * - 以 tag 维度管理多个连接，可单独 close 或全部 close
 */
object SseClient {

    private const val TAG = "AiFaqsSseTrace"

    /**
     * Every SseListener callback and every delayed retry goes through this handler, so listeners
     * always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 外部统一提供 OkHttpClient，需调用 init() 注入 */
    private var okHttpClient: OkHttpClient? = null

    /** tag -> EventSource 映射 */
    private val eventSources = ConcurrentHashMap<String, EventSource>()

    /** tag -> 已重试次数 */
    private val retryCounts = ConcurrentHashMap<String, AtomicInteger>()

    /** tag -> 主动关闭原因，用于区分主动关闭与异常关闭 */
    private val closeReasons = ConcurrentHashMap<String, String>()

    /** 注入 OkHttpClient */
    fun init(client: OkHttpClient?) {
        // A null client is accepted; each later doConnect then reports failure with code -1
        // instead of connecting.
        okHttpClient = client
    }

    /**
     * 建立 SSE 连接
     * @param tag 唯一标识，用于管理和关闭连接
     * @param request 请求参数
     * @param listener 回调
     */
    fun connect(tag: String, request: SseRequest, listener: SseListener) {
        // Only for the log: frames of SseClient itself are dropped and the first six outside
        // callers are joined with " <- ".
        val callerFrames = Throwable().stackTrace
            .filterNot { it.className == SseClient::class.java.name }
            .take(6)
            .joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }
        AppLogger.common(
            TAG,
            "SseClient.connect start: tag=$tag, method=${request.method}, reconnectOnFailure=${request.reconnectOnFailure}, maxReconnectCount=${request.maxReconnectCount}, caller=$callerFrames"
        )

        // 关闭同 tag 的旧连接
        closeInternal(tag, reason = "connect_replace_old_connection")

        // 重置重试计数
        retryCounts[tag] = AtomicInteger(0)

        // The new AtomicInteger set just above identifies this connection; pending retries and
        // listeners from the replaced stream compare against it by identity and stop acting on it.
        doConnect(tag, request, listener)
    }

    /** 关闭所有 SSE 连接 */
    fun closeAll() {
        val closeStackFrames = Throwable().stackTrace
            .filterNot { it.className == SseClient::class.java.name }
            .take(6)
            .joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }
        AppLogger.common(TAG, "SseClient.closeAll: size=${eventSources.size}, caller=$closeStackFrames")
        // The keys are copied first because closeInternal removes entries while the loop runs.
        eventSources.keys.toList().forEach { tag ->
            closeInternal(tag, reason = "client_close_all")
        }
    }

    /** 关闭指定 tag 的连接 */
    fun close(tag: String) {
        closeInternal(tag, reason = "client_close_api")
    }

    /** 是否已存在指定 tag 的连接 */
    fun isConnected(tag: String): Boolean = eventSources.containsKey(tag)

    // region 内部实现

    private fun doConnect(tag: String, request: SseRequest, listener: SseListener) {
        AppLogger.common(
            TAG,
            "SseClient.doConnect create eventSource: tag=$tag, url=${request.url}, method=${request.method}"
        )
        // With no client, no EventSource is stored, so isConnected stays false while the retry
        // counter set by connect remains.
        val client = okHttpClient
        if (client == null) {
            AppLogger.common(
                TAG,
                "SseClient.doConnect blocked: tag=$tag, reason=okHttpClient_not_initialized"
            )
            mainHandler.post {
                listener.onFailure(
                    IllegalStateException("SseClient not initialized with OkHttpClient"),
                    code = -1,
                    message = "okHttpClient_not_initialized"
                )
            }
            return
        }

        val httpRequest = buildRequest(request)

        // newEventSource starts the request at once; its callbacks arrive on OkHttp threads and go
        // to the SseEventListener made here.
        val factory = EventSources.createFactory(client)
        val eventSource = factory.newEventSource(httpRequest, SseEventListener(tag, listener, request))

        // This stored source is what closeInternal cancels and isConnected checks.
        eventSources[tag] = eventSource
    }

    private fun buildRequest(request: SseRequest): Request {
        val builder = Request.Builder()
            .url(request.url)
            .header("Accept", "text/event-stream")
            .header("Cache-Control", "no-cache")

        // header() replaces earlier values, so a custom Accept or Cache-Control overrides the
        // defaults above.
        request.headers.forEach { (k, v) -> builder.header(k, v) }

        when (request.method) {
            SseRequest.HttpMethod.POST -> {
                // A POST with no body still sends an empty body with no media type.
                builder.post(request.body ?: RequestBody.create(null, "".toByteArray()))
            }

            SseRequest.HttpMethod.GET -> { /* 默认 GET */ }
        }
        return builder.build()
    }

    /**
     * A reason is recorded only when a source exists, so the close callback of that cancelled
     * source can report client_close. Removing the counter invalidates any pending retry and makes
     * that source's onFailure non-current.
     */
    private fun closeInternal(tag: String, reason: String) {
        val callerFrames = Throwable().stackTrace
            .filterNot { it.className == SseClient::class.java.name }
            .take(6)
            .joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }
        val hasExisting = eventSources.containsKey(tag)
        if (hasExisting) {
            closeReasons[tag] = reason
        } else {
            closeReasons.remove(tag)
        }
        AppLogger.common(
            TAG,
            "SseClient.closeInternal: tag=$tag, reason=$reason, hasSource=$hasExisting, caller=$callerFrames"
        )
        eventSources.remove(tag)?.cancel()
        retryCounts.remove(tag)
    }

    /**
     * Example with maxReconnectCount 3: counts 0, 1 and 2 allow a retry, and count 3 stops. Since
     * onOpen resets the count, the limit applies to failures in a row. A missing counter (closed
     * tag) never retries.
     */
    private fun shouldRetry(tag: String, request: SseRequest): Boolean {
        if (!request.reconnectOnFailure) return false
        val count = retryCounts[tag]?.get() ?: return false
        return count < request.maxReconnectCount
    }

    private fun scheduleRetry(tag: String, request: SseRequest, listener: SseListener) {
        val retryCount = retryCounts[tag] ?: return
        // The count rises before the delay, so shouldRetry sees the new value on the next failure.
        retryCount.incrementAndGet()
        val nextRetry = retryCounts[tag]?.get() ?: 0
        AppLogger.common(
            TAG,
            "SseClient.scheduleRetry: tag=$tag, delayMs=${request.reconnectDelayMs}, nextRetryCount=$nextRetry"
        )
        mainHandler.postDelayed({
            // If close or a new connect replaced or removed the counter during the delay, this
            // retry is dropped.
            if (retryCounts[tag] === retryCount) { // 防止已主动关闭
                AppLogger.common(TAG, "SseClient.scheduleRetry trigger doConnect: tag=$tag")
                // doConnect, not connect, is used so the retry count carries over.
                doConnect(tag, request, listener)
            }
        }, request.reconnectDelayMs)
    }

    // endregion

    // region SseListener 包装（内部使用）

    /**
     * EventSourceListener -> SseListener 适配器
     */
    private class SseEventListener(
        private val tag: String,
        private val listener: SseListener,
        private val request: SseRequest
    ) : EventSourceListener() {

        /** Retry counter of the connect call that created this listener. */
        private val ownRetryCount = retryCounts[tag]

        /**
         * Resets whichever counter is current for the tag, giving the next run of failures the
         * full retry budget.
         */
        override fun onOpen(eventSource: EventSource, response: Response) {
            // 连接成功，重置重试计数
            retryCounts[tag]?.set(0)
            AppLogger.common(TAG, "SseClient.onOpen: tag=$tag, code=${response.code}, message=${response.message}")
            mainHandler.post { listener.onOpen() }
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            // A missing event type becomes "message", the SSE default type.
            mainHandler.post { listener.onEvent(id, type ?: "message", data) }
        }

        /**
         * Server closes are never retried; the reason is non-empty only when closeInternal
         * recorded one for this tag.
         */
        override fun onClosed(eventSource: EventSource) {
            eventSources.remove(tag)
            val reason = closeReasons.remove(tag).orEmpty()
            val source = if (reason.isNotEmpty()) "client_close" else "server_or_network_close"
            AppLogger.common(TAG, "SseClient.onClosed: tag=$tag, source=$source, reason=$reason")
            mainHandler.post { listener.onClosed() }
        }

        override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
            // The two-argument remove deletes the entry only if it still maps to this source, so a
            // newer connection under the tag stays registered.
            eventSources.remove(tag, eventSource)
            // False once close or a newer connect replaced the counter; such stale failures
            // neither retry nor touch the counter, but they are still reported to the listener
            // below.
            val isCurrent = ownRetryCount != null && retryCounts[tag] === ownRetryCount
            val code = response?.code ?: -1
            // The throwable's message wins over the HTTP status message.
            val message = throwable?.message ?: response?.message ?: "unknown error"
            val closeReason = closeReasons.remove(tag).orEmpty()
            val source = if (closeReason.isNotEmpty()) "client_close" else "network_or_server_failure"
            if (isCurrent && shouldRetry(tag, request)) {
                AppLogger.common(
                    TAG,
                    "SseClient.onFailure retry: tag=$tag, source=$source, reason=$closeReason, code=$code, throwable=${throwable?.javaClass?.name}, message=$message"
                )
                scheduleRetry(tag, request, listener)
            } else {
                // Giving up drops the counter so no later retry can run for this connection.
                if (isCurrent) retryCounts.remove(tag)
                AppLogger.common(
                    TAG,
                    "SseClient.onFailure final: tag=$tag, source=$source, reason=$closeReason, code=$code, throwable=${throwable?.javaClass?.name}, message=$message"
                )
                mainHandler.post { listener.onFailure(throwable, code, message) }
            }
        }
    }

    // endregion
}
