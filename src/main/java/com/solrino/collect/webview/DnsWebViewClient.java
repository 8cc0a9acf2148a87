/*
 * WebViewClient base that sends WebView traffic through the shared DNS layer. A failed host lookup
 * is reported to DnsResolver, with the host parsed from the failing URL, and only then is the
 * subclass's onHostResolveFailed hook called. On API 21+, each request is offered to DnsResolver
 * only while both the resolver and the web-view switch are on, and default loading takes over
 * whenever it returns null.
 */
package com.solrino.collect.webview;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsScene;
import com.solrino.sharedbox.dns.DnsSwitchManager;

import java.net.URL;

/**
 * 用法：new DnsWebViewClient() { ... } 代替 new WebViewClient()。
 * 在 onHostResolveFailed() 中处理域名解析失败的情况。
 */
public abstract class DnsWebViewClient extends WebViewClient {

    /**
     * Called right after the unknown host has been reported to DnsResolver, so an override only
     * has to tell the user.
     */
    public abstract void onHostResolveFailed();

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP) {
            String host = null;
            try {
                // A malformed failingUrl leaves host null, and the report and the hook still run.
                host = new URL(failingUrl).getHost();
            } catch (Exception ignored) {
            }
            DnsResolver.getInstance().onUnknownHost(DnsScene.WEBVIEW, host);
            onHostResolveFailed();
        }
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (DnsResolver.getInstance().isEnabled()
                && DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_web_view_switch")) {
            WebResourceResponse response = DnsResolver.getInstance().shouldInterceptRequest(request);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
