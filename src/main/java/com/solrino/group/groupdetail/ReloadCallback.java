/*
 * A single-method callback through which a caller asks for content to be reloaded.
 */
package com.solrino.group.groupdetail;

/**
 * 重新加载回调
 */

public interface ReloadCallback {
    void onReload();
}
