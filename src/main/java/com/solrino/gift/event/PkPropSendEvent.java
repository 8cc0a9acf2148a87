package com.solrino.gift.event;

import com.solrino.data.pk.DataPKPropDetail;

/**
 * Posted when a PK prop was sent.
 */
public class PkPropSendEvent {
    private DataPKPropDetail propDetail;

    public PkPropSendEvent(DataPKPropDetail propDetail) {
        this.propDetail = propDetail;
    }

    public DataPKPropDetail getPropDetail() {
        return propDetail;
    }
}
