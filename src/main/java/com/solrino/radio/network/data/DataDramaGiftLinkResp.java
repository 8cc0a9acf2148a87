package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * A gift link of a drama: its address, how many it holds and how many are claimed, when it was made
 * and its status (2 expired, 3 all claimed).
 */
public class DataDramaGiftLinkResp implements BaseData {
    private long linkId;
    private String giftUrl;
    private int totalQuantity;
    private int claimedQuantity;
    private String createTime;
    private int linkStatus;

    public long getLinkId() {
        return linkId;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getClaimedQuantity() {
        return claimedQuantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLinkStatus() {
        return linkStatus;
    }
}
