/*
 * Plain bean that the about page's response fills. Each field has a getter and a setter, and none
 * is checked or defaulted, so a field missing from the response reads as null.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The about page's texts: the main body, the app's record number and its link.
 */
public class DataAboutInfo implements BaseData {

    private String mainBody;
    private String personAppNo;
    private String beiAnUrl;

    public String getMainBody() {
        return mainBody;
    }

    public void setMainBody(String mainBody) {
        this.mainBody = mainBody;
    }

    public String getPersonAppNo() {
        return personAppNo;
    }

    public void setPersonAppNo(String personAppNo) {
        this.personAppNo = personAppNo;
    }

    public String getBeiAnUrl() {
        return beiAnUrl;
    }

    public void setBeiAnUrl(String beiAnUrl) {
        this.beiAnUrl = beiAnUrl;
    }
}
