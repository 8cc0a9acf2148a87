/*
 * Gathers what a traffic card purchase needs: the warm pack, the pay details, a source type and
 * count, and panel settings such as the agreement text, buy permission and gift panel tab. The
 * four-argument constructor fixes the first four values, which have no setters. The panel settings
 * are set afterwards through their setters.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * 购买流量卡的参数: the warm pack on offer, who pays for whom, and the panel's terms.
 */
public class DataTrafficCardParam implements BaseData {
    private DataWarmPackResp warmPack;
    private DataTrafficCardPayParam payParam;
    private int sourceType;
    private int num;
    private String agreementText;
    /**
     * Defaults to false until setCanBuy is called.
     */
    private boolean canBuy;
    private int giftPanelTabId;

    public DataTrafficCardParam() {
    }

    /**
     * Keeps both objects by reference; agreementText, canBuy, giftPanelTabId and formType keep
     * their defaults.
     */
    public DataTrafficCardParam(DataWarmPackResp warmPack, DataTrafficCardPayParam payParam, int sourceType, int num) {
        this.warmPack = warmPack;
        this.payParam = payParam;
        this.sourceType = sourceType;
        this.num = num;
    }

    public DataWarmPackResp getWarmPack() {
        return warmPack;
    }

    public DataTrafficCardPayParam getPayParam() {
        return payParam;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getNum() {
        return num;
    }

    public String getAgreementText() {
        return agreementText;
    }

    public void setAgreementText(String agreementText) {
        this.agreementText = agreementText;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public int getGiftPanelTabId() {
        return giftPanelTabId;
    }

    public void setGiftPanelTabId(int giftPanelTabId) {
        this.giftPanelTabId = giftPanelTabId;
    }

    /**
     * Has no setter and neither constructor sets it, so it stays 0 unless it is filled from
     * outside.
     */
    private int formType;

    public int getFormType() {
        return formType;
    }
}
