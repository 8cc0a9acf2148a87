/*
 * Mutable record of one gift's wake data, keyed by giftId. Depending on the constructor, it
 * carries a wake time and count or a DataGiftWake object. Fields that a constructor does not set
 * keep Java defaults: 0 for time and count, null for giftWake.
 */
package app.gift.model;

import com.solrino.data.gift.awake.DataGiftWake;

public class GiftWakeInfo {
    /**
     * Static and not final, so an assignment anywhere changes the value for every reader.
     */
    public static int wakeTypeFirst = 1001;
    public static int wakeTypeSecond = 1002;
    /**
     * Public as well as reachable through getGiftId and setGiftId, so a write can skip the setter.
     */
    public int giftId;
    private long wakeTime;
    private int wakeNum;
    private DataGiftWake giftWake;

    public DataGiftWake getGiftWake() {
        return giftWake;
    }

    public long getWakeTime() {
        return wakeTime;
    }

    public int getWakeNum() {
        return wakeNum;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftWake(DataGiftWake giftWake) {
        this.giftWake = giftWake;
    }

    public void setWakeTime(long wakeTime) {
        this.wakeTime = wakeTime;
    }

    public void setWakeNum(int wakeNum) {
        this.wakeNum = wakeNum;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public GiftWakeInfo(int giftId, long wakeTime, int wakeNum) {
        this.giftId = giftId;
        this.wakeTime = wakeTime;
        this.wakeNum = wakeNum;
    }

    /**
     * Leaves wakeTime and wakeNum at 0.
     */
    public GiftWakeInfo(int giftId, DataGiftWake giftWake) {
        this.giftId = giftId;
        this.giftWake = giftWake;
    }

    /**
     * Leaves giftWake null and the time and count at 0.
     */
    public GiftWakeInfo(int giftId) {
        this.giftId = giftId;
    }
}
