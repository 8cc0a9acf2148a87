/*
 * Holds share addresses: a base url plus optional ones for Weibo, WeChat chat, WeChat Moments, QQ
 * and QZone. Platform getters fall back to url when their own value is null or empty, and they
 * store that copy. appendExtralParams adds one query parameter to all six addresses at once.
 */
package com.solrino.share;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

public class SocialShareUrl implements BaseData {
    private String url;//分享页面的url
    private String urlWB;//分享微博的url
    private String urlWx;//分享微信的url
    private String urlWxTime;//分享微信朋友圈的url
    private String urlQQ;//分享QQ的url
    private String urlQZone;//分享QQ空间的url

    private String appendParams(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !url.contains(key + "=")) {
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }

        }
        return url;
    }

    /**
     * The base url is updated first, so an empty platform address then falls back to the already
     * extended url. That url contains "key=" and is left alone, so each address gets the parameter
     * only once.
     */
    public void appendExtralParams(String key, String value) {
        setUrl(appendParams(getUrl(), key, value));
        setUrlWB(appendParams(getUrlWB(), key, value));
        setUrlWx(appendParams(getUrlWx(), key, value));
        setUrlWxTime(appendParams(getUrlWxTime(), key, value));
        setUrlQQ(appendParams(getUrlQQ(), key, value));
        setUrlQZone(appendParams(getUrlQZone(), key, value));

    }

    /**
     * Copying url into urlQQ means a later setUrl no longer changes what this returns; the four
     * getters below behave the same way.
     */
    public String getUrlQQ() {
        if (TextUtils.isEmpty(urlQQ)) {
            urlQQ = url;
        }
        return urlQQ;
    }

    public String getUrlQZone() {
        if (TextUtils.isEmpty(urlQZone)) {
            urlQZone = url;
        }
        return urlQZone;
    }

    public String getUrlWB() {
        if (TextUtils.isEmpty(urlWB)) {
            urlWB = url;
        }
        return urlWB;
    }

    public String getUrlWx() {
        if (TextUtils.isEmpty(urlWx)) {
            urlWx = url;
        }
        return urlWx;
    }

    public String getUrlWxTime() {
        if (TextUtils.isEmpty(urlWxTime)) {
            urlWxTime = url;
        }
        return urlWxTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlQQ(String urlQQ) {
        this.urlQQ = urlQQ;
    }

    public void setUrlQZone(String urlQZone) {
        this.urlQZone = urlQZone;
    }

    public void setUrlWB(String urlWB) {
        this.urlWB = urlWB;
    }

    public void setUrlWx(String urlWx) {
        this.urlWx = urlWx;
    }

    public void setUrlWxTime(String urlWxTime) {
        this.urlWxTime = urlWxTime;
    }

    @Override
    public String toString() {
        return "SocialShareUrl{" +
                "url='" + url + '\'' +
                ", urlWB='" + urlWB + '\'' +
                ", urlWx='" + urlWx + '\'' +
                ", urlWxTime='" + urlWxTime + '\'' +
                ", urlQQ='" + urlQQ + '\'' +
                ", urlQZone='" + urlQZone + '\'' +
                '}';
    }
}
