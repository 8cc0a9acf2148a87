/*
 * Holds eight boolean switches and a list of DataPartyInfo activities, all read-only. Four of the
 * flags are read through getters that share the field's name, such as showBindGroup(), without an
 * is or get prefix, so JavaBeans naming does not treat them as properties.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;
import java.util.List;

public class DataCheckGroupWhiteList implements BaseData {
    private boolean showBindGroup;
    private boolean showTopic;
    private boolean showLottery;
    private boolean showBindPOI;
    /**
     * May be null; nothing here substitutes an empty list, so code that iterates it has to check
     * first.
     */
    private List<DataPartyInfo> activityList;
    private boolean bindGoods;
    private boolean bindMusic;
    private boolean bindRadioDrama;
    private boolean userJoinGroup;

    public List<DataPartyInfo> getActivityList() {
        return activityList;
    }

    public boolean isBindGoods() {
        return bindGoods;
    }

    public boolean isBindMusic() {
        return bindMusic;
    }

    public boolean isBindRadioDrama() {
        return bindRadioDrama;
    }

    public boolean isUserJoinGroup() {
        return userJoinGroup;
    }

    /**
     * Named after the field rather than isShowBindGroup; showBindPOI, showLottery and showTopic
     * below follow the same pattern.
     */
    public boolean showBindGroup() {
        return showBindGroup;
    }

    public boolean showBindPOI() {
        return showBindPOI;
    }

    public boolean showLottery() {
        return showLottery;
    }

    public boolean showTopic() {
        return showTopic;
    }
}
