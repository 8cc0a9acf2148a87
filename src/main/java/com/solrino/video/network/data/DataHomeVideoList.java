/*
 * One page of the home video feed: timeline items plus search texts, group tags, a third-party ad
 * bundle, and whether another page follows.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataHomeVideoList implements BaseData {
    private List<TimelineItemResp> data;
    private List<String> searchText;
    private List<DataGroupInfo> tags;
    private DataAdResp thirdAdvBeanAssembleResp;
    /**
     * Read through isHasNextPage; a false value marks this response as the last page of the feed.
     */
    private boolean hasNextPage;

    public List<TimelineItemResp> getData() {
        return data;
    }

    public List<String> getSearchText() {
        return searchText;
    }

    public List<DataGroupInfo> getTags() {
        return tags;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
