package com.solrino.data.gift;

import com.solrino.data.live.DataCommonMsgBean;

/**
 * The group-gift broadcast: a common broadcast message that also carries the group purchase and
 * its ship number.
 */
public class DataGroupGiftMsgBean extends DataCommonMsgBean {
    private long groupPurchaseId;
    private long shipNo;

    public long getGroupPurchaseId() {
        return groupPurchaseId;
    }

    public long getShipNo() {
        return shipNo;
    }
}
