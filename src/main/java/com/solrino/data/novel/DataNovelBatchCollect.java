/*
 * Carries a list of novel ids for a batch collect; the ids are boxed Long.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelBatchCollect implements BaseData {
    private List<Long> novelIds;

    /**
     * The list is kept as given, not copied, so later changes to it show here.
     */
    public void setNovelIds(List<Long> novelIds) {
        this.novelIds = novelIds;
    }
}
