/*
 * Callbacks the filter presenter invokes: show a filter list, remove a row by position, and
 * confirm a block.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataRadioDanmakuFilter;

interface DanmakuFilterView2 extends BaseView {
    void showDanmakuFilter(DataRadioDanmakuFilter filter);

    void onBlockItemRemoved(int position);

    void onBlockSucceeded();
}
