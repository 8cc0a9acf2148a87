/*
 * Picks a client for each request. If the URL contains the cert-pin suffix, the suffix is removed
 * and the request goes through PinnedHttpClient when the host is pinned, or through the given
 * client otherwise. All other requests pass through unchanged.
 */
package network.certpin

import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.network.CallFactory
import com.solrino.collect.certpin.PublicKeyManager
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 携带证书指纹校验的 Call 工厂
 *
 * URL 中带有证书指纹标记时先去掉该标记；
 * 若 host 在指纹校验名单内，改用 PinnedHttpClient 发起请求
 */
class PinnedCallFactory : CallFactory {
    override fun newCall2(client: OkHttpClient, request: Request): Call {
        val host = request.url.host
        val urlString = request.url.toUrl().toString()
        // The check runs on the full URL string, so the suffix can appear anywhere in it.
        val certPinUrl = urlString.contains(ImageLoadOptions.getCertPinSuffix())

        return if (certPinUrl && PublicKeyManager.instance.isPinnedHost(host)) {
            PinnedHttpClient.client.newCall(replaceCertPin(request, urlString))
        } else if (certPinUrl) {
            client.newCall(replaceCertPin(request, urlString))
        } else {
            client.newCall(request)
        }
    }

    private fun replaceCertPin(request: Request, urlString: String): Request {
        // replace removes every occurrence of the suffix, and the rebuilt request keeps the
        // original method, headers and body.
        val actualUrl = urlString.replace(ImageLoadOptions.getCertPinSuffix(), "")
        return request.newBuilder().url(actualUrl).build()
    }
}
