package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.RadioDanmakuData;
import java.util.List;

/**
 * The danmaku of a set in a time window.
 */
public class RadioDanmakuListsData implements BaseData {
    private List<RadioDanmakuData> danmakuList;

    public List<RadioDanmakuData> getDanmakuList() {
        return danmakuList;
    }
}
