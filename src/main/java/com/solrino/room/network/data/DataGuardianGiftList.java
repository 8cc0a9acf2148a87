package com.solrino.room.network.data;

import java.io.Serializable;
import java.util.List;

/**
 * One gear of the guardian (guard) gifts: its gift, price, the contribution it needs, whether it
 * was already received and who received it.
 */
public class DataGuardianGiftList implements Serializable {

    private int gearId;
    private String gearName;
    private long giftId;
    private String name;
    private String imageUrl;
    private Double price;
    private long condition;
    private long certificateId;
    private String qigumiLink;
    private boolean alreadyReceive;
    private List<DataGuardGiftAwardRecipient> awardRecipient;

    public int getGearId() {
        return gearId;
    }

    public String getGearName() {
        return gearName;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getPrice() {
        return price;
    }

    public long getCondition() {
        return condition;
    }

    public long getCertificateId() {
        return certificateId;
    }

    public String getQigumiLink() {
        return qigumiLink;
    }

    public boolean isAlreadyReceive() {
        return alreadyReceive;
    }

    /**
     * The callers store the received state as status 1 (received) or 0.
     */
    public int getStatus() {
        return alreadyReceive ? 1 : 0;
    }

    public void setStatus(int status) {
        this.alreadyReceive = status == 1;
    }

    public List<DataGuardGiftAwardRecipient> getAwardRecipient() {
        return awardRecipient;
    }

    public void setAwardRecipient(List<DataGuardGiftAwardRecipient> awardRecipient) {
        this.awardRecipient = awardRecipient;
    }
}
