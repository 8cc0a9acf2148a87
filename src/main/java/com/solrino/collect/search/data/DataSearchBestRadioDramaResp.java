package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;

/**
 * The best-matching radio drama of a search; more says whether its lane is folded.
 */
public class DataSearchBestRadioDramaResp implements BaseData {

    private DataRadioDrama radioDramaResp;
    private boolean more;

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
