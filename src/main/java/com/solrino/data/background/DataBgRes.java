/*
 * Wraps a read-only list of DataMediaRes, null until filled.
 */
package com.solrino.data.background;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.DataMediaRes;
import java.util.List;

public class DataBgRes implements BaseData {
    private List<DataMediaRes> resourceList;

    public List<DataMediaRes> getResourceList() {
        return resourceList;
    }
}
