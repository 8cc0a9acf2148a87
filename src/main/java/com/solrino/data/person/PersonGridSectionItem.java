/*
 * Describes one cell of a personal-page grid: a title, a local image resource or picture address,
 * a link, and two tracking event keys that setBuryEvent sets together.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class PersonGridSectionItem implements BaseData {

    /**
     * Fixed values to compare against getId; the constructor never sets id, so it stays 0 until
     * setId is called.
     */
    public static final int MESSAGE_CENTER = 13;
    public static final int SIGN_EVERY_DAY_ID = 7;
    public static final int TIAN_TIAN_AWARD = 10;

    private int id;

    private String name;
    private int imgRes;
    private String pic;
    private String mobEventKey;
    private String uxEventKey;
    private String link;


    public PersonGridSectionItem(String name, int imgRes, String link) {
        this.name = name;
        this.imgRes = imgRes;
        this.link = link;
    }

    /**
     * The parameters come ux key first, then mob key, the reverse of the field order; swapping the
     * arguments silently crosses the two keys.
     */
    public void setBuryEvent(String uxEventKey, String mobEventKey) {
        this.uxEventKey = uxEventKey;
        this.mobEventKey = mobEventKey;
    }

    public int getId() {
        return id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getLink() {
        return link;
    }

    public String getMobEventKey() {
        return mobEventKey;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUxEventKey() {
        return uxEventKey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMobEventKey(String mobEventKey) {
        this.mobEventKey = mobEventKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUxEventKey(String uxEventKey) {
        this.uxEventKey = uxEventKey;
    }
}
