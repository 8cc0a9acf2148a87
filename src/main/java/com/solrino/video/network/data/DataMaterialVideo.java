/*
 * Videos tied to one material: timeline items next to the material's own record. The item field is
 * named list, not data as in the other responses.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataMaterialVideo implements BaseData {
    private List<TimelineItemResp> list;
    private MaterialResp materialResp;

    public List<TimelineItemResp> getList() {
        return list;
    }

    public MaterialResp getMaterialResp() {
        return materialResp;
    }
}
