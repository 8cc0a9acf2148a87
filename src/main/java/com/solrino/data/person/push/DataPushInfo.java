/*
 * Holds display strings for a push: a head image URL, a title, a subtitle and a type, which is a
 * string here and not an int. All four are null until set.
 */
package com.solrino.data.person.push;

import com.solrino.base.network.BaseData;

public class DataPushInfo implements BaseData {
    private String headUrl;
    private String subTitle;
    private String title;
    private String type;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
