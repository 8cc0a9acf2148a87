/*
 * Groups a list of DataOfficalMessageDetail entries with the DataLogin of the sender; both getters
 * return the stored fields directly and give null when unset.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataOfficalMessageDetailList implements BaseData {
    private List<DataOfficalMessageDetail> messages;
    private DataLogin sendUserResp;

    public List<DataOfficalMessageDetail> getMessages() {
        return messages;
    }

    public DataLogin getSendUserResp() {
        return sendUserResp;
    }
}
