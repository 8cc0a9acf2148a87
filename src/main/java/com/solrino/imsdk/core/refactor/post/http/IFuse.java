package com.solrino.imsdk.core.refactor.post.http;

/**
 * A fuse for HTTP requests: true when requests to this URL are blocked for now.
 */
public interface IFuse {
    boolean isFuse(String url);
}
