/*
 * Holds one page of home entries as an ArrayList of DataDiscoveryBean, with a linked tag id and
 * name, a list of search texts and a lastPage flag. All five are read-only.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.data.recommend.DataDiscoveryBean;
import java.util.ArrayList;
import java.util.List;

public class DataHome implements BaseData {
    /**
     * Declared as ArrayList rather than List, so getData hands back the concrete list as stored,
     * possibly null.
     */
    private ArrayList<DataDiscoveryBean> data;
    private long linkTagId;
    private String linkTagName;
    private List<String> searchText;
    /**
     * Reads false when unset, so a response without this value looks the same as one that is not
     * the last page.
     */
    private boolean lastPage;

    public ArrayList<DataDiscoveryBean> getData() {
        return data;
    }

    public long getLinkTagId() {
        return linkTagId;
    }

    public String getLinkTagName() {
        return linkTagName;
    }

    public List<String> getSearchText() {
        return searchText;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
