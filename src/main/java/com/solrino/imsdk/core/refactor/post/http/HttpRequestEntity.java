package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.util.Map;

/**
 * One HTTP request: the URL, extra headers, the query parameters and, for a POST, the body.
 */
public class HttpRequestEntity {

    /** The form parameters of a POST. */
    public interface RequestBody {
        Bundle getPostParams();
    }

    public String url;
    public Map<String, String> header;
    public Bundle getParams;
    public RequestBody requestBody;

    public HttpRequestEntity(String url) {
        this.url = url;
    }
}
