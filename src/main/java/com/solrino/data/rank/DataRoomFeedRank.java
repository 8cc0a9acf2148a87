/*
 * One entry in a room's feed. It has an int type plus a set of boolean flags naming what kind of
 * card it is. It also holds module objects for guard gifts, group gifts, pets, PK lists and warm
 * packs, along with a rank, a picture and jump URLs. Callers can replace the picture, the type and
 * each of the five module objects through setters. The flags, the rank, the encoded jump URL and
 * the activity window values are read-only. Nothing here ties type to the flags or makes the flags
 * exclusive, so a reader has to decide which one wins when several are true.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.pk.DataRoomPkListModuleResp;

public class DataRoomFeedRank implements BaseData {
    /**
     * Module fields default to null; a card should read the module that matches its flags or type,
     * and check it for null first.
     */
    private DataGuardianGiftModelResp dataGuardianGiftModelResp;
    private String encodeJumpUrl;
    private String pic;
    private int rank;
    private DataRoomGroupGiftModuleResp roomGroupGiftModuleResp;
    private DataRoomPetActivity roomPetActivityResp;
    private DataRoomPkListModuleResp roomPkListModuleResp;
    /**
     * type is an int code that this class gives no meaning to; setType overwrites it without
     * touching any flag.
     */
    private int type;
    private DataAdvWarmPackResp warmPackResp;
    /**
     * These flags all default to false, and none has a setter, so they change only through means
     * outside this class.
     */
    private boolean anchorActivityType;
    private boolean groupGiftType;
    private boolean guardGiftType;
    private boolean hotRecommendType;
    private boolean melbeNixCardType;
    private boolean PKPageType;
    private boolean recommendCardType;
    private boolean roomPetType;
    private boolean petFanCardType;
    /**
     * The pet fan activity's window (ms) and the intimacy multiplier the room applies inside it.
     */
    private long startTime;
    /**
     * Nothing checks that endTime comes after startTime. With start 1000, end 5000 and now 3000,
     * the time is inside the window; a caller should treat start greater than end as no window.
     */
    private long endTime;
    /**
     * intimacyAddition defaults to 0.0 when absent; a caller using it as a factor has to decide
     * how to treat that 0.
     */
    private float intimacyAddition;
    private String jumpUrl;

    public DataGuardianGiftModelResp getDataGuardianGiftModelResp() {
        return dataGuardianGiftModelResp;
    }

    /**
     * Replaces the module in place; nothing checks that the type or flags still match the new
     * module.
     */
    public void setDataGuardianGiftModelResp(DataGuardianGiftModelResp dataGuardianGiftModelResp) {
        this.dataGuardianGiftModelResp = dataGuardianGiftModelResp;
    }

    /**
     * Only the encoded form has a getter; any decoding is left to the caller.
     */
    public String getEncodeJumpUrl() {
        return encodeJumpUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getRank() {
        return rank;
    }

    public DataRoomGroupGiftModuleResp getRoomGroupGiftModuleResp() {
        return roomGroupGiftModuleResp;
    }

    public void setRoomGroupGiftModuleResp(DataRoomGroupGiftModuleResp roomGroupGiftModuleResp) {
        this.roomGroupGiftModuleResp = roomGroupGiftModuleResp;
    }

    public DataRoomPetActivity getRoomPetActivityResp() {
        return roomPetActivityResp;
    }

    public void setRoomPetActivityResp(DataRoomPetActivity roomPetActivityResp) {
        this.roomPetActivityResp = roomPetActivityResp;
    }

    public DataRoomPkListModuleResp getRoomPkListModuleResp() {
        return roomPkListModuleResp;
    }

    public void setRoomPkListModuleResp(DataRoomPkListModuleResp roomPkListModuleResp) {
        this.roomPkListModuleResp = roomPkListModuleResp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataAdvWarmPackResp getWarmPackResp() {
        return warmPackResp;
    }

    public void setWarmPackResp(DataAdvWarmPackResp warmPackResp) {
        this.warmPackResp = warmPackResp;
    }

    public boolean isAnchorActivityType() {
        return anchorActivityType;
    }

    public boolean isGroupGiftType() {
        return groupGiftType;
    }

    public boolean isGuardGiftType() {
        return guardGiftType;
    }

    public boolean isHotRecommendType() {
        return hotRecommendType;
    }

    public boolean isMelbeNixCardType() {
        return melbeNixCardType;
    }

    public boolean isPKPageType() {
        return PKPageType;
    }

    public boolean isRecommendCardType() {
        return recommendCardType;
    }

    public boolean isRoomPetType() {
        return roomPetType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isPetFanCardType() {
        return petFanCardType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getIntimacyAddition() {
        return intimacyAddition;
    }
}
