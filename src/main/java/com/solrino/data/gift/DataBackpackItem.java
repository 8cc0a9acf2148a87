/*
 * Adds backpack-only data to the goods model: a time string, item and sub item types, a spec id,
 * an unclaimed-count holder and many read-only kind flags. Only unclaimedInfo has a setter, so the
 * types and flags keep whatever values they were filled with.
 */
package com.solrino.data.gift;

import com.solrino.data.gift.goods.DataGoods;

/** A backpack entry: a goods item with its backpack kind, spec and time. */
public class DataBackpackItem extends DataGoods {
    private String backpackTime;
    /**
     * itemType and subItemType are plain ints with no checks, and this class maps neither of them
     * to the kind flags below.
     */
    private int itemType;
    private long specId;
    private int subItemType;
    /**
     * Null until it is set or filled, so reading its number needs a null check first.
     */
    private DataUnclaimedInfo unclaimedInfo;
    /**
     * The boolean flags from here down are stored independently; none is derived from itemType,
     * and nothing stops more than one from being true at once.
     */
    private boolean alwaysShow;
    private boolean cardUserInfoType;
    private boolean dressUpType;
    private boolean enterType;
    private boolean giftBubble;
    private boolean giftDebris;
    private boolean noblePropType;
    private boolean onlineProp;
    private boolean originPlaceDecor;
    private boolean propAvatarDecorType;
    private boolean propBubbleType;
    private boolean propCarType;
    private boolean propType;
    private boolean wallDecor;

    /**
     * The time is kept as a string and is not parsed here.
     */
    public String getBackpackTime() {
        return backpackTime;
    }

    public int getItemType() {
        return itemType;
    }

    public long getSpecId() {
        return specId;
    }

    public int getSubItemType() {
        return subItemType;
    }

    public DataUnclaimedInfo getUnclaimedInfo() {
        return unclaimedInfo;
    }

    public void setUnclaimedInfo(DataUnclaimedInfo unclaimedInfo) {
        this.unclaimedInfo = unclaimedInfo;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public boolean isCardUserInfoType() {
        return cardUserInfoType;
    }

    public boolean isDressUpType() {
        return dressUpType;
    }

    public boolean isEnterType() {
        return enterType;
    }

    public boolean isGiftBubble() {
        return giftBubble;
    }

    public boolean isGiftDebris() {
        return giftDebris;
    }

    public boolean isNoblePropType() {
        return noblePropType;
    }

    public boolean isOnlineProp() {
        return onlineProp;
    }

    public boolean isOriginPlaceDecor() {
        return originPlaceDecor;
    }

    public boolean isPropAvatarDecorType() {
        return propAvatarDecorType;
    }

    public boolean isPropBubbleType() {
        return propBubbleType;
    }

    public boolean isPropCarType() {
        return propCarType;
    }

    public boolean isPropType() {
        return propType;
    }

    public boolean isWallDecor() {
        return wallDecor;
    }

    /**
     * A dewdrop gift (the pet activity's gift): the room plays the dewdrop animation for it and
     * marks the sent chat message while the host is in a pet activity.
     */
    private boolean dewdropGiftType;

    public boolean isDewdropGiftType() {
        return dewdropGiftType;
    }
}
