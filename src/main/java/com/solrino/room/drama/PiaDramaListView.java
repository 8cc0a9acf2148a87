/*
 * Callbacks PiaDramaListPresenter uses to show pages, the empty state, the end of loading and the
 * result of a selection.
 */
package com.solrino.room.drama;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.sound.data.DataPiaDrama;

import java.util.List;

interface PiaDramaListView extends BaseView {
    /**
     * 展现剧本列表
     */
    void showDramas(List<DataPiaDrama> dataPiaDramas);

    /**
     * 展现更多的剧本列表
     */
    void showMoreDramas(List<DataPiaDrama> dataPiaDramas);

    /**
     * 展现空数据tips
     */
    void showEmptyView();

    /**
     * 停止刷新加载数据
     */
    void stopRefreshAndLoad();

    /**
     * 选择结果
     */
    void onSelectResult(boolean selectSuccess, long sessionId);
}
