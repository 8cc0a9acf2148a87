/*
 * Callbacks for a mic request list: reload it, or report a selected position with possibly null
 * data.
 */
package com.solrino.room.mic;

import com.solrino.room.mic.data.DataRequestMicItemBean;

import org.jetbrains.annotations.Nullable;

public interface MicItemListener {

    /**
     * 刷新当前列表
     */
    void onRefresh();

    void onItemSelected(int position, @Nullable DataRequestMicItemBean.DataBean itemdata);

}
