/*
 * Fields are filled only by deserialization, as there are no setters or constructor. Implementing
 * Serializable lets a whole instance be put into an Intent or Bundle.
 */
package com.solrino.room.sound.data;

import java.io.Serializable;

/**
 * A pia drama script of the library.
 */
public class DataPiaDrama implements Serializable {

    private long id;
    private String title;
    private String scriptNo;
    private String author;
    private String coverPic;
    private String introduce;
    private String contentUrl;
    /**
     * The female and male role counts are separate ints, and each is 0 when its key is missing.
     */
    private int femaleRoleNum;
    private int maleRoleNum;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getScriptNo() {
        return scriptNo;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getFemaleRoleNum() {
        return femaleRoleNum;
    }

    public int getMaleRoleNum() {
        return maleRoleNum;
    }
}
