/*
 * Holds a room's audience count, badge numbers and the activity modules that come with them.
 * Besides plain getters and setters, two methods turn those modules into lists of DataRoomFeedRank
 * items. getRankAndRecommendCardList merges the list-valued fields and wraps each present single
 * module in a new item with a numeric type. getLiveResetOperateActivity builds the same kind of
 * item from the guardian gift module alone. Neither method stores its result, so each call returns
 * a fresh list.
 */
package com.solrino.room.network.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.pk.DataRoomPkListModuleResp;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataRoomFeedRank;

import java.util.ArrayList;
import java.util.List;

public class DataAudienceCount implements BaseData {

    //直播间内的在线人数
    private int audienceCntInRoom;
    //付费的粉丝角标
    private int payNumber;
    //观看角标
    private int watchNumber;
    //宠物活动
    private DataRoomPetActivity roomPetActivityResp;
    //活动信息
    private DataGuardSealActivity passerActivityResp;
    /**
     * Has a setter but no getter; it is read only when getRankAndRecommendCardList appends it
     * right after the carnival activity entries.
     */
    private List<DataRoomFeedRank> anchorRankGroups;
    //未回答的提问角标
    private int unansweredNumber;
    //活动榜单信息
    private List<DataRoomFeedRank> carnivalActivityResp;
    //推荐卡信息
    private List<DataRoomFeedRank> recommendCardResp;
    //观众申请角标
    private int applyNumber;
    /**
     * Enters the combined list only when its pic is non-empty, while the getter returns it
     * regardless.
     */
    private DataAdvWarmPackResp advWarmPackResp;
    //守护礼物套装信息
    private DataGuardianGiftModelResp guardianGiftModelResp;
    //麦序列表
    private List<DataWriteMicInfo> micList;
    //pk列表
    private DataRoomPkListModuleResp roomPkListModuleResp;
    private DataFeedIndex roomRank;

    /**
     * Gson reads this field from either key groupPurchaseResp or gpr; alternate names apply only
     * when reading, so serializing writes groupPurchaseResp.
     */
    @SerializedName(value = "groupPurchaseResp", alternate = {"gpr"})
    private DataRoomGroupGiftModuleResp groupPurchaseResp;

    public DataAdvWarmPackResp getAdvWarmPackResp() {
        return advWarmPackResp;
    }

    public int getApplyNumber() {
        return applyNumber;
    }

    public int getAudienceCntInRoom() {
        return audienceCntInRoom;
    }

    public DataGuardianGiftModelResp getGuardianGiftModelResp() {
        return guardianGiftModelResp;
    }

    /**
     * 获取关于直播室重置的运营活动的集合
     *
     * @return 关于直播室重置的运营活动的集合
     */
    public List<DataRoomFeedRank> getLiveResetOperateActivity() {
        // Returns a new list holding one type-15 item that wraps guardianGiftModelResp, or an
        // empty list when that module is null; the result itself is never null.
        List<DataRoomFeedRank> items = new ArrayList<>();
        if (guardianGiftModelResp != null) {
            DataRoomFeedRank guardianGiftRank = new DataRoomFeedRank();
            guardianGiftRank.setType(15);
            guardianGiftRank.setDataGuardianGiftModelResp(guardianGiftModelResp);
            items.add(guardianGiftRank);
        }
        return items;
    }

    public List<DataWriteMicInfo> getMicList() {
        return micList;
    }

    public DataGuardSealActivity getPasserActivityResp() {
        return passerActivityResp;
    }

    public int getPayNumber() {
        return payNumber;
    }

    /**
     * Builds a new list in a fixed order: carnival activities, anchor rank groups, warm pack (type
     * 18), recommend cards, guardian gift (15), passer activity (13), pk list (14), group purchase
     * (16). For example, two carnival items, one recommend card and a pk module give [carnival,
     * carnival, card, type 14].
     */
    public List<DataRoomFeedRank> getRankAndRecommendCardList() {
        List<DataRoomFeedRank> items = new ArrayList<>();
        // addAll copies element references, so the list is new but its items are the same objects
        // as in the source lists; null lists are skipped.
        if (carnivalActivityResp != null) {
            items.addAll(carnivalActivityResp);
        }
        if (anchorRankGroups != null) {
            items.addAll(anchorRankGroups);
        }
        // TextUtils.isEmpty treats null and "" alike, so a warm pack without a picture adds
        // nothing.
        if (advWarmPackResp != null && !TextUtils.isEmpty(advWarmPackResp.getPic())) {
            DataRoomFeedRank warmPackRank = new DataRoomFeedRank();
            warmPackRank.setType(18);
            warmPackRank.setWarmPackResp(advWarmPackResp);
            items.add(warmPackRank);
        }
        if (recommendCardResp != null) {
            items.addAll(recommendCardResp);
        }
        // Built the same way as in getLiveResetOperateActivity, as a fresh object on each call.
        if (guardianGiftModelResp != null) {
            DataRoomFeedRank guardianGiftRank = new DataRoomFeedRank();
            guardianGiftRank.setType(15);
            guardianGiftRank.setDataGuardianGiftModelResp(guardianGiftModelResp);
            items.add(guardianGiftRank);
        }
        // Only the URL and roll-poll picture are copied into the item, not the activity object
        // itself; an empty or null URL drops the entry.
        if (passerActivityResp != null && !TextUtils.isEmpty(passerActivityResp.getUrl())) {
            DataRoomFeedRank passerRank = new DataRoomFeedRank();
            passerRank.setType(13);
            passerRank.setJumpUrl(passerActivityResp.getUrl());
            passerRank.setPic(passerActivityResp.getRollPollPic());
            items.add(passerRank);
        }
        if (roomPkListModuleResp != null) {
            DataRoomFeedRank pkListTabRank = new DataRoomFeedRank();
            pkListTabRank.setType(14);
            pkListTabRank.setRoomPkListModuleResp(roomPkListModuleResp);
            items.add(pkListTabRank);
        }
        if (groupPurchaseResp != null) {
            DataRoomFeedRank groupPurchaseRank = new DataRoomFeedRank();
            groupPurchaseRank.setType(16);
            groupPurchaseRank.setRoomGroupGiftModuleResp(groupPurchaseResp);
            items.add(groupPurchaseRank);
        }

        return items;
    }

    /**
     * The getter and setter use the RoomGroupGiftModule name for the groupPurchaseResp field.
     */
    public DataRoomGroupGiftModuleResp getRoomGroupGiftModuleResp() {
        return groupPurchaseResp;
    }

    public DataRoomPetActivity getRoomPetActivityResp() {
        return roomPetActivityResp;
    }

    public DataRoomPkListModuleResp getRoomPkListModuleResp() {
        return roomPkListModuleResp;
    }

    public DataFeedIndex getRoomRank() {
        return roomRank;
    }

    public int getUnansweredNumber() {
        return unansweredNumber;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setAdvWarmPackResp(DataAdvWarmPackResp advWarmPackResp) {
        this.advWarmPackResp = advWarmPackResp;
    }

    public void setAnchorRankGroups(List<DataRoomFeedRank> anchorRankGroups) {
        this.anchorRankGroups = anchorRankGroups;
    }

    public void setApplyNumber(int applyNumber) {
        this.applyNumber = applyNumber;
    }

    public void setAudienceCntInRoom(int audienceCntInRoom) {
        this.audienceCntInRoom = audienceCntInRoom;
    }

    public void setGuardianGiftModelResp(DataGuardianGiftModelResp guardianGiftModelResp) {
        this.guardianGiftModelResp = guardianGiftModelResp;
    }

    public void setMicList(List<DataWriteMicInfo> micList) {
        this.micList = micList;
    }

    public void setPasserActivityResp(DataGuardSealActivity passerActivityResp) {
        this.passerActivityResp = passerActivityResp;
    }

    public void setPayNumber(int payNumber) {
        this.payNumber = payNumber;
    }

    public void setRecommendCardResp(List<DataRoomFeedRank> recommendCardResp) {
        this.recommendCardResp = recommendCardResp;
    }

    public void setRoomGroupGiftModuleResp(DataRoomGroupGiftModuleResp groupPurchaseResp) {
        this.groupPurchaseResp = groupPurchaseResp;
    }

    public void setRoomPetActivityResp(DataRoomPetActivity roomPetActivityResp) {
        this.roomPetActivityResp = roomPetActivityResp;
    }

    public void setRoomPkListModuleResp(DataRoomPkListModuleResp roomPkListModuleResp) {
        this.roomPkListModuleResp = roomPkListModuleResp;
    }

    public void setRoomRank(DataFeedIndex roomRank) {
        this.roomRank = roomRank;
    }

    public void setUnansweredNumber(int unansweredNumber) {
        this.unansweredNumber = unansweredNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    /**
     * Prints only the three counts and the pet activity; the lists and other modules are left out.
     */
    @Override
    public String toString() {
        return "DataAudienceCount{" +
                "audienceCntInRoom=" + audienceCntInRoom +
                ", payNumber=" + payNumber +
                ", watchNumber=" + watchNumber +
                ", roomPetActivityResp=" + roomPetActivityResp +
                '}';
    }
}
