/*
 * One decoration item. It holds ids for itself, a card, goods, a lottie and a tab, with name,
 * image, description, times, fan and medal counts, and noble details. It also tracks whether it is
 * dressed, being removed, or showing a renewal button. Only leftTime, medalNum and the dressed
 * state have setters.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNobleGoodsResp;

public class DataDecorCenterData implements BaseData {
    private long acceptTime;
    private long cardId;
    private String desc;
    private int fansNum;
    private long goodsId;
    private long id;
    private String img;
    /**
     * Left time is a String with a setter, while acceptTime is a long without one.
     */
    private String leftTime;
    private long lottieId;
    private int medalNum;
    private String name;
    private DataNobleGoodsResp nobleGoodsResp;
    private String nobleLabel;
    private long tabId;
    private String tabName;
    /**
     * Stored as an int. isDressed reports true only when it equals 1, so a value of 2 reads as not
     * dressed.
     */
    private int dressed;
    private boolean removing;
    private boolean showRenewalButton;

    public long getAcceptTime() {
        return acceptTime;
    }

    public long getCardId() {
        return cardId;
    }

    public String getDesc() {
        return desc;
    }

    public int getFansNum() {
        return fansNum;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public long getLottieId() {
        return lottieId;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public String getName() {
        return name;
    }

    public DataNobleGoodsResp getNobleGoodsResp() {
        return nobleGoodsResp;
    }

    public String getNobleLabel() {
        return nobleLabel;
    }

    public long getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isDressed() {
        return dressed == 1;
    }

    /**
     * Stores any int as given, without mapping it to 0 or 1.
     */
    public void setIsDressed(int dressed) {
        this.dressed = dressed;
    }

    public boolean isRemoving() {
        return removing;
    }

    /**
     * itemType has a getter only, so it keeps whatever value was placed in the field.
     */
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public boolean isShowRenewalButton() {
        return showRenewalButton;
    }
}
