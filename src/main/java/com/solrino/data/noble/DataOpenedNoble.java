/*
 * Details of a noble the user has opened: three lottie ids, level and name, the first and renewal
 * returns, the privilege list and a wait gold description, all read-only.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataOpenedNoble implements BaseData {
    // The lottie resources of the opened noble (card, entrance, avatar), fetched after opening.
    private long cardLottieId;
    private long enterLottieId;
    /**
     * firstReturn and renewReturn are longs, 0 when unset.
     */
    private long firstReturn;
    private int level;
    private String name;
    private long picLottieId;
    private long renewReturn;
    /**
     * Each privilege is a DataNobleClassification; the list is null, not empty, when unset, so
     * check it before iterating.
     */
    private List<DataNobleClassification> userNoblePrivilegeList;
    private String waitGoldDesc;

    public long getCardLottieId() {
        return cardLottieId;
    }

    public long getEnterLottieId() {
        return enterLottieId;
    }

    public long getFirstReturn() {
        return firstReturn;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getPicLottieId() {
        return picLottieId;
    }

    public long getRenewReturn() {
        return renewReturn;
    }

    public List<DataNobleClassification> getUserNoblePrivilegeList() {
        return userNoblePrivilegeList;
    }

    public String getWaitGoldDesc() {
        return waitGoldDesc;
    }
}
