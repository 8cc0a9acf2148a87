/*
 * Lets a caller of the single-file download override only the callbacks it needs; every callback
 * here does nothing.
 */
package com.solrino.common.commondownload;

/**
 * DownloadListener4 的空实现，子类只重写关心的回调；默认不拦截下载
 */
public abstract class DownloadListener2 implements DownloadListener4 {

    @Override
    public boolean isStorageInsufficient(long totalLen) {
        // Returning false means the download always continues, whatever the file size.
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onSuccess(String url, String destPath) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
