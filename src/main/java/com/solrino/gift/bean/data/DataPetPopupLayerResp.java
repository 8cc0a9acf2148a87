/*
 * Settings of a pet pop-up layer: pet, room, room-master and PK ids, two icons, an introduction
 * and three counts. Every number is boxed, so each getter can return null, and unboxing that null
 * into an int or long throws a NullPointerException.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataPetPopupLayerResp implements BaseData {
    private Long petId;
    private Long roomId;
    private Long livingRoomMaster;
    private Long pkId;
    private String petIcon;
    /**
     * No unit for autoDisappearTime is given here, so check where the value is used before scaling
     * it.
     */
    private Integer autoDisappearTime;
    private String introduction;
    private String raceIcon;
    private Integer maxCount;
    private Integer everyDayCount;

    public Long getPetId() {
        return petId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public Long getLivingRoomMaster() {
        return livingRoomMaster;
    }

    public Long getPkId() {
        return pkId;
    }

    public String getPetIcon() {
        return petIcon;
    }

    public Integer getAutoDisappearTime() {
        return autoDisappearTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRaceIcon() {
        return raceIcon;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getEveryDayCount() {
        return everyDayCount;
    }
}
