package com.solrino.common.analytics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes the call for a request in its own way (AnalyticsCallFactory hands each request to it);
 * null lets the client make the call as usual.
 */
public interface CallCreator {
    Call newCall(OkHttpClient client, Request request);
}
