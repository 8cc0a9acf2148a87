/*
 * Immutable request that carries a target page hash code plus goods, receiver, type and source
 * values; every field is set once by the constructor and only read afterwards.
 */
package com.solrino.gift.event;

/**
 * Asks the page whose hash code is given to show the gift rank panel.
 */
public class ShowGiftRankPanelEvent {
    private int hashCode;
    private int type;
    private long goodsId;
    private long receiveId;
    private int sourceType;

    /**
     * goodsId is the second argument and type the third, the reverse of the field order.
     */
    public ShowGiftRankPanelEvent(int hashCode, long goodsId, int type, long receiveId, int sourceType) {
        this.hashCode = hashCode;
        this.goodsId = goodsId;
        this.type = type;
        this.receiveId = receiveId;
        this.sourceType = sourceType;
    }

    public int getHashCode() {
        return hashCode;
    }

    public int getType() {
        return type;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public int getSourceType() {
        return sourceType;
    }
}
