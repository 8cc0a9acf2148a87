/*
 * Click callbacks for gift rank screens; HeaderGiftInfoView calls onMoreClick, and
 * IndependentGiftRankFragment overrides onMoreClick and onUserInfoClick with its own navigation.
 */
package com.solrino.collect.rank.gift;

import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;

public interface GiftRankItemClickListener {

    void onLevelClick(long userResp);

    void onGuardGroupClick(long userResp);

    void onUserInfoClick(DataAnchorsRank data);

    void onMoreClick();

    void onHitClick(long goodsIds, long uid);

    void onLoginInfoClick(DataLogin loginInfo);
}
