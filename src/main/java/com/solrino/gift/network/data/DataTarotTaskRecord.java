/*
 * Wraps the list of tarot task reward history entries under logResp and returns that list as
 * stored.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.gift.bean.data.DataTarotTaskRewardHistory;
import java.util.List;

public class DataTarotTaskRecord implements BaseData {
    private List<DataTarotTaskRewardHistory> logResp;

    public List<DataTarotTaskRewardHistory> getLogResp() {
        return logResp;
    }
}
