/*
 * Wraps a single content string for a chat message; it can be read but never set here.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatMsg implements BaseData {
    private String content;

    public String getContent() {
        return content;
    }
}
