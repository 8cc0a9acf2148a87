/*
 * Callback reporting message data changes and whether an enter view can be shown.
 */
package com.solrino.room.view.enter;

import android.view.View;

public interface EnterViewCallback {
    /**
     * 消息数据更新
     * @param data
     */
    void onDataChanged(Object data);

    void onEnterStateChanged(boolean canEnter,View enterView);
}
