/*
 * One page of anime timeline items, together with its page number and a current-video index; all
 * three fields are read-only here.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataAnimeVideoList implements BaseData {
    private List<TimelineItemResp> data;
    private int nowVideoIndex;
    private int pageNo;

    public List<TimelineItemResp> getData() {
        return data;
    }

    public int getNowVideoIndex() {
        return nowVideoIndex;
    }

    public int getPageNo() {
        return pageNo;
    }
}
