/*
 * Wraps a batch of exposure records; the setter keeps the caller's list object, and this class has
 * no getter.
 */
package com.solrino.data.exposure;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataExposureList implements BaseData {
    private List<DataExposureContent> exposureContent;

    public void setExposureContent(List<DataExposureContent> exposureContent) {
        this.exposureContent = exposureContent;
    }
}
