/*
 * Lets an optional CallFactory build each OkHttp call, falling back to client.newCall when the
 * factory is null or returns null.
 */
package com.solrino.base.network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class CallFactoryWrapper(private var factory: CallFactory?, private var client: OkHttpClient) : Call.Factory {
    override fun newCall(request: Request): Call {
        return factory?.newCall2(client, request)
            ?: client.newCall(request)
    }
}
