/*
 * Callback that receives loaded filter data, or null when loading fails.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataRadioDanmakuFilter;

interface DanmakuFilterView extends BaseView {
    void showFilters(DataRadioDanmakuFilter data);
}
