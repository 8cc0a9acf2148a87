/*
 * Extends DataTag with one more value, a long materialId, readable and settable.
 */
package com.solrino.data.video;

import com.solrino.data.home.tag.DataTag;

public class DataVideoMusicTag extends DataTag {
    private long materialId;

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }
}
