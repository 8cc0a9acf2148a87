/*
 * Holds one refining room entry from a network response: plain fields plus refiningResources, a
 * URL-encoded JSON text of artwork, audio and colour settings. getRefiningResources decodes that
 * text into a DataGiftRaceRes on first use and keeps it in giftRaceRes, and every resource getter
 * reads through it. Each of those getters returns null when the text is empty or could not be
 * decoded, otherwise whatever the matching DataGiftRaceRes getter yields.
 */
package com.solrino.gift.network.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;

import java.net.URLDecoder;

public class DataGiftRaceRefining implements BaseData {

    private long id;
    private int bizType;
    private String name;//精炼室名字
    private String desc;//精炼室描述
    private String backgroundPicUrl;
    private int sort;
    /**
     * Raw encoded form as received; only its setter is public, and reads go through the parsed
     * DataGiftRaceRes.
     */
    private String refiningResources;
    private int userAccessibleFragmentSum;
    private int userHoldFragmentSum;
    private boolean allRaceType;

    /**
     * Lazily filled cache of the decoded refiningResources; stays null until a resource getter
     * manages to decode it.
     */
    private DataGiftRaceRes giftRaceRes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setRefiningResources(String refiningResources) {
        this.refiningResources = refiningResources;
    }

    public int getUserAccessibleFragmentSum() {
        return userAccessibleFragmentSum;
    }

    public void setUserAccessibleFragmentSum(int userAccessibleFragmentSum) {
        this.userAccessibleFragmentSum = userAccessibleFragmentSum;
    }

    public int getUserHoldFragmentSum() {
        return userHoldFragmentSum;
    }

    public void setUserHoldFragmentSum(int userHoldFragmentSum) {
        this.userHoldFragmentSum = userHoldFragmentSum;
    }

    public boolean isAllRaceType() {
        return allRaceType;
    }

    public void setAllRaceType(boolean allRaceType) {
        this.allRaceType = allRaceType;
    }

    /**
     * URL-decodes with UTF-8, then parses the JSON, so %7B%22major%22%3A%22a.png%22%7D becomes
     * {"major":"a.png"}. A non-null cache is returned without reading refiningResources again, so
     * once parsing has succeeded a later setRefiningResources call does not change the result.
     */
    private DataGiftRaceRes getRefiningResources() {
        if (giftRaceRes != null) {
            return giftRaceRes;
        }
        try {
            // Null or empty text leaves the cache null, and every resource getter then returns
            // null.
            if (!TextUtils.isEmpty(refiningResources)) {
                String decodeResult = URLDecoder.decode(refiningResources, "utf-8");
                giftRaceRes = GsonUtil.fromJson(decodeResult, DataGiftRaceRes.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return giftRaceRes;
    }


    /**
     * Calls getRefiningResources twice; after a successful decode both calls return the same
     * cached object.
     */
    public String getAudio_url() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getAudio_url();
    }

    public String getBeacon_pic() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getBeacon_pic();
    }

    public String getClass_icon() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getClass_icon();
    }

    public String getClass_icon_grey() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getClass_icon_grey();
    }

    /**
     * Unlike the picture getters, the colour values come back without the picture prefix, because
     * DataGiftRaceRes returns them unchanged.
     */
    public String getColor() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getColor();
    }

    public String getDescribe_pic() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getDescribe_pic();
    }

    public String getEnter_button() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getEnter_button();
    }

    /**
     * Every delegating getter has the same null guard, so callers must handle null from each one.
     */
    public String getFragment_icon() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getFragment_icon();
    }

    public String getGift_background() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getGift_background();
    }

    public String getGift_color() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getGift_color();
    }

    public String getLow_version_beacon_pic() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getLow_version_beacon_pic();
    }

    public String getMajor() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getMajor();
    }


    public String getProp_background() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getProp_background();
    }



    public String getRefining_button() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getRefining_button();
    }


    public String getStatic_background() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getStatic_background();
    }

    public String getSynthesis_button() {
        if (getRefiningResources() == null) {
            return null;
        }
        return getRefiningResources().getSynthesis_button();
    }




    /**
     * giftRaceRes prints as null until one of the resource getters has decoded it.
     */
    @Override
    public String toString() {
        return "DataGiftRaceRefining{" +
                "id=" + id +
                ", bizType=" + bizType +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", backgroundPicUrl='" + backgroundPicUrl + '\'' +
                ", sort=" + sort +
                ", refiningResources='" + refiningResources + '\'' +
                ", userAccessibleFragmentSum=" + userAccessibleFragmentSum +
                ", userHoldFragmentSum=" + userHoldFragmentSum +
                ", allRaceType=" + allRaceType +
                ", giftRaceRes=" + giftRaceRes +
                '}';
    }
}
