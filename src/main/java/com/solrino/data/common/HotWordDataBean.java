/*
 * One hot search word and how it is shown: an optional icon with its type, URL, width and height,
 * a link, and its position. It can also carry an ad plan or a live room, along with brand-ad and
 * traffic-card flags.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;

public class HotWordDataBean implements BaseData {
    private boolean showIcon;
    private DataAdvertPlan advPlanResp;
    private int height;
    private String hotWord;
    private int iconType;
    private String iconUrl;
    private int location;
    private DataLiveRoomInfo roomResp;
    private String url;
    private int width;
    private boolean brandAdv;
    private boolean trafficCard;

    public DataAdvertPlan getAdvPlanResp() {
        return advPlanResp;
    }

    public int getHeight() {
        return height;
    }

    public String getHotWord() {
        return hotWord;
    }

    public int getIconType() {
        return iconType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLocation() {
        return location;
    }

    /**
     * location is the only field with a setter, so a word's position can be reassigned after
     * parsing.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isBrandAdv() {
        return brandAdv;
    }

    public boolean isTrafficCard() {
        return trafficCard;
    }

    /**
     * Unlike the other boolean getters, this one has no is prefix. It returns showIcon as parsed.
     */
    public boolean showIcon() {
        return showIcon;
    }
}
