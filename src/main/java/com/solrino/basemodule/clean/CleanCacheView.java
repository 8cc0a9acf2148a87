package com.solrino.basemodule.clean;

import com.solrino.base.baseclass.BaseView;

/**
 * Size callbacks from the presenter. Each one updates a row, the statistics map, or both.
 */
public interface CleanCacheView extends BaseView {

    void setDataSize(double i);

    void setLottieSize(double i);

    void setDownloadRecordSize(double i);

    void setLottieRecordSize(double i);

    void setPlaySize(double i);

    void setDataCacheSize(double i);

    void setPictureCacheSize(double i);

    void setPlayDataCacheSize(double i);

    void setLottieDataSize(double i);

    void setDownloadSize(double i);

    void showUsedSize(double bytes);

}
