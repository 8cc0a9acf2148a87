package com.solrino.common.activity

import java.io.Serializable

/**
 * How ContainerActivity lays its page out against the system bars; handed to it in the intent.
 * The defaults are BaseActivity's own (edge to edge, insets adapted), and isDark null leaves the
 * status bar icons as they are.
 */
class EdgeBundle : Serializable {
    var isAutoAdaptEdge: Boolean = true
    var isOpenEdgeToEdge: Boolean = true
    var isDark: Boolean? = null

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun createDefault(): EdgeBundle = EdgeBundle()
    }
}
