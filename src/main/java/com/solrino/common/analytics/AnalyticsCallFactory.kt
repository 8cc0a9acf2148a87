/*
 * Supplies OkHttp calls by first offering each request, together with the wrapped client, to an
 * optional CallCreator; its non-null call is used, and otherwise the client builds the call
 * normally.
 */
package com.solrino.common.analytics

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Delegates calls to custom create logic
 * else create call as usual
 */
class AnalyticsCallFactory(client: OkHttpClient, callCreator: CallCreator?) : Call.Factory{
    private var client: OkHttpClient
    private var callCreator: CallCreator?

    init {
        this.client = client
        this.callCreator = callCreator
    }

    override fun newCall(request: Request): Call {
        val call: Call?

        if (callCreator != null){
            call = callCreator!!.newCall(client, request)
            // A null result from the creator falls through to the default client call.
            if (call != null){
                return call
            }
        }
        return client.newCall(request)
    }

}
