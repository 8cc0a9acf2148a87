/*
 * Adapts a ValueCallback2 into the SDK's UserIdProvider by delegating get.
 */
package com.solrino.sharedbox.bdconvert

import convertprovider.UserIdProvider

internal class CallbackWrapper(private val callback: BdConvert.ValueCallback2) : UserIdProvider {
    override fun get(): String = callback.get()
}
