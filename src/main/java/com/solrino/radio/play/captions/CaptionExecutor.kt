package com.solrino.radio.play.captions

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The one background thread on which caption files are parsed and caption lookups run, in the
 * order they are asked for.
 */
class CaptionExecutor private constructor() {

    companion object {
        @JvmStatic
        val executor: ExecutorService by lazy {
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "radio-caption") }
        }
    }
}
