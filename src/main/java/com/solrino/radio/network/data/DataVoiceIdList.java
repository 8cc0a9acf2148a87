package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The ids of the voice list, uploaded and pulled by page.
 */
public class DataVoiceIdList implements BaseData {
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
