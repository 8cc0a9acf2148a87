package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.guard.FansGroupResp;

import java.util.List;

/** 饭团界面. */
public interface FansGroupView extends ListPageView {

    /** 隐藏loading界面. */
    void hideLoading();

    /** 显示总数界面. */
    void showTotalRanking(List<FansGroupResp> list);

    /** 显示本季数据界面. */
    void showRecentRanking(List<FansGroupResp> list);

    /** 显示亲密度榜列表. */
    void showIntimacyRanking(List<FansGroupResp> data);
}
