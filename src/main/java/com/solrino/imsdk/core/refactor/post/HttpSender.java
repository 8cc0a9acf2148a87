/*
 * Sends a PostMessage as an HTTP request to a single host, with the message's parameters appended
 * as the URL query. send(PostMessage) rebuilds the client and request on each call and returns the
 * response body as a string. The byte-array send() does nothing and returns 0. response() returns
 * a stream only when the held result has status 200.
 */
package com.solrino.imsdk.core.refactor.post;

import android.os.Bundle;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.core.refactor.post.http.HttpRequestEntity;
import com.solrino.imsdk.core.refactor.post.http.HttpResult;
import com.solrino.imsdk.core.refactor.post.http.WeiboHttpClient;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.IProtocolSender;
import com.solrino.imsdk.core.util.MsgLogInfoCollect;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.IOException;
import java.io.InputStream;

public class HttpSender implements IProtocolSender {

    private WeiboHttpClient httpClient;
    private PostMessage mMsg;
    private HttpResult httpResult;
    private HttpRequestEntity request;
    private Bundle postParams;
    private HostInfo host;

    public HttpSender(final HostInfo host) {
        this.host = host;
    }

    /**
     * Stores the message first because initClient() reads its request parameters.
     */
    public String send(final PostMessage msg) {
        this.mMsg = msg;
        initClient();
        return httpClient.executeHttpRequest(request).getResponseStr();
    }

    /**
     * Only IOException counts against the host; any exception's message is recorded on the log
     * entry for the given tid.
     */
    private void handleException(long tid, Throwable e) {
        if (e instanceof IOException) {
            host.increaseFailed();
        } else {
            UXSDKLog.e("other exception.", e);
        }

        MsgLogInfoCollect collect =
                MsgLogInfoCollect.getInstance(WBIMLiveClient.getInstance().getContext());
        collect.getMsgLogInfoByTid(tid).setError(e.getMessage());
    }

    /**
     * Example: host "h" and params "a=1" give the URL "h?a=1"; close() runs first so earlier
     * client and request references are dropped.
     */
    private void initClient() {
        close();
        httpClient = new WeiboHttpClient();
        String url = host.getHost();
        String params = mMsg.getHttpRequestParams();
        request = new HttpRequestEntity(url + "?" + params);
    }

    @Override
    public int send(byte[] data, long socketTimeOut) {
        return 0;
    }

    @Override
    public void close() {
        if (httpClient != null) {
            httpClient = null;
        }
        if (request != null) {
            request = null;
        }
    }

    @Override
    public InputStream response() {
        // Returns null when no result is held or the status is anything other than 200.
        if (null != httpResult) {
            if (200 == httpResult.getResponseStatusCode()) {
                return httpResult.getResponseInputStream();
            }
        }
        return null;
    }

}
