package com.solrino.unitydata;

import com.solrino.base.network.BaseData;

/**
 * One classification the server offers for user content, such as a group's theme colour: its id,
 * name and description (for a colour, the colour value).
 */
public class UGCClassificationResp implements BaseData {

    private long classificationId;
    private String classificationName;
    private String classificationDesc;

    public long getClassificationId() {
        return classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getClassificationDesc() {
        return classificationDesc;
    }
}
