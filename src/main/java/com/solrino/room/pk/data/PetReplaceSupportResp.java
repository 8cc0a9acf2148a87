package com.solrino.room.pk.data;

import com.solrino.data.gift.petanim.PetAnimationResp;
import java.io.Serializable;
import java.util.List;

/**
 * A PK pet's call for support to change its form: the anchor, the support gathered against the
 * goal, the part and full support options with their codes, the pet's icon and tip, the
 * animations to play and the countdown (server end and current time, local receive time).
 */
public class PetReplaceSupportResp implements Serializable {

    private long anchorId;
    private long curValue;
    private long totalValue;
    private int partSupportCode;
    private int fullSupportCode;
    private String partSupportName;
    private String fullSupportName;
    private String petIcon;
    private String supportTips;
    private List<PetAnimationResp> petAnimationResps;
    private long endTime;
    private long curTime;
    private long receiveSystemTime;

    public long getAnchorId() {
        return anchorId;
    }

    public long getCurValue() {
        return curValue;
    }

    public long getTotalValue() {
        return totalValue;
    }

    public int getPartSupportCode() {
        return partSupportCode;
    }

    public int getFullSupportCode() {
        return fullSupportCode;
    }

    public String getPartSupportName() {
        return partSupportName;
    }

    public String getFullSupportName() {
        return fullSupportName;
    }

    public String getPetIcon() {
        return petIcon;
    }

    public String getSupportTips() {
        return supportTips;
    }

    public List<PetAnimationResp> getPetAnimationResps() {
        return petAnimationResps;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCurTime() {
        return curTime;
    }

    public long getReceiveSystemTime() {
        return receiveSystemTime;
    }

    public void setReceiveSystemTime(long receiveSystemTime) {
        this.receiveSystemTime = receiveSystemTime;
    }
}
