/*
 * Plain holder for two gift animation resources, the origin one and the one for the playing user.
 * Each has a resource id, a type code and a presence flag, and the holder also keeps the
 * GiftAnimType. Setters store values as given, and nothing here checks that the two resources
 * agree.
 */
package com.solrino.sharedbox.lottie.download.data.gift;

/**
 * The animation resources chosen for one gift: the original resource (played for everyone) and
 * the one played for the sending user, each with its type (1 MP4, 0 Lottie) and whether it is
 * already on the device.
 */
public class DataGiftAnimResourceInfo {

    /**
     * Starts as NORMAL, level 0, so a gift never set to AWAKE or HIDDEN ranks lowest.
     */
    private GiftAnimType giftAnimType = GiftAnimType.NORMAL;
    /**
     * Ids and types start at 0 and flags at false until set; since type 0 reads as Lottie, an
     * unset type looks like Lottie.
     */
    private long originGiftAnimResId;
    private int originGiftAnimResType;
    private boolean originUseSourceIsExit;
    /**
     * The play-user trio mirrors the origin trio and is set separately; setting one leaves the
     * other untouched.
     */
    private long playUserGiftAnimResId;
    private int playUserGiftAnimResType;
    private boolean playUseSourceIsExit;

    public GiftAnimType getGiftAnimType() {
        return giftAnimType;
    }

    public void setGiftAnimType(GiftAnimType giftAnimType) {
        this.giftAnimType = giftAnimType;
    }

    public long getOriginGiftAnimResId() {
        return originGiftAnimResId;
    }

    public void setOriginGiftAnimResId(long originGiftAnimResId) {
        this.originGiftAnimResId = originGiftAnimResId;
    }

    public int getOriginGiftAnimResType() {
        return originGiftAnimResType;
    }

    public void setOriginGiftAnimResType(int originGiftAnimResType) {
        this.originGiftAnimResType = originGiftAnimResType;
    }

    public boolean isOriginUseSourceIsExit() {
        return originUseSourceIsExit;
    }

    public void setOriginUseSourceIsExit(boolean originUseSourceIsExit) {
        this.originUseSourceIsExit = originUseSourceIsExit;
    }

    public long getPlayUserGiftAnimResId() {
        return playUserGiftAnimResId;
    }

    public void setPlayUserGiftAnimResId(long playUserGiftAnimResId) {
        this.playUserGiftAnimResId = playUserGiftAnimResId;
    }

    public int getPlayUserGiftAnimResType() {
        return playUserGiftAnimResType;
    }

    public void setPlayUserGiftAnimResType(int playUserGiftAnimResType) {
        this.playUserGiftAnimResType = playUserGiftAnimResType;
    }

    public boolean isPlayUseSourceIsExit() {
        return playUseSourceIsExit;
    }

    public void setPlayUseSourceIsExit(boolean playUseSourceIsExit) {
        this.playUseSourceIsExit = playUseSourceIsExit;
    }
}
