/*
 * Describes one activity. Four picture or link strings are declared first, then id, name, pic,
 * fansPic, price and three long time values. Every field is read-only, so an instance keeps
 * exactly the values it was filled with.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataGuardSealActivity implements BaseData {
    private String personalPic;
    private String profileCardPic;
    private String rollPollPic;
    private String url;

    public String getPersonalPic() {
        return personalPic;
    }

    public String getProfileCardPic() {
        return profileCardPic;
    }

    public String getRollPollPic() {
        return rollPollPic;
    }

    public String getUrl() {
        return url;
    }

    /**
     * startTime, endTime and registerRemainTime are longs with no unit fixed in this class.
     * registerRemainTime is its own stored value, not computed from the other two.
     */
    private long endTime;
    private String fansPic;
    private long id;
    private String name;
    private String pic;
    /**
     * An int, so the price is a whole number in whatever unit the data uses.
     */
    private int price;
    private long registerRemainTime;
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public String getFansPic() {
        return fansPic;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public long getRegisterRemainTime() {
        return registerRemainTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
