/*
 * Supplies a HostConfig that represents no login at all: blank base URL and token, user id 0, not
 * a visitor, and null for domains, network setup, interceptor, log paths and channel. The secret
 * key is the only value not fixed here; it comes from HostConfigHelper.fetchSecretKey, which
 * receives this blank configuration as its input.
 */
package app.analytics;

import android.content.Intent;

import app.host.HostConfig;

import com.solrino.base.network.CallFactory;

import java.util.List;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmptyLoginHost implements HostConfig {
    @NotNull
    @Override
    public String getBaseUrl() {
        return "";
    }

    @Nullable
    @Override
    public List<String> getDomains() {
        return null;
    }

    @NotNull
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public long getUid() {
        return 0;
    }

    @Nullable
    @Override
    public String getSecretKey() {
        return HostConfig.HostConfigHelper.fetchSecretKey(this);
    }

    @Nullable
    @Override
    public CallFactory getNetworkConfig() {
        return null;
    }

    @Nullable
    @Override
    public Interceptor getInterceptor() {
        return null;
    }

    @Override
    public boolean isVisitor() {
        return false;
    }

    /**
     * Does nothing, so any activity result routed to this host is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Nullable
    @Override
    public String getUserLogPath() {
        return null;
    }

    @Nullable
    @Override
    public List<String> getLogFilePaths() {
        return null;
    }

    @Nullable
    @Override
    public String getChannelId() {
        return null;
    }
}
