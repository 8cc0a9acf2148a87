/*
 * Holds an SSE request for SseClient: URL, method, headers, optional body and retry policy.
 * Requests are built with Builder, usually through create, which runs a configuration block and
 * then build. The defaults are GET, no reconnect, 3 retries and a 3000 ms delay. Setting a body
 * switches the method to POST.
 */
package com.solrino.sse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * SSE 请求参数封装
 *
 * 支持 GET 和 POST 两种方式。
 */
data class SseRequest(

    /** 请求完整 URL */
    val url: String,

    /** HTTP 方法 */
    val method: HttpMethod,

    /** 自定义请求头 */
    val headers: Map<String, String>,

    /** POST 请求体（method = POST 时有效） */
    val body: RequestBody?,

    /** 是否在连接失败时自动重连 */
    val reconnectOnFailure: Boolean,

    /** 最大重连次数 */
    val maxReconnectCount: Int,

    /** 重连间隔（毫秒） */
    val reconnectDelayMs: Long,

) {
    enum class HttpMethod { GET, POST }

    /**
     * Builder — 提供构建 SseRequest 的能力
     *
     * ```kotlin
     * // GET 示例
     * val req = SseRequest.create {
     *     url = "https://api.example.com/sse?token=xxx"
     * }
     *
     * // POST JSON 示例
     * val req = SseRequest.create {
     *     url = "https://api.example.com/sse"
     *     setBodyContent("""{"prompt":"你好"}""")
     * }
     * ```
     */
    class Builder {

        /**
         * Left empty, build throws.
         */
        var url: String = ""

        var method: HttpMethod = HttpMethod.GET

        private val headers: MutableMap<String, String> = mutableMapOf()

        private var body: RequestBody? = null

        var reconnectOnFailure: Boolean = false

        /**
         * Counts retries after failures, not the first attempt; 0 means reconnect never happens.
         */
        var maxReconnectCount: Int = 3

        /**
         * The delay between a failure and the next doConnect.
         */
        var reconnectDelayMs: Long = 3000L

        /** 快捷设置 POST 请求体，默认 JSON */
        fun setBodyContent(
            content: String,
            contentType: String = "application/json"
        ): Builder {

            // toMediaType throws on a malformed type string.
            body = content.toRequestBody(contentType.toMediaType())
            // Assigning method later, for example to GET, overrides this switch, and buildRequest
            // then ignores the body.
            method = HttpMethod.POST
            return this
        }

        /** 设置任意 RequestBody */
        fun setBody(requestBody: RequestBody): Builder {

            body = requestBody
            method = HttpMethod.POST
            return this
        }

        /** 添加请求头 */
        fun addHeader(key: String, value: String): Builder {

            // A repeated key replaces the earlier value.
            headers[key] = value
            return this
        }

        fun build(): SseRequest {

            // Only blank URLs are rejected here; a malformed URL fails later, when
            // Request.Builder.url is called in doConnect.
            require(url.isNotBlank()) { "SseRequest: url must not be blank" }

            return SseRequest(
                url = url,
                method = method,
                headers = headers.toMap(),
                body = body,
                reconnectOnFailure = reconnectOnFailure,
                maxReconnectCount = maxReconnectCount,
                reconnectDelayMs = reconnectDelayMs
            )
        }
    }

    companion object {
        inline fun create(block: SseRequest.Builder.() -> Unit): SseRequest {
            return Builder().apply(block).build()
        }
    }
}
