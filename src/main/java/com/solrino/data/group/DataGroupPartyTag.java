package com.solrino.data.group;

import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;

/**
 * The tag a card shows for a group party (type -4): the party it opens.
 */
public class DataGroupPartyTag extends DataTag {
    private DataPartyInfo dataPartyInfo;

    public DataPartyInfo getDataPartyInfo() {
        return dataPartyInfo;
    }

    public void setDataPartyInfo(DataPartyInfo dataPartyInfo) {
        this.dataPartyInfo = dataPartyInfo;
    }
}
