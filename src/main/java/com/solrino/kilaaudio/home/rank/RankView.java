/*
 * Callbacks the rank presenter uses to deliver each leaderboard section. Any method may receive
 * null when a response was missing, empty or failed. The four anchor-style ranks share the
 * DataAnchorsRank element type.
 */
package com.solrino.kilaaudio.home.rank;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.group.network.data.ContributorRespDetailInfo;

import java.util.List;

/**
 * 榜单页
 */
public interface RankView extends BaseView {


    void onMusicianRankLoaded(List<DataAnchorsRank> list);

    void onPartyRankLoaded(List<DataAnchorsRank> list);

    void onPkAnchorRankLoaded(List<DataAnchorsRank> list);

    void onContributorRankLoaded(List<ContributorRespDetailInfo> data);

    void onAnchorRankDailyLoaded(List<DataAnchorsRank> data);

    void onFansGroupRankLoaded(List<FansGroupResp> data);
}
