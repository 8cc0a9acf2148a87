/*
 * Passes each OkHttp request through unchanged. When the call fails with UnknownHostException, it
 * reports the request's host to DnsResolver under the HTTP scene and then sends the request once
 * more. Any other exception is logged and rethrown.
 */
package com.solrino.sharedbox.dns;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DnsInterceptor implements Interceptor {

    private static final String TAG = "f";

    /**
     * Returns an empty string when reading the host from the request URL throws.
     */
    private String getRequestHost(Chain chain) {
        String host = "";
        try {
            host = chain.request().url().url().getHost();
        } catch (Exception e) {
        }
        return host;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String host = null;
        try {
            if (!DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_interface_switch")) {
                return chain.proceed(chain.request());
            }

            // The host is read before proceeding so the catch can report it. It stays null when
            // the switch is off and the failure comes from the first proceed.
            host = getRequestHost(chain);

            return chain.proceed(chain.request());
        } catch (UnknownHostException e) {
            DnsResolver.getInstance().onUnknownHost(DnsScene.HTTP, host);
        } catch (Exception e) {
            AppLogger.common(TAG, "e =" + e.getMessage());
            e.printStackTrace();
            throw e;
        }

        return chain.proceed(chain.request());
    }
}
