/*
 * Holds the sign-contract fields as plain strings, each with a getter and setter. There is no
 * logic, no checking and no conversion. Every field starts out null and keeps whatever value is
 * set, so the data goes on to WeChat exactly as received.
 */
package com.solrino.pay.wechat.data;

import com.solrino.base.network.BaseData;

/**
 * The WeChat pay sign-contract data the server hands over as JSON (field names as the keys), which
 * WechatPayHandler.signContract sends on to WeChat's open-business webview as its query info.
 */
public class WeChatPayData implements BaseData {

    /**
     * The accessor names copy the underscore field names (getContract_code, getMch_id and so on),
     * so renaming a field means renaming its getter and setter as well.
     */
    private String appid;
    private String contract_code;
    private String contract_display_account;
    private String mch_id;
    private String notify_url;
    private String plan_id;
    private String request_serial;
    private String return_app;
    /**
     * The timestamp is kept as text, not as a number, so it passes through with exactly the format
     * the server gave.
     */
    private String timestamp;
    private String version;
    /**
     * Nothing in this class computes or checks the signature; it is stored and returned unchanged,
     * so the other fields must reach WeChat just as the server sent them.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getContract_code() {
        return contract_code;
    }

    public void setContract_code(String contract_code) {
        this.contract_code = contract_code;
    }

    public String getContract_display_account() {
        return contract_display_account;
    }

    public void setContract_display_account(String contract_display_account) {
        this.contract_display_account = contract_display_account;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getRequest_serial() {
        return request_serial;
    }

    public void setRequest_serial(String request_serial) {
        this.request_serial = request_serial;
    }

    public String getReturn_app() {
        return return_app;
    }

    public void setReturn_app(String return_app) {
        this.return_app = return_app;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
