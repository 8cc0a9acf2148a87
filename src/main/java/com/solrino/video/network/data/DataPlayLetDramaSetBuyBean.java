/*
 * The model that the buy sheet receives through setDramaSetBuyData. Every field has both a getter
 * and a setter, so the sheet data can be built or changed in code. The packages on offer sit in
 * buyRespList as DataPlayLetBuyBean entries.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The buy sheet of a short drama: its texts, cover and title, the set packages on offer and the
 * purchase rule.
 */
public class DataPlayLetDramaSetBuyBean implements BaseData {

    private String payText;
    private String buyText;
    private String buttonText;
    private String title;
    private String coverPicUrl;
    private String ruleText;
    private List<DataPlayLetBuyBean> buyRespList;

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public String getBuyText() {
        return buyText;
    }

    public void setBuyText(String buyText) {
        this.buyText = buyText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    /**
     * The rule text is the one text here that is null-safe: a missing rule reads as an empty
     * string, so it can go into a text view without a check. The other texts are returned exactly
     * as stored, null included.
     */
    public String getRuleText() {
        return ruleText == null ? "" : ruleText;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    /**
     * The stored list is returned itself, with no copy and no empty replacement, so changes made
     * through it show up in this bean.
     */
    public List<DataPlayLetBuyBean> getBuyRespList() {
        return buyRespList;
    }

    public void setBuyRespList(List<DataPlayLetBuyBean> buyRespList) {
        this.buyRespList = buyRespList;
    }
}
