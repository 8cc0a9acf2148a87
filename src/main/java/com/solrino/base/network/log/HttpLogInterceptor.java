/*
 * Wraps OkHttp's HttpLoggingInterceptor behind this package's own Logger and Level types; every
 * intercepted call is passed straight to that one delegate.
 */
package com.solrino.base.network.log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses through the given Logger, at the chosen Level.
 */
public class HttpLogInterceptor implements Interceptor {

    public interface Logger {
        void log(@NonNull String message);
    }

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final HttpLoggingInterceptor delegate;

    public HttpLogInterceptor(Logger logger) {
        // The method reference adapts this Logger to OkHttp's logger interface, so each line the
        // delegate formats reaches log.
        delegate = new HttpLoggingInterceptor(logger::log);
    }

    public void setLevel(Level level) {
        // Maps by constant name, which works because both enums name NONE, BASIC, HEADERS and
        // BODY; until this runs the delegate keeps its own default level.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
