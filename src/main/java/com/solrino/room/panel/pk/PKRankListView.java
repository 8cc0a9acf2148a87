/*
 * Plain callback, not a base view, that receives a ranked gift user list and an icon string.
 */
package com.solrino.room.panel.pk;

import com.solrino.room.pk.data.DataPKRankGiftUserInfo;

import java.util.List;

public interface PKRankListView {
    /**
     * 榜单视图数据
     */
    void showRankList(List<DataPKRankGiftUserInfo> rankInfoList, String icon);
}
