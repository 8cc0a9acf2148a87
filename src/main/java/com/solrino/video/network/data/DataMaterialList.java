/*
 * Response body holding a list of material-and-user pairs as DataMaterialDetail entries.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMaterialList implements BaseData {
    private List<DataMaterialDetail> data;

    public List<DataMaterialDetail> getData() {
        return data;
    }
}
