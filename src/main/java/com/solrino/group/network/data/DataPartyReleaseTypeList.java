package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;
import java.util.List;

/**
 * The kinds of party a user can release.
 */
public class DataPartyReleaseTypeList implements BaseData {

    private List<DataPartyInfo.ReleaseType> release;

    public List<DataPartyInfo.ReleaseType> getRelease() {
        return release;
    }
}
