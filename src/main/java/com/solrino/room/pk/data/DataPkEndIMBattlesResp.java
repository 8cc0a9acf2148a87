/*
 * Holds one side's outcome from the PK end message. Deserialization fills it, and afterwards each
 * field can be read or replaced through getters and setters that do no checking. As a Serializable
 * type it can be passed between screens, provided the nested host, PK info, score detail and user
 * types serialize as well.
 */
package com.solrino.room.pk.data;

import com.solrino.data.pk.DataPlayerPkInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One side of a finished PK as the end message carries it: the host and its result, PK level
 * info, the score difference (number, text and detail), the lottie ids to play, the top
 * contributors, the energy spent and the intimacy gained.
 */
public class DataPkEndIMBattlesResp implements Serializable {

    private long uid;
    private DataPkEndIMBean.PkEndIMBean host;
    private DataPlayerPkInfo pkUserInfo;
    /**
     * The score difference is kept three ways: as an int, a ready-made string and a breakdown.
     * Nothing here keeps them consistent, and the int has a setter but no getter.
     */
    private int pkScoreDiff;
    private String pkScoreDiffStr;
    private DataPkScoreDetail pkScoreDiffDetail;
    /**
     * Two lottie ids, one for the PK animation and one for the end animation; an id holds 0 when
     * the message omits it.
     */
    private long pkLottieId;
    private long endLottieId;
    /**
     * Only a setter exists for the top contributors, so this class never hands the list out.
     */
    private List<DataPkUserInfo> contributeTopN;
    private int useVitality;
    private int intimacyDelta;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public DataPkEndIMBean.PkEndIMBean getHost() {
        return host;
    }

    public void setHost(DataPkEndIMBean.PkEndIMBean host) {
        this.host = host;
    }

    public DataPlayerPkInfo getPkUserInfo() {
        return pkUserInfo;
    }

    public void setPkUserInfo(DataPlayerPkInfo pkUserInfo) {
        this.pkUserInfo = pkUserInfo;
    }

    public void setPkScoreDiff(int pkScoreDiff) {
        this.pkScoreDiff = pkScoreDiff;
    }

    public String getPkScoreDiffStr() {
        return pkScoreDiffStr;
    }

    public void setPkScoreDiffStr(String pkScoreDiffStr) {
        this.pkScoreDiffStr = pkScoreDiffStr;
    }

    public DataPkScoreDetail getPkScoreDiffDetail() {
        return pkScoreDiffDetail;
    }

    public void setPkScoreDiffDetail(DataPkScoreDetail pkScoreDiffDetail) {
        this.pkScoreDiffDetail = pkScoreDiffDetail;
    }

    public long getPkLottieId() {
        return pkLottieId;
    }

    public void setPkLottieId(long pkLottieId) {
        this.pkLottieId = pkLottieId;
    }

    public long getEndLottieId() {
        return endLottieId;
    }

    public void setEndLottieId(long endLottieId) {
        this.endLottieId = endLottieId;
    }

    public void setContributeTopN(List<DataPkUserInfo> contributeTopN) {
        this.contributeTopN = contributeTopN;
    }

    public int getUseVitality() {
        return useVitality;
    }

    public void setUseVitality(int useVitality) {
        this.useVitality = useVitality;
    }

    public int getIntimacyDelta() {
        return intimacyDelta;
    }

    public void setIntimacyDelta(int intimacyDelta) {
        this.intimacyDelta = intimacyDelta;
    }
}
