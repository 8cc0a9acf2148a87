/*
 * A link shown as text: txt is what displays and uri is where it points, and both can be set after
 * parsing.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataSuperLink implements BaseData {
    private String txt;
    private String uri;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
