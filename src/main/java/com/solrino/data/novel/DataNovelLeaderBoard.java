/*
 * Wraps one leaderboard row (a novel, its user, a score and a flag for a "more" item) and reports
 * it for exposure under the same business type 8 as DataNovelInfo, with the novel's id as the
 * content id.
 */
package com.solrino.data.novel;

import com.solrino.data.exposure.BaseExposureData;
import com.solrino.live.network.entity.data.DataLogin;

import org.json.JSONObject;

public class DataNovelLeaderBoard implements BaseExposureData {

    private DataNovelInfo novelResp;
    private DataLogin userResp;
    /**
     * Boxed, so it can be null; a caller that unboxes it must check first.
     */
    private Long score;
    private boolean isMoreItemType;

    @Override
    public int getBizType() {
        return 8;
    }

    /**
     * Falls back to 0 when novelResp is null instead of throwing.
     */
    @Override
    public long getContentId() {
        return novelResp != null ? novelResp.getNovelId() : 0;
    }

    @Override
    public JSONObject getExtraExpData() {
        return null;
    }

    public boolean getIsMoreItemType() {
        return isMoreItemType;
    }

    public DataNovelInfo getNovelResp() {
        return novelResp;
    }

    public Long getScore() {
        return score;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setIsMoreItemType(boolean moreItemType) {
        isMoreItemType = moreItemType;
    }

    public void setNovelResp(DataNovelInfo novelResp) {
        this.novelResp = novelResp;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }
}
