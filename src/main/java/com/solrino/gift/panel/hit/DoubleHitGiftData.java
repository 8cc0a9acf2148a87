/*
 * Mutable holder for the state of one gift double-hit run: the constructor fixes lun, and every
 * other field starts at its Java default (0, false or null) until a caller sets it. No setter
 * checks a value or ties it to another field, so counters such as requestCount and responseCount
 * stay consistent only if callers update them together. toString dumps every field for logging.
 */
package com.solrino.gift.panel.hit;

import com.solrino.data.gift.goods.DataGoods;

public class DoubleHitGiftData {

    /**
     * Set only by the constructor and has no setter, so it cannot change for the life of an
     * instance; a different lun needs a new object.
     */
    private long lun;
    private DataGoods goods;
    /**
     * 是否来自大礼物面板连击
     */
    private boolean fromBigGiftPanel;
    private long receiveId;
    private int orderType;
    /**
     * Starts false; nothing in this class flips it, so it only turns true through setDoubleHitEnd.
     */
    private boolean doubleHitEnd;
    /**
     * The counts below are plain ints with no bounds checks; the class offers no increment, so a
     * caller must read the getter and write the new value back through the setter.
     */
    private int requestCount;
    private int responseCount;
    private long lastServiceTime;
    private int sendSuccessCount;
    private int firstLunCount;
    private int singleClickCount;
    private int panelId;
    private long contentId;
    private long subContentId;
    /**
     * Null until setRequestPage is called.
     */
    private String requestPage;


    /**
     * The only constructor, so every instance must be given a lun; the other fields are filled
     * afterwards through setters.
     */
    public DoubleHitGiftData(long lun) {
        this.lun = lun;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public void setResponseCount(int responseCount) {
        this.responseCount = responseCount;
    }

    public void setSendSuccessCount(int sendSuccessCount) {
        this.sendSuccessCount = sendSuccessCount;
    }

    public void setSingleClickCount(int singleClickCount) {
        this.singleClickCount = singleClickCount;
    }

    public void setSubContentId(long subContentId) {
        this.subContentId = subContentId;
    }

    public long getContentId() {
        return contentId;
    }

    public DataGoods getGoods() {
        return goods;
    }

    public int getFirstLunCount() {
        return firstLunCount;
    }

    public long getLastServiceTime() {
        return lastServiceTime;
    }

    public long getLun() {
        return lun;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPanelId() {
        return panelId;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public int getSendSuccessCount() {
        return sendSuccessCount;
    }

    public int getSingleClickCount() {
        return singleClickCount;
    }

    public long getSubContentId() {
        return subContentId;
    }

    public boolean isDoubleHitEnd() {
        return doubleHitEnd;
    }

    public boolean isFromBigGiftPanel() {
        return fromBigGiftPanel;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setGoods(DataGoods goods) {
        this.goods = goods;
    }

    public void setDoubleHitEnd(boolean doubleHitEnd) {
        this.doubleHitEnd = doubleHitEnd;
    }

    public void setFirstLunCount(int firstLunCount) {
        this.firstLunCount = firstLunCount;
    }

    public void setFromBigGiftPanel(boolean fromBigGiftPanel) {
        this.fromBigGiftPanel = fromBigGiftPanel;
    }

    public void setLastServiceTime(long lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPanelId(int panelId) {
        this.panelId = panelId;
    }

    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    @Override
    public String toString() {
        // Several labels differ from the field names (goods prints as dataGoods, fromBigGiftPanel
        // as isFromBigGiftDoubleHitPanel, doubleHitEnd as isDoubleHitEnd), which matters when
        // searching logs; a null goods or requestPage prints as null, the latter wrapped in single
        // quotes.
        return "DoubleHitGiftData{" +
                "lun=" + lun +
                ", dataGoods=" + goods +
                ", isFromBigGiftDoubleHitPanel=" + fromBigGiftPanel +
                ", receiveId=" + receiveId +
                ", orderType=" + orderType +
                ", isDoubleHitEnd=" + doubleHitEnd +
                ", requestCount=" + requestCount +
                ", responseCount=" + responseCount +
                ", lastServiceTime=" + lastServiceTime +
                ", sendSuccessCount=" + sendSuccessCount +
                ", firstLunCount=" + firstLunCount +
                ", singleClickCount=" + singleClickCount +
                ", panelId=" + panelId +
                ", contentId=" + contentId +
                ", subContentId=" + subContentId +
                ", requestPage='" + requestPage + '\'' +
                '}';
    }
}
