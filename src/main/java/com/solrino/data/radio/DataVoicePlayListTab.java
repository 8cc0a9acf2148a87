/*
 * Carries a list of play-list tab entries; the getter hands back the stored list itself, or null
 * if it was never filled.
 */
package com.solrino.data.radio;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataVoicePlayListTab implements BaseData {
    private List<DataVoicePlayListTabResp> data;

    public List<DataVoicePlayListTabResp> getData() {
        return data;
    }
}
