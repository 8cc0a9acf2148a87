/*
 * Adapts a ValueCallback2 into the SDK's DeviceIdProvider by returning the callback's value.
 */
package com.solrino.sharedbox.bdconvert

import convertprovider.DeviceIdProvider

internal class CallbackWrapperAlt(private val callback: BdConvert.ValueCallback2) : DeviceIdProvider {
    override fun get(): String = callback.get()
}
