/*
 * Groups what one search response carries: content sections, hot category labels, hot tags, hot
 * words, one living room, a rank link, the hot-search rule and the search config. Every getter
 * returns the stored reference directly, so any list or object here may be null when it was never
 * filled. Callers read it field by field, and nothing in the class checks or combines the values.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLivingRoom;
import java.util.List;

public class DataBean implements BaseData {
    /**
     * Each entry is a titled section that holds novel, radio drama or live room lists.
     */
    private List<DataSearchRecommend> contentList;
    private List<DataCategoryLabel> hotCategoryLabelList;
    private List<DataTag> hotTagData;
    private List<HotWordDataBean> hotWordData;
    private DataLivingRoom livingRoom;
    private String rankSchemeUrl;
    /**
     * A description paired with a URL, both held as strings.
     */
    private DataHotSearchRule searchRule;
    // AI搜索配置 (the search page shows its AI tab and history by it)
    private DataAISearchConfig hotSearchAIConfig;

    public List<DataSearchRecommend> getContentList() {
        return contentList;
    }

    public List<DataCategoryLabel> getHotCategoryLabelList() {
        return hotCategoryLabelList;
    }

    public List<DataTag> getHotTagData() {
        return hotTagData;
    }

    public List<HotWordDataBean> getHotWordData() {
        return hotWordData;
    }

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    public String getRankSchemeUrl() {
        return rankSchemeUrl;
    }

    public DataHotSearchRule getSearchRule() {
        return searchRule;
    }

    /**
     * Null unless assigned, so check it before reading its two switch strings.
     */
    public DataAISearchConfig getHotSearchAIConfig() {
        return hotSearchAIConfig;
    }
}
