/*
 * Read-only record of one entry's avatar URL, VIP byte flag and nickname. Nothing in the class
 * writes these fields.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataCloseRank implements BaseData {
    private String headPortraitUrl;
    private byte isVip;
    private String nickname;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public byte getIsVip() {
        return isVip;
    }

    public String getNickname() {
        return nickname;
    }
}
