/*
 * One noble privilege classification: a name, a description and two pictures, a coloured one and a
 * gray one, plus a light flag.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

public class DataNobleClassification implements BaseData {
    private String classificationDesc;
    private String classificationGrayPicUrl;
    private String classificationName;
    private String classificationPicUrl;
    /**
     * light defaults to false when unset.
     */
    private boolean light;

    public String getClassificationDesc() {
        return classificationDesc;
    }

    public String getClassificationGrayPicUrl() {
        return classificationGrayPicUrl;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getClassificationPicUrl() {
        return classificationPicUrl;
    }

    public boolean isLight() {
        return light;
    }
}
