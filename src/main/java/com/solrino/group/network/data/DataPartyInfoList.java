/*
 * Data holder for one page of parties; getData returns the stored list, or null when absent.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;
import java.util.List;

/**
 * One page of parties.
 */
public class DataPartyInfoList implements BaseData {

    private List<DataPartyInfo> data;

    public List<DataPartyInfo> getData() {
        return data;
    }
}
