/*
 * Carries a gift receiver's id and head image url, an avatar string, an id and a combination-gift
 * progress response as plain bean fields, each read and written through its own accessor with no
 * checks. The combination flag is the only field kept in another form than it is given: its setter
 * takes an int and stores a boolean.
 */
package com.solrino.gift.quavivio.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataCombinGiftProgress;

public class QuaviVioData implements BaseData {
    private String oAvatar;
    private long giftReceiverID;
    private String receiverHeadImageUrl;
    private long oid;
    private boolean combinationGoods;
    private DataCombinGiftProgress giftProgressResp;

    public String getoAvatar() {
        return oAvatar;
    }

    public long getGiftReceiverID() {
        return giftReceiverID;
    }

    public String getReceiverHeadImageUrl() {
        return receiverHeadImageUrl;
    }

    public long getOid() {
        return oid;
    }

    public boolean isCombinationGoods() {
        return combinationGoods;
    }

    public DataCombinGiftProgress getGiftProgressResp() {
        return giftProgressResp;
    }

    public void setoAvatar(String oAvatar) {
        this.oAvatar = oAvatar;
    }

    public void setGiftReceiverID(long giftReceiverID) {
        this.giftReceiverID = giftReceiverID;
    }

    public void setReceiverHeadImageUrl(String receiverHeadImageUrl) {
        this.receiverHeadImageUrl = receiverHeadImageUrl;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    /** 1 marks a combination gift, as DataGoods.getIsCombinationGoods gives it. */
    public void setIsCombinationGoods(int isCombinationGoods) {
        // Any value but exactly 1, such as 0, 2 or -1, leaves the flag false, so
        // isCombinationGoods reads true only after setIsCombinationGoods(1).
        this.combinationGoods = isCombinationGoods == 1;
    }

    public void setGiftProgressResp(DataCombinGiftProgress giftProgressResp) {
        this.giftProgressResp = giftProgressResp;
    }
}
