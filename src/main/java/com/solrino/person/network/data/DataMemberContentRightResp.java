package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The member content-right notice of the pay dialog: a top message, a message that replaces the
 * recharge tip when it is not empty, and the member icon.
 */
public class DataMemberContentRightResp implements BaseData {

    private String topMessage;
    private String message;
    private String imgUrl;

    public String getTopMessage() {
        return topMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
