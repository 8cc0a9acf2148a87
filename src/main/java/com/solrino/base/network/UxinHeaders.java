package com.solrino.base.network;

import okhttp3.Headers;

/**
 * The HTTP headers of a response, as handed to {@link RequestCallback#onSuccess}.
 */
public final class UxinHeaders {

    private final Headers headers;

    public UxinHeaders(Headers headers) {
        this.headers = headers;
    }

    public String get(String name) {
        return headers == null ? null : headers.get(name);
    }

    public Headers getHeaders() {
        return headers;
    }
}
