/*
 * Callback fired once a resource-list check request has completed.
 */
package com.solrino.sharedbox.lottie.download;

/**
 * 资源列表检查（请求）完成回调
 */
public interface CheckCallback {

    void onComplete();
}
