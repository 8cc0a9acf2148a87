/*
 * Callback pair that delivers an outlink result and toggles a loading state.
 */
package com.solrino.video.publish;

import com.solrino.video.network.data.DataOutlinkResult;

/**
 * 外链管理页面的回调
 */
public interface OutlinkCallback {

    void onOutlinkResult(DataOutlinkResult dataOutlinkResult);

    void setOutlinkLoading(boolean loading);
}
