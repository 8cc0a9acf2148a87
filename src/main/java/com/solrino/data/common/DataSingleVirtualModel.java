/*
 * Bean for one virtual model entry, carrying ids, image, ownership, pricing, expiry and download
 * state, with boolean helpers over the int flag fields. The image accessors read and write pngNew.
 * getProtocol returns protocolNew with its backslashes stripped, and getDataProtocol passes that
 * text to GsonUtil to build a DataProtocol, so the protocolNew string is what drives the parsed
 * protocol. The download-state and MODEL_TYPE constants give named values for downloadStatus and
 * virtualModelType.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;

/**
 * 虚拟形象详情数据
 */
public class DataSingleVirtualModel implements BaseData {
    private long id;
    private String png;
    private String pngNew;
    private int source;//  1、官方 2：系统  3，NPC（艺人） 4，主播（UP主）5，整点
    private int status;//  1、正常上架,3强制下架||删除
    private int curr;//1是当前选中形象 0为未选
    private int gender;
    private int virtualModelCustomerKFaceType;
    /**
     * This explicitly starts at MODEL_TYPE_UNKNOW (0), the same value an unset int would have,
     * until setVirtualModelType assigns CUSTOM (1), NORMAL (2) or another int.
     */
    private int virtualModelType = MODEL_TYPE_UNKNOW;
    private long uid;
    private long pendantId;
    private long createTime;
    private long updateTime;
    private String protocol;
    private String protocolNew;
    private int isDefault;
    /**
     * This pairs with the NEED_DOWNLOAD, DOWNLOADING and DOWNLOAD_FINISH constants below; a fresh
     * object holds 0, which equals NEED_DOWNLOAD.
     */
    private int downloadStatus;
    private long price;
    private long expiryTime;

    /**
     * This starts at 0x07 rather than 0 and keeps that value unless setFuncType replaces it.
     */
    private int funcType = 0x07;

    public static final int MODEL_TYPE_UNKNOW = 0;
    public static final int MODEL_TYPE_CUSTOM = 1;
    public static final int MODEL_TYPE_NORMAL = 2;
    public static final int NORMAL_VIRTUAL_MODEL_COUNTS = 10;

    /**
     * 未下载
     */
    public static final int NEED_DOWNLOAD = 0;
    /**
     * 下载中
     */
    public static final int DOWNLOADING = 1;
    /**
     * 已下载
     */
    public static final int DOWNLOAD_FINISH = 2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the pngNew field; this getter does not read the png field.
     */
    public String getPng() {
        return pngNew;
    }

    /**
     * Writes pngNew, so a value set here is what getPng returns.
     */
    public void setPng(String png) {
        this.pngNew = png;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProtocol() {
        return getProtocolNew();
    }

    public String getProtocolNew() {
        // Both a null and an empty protocolNew give null, so this method never returns an empty
        // protocol string.
        if (TextUtils.isEmpty(protocolNew)) {
            return null;
        }
        // The Java literal "\\" is a single backslash, and replace removes every occurrence of it:
        // a stored {\"k\":1} comes back as {"k":1}, ready for JSON parsing.
        return protocolNew.replace("\\", "");
    }

    /**
     * This returns null both when there is no protocol and when the Gson parse throws any exception, so a
     * caller cannot tell the two apart. getProtocol runs twice here, and each call repeats the
     * backslash removal.
     */
    public DataProtocol getDataProtocol() {
        if (TextUtils.isEmpty(getProtocol())) return null;
        DataProtocol res = null;
        try {
            res = GsonUtil.fromJson(getProtocol(), DataProtocol.class);
        } catch (Exception e) {
            res = null;
        }
        return res;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setProtocolNew(String protocolNew) {
        this.protocolNew = protocolNew;
    }

    public int getCurr() {
        return curr;
    }

    /**
     * True only when curr == 1; 0 and any other stored value read as false.
     */
    public boolean isCurr() {
        return curr == 1;
    }

    public void setCurr(int curr) {
        this.curr = curr;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Uses the same rule as isCurr: only isDefault == 1 counts as default, while getIsDefault
     * still exposes the raw int.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getVirtualModelCustomerKFaceType() {
        return virtualModelCustomerKFaceType;
    }

    public void setVirtualModelCustomerKFaceType(int virtualModelCustomerKFaceType) {
        this.virtualModelCustomerKFaceType = virtualModelCustomerKFaceType;
    }

    public int getVirtualModelType() {
        return virtualModelType;
    }

    public void setVirtualModelType(int virtualModelType) {
        this.virtualModelType = virtualModelType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getPendantId() {
        return pendantId;
    }

    public void setPendantId(long pendantId) {
        this.pendantId = pendantId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }



    @Override
    public String toString() {
        return "DataSingleVirtualModel{" +
                "id=" + id +
                ", png='" + png + '\'' +
                ", source=" + source +
                ", status=" + status +
                ", curr=" + curr +
                ", gender=" + gender +
                ", virtualModelCustomerKFaceType=" + virtualModelCustomerKFaceType +
                ", virtualModelType=" + virtualModelType +
                ", uid=" + uid +
                ", pendantId=" + pendantId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", protocol='" + protocol + '\'' +
                ", isDefault=" + isDefault +
                ", downloadStatus=" + downloadStatus +
                ", price=" + price +
                ", expiryTime=" + expiryTime +
                '}';
    }


    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }
}
