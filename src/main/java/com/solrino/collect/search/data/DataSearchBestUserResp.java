/*
 * Bundles one DataLogin user with a follow guide and seven work lanes, each a
 * DataSearchUserWorkResp. Every field is a plain getter and setter pair with no checks. Any lane
 * that is never set stays null, so a caller must test each lane before reading its lists.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The best-matching user of a search, with the lanes of that user's works.
 */
public class DataSearchBestUserResp implements BaseData {

    private DataLogin userResp;
    private DataAnchorFollowGuideResp anchorFollowGuideResp;
    /**
     * All seven lanes share DataSearchUserWorkResp, which has one list per kind of work. Nothing
     * here ties a lane to one of those lists.
     */
    private DataSearchUserWorkResp roomWorkResp;
    private DataSearchUserWorkResp dramaWorkResp;
    private DataSearchUserWorkResp shortDramaWorkResp;
    private DataSearchUserWorkResp recordWorkResp;
    private DataSearchUserWorkResp novelV2WorkResp;
    /**
     * These two lanes use the same type as the work lanes, so their title and more flag are read
     * the same way.
     */
    private DataSearchUserWorkResp recommendLivingResp;
    private DataSearchUserWorkResp relatedVideoResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public DataAnchorFollowGuideResp getAnchorFollowGuideResp() {
        return anchorFollowGuideResp;
    }

    public void setAnchorFollowGuideResp(DataAnchorFollowGuideResp anchorFollowGuideResp) {
        this.anchorFollowGuideResp = anchorFollowGuideResp;
    }

    public DataSearchUserWorkResp getRoomWorkResp() {
        return roomWorkResp;
    }

    public void setRoomWorkResp(DataSearchUserWorkResp roomWorkResp) {
        this.roomWorkResp = roomWorkResp;
    }

    public DataSearchUserWorkResp getDramaWorkResp() {
        return dramaWorkResp;
    }

    public void setDramaWorkResp(DataSearchUserWorkResp dramaWorkResp) {
        this.dramaWorkResp = dramaWorkResp;
    }

    public DataSearchUserWorkResp getShortDramaWorkResp() {
        return shortDramaWorkResp;
    }

    public void setShortDramaWorkResp(DataSearchUserWorkResp shortDramaWorkResp) {
        this.shortDramaWorkResp = shortDramaWorkResp;
    }

    public DataSearchUserWorkResp getRecordWorkResp() {
        return recordWorkResp;
    }

    public void setRecordWorkResp(DataSearchUserWorkResp recordWorkResp) {
        this.recordWorkResp = recordWorkResp;
    }

    public DataSearchUserWorkResp getNovelV2WorkResp() {
        return novelV2WorkResp;
    }

    public void setNovelV2WorkResp(DataSearchUserWorkResp novelV2WorkResp) {
        this.novelV2WorkResp = novelV2WorkResp;
    }

    public DataSearchUserWorkResp getRecommendLivingResp() {
        return recommendLivingResp;
    }

    public void setRecommendLivingResp(DataSearchUserWorkResp recommendLivingResp) {
        this.recommendLivingResp = recommendLivingResp;
    }

    public DataSearchUserWorkResp getRelatedVideoResp() {
        return relatedVideoResp;
    }

    public void setRelatedVideoResp(DataSearchUserWorkResp relatedVideoResp) {
        this.relatedVideoResp = relatedVideoResp;
    }
}
