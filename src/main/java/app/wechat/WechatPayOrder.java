/*
 * Serializable holder for the WeChat pay order fields. WechatPayHandler.parseOrder fills them from
 * the server string, and pay copies them into a PayReq. The accessors use camel-case names, while
 * most fields keep the lower-case keys of that string.
 */
package app.wechat;

import java.io.Serializable;

/**
 * 微信支付订单信息
 */
public class WechatPayOrder implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as later field
     * changes are compatible.
     */
    private static final long serialVersionUID = 4934595622446107301L;
    private String prepayid;
    /**
     * Holds the "package" key's value, since package is a Java keyword and cannot be a field name.
     */
    private String wechatPackage;
    private String sign;
    private String noncestr;
    private String appid;
    private String partnerid;
    private String timestamp;
    /**
     * parseOrder always sets this to a fixed marker rather than a value from the string.
     */
    private String extData;

    /**
     * Static accessor that returns the serialVersionUID value.
     */
    public static long getSerialVersion() {
        return serialVersionUID;
    }

    public String getAppId() {
        return appid;
    }

    public String getExtData() {
        return extData;
    }

    public String getNonceStr() {
        return noncestr;
    }

    public String getPartnerId() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppId(String appId) {
        this.appid = appId;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setNonceStr(String nonceStr) {
        this.noncestr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerid = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayid = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getWechatPackage() {
        return wechatPackage;
    }

    public void setWechatPackage(String wechatPackage) {
        this.wechatPackage = wechatPackage;
    }

    /**
     * Prints all eight fields, including sign and prepayid. A field that is null prints as the
     * text "null".
     */
    @Override
    public String toString() {
        return "WechatPayOrder{" +
                "appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", wechatPackage='" + wechatPackage + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", extData='" + extData + '\'' +
                '}';
    }
}
