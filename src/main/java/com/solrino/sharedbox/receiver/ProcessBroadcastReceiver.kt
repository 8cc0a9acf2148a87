/*
 * Handles broadcasts and, for LogConfig's flush action, flushes AppLogger at most once per 10
 * seconds, and only outside the main process; the throttle timestamp is kept per receiver
 * instance.
 */
package com.solrino.sharedbox.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.solrino.base.log.config.LogConfig
import com.solrino.base.utils.SystemUtils
import app.log.AppLogger

/**
 * @Desc 处理接收到的广播，其中有flush日志相关功能的广播
 */

class ProcessBroadcastReceiver : BroadcastReceiver() {

    private var lastFlushTime = 0L

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == LogConfig.getInstance().getFlushAction()) {
            flushLogs()
        }
    }

    /**
     * 限制flush频率
     */
    private fun flushLogs() {
        // The main process skips the flush and only logs that it did so.
        if (SystemUtils.isMainProcess()) {
            AppLogger.common("flushLog is main process")
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // The check is strictly greater-than: with the last flush at 5,000 ms, a call at 15,000 ms
        // is skipped and one at 15,001 ms flushes.
        if (currentTime - lastFlushTime > FLUSH_INTERVAL_MS) {
            lastFlushTime = currentTime
            AppLogger.flush()
        }
    }

    companion object {
        // 10秒
        private const val FLUSH_INTERVAL_MS = 10_000L
    }
}
