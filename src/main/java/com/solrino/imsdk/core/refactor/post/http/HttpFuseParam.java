package com.solrino.imsdk.core.refactor.post.http;

/**
 * One request to a URL seen by the fuse: the URL, when it was made and how many requests to the
 * same URL fall in the current window.
 */
public class HttpFuseParam {

    private final String mUrl;
    private final long mTime;
    private int mCount = 1;

    public HttpFuseParam(String url) {
        mUrl = url;
        mTime = System.currentTimeMillis();
    }

    public String getUrl() {
        return mUrl;
    }

    public long getTime() {
        return mTime;
    }

    public int getCount() {
        return mCount;
    }

    public void addCount() {
        mCount++;
    }

    public void subCount() {
        mCount--;
    }
}
