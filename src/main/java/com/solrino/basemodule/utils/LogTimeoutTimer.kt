package com.solrino.basemodule.utils

import java.io.BufferedReader
import java.io.BufferedWriter
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Ends a log export that takes too long: after TIMEOUT_MS it closes the logcat reader and the file
 * writer that LogExporter shares with it (so the read loop stops) and reports the export failed.
 * cancel() before then leaves both alone. It runs on its own timer thread, since the exporting
 * thread is busy reading.
 */
class LogTimeoutTimer(
    private val reader: Ref.ObjectRef<BufferedReader?>,
    private val writer: Ref.ObjectRef<BufferedWriter?>,
    private val listener: LogExporter.AdbLogListener
) {
    private val timer = Timer("log-export-timeout", true)

    fun start() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                runCatching { reader.element?.close() }
                reader.element = null
                runCatching { writer.element?.close() }
                writer.element = null
                listener.onFailure()
            }
        }, TIMEOUT_MS)
    }

    fun cancel() {
        timer.cancel()
    }

    companion object {
        /** How long a logcat dump may take. */
        private const val TIMEOUT_MS = 10_000L
    }
}
