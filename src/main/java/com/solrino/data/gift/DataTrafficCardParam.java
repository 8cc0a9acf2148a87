package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataTrafficCardParam implements BaseData {
    private Object agreementText;
    private Object canBuy;
    private int giftPanelTabId;

    public DataTrafficCardParam() {
    }

    public DataTrafficCardParam(Object currentWarmPack, DataTrafficCardPayParam payParam, int arg2, int arg3) {
    }

    public void setAgreementText(Object agreementText) {
        this.agreementText = agreementText;
    }

    public void setCanBuy(Object canBuy) {
        this.canBuy = canBuy;
    }

    public void setGiftPanelTabId(int giftPanelTabId) {
        this.giftPanelTabId = giftPanelTabId;
    }
}
