/*
 * Wraps one PK history record in a nested bean that the outer getter returns. A caller goes
 * through getRoomPkHistoryDetailResp, which may be null, then reads the bean's getters. The bean
 * keeps before and after values side by side for the PK state and the win streak. It also keeps
 * the score after the PK and the change, the users, the MVP count, a score detail and two award
 * details. Everything is plain fields with getters, and nothing here derives one value from
 * another.
 */
package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The PK history detail data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKHistoryDetail implements BaseData {

    private DataPKHistoryDetailBean roomPkHistoryDetailResp;

    public DataPKHistoryDetailBean getRoomPkHistoryDetailResp() {
        return roomPkHistoryDetailResp;
    }

    /**
     * The PK history detail bean data as the server returns it (read with Gson); members are the ones its callers use.
     */
    public static class DataPKHistoryDetailBean implements BaseData {

        /**
         * The before and after PK states are stored separately, so a caller can show both without
         * working one out from the other.
         */
        private DataPlayerPkInfo beforeUserPkResp;
        private DataPlayerPkInfo afterUserPkResp;
        private int result;
        private DataLogin userResp;
        private DataLogin mvpUserResp;
        private int mvpTimes;
        private int afterScore;
        /**
         * changeScore is stored as given and not computed from afterScore.
         */
        private int changeScore;
        private DataPkScoreDetail scoreDetail;
        /**
         * Both streak counts are stored, and neither is derived from the other or from result.
         */
        private int afterStreakWin;
        private int beforeStreakWin;
        /**
         * The anchor and MVP awards use the same prize type, and either may be null.
         */
        private DataPkPrizeInfo anchorAwardDetail;
        private DataPkPrizeInfo mvpAwardDetail;

        public DataPlayerPkInfo getBeforeUserPkResp() {
            return beforeUserPkResp;
        }

        public DataPlayerPkInfo getAfterUserPkResp() {
            return afterUserPkResp;
        }

        public int getResult() {
            return result;
        }

        public DataLogin getUserResp() {
            return userResp;
        }

        public DataLogin getMvpUserResp() {
            return mvpUserResp;
        }

        public int getMvpTimes() {
            return mvpTimes;
        }

        public int getAfterScore() {
            return afterScore;
        }

        public int getChangeScore() {
            return changeScore;
        }

        public DataPkScoreDetail getScoreDetail() {
            return scoreDetail;
        }

        public int getAfterStreakWin() {
            return afterStreakWin;
        }

        public int getBeforeStreakWin() {
            return beforeStreakWin;
        }

        public DataPkPrizeInfo getAnchorAwardDetail() {
            return anchorAwardDetail;
        }

        public DataPkPrizeInfo getMvpAwardDetail() {
            return mvpAwardDetail;
        }
    }
}
