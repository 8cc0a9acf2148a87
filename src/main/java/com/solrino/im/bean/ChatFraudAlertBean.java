package com.solrino.im.bean;

import com.solrino.base.network.BaseData;

/**
 * Anti-fraud notice carried in a system message's ext JSON.
 */
public class ChatFraudAlertBean implements BaseData {

    private String content;

    public String getContent() {
        return content;
    }
}
