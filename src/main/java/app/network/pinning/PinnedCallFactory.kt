/*
 * Sends each OkHttp request through the shared pinning client when PublicKeyManager reports its
 * host as pinned, and through the caller's client otherwise, so that only pinned hosts use the
 * pinning client.
 */
package app.network.pinning

import com.solrino.base.network.CallFactory
import com.solrino.collect.certpin.PublicKeyManager
import network.certpin.PinnedHttpClient
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class PinnedCallFactory: CallFactory {

    override fun newCall2(client: OkHttpClient, request: Request): Call {
        // Hosts with pinned keys are served by the pinning client
        val isPinnedHost = PublicKeyManager.instance
                .isPinnedHost(request.url.host)
        return if (isPinnedHost) {
            PinnedHttpClient.client.newCall(request)
        } else {
            client.newCall(request)
        }
    }
}
