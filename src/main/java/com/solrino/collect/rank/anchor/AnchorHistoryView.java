/*
 * Declares the callback through which a view receives a loaded history anchor ranking list, on top
 * of the common base view contract.
 */
package com.solrino.collect.rank.anchor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.rank.DataHistoryAnchorRankList;

public interface AnchorHistoryView extends BaseView {

    /**
     * 历史榜单-回调
     *
     * @param dataHistoryAnchorRankList 历史榜单列表信息
     */
    void showHistoryRank(DataHistoryAnchorRankList dataHistoryAnchorRankList);
}
