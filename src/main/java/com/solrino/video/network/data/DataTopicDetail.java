package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * Read-only topic detail holding a head picture, a long id, an introduction and a title.
 * DataTopicDetailInfo carries it as themeResp.
 */
public class DataTopicDetail implements BaseData {
    private String headPic;
    private long id;
    private String introduce;
    private String title;

    public String getHeadPic() {
        return headPic;
    }

    public long getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getTitle() {
        return title;
    }
}
