/*
 * Groups two status blocks, JoinedFansGroupResp and NonRechargeResp, each a nested static class
 * that also implements BaseData. Either outer getter returns null if its block is absent, so
 * callers check before reading the flags. Each block has one setter for its boolean, which lets a
 * caller update that status in place, while the discount sign and the three DataRoomBannerResp
 * entries stay as read.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataRoomBannerResp;

public class DataPermanentStatus implements BaseData {
    private JoinedFansGroupResp joinedFansGroupResp;
    private NonRechargeResp nonRechargeResp;

    public JoinedFansGroupResp getJoinedFansGroupResp() {
        return joinedFansGroupResp;
    }

    public NonRechargeResp getNonRechargeResp() {
        return nonRechargeResp;
    }

    /** Whether the user has joined a fans group before, and the discount sign for the first join. */
    public static class JoinedFansGroupResp implements BaseData {
        private String firstJoinedDiscountSign;
        /**
         * setFirstJoinedStatus changes only this flag; firstJoinedDiscountSign keeps its value.
         */
        private boolean firstJoinedStatus;

        public String getFirstJoinedDiscountSign() {
            return firstJoinedDiscountSign;
        }

        public boolean isFirstJoinedStatus() {
            return firstJoinedStatus;
        }

        public void setFirstJoinedStatus(boolean firstJoinedStatus) {
            this.firstJoinedStatus = firstJoinedStatus;
        }
    }

    /** Whether the user has never recharged, with the guide float layers shown to such users. */
    public static class NonRechargeResp implements BaseData {
        private boolean nonRechargeStatus;
        /**
         * Three banner entries of the same type, gachaResp, goodsResp and tarotResp, each
         * read-only and possibly null.
         */
        private DataRoomBannerResp gachaResp;
        private DataRoomBannerResp goodsResp;
        private DataRoomBannerResp tarotResp;

        public boolean isNonRechargeStatus() {
            return nonRechargeStatus;
        }

        /**
         * Changes only the flag; the three banner entries stay as they are.
         */
        public void setNonRechargeStatus(boolean nonRechargeStatus) {
            this.nonRechargeStatus = nonRechargeStatus;
        }

        public DataRoomBannerResp getGachaResp() {
            return gachaResp;
        }

        public DataRoomBannerResp getGoodsResp() {
            return goodsResp;
        }

        public DataRoomBannerResp getTarotResp() {
            return tarotResp;
        }
    }
}
