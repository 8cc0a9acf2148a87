/*
 * Describes one prop used in a PK: texts, a picture URL, ids, a type, several time values and four
 * flags. Most fields are read-only, but serverTime, needShowAnim and roomId also have setters, so
 * code can update them on an object it holds.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPKPropDetail implements BaseData {
    private String barrageText;
    private String bubbleText;
    /**
     * durationTime, expireAt, propUseTime and serverTime are longs with no unit or relation
     * enforced; this class does no time math.
     */
    private long durationTime;
    private long expireAt;
    private long id;
    private long lottieId;
    private long propUseTime;
    private long serverTime;
    private String throwPicUrl;
    private int type;
    private boolean absorbCardProp;
    private boolean assistCardProp;
    private boolean needShowAnim;
    private boolean fogProp;
    private long sendUid;
    private long roomId;

    public String getBarrageText() {
        return barrageText;
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getId() {
        return id;
    }

    public long getLottieId() {
        return lottieId;
    }

    public long getPropUseTime() {
        return propUseTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getThrowPicUrl() {
        return throwPicUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isAbsorbCardProp() {
        return absorbCardProp;
    }

    public boolean isAssistCardProp() {
        return assistCardProp;
    }

    public boolean isFogProp() {
        return fogProp;
    }

    public long getSendUid() {
        return sendUid;
    }

    /**
     * This is the only flag with a setter; the other three flags keep whatever value they were
     * filled with.
     */
    public boolean isNeedShowAnim() {
        return needShowAnim;
    }

    public void setNeedShowAnim(boolean needShowAnim) {
        this.needShowAnim = needShowAnim;
    }

    /**
     * roomId is a long here, while DataInvitedPkHostBean keeps its room id as a string.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
