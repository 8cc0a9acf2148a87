/*
 * Wraps one read-only list of DataAdv, null until filled.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataAdvsList implements BaseData {
    private List<DataAdv> advInfoList;

    public List<DataAdv> getAdvInfoList() {
        return advInfoList;
    }
}
