/*
 * Holds one polling response for a room and merges several of its parts into one ordered list of
 * DataRoomFeedRank cards for display. Most fields are set and read only through plain getters and
 * setters. getRankAndRecommendCardList reads the stored fields but never changes them, so each
 * call reflects whatever was last set. carnivalActivityResp is read only by that merge.
 * roomPkListModuleResp and groupPurchaseResp feed both their own accessors and the merged list.
 */
package com.solrino.room.network.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.collect.rank.data.DataGuardRankingList;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.pk.DataRoomPkListModuleResp;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.wish.data.DataWishGiftTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询信息数据类
 */
public class DataRollPolling implements BaseData {
    /**
     * Any field stays null when the response leaves it out. The getters return it as stored, so
     * callers do their own null checks, while the merge method checks every field it reads.
     */
    private List<DataWriteMicInfo> communicateData;
    private DataAudienceCount audienceCount;
    private DataGuardSealActivity passerActivityResp;
    private DataRoomGroupGiftModuleResp groupPurchaseResp;
    private DataRoomPkListModuleResp roomPkListModuleResp;
    private DataGuardianGiftModelResp guardianGiftModelResp;
    private DataGuardRankingList rankList;
    private DataFeedIndex roomRank;
    private DataLiveAhchorRank rankResult;
    /**
     * These three lists are appended whole by the merge, in the order carnival, anchor groups,
     * then recommend cards. The warm-pack card is placed between the anchor groups and the
     * recommend cards.
     */
    private List<DataRoomFeedRank> carnivalActivityResp;
    private List<DataRoomFeedRank> anchorRankGroups;
    private List<DataRoomFeedRank> recommendCardResp;
    private DataRoomPkResp roomPkResp;
    private DataWishGiftTask wishListTaskInfoResp;
    private DataWinCrownTask roomScrambleCrownResp;
    private DataAdvWarmPackResp advWarmPackResp;
    private DataRoomPetActivity roomPetActivityResp;

    public DataRoomPetActivity getRoomPetActivityResp() {
        return roomPetActivityResp;
    }

    public void setRoomPetActivityResp(DataRoomPetActivity roomPetActivityResp) {
        this.roomPetActivityResp = roomPetActivityResp;
    }

    public DataAdvWarmPackResp getAdvWarmPackResp() {
        return advWarmPackResp;
    }

    public void setAdvWarmPackResp(DataAdvWarmPackResp advWarmPackResp) {
        this.advWarmPackResp = advWarmPackResp;
    }

    public List<DataWriteMicInfo> getCommunicateData() {
        return communicateData;
    }

    public void setCommunicateData(List<DataWriteMicInfo> communicateData) {
        this.communicateData = communicateData;
    }

    public DataAudienceCount getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(DataAudienceCount audienceCount) {
        this.audienceCount = audienceCount;
    }

    public DataGuardSealActivity getPasserActivityResp() {
        return passerActivityResp;
    }

    public void setPasserActivityResp(DataGuardSealActivity passerActivityResp) {
        this.passerActivityResp = passerActivityResp;
    }

    /**
     * The accessors for groupPurchaseResp use the name RoomGroupGiftModuleResp. Anything set here
     * is the same value the merge wraps as its type 16 card.
     */
    public DataRoomGroupGiftModuleResp getRoomGroupGiftModuleResp() {
        return groupPurchaseResp;
    }

    public DataGuardianGiftModelResp getGuardianGiftModelResp() {
        return guardianGiftModelResp;
    }

    public void setGuardianGiftModelResp(DataGuardianGiftModelResp guardianGiftModelResp) {
        this.guardianGiftModelResp = guardianGiftModelResp;
    }

    public void setRoomGroupGiftModuleResp(DataRoomGroupGiftModuleResp groupPurchaseResp) {
        this.groupPurchaseResp = groupPurchaseResp;
    }

    public DataGuardRankingList getRankList() {
        return rankList;
    }

    public void setRankList(DataGuardRankingList rankList) {
        this.rankList = rankList;
    }

    public DataWinCrownTask getRoomScrambleCrownResp() {
        return roomScrambleCrownResp;
    }

    public void setRoomScrambleCrownResp(DataWinCrownTask roomScrambleCrownResp) {
        this.roomScrambleCrownResp = roomScrambleCrownResp;
    }

    public DataFeedIndex getRoomRank() {
        return roomRank;
    }

    public void setRoomRank(DataFeedIndex roomRank) {
        this.roomRank = roomRank;
    }

    public DataLiveAhchorRank getRankResult() {
        return rankResult;
    }

    public void setRankResult(DataLiveAhchorRank rankResult) {
        this.rankResult = rankResult;
    }

    public DataRoomPkResp getRoomPkResp() {
        return roomPkResp;
    }

    public void setRoomPkResp(DataRoomPkResp roomPkResp) {
        this.roomPkResp = roomPkResp;
    }

    public DataWishGiftTask getWishListTaskInfoResp() {
        return wishListTaskInfoResp;
    }

    public void setWishListTaskInfoResp(DataWishGiftTask wishListTaskInfoResp) {
        this.wishListTaskInfoResp = wishListTaskInfoResp;
    }

    /**
     * Builds a fresh ArrayList on each call and never returns null; with every source null or
     * empty it returns an empty list. Callers may reorder or trim the result without touching this
     * object's lists, though the entries themselves are shared. The order is carnival entries,
     * anchor groups, warm-pack card, recommend cards, passer card, pk card, then group-purchase
     * card. Example: with two anchor groups, a warm pack whose pic is set and a non-null group
     * purchase, the result has four entries: the two anchor entries, then type 18, then type 16.
     */
    public List<DataRoomFeedRank> getRankAndRecommendCardList() {
        List<DataRoomFeedRank> roomFeedList = new ArrayList<>();
        if (carnivalActivityResp != null) {
            roomFeedList.addAll(carnivalActivityResp);
        }
        if (anchorRankGroups != null) {
            roomFeedList.addAll(anchorRankGroups);
        }
        //暖场包
        if (advWarmPackResp != null && !TextUtils.isEmpty(advWarmPackResp.getPic())) {
            DataRoomFeedRank roomFeedRank = new DataRoomFeedRank();
            roomFeedRank.setType(18);
            roomFeedRank.setWarmPackResp(advWarmPackResp);
            roomFeedList.add(roomFeedRank);
        }
        if (recommendCardResp != null) {
            roomFeedList.addAll(recommendCardResp);
        }
        //考试密卷
        if (passerActivityResp != null && !TextUtils.isEmpty(passerActivityResp.getUrl())) {
            DataRoomFeedRank roomFeedRank = new DataRoomFeedRank();
            roomFeedRank.setType(13);
            roomFeedRank.setJumpUrl(passerActivityResp.getUrl());
            roomFeedRank.setPic(passerActivityResp.getRollPollPic());
            roomFeedList.add(roomFeedRank);
        }
        //pk活动
        if (roomPkListModuleResp != null) {
            DataRoomFeedRank roomFeedRank = new DataRoomFeedRank();
            roomFeedRank.setType(14);
            roomFeedRank.setRoomPkListModuleResp(roomPkListModuleResp);
            roomFeedList.add(roomFeedRank);
        }
        //团购
        if (groupPurchaseResp != null) {
            DataRoomFeedRank roomFeedRank = new DataRoomFeedRank();
            roomFeedRank.setType(16);
            roomFeedRank.setRoomGroupGiftModuleResp(groupPurchaseResp);
            roomFeedList.add(roomFeedRank);
        }

        return roomFeedList;
    }

    /**
     * Setting either list to null or to an empty list removes its entries from the next merge
     * result.
     */
    public void setAnchorRankGroups(List<DataRoomFeedRank> anchorRankGroups) {
        this.anchorRankGroups = anchorRankGroups;
    }

    public void setRecommendCardResp(List<DataRoomFeedRank> recommendCardResp) {
        this.recommendCardResp = recommendCardResp;
    }

    /**
     * The same object is both returned by the getter below and wrapped in the type 14 card.
     * Changes made through one are seen through the other.
     */
    public void setRoomPkListModuleResp(DataRoomPkListModuleResp roomPkListModuleResp) {
        this.roomPkListModuleResp = roomPkListModuleResp;
    }

    public DataRoomPkListModuleResp getRoomPkListModuleResp() {
        return roomPkListModuleResp;
    }
}
