/*
 * Holds a single picture url that can be read and replaced.
 */
package com.solrino.data.avatarframe;

import com.solrino.base.network.BaseData;

public class DataAvatarFrame implements BaseData {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
