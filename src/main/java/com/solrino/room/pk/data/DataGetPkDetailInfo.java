/*
 * Holds one PK detail answer as plain private fields with getters only and no setters or logic.
 * The user and MVP come as DataLogin, the user's PK state as DataPlayerPkInfo, and three score
 * details and two prize infos as their own types. A field missing from the data reads as null, or
 * 0 for endStatus.
 */
package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The get pk detail info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGetPkDetailInfo implements BaseData {

    private DataLogin userResp;
    private DataPlayerPkInfo userPkResp;
    private int endStatus;
    /**
     * winDetail, loseDetail and resultDetail share one type, so each getter returns its own field
     * and nothing picks one from the others here.
     */
    private DataPkScoreDetail winDetail;
    private DataPkScoreDetail loseDetail;
    private DataLogin mvpUserResp;
    private DataPkScoreDetail resultDetail;
    /**
     * The MVP prize and the anchor prize are separate fields of the same type, and either may be
     * null.
     */
    private DataPkPrizeInfo mvpPrizeInfo;
    private DataPkPrizeInfo anchorPrizeInfo;

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataPlayerPkInfo getUserPkResp() {
        return userPkResp;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public DataPkScoreDetail getWinDetail() {
        return winDetail;
    }

    public DataPkScoreDetail getLoseDetail() {
        return loseDetail;
    }

    public DataLogin getMvpUserResp() {
        return mvpUserResp;
    }

    public DataPkScoreDetail getResultDetail() {
        return resultDetail;
    }

    public DataPkPrizeInfo getMvpPrizeInfo() {
        return mvpPrizeInfo;
    }

    public DataPkPrizeInfo getAnchorPrizeInfo() {
        return anchorPrizeInfo;
    }
}
