/*
 * Read-only anchor identity: a numeric id, a nickname and an avatar URL, each returned exactly as
 * stored.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataAnchor implements BaseData {
    private String headPortraitUrl;
    private long id;
    private String nickname;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
