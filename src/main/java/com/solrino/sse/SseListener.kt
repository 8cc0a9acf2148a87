package com.solrino.sse

/**
 * SSE 状态变化回调
 */
interface SseListener {

    /** 连接建立成功 */
    fun onOpen()

    /**
     * 收到服务器推送的事件
     * @param id 事件 ID（可能为 null）
     * @param type 事件类型（如 "message"）
     * @param data 事件数据
     */
    fun onEvent(id: String?, type: String, data: String)

    /**
     * 连接异常（网络错误、HTTP 错误等）
     * @param throwable 异常对象（可能为 null）
     * @param code HTTP 状态码（无响应时为 -1）
     * @param message 错误描述
     */
    fun onFailure(throwable: Throwable?, code: Int, message: String)

    /** 连接已关闭 */
    fun onClosed()
}
