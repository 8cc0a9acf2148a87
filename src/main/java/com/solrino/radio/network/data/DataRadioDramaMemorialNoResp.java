package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDramaUserMemorialNoResp;
import java.util.List;

/**
 * The memorial numbers a user holds for a drama: their total and one page of them.
 */
public class DataRadioDramaMemorialNoResp implements BaseData {
    private long totalMemorialNoNum;
    private List<DataRadioDramaUserMemorialNoResp> memorialNos;

    public long getTotalMemorialNoNum() {
        return totalMemorialNoNum;
    }

    public List<DataRadioDramaUserMemorialNoResp> getMemorialNos() {
        return memorialNos;
    }

    /**
     * True when the user holds at least one memorial number of the drama.
     */
    public boolean hasMemorialNo() {
        return totalMemorialNoNum > 0;
    }
}
