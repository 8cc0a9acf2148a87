/*
 * Receives an engine connection timeout, or a retry with its attempt count.
 */
package com.solrino.room.core.engine.base;

/**
 * 引擎连接超时处理事件.
 */

public interface EngineTimerCallback {
    void onTimeout();

    void onRetry(int retryCount);
}
