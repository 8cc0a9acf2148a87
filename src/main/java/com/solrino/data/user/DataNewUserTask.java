/*
 * Read-only description of one new-user mission: its name, picture, mission and reward text, a
 * link with its title, a toast message, and two int codes, missionStatus and type. This class
 * gives those two codes no meaning of its own.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataNewUserTask implements BaseData {
    private String linkTitle;
    private String linkUrl;
    private String missionDescription;
    private int missionStatus;
    private String name;
    private String picUrl;
    private String rewardDescription;
    private String toast;
    private int type;

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMissionDescription() {
        return missionDescription;
    }

    /**
     * Returned raw; nothing in this class maps status codes to states.
     */
    public int getMissionStatus() {
        return missionStatus;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public String getToast() {
        return toast;
    }

    public int getType() {
        return type;
    }
}
