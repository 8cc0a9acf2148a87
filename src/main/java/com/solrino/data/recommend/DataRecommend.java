/*
 * One recommend section: a type and a source type, an index, a boxed id, a name and a letter
 * title. It also holds separate lists for party activities, content items and rank lists, a living
 * room, and member-region and recommend-switch flags. No field has a setter here.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.rank.DataRankListInfo;
import java.util.List;

public class DataRecommend implements BaseData {
    private List<DataPartyInfo> activityList;
    private List<DataRecommendItem> contentList;
    /**
     * id is a boxed Long and may be null. Comparing two ids with == compares references, so use
     * equals, or unbox after a null check.
     */
    private Long id;
    private int index;
    private boolean isMemberRegion;
    private String letterTitle;
    private DataLivingRoom livingRoom;
    private String name;
    private List<DataRankListInfo> rankList;
    private int sourceType;
    private int type;
    private boolean recommendSwitcher;

    public List<DataPartyInfo> getActivityList() {
        return activityList;
    }

    public List<DataRecommendItem> getContentList() {
        return contentList;
    }

    public Long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The getter for isMemberRegion is getIsMemberRegion, whereas DataRecommendItem names its
     * getter isMemberRegion.
     */
    public boolean getIsMemberRegion() {
        return isMemberRegion;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    public String getName() {
        return name;
    }

    public List<DataRankListInfo> getRankList() {
        return rankList;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getType() {
        return type;
    }

    public boolean isRecommendSwitcher() {
        return recommendSwitcher;
    }

    public List<DataRecommendItem> getRecommendContentList(Long p0) {
        return null;
    }
}
