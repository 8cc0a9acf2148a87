/*
 * Write-only pairing of a novel id with a list of DataNovelEnding entries. It has setters and no
 * getters, so its contents are read only through the fields.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelEndingBatch implements BaseData {
    private List<DataNovelEnding> endingReqs;
    private long novelId;

    public void setEndingReqs(List<DataNovelEnding> endingReqs) {
        this.endingReqs = endingReqs;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }
}
