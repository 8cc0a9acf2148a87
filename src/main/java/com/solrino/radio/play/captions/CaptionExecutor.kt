package com.solrino.radio.play.captions

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The one background thread on which caption files are parsed and caption lookups run, in the
 * order they are asked for.
 */
class CaptionExecutor private constructor() {

    companion object {
        private var current: ExecutorService? = null

        private val sharedInstance: CaptionExecutor by lazy { CaptionExecutor() }

        /**
         * The running thread, or a new one when none runs yet or the last was released.
         */
        @JvmStatic
        val executor: ExecutorService
            @Synchronized get() = current?.takeUnless { it.isShutdown } ?: run {
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "radio-caption") }
        }.also { current = it }

        @JvmStatic
        fun getInstance(): CaptionExecutor = sharedInstance
    }

    /**
     * Stops the thread when the captions page closes, dropping parses still queued; the next task
     * starts a new thread.
     */
    fun release() {
        synchronized(Companion) {
            current?.shutdownNow()
            current = null
        }
    }
}
