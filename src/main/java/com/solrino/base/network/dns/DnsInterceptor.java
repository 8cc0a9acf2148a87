/*
 * An OkHttp interceptor that, when DNS strategies are enabled, tags each request with an id and,
 * on an unknown host or a socket timeout, tells DnsStrategyManager so it can move to another
 * resolution strategy. Every failure is rethrown, so callers still see the original error.
 */
package com.solrino.base.network.dns;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.appinit.AppConfig;

import app.log.AppLogger;

import com.solrino.base.network.ConfigEntry;
import com.solrino.base.network.NetConfigHolder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DnsInterceptor implements Interceptor {

    public static final String TAG = "DnsInterceptor";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // enabled is only set by init, so before init every request passes straight through and
        // the unset host map is never touched.
        if (!DnsStrategyManager.getInstance().isEnabled()) {
            return chain.proceed(chain.request());
        }
        String oldHost = null;
        int id = 0;
        try {
            // The same request object is hashed again in the timeout branch, so both ids match for
            // one request.
            id = chain.request().hashCode();
            oldHost = getHost(chain);
            // Only hosts in the configured host-to-IP map are recorded, and markFailed keeps the
            // id only while no strategy is running.
            if (DnsStrategyManager.getInstance().containsHost(oldHost)) {
                DnsStrategyManager.getInstance().markFailed(id);
            }

            Request.Builder builder = chain.request().newBuilder();
            // addHeader appends rather than replaces, and an empty host from getHost adds nothing.
            if (getNetworkConfig().isHttpHeaderCanAddHost() && !AppConfig.isDebug() && !TextUtils.isEmpty(oldHost)) {
                builder.addHeader("Host", oldHost);
            }
            return chain.proceed(builder.build());
        } catch (UnknownHostException e) {
            AppLogger.http("dns strategy UnknownHostException");
            DnsStrategyManager.getInstance().onUnknownHostFailure(oldHost, id);
            throw e;
        } catch (SocketTimeoutException e) {
            AppLogger.http("dns strategy SocketTimeoutException");
            DnsStrategyManager.getInstance().onSocketTimeout(chain.request().hashCode());
            throw e;
        } catch (Exception e) {
            AppLogger.http("dns strategy un know error , e = " + e);
            AppLogger.common(TAG, "e =" + e.getMessage());
            throw e;
        }
    }

    private ConfigEntry getNetworkConfig() {
        return NetConfigHolder.getNetConfig();
    }

    /**
     * Returns an empty string instead of throwing when the URL cannot yield a host.
     */
    private String getHost(Chain chain) {
        String host = "";
        try {
            host = chain.request().url().url().getHost();
        } catch (Exception e) {
            // 取不到域名时按空串处理
        }
        return host;
    }
}
