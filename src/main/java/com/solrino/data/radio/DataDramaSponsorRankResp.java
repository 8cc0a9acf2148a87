/*
 * Wraps a single DataDramaSponsor under the box-office rank key, with no setter, so it is
 * read-only.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataDramaSponsorRankResp implements BaseData {
    private DataDramaSponsor radioDramaBoxOfficeRankResp;

    public DataDramaSponsor getRadioDramaBoxOfficeRankResp() {
        return radioDramaBoxOfficeRankResp;
    }
}
