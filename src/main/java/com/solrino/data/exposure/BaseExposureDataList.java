/*
 * Supplies the list of exposure items that an implementer wants reported.
 */
package com.solrino.data.exposure;

import java.util.List;

public interface BaseExposureDataList {
    List<BaseExposureData> getItemExposureList();
}
