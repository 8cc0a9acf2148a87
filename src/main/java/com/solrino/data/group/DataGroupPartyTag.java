package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;

public class DataGroupPartyTag implements BaseData {
    private DataPartyInfo dataPartyInfo;

    public DataPartyInfo getDataPartyInfo() {
        return dataPartyInfo;
    }
}
