package com.solrino.gift.event;

import com.solrino.data.pk.DataPKPropDetail;

/**
 * Posted when an interaction prop of the backpack is used.
 */
public class UseInteractPropEvent {
    private DataPKPropDetail dataPKPropDetail;

    public UseInteractPropEvent(DataPKPropDetail dataPKPropDetail) {
        this.dataPKPropDetail = dataPKPropDetail;
    }

    public DataPKPropDetail getDataPKPropDetail() {
        return dataPKPropDetail;
    }
}
