/*
 * Holds the blocked words and blocked users as two lists. Both start empty, and the getters make a
 * new empty list if a field became null. Callers can therefore iterate or add without checking for
 * null. Because the same list instance is returned each time, additions change this object.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

/** The account's danmaku filters: blocked words and blocked users, cached on disk. */
public class DataRadioDanmakuFilter implements BaseData {

    private String eid;
    /**
     * Kept separately from the two lists and not worked out from their sizes, so it can differ
     * from the number of entries.
     */
    private int filterCount;
    private List<DataRadioDanmakuFilterItem> filterWordList = new ArrayList<>();
    private List<DataRadioDanmakuFilterItem> filterUserList = new ArrayList<>();

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public List<DataRadioDanmakuFilterItem> getFilterWordList() {
        // This replaces a null, for example one set by deserialization, and stores the new list so
        // that later calls return the same instance.
        if (filterWordList == null) {
            filterWordList = new ArrayList<>();
        }
        return filterWordList;
    }

    public List<DataRadioDanmakuFilterItem> getFilterUserList() {
        if (filterUserList == null) {
            filterUserList = new ArrayList<>();
        }
        return filterUserList;
    }
}
