/*
 * Plain public fields with no logic, filled by whatever runs the request and read by its
 * IHttpResponseCallBack; nothing here checks that they agree with one another.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * What one HTTP request gave: timings (ms), sizes, the request as sent and the response.
 */
public class HttpResultEntity {
    public String requestUrl;
    public String requestMethod;
    public Map<String, List<String>> requestHeader;
    public long requestPostContentLength;
    public long requestTotalLength;
    public long requestTime;
    public long responseTime;
    public long finishTime;
    public int responseStatusCode;
    public Map<String, List<String>> responseHeader;
    public long responseContentLength;
    public long responseTotalLength;
    /**
     * The body can be held three ways (bytes, text or an open stream); which of them are set
     * depends on the code that fills this object.
     */
    public byte[] responseByteArray;
    public String responseStr;
    public InputStream responseInputStream;
    public Throwable exception;
}
