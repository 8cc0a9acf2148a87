/*
 * Read-only holder of a single labels string, null when never set.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataLabelExposureResp implements BaseData {
    private String labels;

    public String getLabels() {
        return labels;
    }
}
