/*
 * Request parameter wrapper pairing a UA object with an optional UXIdentify. The one-argument
 * constructor leaves identify null.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

/**
 * 参数对象
 */
public class RequestParams implements BaseData {

    private UA ua;

    private UXIdentify identify;

    public RequestParams(UA ua) {
        this.ua = ua;
        this.identify = null;
    }

    public RequestParams(UA ua, UXIdentify identify) {
        this.ua = ua;
        this.identify = identify;
    }


    public UXIdentify getIdentify() {
        return identify;
    }

    public UA getUa() {
        return ua;
    }

    public void setIdentify(UXIdentify identify) {
        this.identify = identify;
    }

    public void setUa(UA ua) {
        this.ua = ua;
    }

    @Override
    public String toString() {
        // Prints only ua, so identify never appears in the output.
        return "RequestParams{" +
                "ua=" + ua +
                '}';
    }
}
