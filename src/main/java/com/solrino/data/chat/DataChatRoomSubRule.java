/*
 * One item of a room's rules, holding its rule text, a subtitle and a serialNumberPic string; all
 * three are read-only here.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

public class DataChatRoomSubRule implements BaseData {
    private String rule;
    private String serialNumberPic;
    private String subTitle;

    public String getRule() {
        return rule;
    }

    public String getSerialNumberPic() {
        return serialNumberPic;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
