/*
 * A BaseData bean holding a single url string, read and written through its getter and setter.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataIMAvatarDecorFrame implements BaseData {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
