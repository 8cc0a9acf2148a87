/*
 * Wraps a list of DataDecorCenterData under the key data. The list is null when unset.
 */
package com.solrino.data.decor;

import com.solrino.base.network.BaseData;
import com.solrino.data.person.DataDecorCenterData;
import java.util.List;

public class DataDecorCenterDataList implements BaseData {
    private List<DataDecorCenterData> data;

    public List<DataDecorCenterData> getData() {
        return data;
    }
}
