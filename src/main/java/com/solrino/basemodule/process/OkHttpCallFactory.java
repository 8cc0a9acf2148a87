package com.solrino.basemodule.process;

import androidx.annotation.NonNull;

import com.solrino.collect.certpin.AppConfig;
import com.solrino.collect.certpin.HttpClientManager;
import com.solrino.collect.certpin.PublicKeyManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The play process's Retrofit call factory: as TokenCallFactory does in the main process, a URL
 * that PublicKeyManager pins goes through HttpClientManager's pinned client with this process's
 * config and token; any other URL goes through NetServiceFactory's client.
 */
public class OkHttpCallFactory implements Call.Factory {

    private final OkHttpClient httpClient;
    private final AppConfig appConfig;

    public OkHttpCallFactory(OkHttpClient httpClient, AppConfig appConfig) {
        this.httpClient = httpClient;
        this.appConfig = appConfig;
    }

    @NonNull
    @Override
    public Call newCall(@NonNull Request request) {
        if (PublicKeyManager.Companion.getInstance().shouldPinUrl(request.url().url())) {
            HttpClientManager.setAuthToken(NetServiceFactory.getAuthToken());
            HttpClientManager.setConfig(appConfig);
            return HttpClientManager.getOkHttpClient().newCall(request);
        }
        return httpClient.newCall(request);
    }
}
